package android.support.v4.app;

import android.app.Notification;

/** Stand-in for the shrunk support library's big-text notification style; hands on to Notification.BigTextStyle. */
public class bp {
    public final Notification.BigTextStyle style = new Notification.BigTextStyle();

    public bp a(CharSequence text) {
        style.bigText(text);
        return this;
    }
}
