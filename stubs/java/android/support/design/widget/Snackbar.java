package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

/** Stand-in for the design library's snackbar: shows its text as a Toast. */
public class Snackbar {
    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    /**
     * An indefinite duration gives a short toast, not a lasting bar.
     */
    public static Snackbar a(View view, int textId, int duration) {
        return new Snackbar(Toast.makeText(view.getContext(), textId,
                duration == 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
    }

    public void a() {
        toast.show();
    }
}
