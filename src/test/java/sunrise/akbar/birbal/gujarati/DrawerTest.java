/*
 * Checks the navigation drawer of IndexActivity and FavouriteActivity through the toolbar's
 * navigation button. open finds that button by its content description and clicks it. pick then
 * clears activities started earlier and clicks one row of the navigation view. It encodes what was
 * started as the request code plus either the short class name or the action and data, adding !
 * when the clicked activity is finishing. STARTS holds the expected encoding for each row, so a
 * change to the drawer menu order must be mirrored there.
 */
package sunrise.akbar.birbal.gujarati;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.*;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Activity.startActivity goes through startActivityForResult with code -1, so plain starts
     * appear as -1; VIEW rows append the opened data string.
     */
    private static final String VIEW = "-1 android.intent.action.VIEW ";
    /** What each drawer row of IndexActivity starts, in menu order ("!" = it finishes). */
    private static final String[] STARTS = {"", "-1 .FavouriteActivity!", "1 .MyPreferenceActivity",
            "-1 .SuggestActivity", "-1 .FeedbackActivity", "-1 android.intent.action.CHOOSER null",
            VIEW + "http://storyapp.example/", VIEW + "market://details?id=sunrise.akbar.birbal.gujarati",
            VIEW + "market://search?q=pub:storyapp.example"};

    private static DrawerLayout open(Activity a) {
        ArrayList<View> found = new ArrayList<>();
        // The button is found inside the toolbar by its content description, the
        // action_drawer_open string; found.get(0) throws if no view carries it.
        a.findViewById(R.id.my_toolbar).findViewsWithText(found, a.getString(R.string.action_drawer_open),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        assertTrue(drawer.f(Gravity.START));
        return drawer;
    }

    /** Clicks drawer row (drawer opened by the navigation button) and tells what started. */
    private static String pick(Activity a, int row) {
        DrawerLayout drawer = open(a);
        while (shadowOf(a).getNextStartedActivityForResult() != null) ;
        ((ViewGroup) a.findViewById(R.id.navigation)).getChildAt(row).performClick();
        assertFalse(drawer.f(Gravity.START));
        // r is null when the row started nothing, as for row 0, which leaves an empty string
        // before any ! suffix.
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        Intent i = r == null ? null : r.intent;
        return (i == null ? "" : r.requestCode + " " + (i.getComponent() != null
                ? i.getComponent().getShortClassName() : i.getAction() + " " + i.getDataString()))
                + (a.isFinishing() ? "!" : "");
    }

    @Test
    public void navigationButtonOpensTheDrawerAndBackClosesItFirst() {
        IndexActivity index = Harness.launchToList();
        DrawerLayout drawer = open(index);
        // The first back press must leave the activity running while the drawer closes; only the
        // second press finishes it.
        index.onBackPressed();
        assertFalse(drawer.f(Gravity.START) || index.isFinishing());
        index.onBackPressed();
        assertTrue(index.isFinishing());
    }

    @Test
    public void eachDrawerItemStartsWhatItNames() {
        // Run once for its side effects, granted storage and a stored push key, before every row
        // gets a fresh IndexActivity.
        Harness.launchToList();
        for (int row = 0; row < STARTS.length; row++) {
            // A new activity is built for each row because some rows finish the one that was
            // clicked.
            assertEquals(STARTS[row], pick(Harness.start(IndexActivity.class, null), row));
        }
        // Row 0 in FavouriteActivity starts IndexActivity and finishes the favourites screen.
        assertEquals("-1 .IndexActivity!", pick(Harness.start(FavouriteActivity.class, null), 0));
    }
}
