package android.support.design.widget;

import android.view.MenuItem;

/** Stand-in for the shrunk design library's navigation item listener. */
public interface ac {
    boolean a(MenuItem item);
}
