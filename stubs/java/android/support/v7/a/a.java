package android.support.v7.a;

import android.app.ActionBar;

/** Stand-in for the shrunk support library's action bar; hands on to the framework's. */
public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void a(int displayOptions) {
        actionBar.setDisplayOptions(displayOptions);
    }
}
