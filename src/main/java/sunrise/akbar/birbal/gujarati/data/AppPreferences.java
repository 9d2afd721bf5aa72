/*
 * Wraps the default SharedPreferences: one boolean ad flag plus five text settings. Reads go
 * through getIndex, which parses the stored text or the default index. The value getters then look
 * up that index in their array, so any stored index must fall inside the array. resetTextSettings
 * deletes the five keys, after which each getter returns its default. The static methods give the
 * label array resources the choice dialogs list.
 */
package sunrise.akbar.birbal.gujarati.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.Gravity;

import sunrise.akbar.birbal.gujarati.R;

/**
 * The ad flag and the five text settings. A setting is stored as its index's decimal text, the
 * form R.xml.setting's ListPreferences use, and each value array follows its label array's order.
 */
public class AppPreferences {
    private static final String DISPLAY_ADS = "display_ads";
    private static final String TEXT_SIZE = "text_size";
    private static final String TEXT_STYLE = "text_style";
    private static final String TEXT_ALIGNMENT = "text_alignment";
    private static final String LINE_SPACING = "line_spacing";
    private static final String TEXT_COLOR = "text_color";

    /**
     * Read through getTextSize, whose default index 1 gives 18 sp.
     */
    private static final float[] TEXT_SIZES = {14f, 18f, 22f, 26f};
    /**
     * Four entries, so text style indexes run 0 to 3.
     */
    private static final int[] TYPEFACE_STYLES = {Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC,
            Typeface.BOLD_ITALIC};
    /**
     * Only three entries, so alignment indexes run 0 to 2, and 3 would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] GRAVITIES = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
    private static final double[] LINE_SPACINGS = {1.0, 1.25, 1.5, 2.0};
    /**
     * Read through getTextColor; the default index 0 gives Color.BLACK.
     */
    private static final int[] TEXT_COLORS = {Color.BLACK, 0xFF555555, 0xFF795548, 0xFF1A237E};

    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isDisplayAds() {
        // Returns true when the key has never been written.
        return prefs.getBoolean(DISPLAY_ADS, true);
    }

    public void setDisplayAds(boolean displayAds) {
        // apply updates the in-memory value at once and writes to disk later, so the next read
        // already sees the new value.
        prefs.edit().putBoolean(DISPLAY_ADS, displayAds).apply();
    }

    private int getIndex(String key, int defaultIndex) {
        // Example: with nothing stored for text_size, "1" is parsed to 1. Stored text that is not
        // a number throws NumberFormatException.
        return Integer.parseInt(prefs.getString(key, String.valueOf(defaultIndex)));
    }

    private void setIndex(String key, int index) {
        prefs.edit().putString(key, String.valueOf(index)).apply();
    }

    public int getTextSize() {
        return getIndex(TEXT_SIZE, 1);
    }

    public void setTextSize(int index) {
        setIndex(TEXT_SIZE, index);
    }

    public int getTextStyle() {
        return getIndex(TEXT_STYLE, 0);
    }

    public void setTextStyle(int index) {
        setIndex(TEXT_STYLE, index);
    }

    public int getTextAlignment() {
        return getIndex(TEXT_ALIGNMENT, 0);
    }

    public void setTextAlignment(int index) {
        setIndex(TEXT_ALIGNMENT, index);
    }

    public int getLineSpacing() {
        return getIndex(LINE_SPACING, 0);
    }

    public void setLineSpacing(int index) {
        setIndex(LINE_SPACING, index);
    }

    public int getTextColor() {
        return getIndex(TEXT_COLOR, 0);
    }

    public void setTextColor(int index) {
        setIndex(TEXT_COLOR, index);
    }

    /** In sp. */
    public float getTextSizeValue() {
        // Example: a stored "3" gives 26 sp.
        return TEXT_SIZES[getTextSize()];
    }

    public int getTypefaceStyle() {
        return TYPEFACE_STYLES[getTextStyle()];
    }

    public int getGravity() {
        return GRAVITIES[getTextAlignment()];
    }

    public double getLineSpacingMultiplier() {
        return LINE_SPACINGS[getLineSpacing()];
    }

    public int getTextColorValue() {
        return TEXT_COLORS[getTextColor()];
    }

    public void resetTextSettings() {
        // Only the five text keys are removed; display_ads keeps its value.
        prefs.edit().remove(TEXT_SIZE).remove(TEXT_STYLE).remove(TEXT_ALIGNMENT)
                .remove(LINE_SPACING).remove(TEXT_COLOR).apply();
    }

    public static int getTextSizeOptions() {
        // Resource id of the size labels, whose order must match TEXT_SIZES so a picked row maps
        // to the right value.
        return R.array.text_size_options;
    }

    public static int getTextStyleOptions() {
        return R.array.text_style_options;
    }

    public static int getAlignmentOptions() {
        return R.array.text_alignment_options;
    }

    public static int getLineSpacingOptions() {
        return R.array.line_spacing_options;
    }

    public static int getColorOptions() {
        return R.array.text_color_options;
    }
}
