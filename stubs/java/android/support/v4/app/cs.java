package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Stand-in for the shrunk support library's notification manager; hands on to NotificationManager. */
public class cs {
    private final NotificationManager manager;

    private cs(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static cs a(Context context) {
        return new cs(context);
    }

    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
