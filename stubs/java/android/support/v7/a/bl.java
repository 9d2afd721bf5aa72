/*
 * Calls the framework builder directly, so setColor needs API 21 and priority, style and build
 * need API 16, where the library skips what older versions lack.
 */
package android.support.v7.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.bp;

/** Stand-in for the shrunk support library's notification builder; hands on to Notification.Builder. */
public class bl {
    private final Notification.Builder builder;

    public bl(Context context) {
        builder = new Notification.Builder(context);
    }

    public bl a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public bl b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public bl c(CharSequence ticker) {
        builder.setTicker(ticker);
        return this;
    }

    public bl a(long when) {
        builder.setWhen(when);
        return this;
    }

    public bl a(int smallIcon) {
        builder.setSmallIcon(smallIcon);
        return this;
    }

    public bl a(Bitmap largeIcon) {
        builder.setLargeIcon(largeIcon);
        return this;
    }

    public bl a(PendingIntent contentIntent) {
        builder.setContentIntent(contentIntent);
        return this;
    }

    public bl a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public bl a(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public bl b(int priority) {
        builder.setPriority(priority);
        return this;
    }

    public bl a(bp style) {
        builder.setStyle(style.style);
        return this;
    }

    public bl c(int color) {
        builder.setColor(color);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
