/*
 * Checks the text settings kept by AppPreferences and the screens that change and use them. values
 * reads the five stored settings in the order given above DEFAULTS, and LAST gives the values that
 * follow from picking the last item in every row. row clicks a row of MyPreferenceActivity's list
 * and returns the dialog it opened. press clicks a dialog button and lets posted work run, and
 * back presses back and returns the result code the screen set. Each step of the tests builds on
 * the storage the previous step left.
 */
package sunrise.akbar.birbal.gujarati;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import sunrise.akbar.birbal.gujarati.data.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** Size sp, typeface style, gravity, spacing, colour. */
    private static final List<?> DEFAULTS = Arrays.asList(18f, 0, 3, 1.0, 0xFF000000);
    /**
     * Compared against values in the same order as DEFAULTS, after the last item of each of the
     * five rows is chosen.
     */
    private static final List<?> LAST = Arrays.asList(26f, 3, 5, 2.0, 0xFF1A237E);
    private final AppPreferences p = new AppPreferences(RuntimeEnvironment.getApplication());

    private List<?> values() {
        return Arrays.asList(p.getTextSizeValue(), p.getTypefaceStyle(), p.getGravity(), p.getLineSpacingMultiplier(), p.getTextColorValue());
    }

    private static MyPreferenceActivity open() {
        return Harness.start(MyPreferenceActivity.class, null);
    }

    private static AlertDialog row(MyPreferenceActivity a, int i) {
        ListView l = (ListView) a.findViewById(android.R.id.list);
        // performItemClick needs a view, so the adapter's view for position i is built fresh and
        // passed in.
        l.performItemClick(l.getAdapter().getView(i, null, l), i, 0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int back(MyPreferenceActivity a) {
        a.onBackPressed();
        // 0 is RESULT_CANCELED and -1 is RESULT_OK, the standard Activity result codes.
        return shadowOf(a).getResultCode();
    }

    @Test
    public void rowsStoreChoicesCancelResetAndReport() {
        MyPreferenceActivity a = open();
        // Cancelling the first row's dialog stores nothing, so values stay at DEFAULTS and back
        // reports 0.
        press(row(a, 0), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(DEFAULTS, values());
        assertEquals(0, back(a));
        // The checked position of each row before any change: the size row starts on its second
        // item, the others on their first.
        int[] defaults = {1, 0, 0, 0, 0};
        for (int i = 0; i < 5; i++) {
            a = open();
            AlertDialog d = row(a, i);
            assertEquals(defaults[i], d.getListView().getCheckedItemPosition());
            int last = d.getListView().getCount() - 1;
            // Picking an item stores it at once; reopening the row must show it checked, and back
            // then reports -1.
            shadowOf(d).clickOnItem(last);
            assertEquals(last, row(a, i).getListView().getCheckedItemPosition());
            assertEquals(-1, back(a));
        }
        assertEquals(LAST, values());
        a = open();
        ListView l = (ListView) a.findViewById(android.R.id.list);
        // Five setting rows plus a sixth row that resets them.
        assertEquals(6, l.getCount());
        // The reset row shows no summary; reusing its view for row 0 must make the summary visible
        // again, so the adapter has to set visibility both ways.
        View recycled = l.getAdapter().getView(5, null, l);
        assertEquals(View.GONE, recycled.findViewById(R.id.itemSummary).getVisibility());
        assertEquals(View.VISIBLE, l.getAdapter().getView(0, recycled, l).findViewById(R.id.itemSummary).getVisibility());
        AlertDialog reset = row(a, 5);
        assertEquals(a.getString(R.string.pref_reset_msg), "" + shadowOf(reset).getMessage());
        // Confirming the reset dialog restores every setting to DEFAULTS.
        press(reset, AlertDialog.BUTTON_POSITIVE);
        assertEquals(DEFAULTS, values());
        assertEquals(-1, back(a));
    }

    @Test
    public void listAndStoryFollowTheSettings() {
        IndexActivity index = Harness.launchToList();
        float sp = index.getResources().getDisplayMetrics().scaledDensity;
        // Each setter takes a choice index; these picks must come out as the sizes, style,
        // gravity, spacing and colour asserted below.
        p.setTextSize(3);
        p.setTextStyle(3);
        p.setTextAlignment(2);
        p.setLineSpacing(3);
        p.setTextColor(3);
        // Opening settings through the drawer handler and returning RESULT_OK makes the list apply
        // the stored settings again.
        index.handleSidebarItem(R.id.menu_settings);
        shadowOf(index).receiveResult(shadowOf(index).getNextStartedActivityForResult().intent, -1, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // getTextSize is in pixels, so the expected 26 sp is multiplied by scaledDensity.
        assertEquals(26 * sp, ((TextView) index.findViewById(R.id.tv_list_title)).getTextSize(), 0);
        TextView t = (TextView) Harness.start(StoryActivity.class, new Intent().putExtra("page_status", 1)).findViewById(R.id.story_detail);
        // Gravity is masked with 7 to keep only its horizontal bits.
        assertEquals(Arrays.asList(26 * sp, 3, 5, 2f, 0xFF1A237E), Arrays.asList(t.getTextSize(),
                t.getTypeface().getStyle(), t.getGravity() & 7, t.getLineSpacingMultiplier(), t.getCurrentTextColor()));
    }

    @Test
    public void legacyScreenSharesTheStoredSettings() {
        p.setTextSize(2);
        // The older preference screen reads the same storage, so the size choice 2 stored above
        // shows as the value "2".
        PreferenceScreen s = Harness.start(PrefernceActivity.class, null).getPreferenceScreen();
        assertEquals(5, s.getPreferenceCount());
        assertEquals("2", ((ListPreference) s.findPreference("text_size")).getValue());
        ((ListPreference) s.findPreference("text_color")).setValue("3");
        // Setting a ListPreference value writes through to AppPreferences, which reads it back as
        // an int.
        assertEquals(3, p.getTextColor());
    }
}
