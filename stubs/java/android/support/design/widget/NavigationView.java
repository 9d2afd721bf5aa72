/*
 * Rows show titles only, without the library's icons or header. A click leaves the item unchecked
 * in the stub itself, though the library checks a checkable item whose listener returns true.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Stand-in for the design library's navigation view: a vertical list of the items of its
 * app:menu; a click hands the item to the listener.
 */
public class NavigationView extends LinearLayout {
    private final Menu menu;
    private ac listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        int menuAttr = context.getResources().getIdentifier("menu", "attr", context.getPackageName());
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{menuAttr});
        int menuRes = a.getResourceId(0, 0);
        a.recycle();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.a(item);
                    }
                    refreshRows();
                }
            });
            addView(row);
        }
    }

    private void refreshRows() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setActivated(menu.getItem(i).isChecked());
        }
    }

    public void setCheckedItem(int id) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setChecked(true);
        }
        refreshRows();
    }

    public void setNavigationItemSelectedListener(ac listener) {
        this.listener = listener;
    }
}
