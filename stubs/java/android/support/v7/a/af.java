/*
 * Create and show give the framework's AlertDialog, where the library returns its own AlertDialog
 * class.
 */
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the shrunk support library's alert dialog builder; hands on to the framework's. */
public class af extends AlertDialog.Builder {

    public af(Context context) {
        super(context);
    }

    public af a(int titleId) {
        setTitle(titleId);
        return this;
    }

    public af a(int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
        setSingleChoiceItems(itemsId, checkedItem, listener);
        return this;
    }

    public af a(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public af b(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    public af b(int messageId) {
        setMessage(messageId);
        return this;
    }

    public af b(CharSequence message) {
        setMessage(message);
        return this;
    }

    public AlertDialog b() {
        return create();
    }

    public AlertDialog c() {
        return show();
    }
}
