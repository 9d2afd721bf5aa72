package android.support.v7.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/** Stand-in for the shrunk support library's activity base: the framework's Activity with a toolbar action bar. */
public class ag extends Activity {

    /**
     * Needs API 21, unlike the library's setSupportActionBar.
     */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a g() {
        return getActionBar() == null ? null : new a(getActionBar());
    }
}
