package sunrise.akbar.birbal.gujarati;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.b.a;
import android.support.v4.h.bu;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import sunrise.akbar.birbal.gujarati.data.AppPreferences;
import sunrise.akbar.birbal.gujarati.data.AppUtils;

/**
 * Settings screen. It has a fixed list of six rows, each opening a choice or confirm dialog, and
 * reports a result code to the caller on back.
 */
public class MyPreferenceActivity
        extends android.support.v7.a.ag {
    AppPreferences preferences;
    AdView adView;
    /**
     * Decides the result code in onBackPressed. Nothing in this class sets it to true.
     */
    boolean settingsChanged = false;
    private com.google.android.gms.analytics.v tracker;

    private void trackScreenEvent(String actionName, String labelName) {
        this.tracker.a("Akbar-Birbal(Gujarati) - Settings Activity");
        this.tracker.a(
                new com.google.android.gms.analytics.p()
                        .a("Akbar-Birbal(Gujarati) - Settings")
                        .b(actionName)
                        .c(labelName).a());
    }

    /**
     * Each show*Dialog passes an option array together with the value stored in preferences, so
     * the stored value must stay valid for that array. Its listener receives this activity.
     */
    final void showAlignmentDialog() {
        android.support.v7.a.af builder = new android.support.v7.a.af(this);
        builder.a(R.string.pref_text_alignment);
        builder.a(AppPreferences.getAlignmentOptions(), this.preferences.getTextAlignment(), new TextAlignmentDialogListener(this));
        builder.b(android.R.string.cancel, new DismissDialogListener(this));
        builder.b().show();
    }

    final void showColorDialog() {
        android.support.v7.a.af builder = new android.support.v7.a.af(this);
        builder.a(R.string.pref_text_color);
        builder.a(AppPreferences.getColorOptions(), this.preferences.getTextColor(), new ColorChoiceListener(this));
        builder.b(android.R.string.cancel, new DismissDialogListener(this));
        builder.b().show();
    }

    /**
     * A confirm dialog with a message and a yes button instead of an option list.
     * ResetConfirmListener handles the confirmation.
     */
    final void showResetDialog() {
        android.support.v7.a.af builder = new android.support.v7.a.af(this);
        builder.a(R.string.pref_reset);
        builder.b(R.string.pref_reset_msg);
        builder.a(android.R.string.yes, new ResetConfirmListener(this));
        builder.b(android.R.string.cancel, new DismissDialogListener(this));
        builder.b().show();
    }

    final void showSpacingDialog() {
        android.support.v7.a.af builder = new android.support.v7.a.af(this);
        builder.a(R.string.pref_text_spacing);
        builder.a(AppPreferences.getLineSpacingOptions(), this.preferences.getLineSpacing(), new LineSpacingDialogListener(this));
        builder.b(android.R.string.cancel, new DismissDialogListener(this));
        builder.b().show();
    }

    final void showTextSizeDialog() {
        android.support.v7.a.af builder = new android.support.v7.a.af(this);
        builder.a(R.string.pref_text_size);
        builder.a(AppPreferences.getTextSizeOptions(), this.preferences.getTextSize(), new TextSizeChoiceListener(this));
        builder.b(android.R.string.cancel, new DismissDialogListener(this));
        builder.b().show();
    }

    final void showTextStyleDialog() {
        android.support.v7.a.af builder = new android.support.v7.a.af(this);
        builder.a(R.string.pref_text_style);
        builder.a(AppPreferences.getTextStyleOptions(), this.preferences.getTextStyle(), new TextStyleChoiceListener(this));
        builder.b(android.R.string.cancel, new DismissDialogListener(this));
        builder.b().show();
    }

    final void doNothing() {
    }

    /**
     * Returns RESULT_OK only when settingsChanged is set, otherwise RESULT_CANCELED, and both carry
     * an empty Intent. IndexActivity rebuilds its list for either code. StoryActivity
     * reapplies its text style for request code 1.
     */
    public void onBackPressed() {
        if (this.settingsChanged) {
            setResult(RESULT_OK, new Intent());
            super.onBackPressed();
            return;
        }
        setResult(RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        this.preferences = new AppPreferences(this);
        this.tracker = ((SunriseApplication) getApplication()).getTracker();
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        a(toolbar);
        if (g() != null) {
            bu.d(toolbar, 10.0F);
            g().a(22);
            TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            titleView.setTextColor(a.b(getApplicationContext(), R.color.actionbarTextColor));
            titleView.setText(R.string.action_settings);
        }
        // Row order is the position the click listener receives: 0 is text size through to 5 for
        // reset. Inserting or reordering rows shifts every later position.
        ArrayList items = new ArrayList();
        items.add(new SettingsItem(R.drawable.ic_pref_text_size, R.string.pref_text_size, R.string.pref_text_size_summary));
        items.add(new SettingsItem(R.drawable.ic_pref_text_style, R.string.pref_text_style, R.string.pref_text_style_summary));
        items.add(new SettingsItem(R.drawable.ic_pref_text_alignment, R.string.pref_text_alignment, R.string.pref_text_alignment_summary));
        items.add(new SettingsItem(R.drawable.ic_pref_text_spacing, R.string.pref_text_spacing, R.string.pref_text_spacing_summary));
        items.add(new SettingsItem(R.drawable.ic_pref_text_color, R.string.pref_text_color, R.string.pref_text_color_summary));
        // The reset row has no summary, so it passes 0 where the other rows pass a summary string
        // id.
        items.add(new SettingsItem(R.drawable.ic_pref_reset, R.string.pref_reset, 0));
        ListView listView = (ListView) findViewById(android.R.id.list);
        SettingsAdapter adapter = new SettingsAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PreferenceItemClickListener(this));
        this.tracker.a("Akbar-Birbal(Gujarati) - Settings Activity");
        this.tracker.a(new com.google.android.gms.analytics.s().a());
        this.adView = ((AdView) findViewById(R.id.ads));
        this.adView.setAdListener(new PreferenceAdListener(this));
        this.adView.loadAd(AppUtils.createAdRequest());
        this.adView.setVisibility(View.GONE);
    }

    protected void onDestroy() {
        com.google.android.gms.analytics.l.a((Context) this).i();
        super.onDestroy();
    }

    /**
     * Both the platform home id and the app's own R.id.home act as back. Any other item goes to
     * the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (itemId == R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onStart() {
        super.onStart();
        com.google.android.gms.analytics.l.a((Context) this).a(this);
    }

    protected void onStop() {
        super.onStop();
        com.google.android.gms.analytics.l.a((Context) this).c(this);
    }

}
