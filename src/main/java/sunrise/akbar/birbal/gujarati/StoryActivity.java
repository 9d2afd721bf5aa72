package sunrise.akbar.birbal.gujarati;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.h.bu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import sunrise.akbar.birbal.gujarati.data.AppPreferences;
import sunrise.akbar.birbal.gujarati.data.AppUtils;
import sunrise.akbar.birbal.gujarati.data.ShareLinks;
import sunrise.akbar.birbal.gujarati.data.Story;
import sunrise.akbar.birbal.gujarati.data.StoryDatabaseHelper;

/**
 * Shows one story from StoryDatabaseHelper, with its favourite flag, a share action and text
 * styling taken from AppPreferences.
 */
public class StoryActivity
        extends android.support.v7.a.ag {
    private StoryDatabaseHelper storyStore;
    private ShareLinks shareLinks;
    AppPreferences preferences;
    private Typeface typeface;
    private Story story;
    AdView adView;
    private TextView detailView;
    private Menu optionsMenu;
    private String shareText;
    private com.google.android.gms.analytics.v tracker;
    private String logTag = "StoryActivity";
    private int pageStatus = 0;
    private int pageIndex = 0;

    private void trackScreenEvent(String actionName, String labelName) {
        this.tracker.a("Akbar-Birbal(Gujarati) - Story Activity");
        this.tracker.a(
                new com.google.android.gms.analytics.p()
                        .a("Akbar-Birbal(Gujarati) - Story")
                        .b(actionName)
                        .c(labelName).a());
    }

    private void applyTextStyle() {
        this.detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.preferences.getTextSizeValue());
        this.detailView.setTypeface(this.typeface, this.preferences.getTypefaceStyle());
        this.detailView.setGravity(this.preferences.getGravity());
        this.detailView.setLineSpacing(0.0F, (float) this.preferences.getLineSpacingMultiplier());
        this.detailView.setTextColor(this.preferences.getTextColorValue());
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reapplies the style whatever the result code. Other codes are ignored.
        switch (requestCode) {
            case 1:
                applyTextStyle();
                break;
        }
    }

    /**
     * Back always opens a fresh IndexActivity and finishes this one. The list therefore comes back
     * in New-Old order rather than from the back stack.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, IndexActivity.class));
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        this.storyStore = new StoryDatabaseHelper(this);
        this.shareLinks = new ShareLinks(this);
        this.preferences = new AppPreferences(this);
        // The story id travels in the "page_status" extra. A missing extra gives id 0.
        int storyId = getIntent().getIntExtra("page_status", 0);
        this.typeface = Typeface.createFromAsset(getAssets(), "SHRUTI.TTF");
        this.tracker = ((SunriseApplication) getApplication()).getTracker();
        this.story = this.storyStore.getStory(storyId);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        a(toolbar);
        if (g() != null) {
            bu.d(toolbar, 10.0F);
            g().a(22);
            TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            titleView.setTextColor(android.support.v4.b.a.b(getApplicationContext(), R.color.actionbarTextColor));
            titleView.setTypeface(this.typeface, Typeface.BOLD);
            // "%s" prints a null title as "null" rather than throwing.
            titleView.setText(String.format("%s", this.story.getTitle()));
        }
        this.detailView = ((TextView) findViewById(R.id.story_detail));
        // The menu normally does not exist yet during onCreate. onCreateOptionsMenu applies the
        // same icon and title once it does.
        if (this.optionsMenu != null) {
            if (this.story.isLiked()) {
                Log.e(this.logTag, "mFavouriteMenu   action_favourite_add");
                this.optionsMenu.findItem(R.id.action_favourite).setIcon(R.drawable.ic_action_unstar);
                this.optionsMenu.findItem(R.id.action_favourite).setTitle(R.string.action_favourite_remove);
            } else {
                Log.e(this.logTag, "mFavouriteMenu   action_favourite_remove");
                this.optionsMenu.findItem(R.id.action_favourite).setIcon(R.drawable.ic_action_star);
                this.optionsMenu.findItem(R.id.action_favourite).setTitle(R.string.action_favourite_add);
            }
        }
        this.detailView.setText(String.format("%s", this.story.getStory()));
        // Title "A" and story "B" give "A:~ \n\nB". The share action appends a link line to this.
        this.shareText = (this.story.getTitle() + ":~ \n\n" + this.story.getStory());
        applyTextStyle();
        this.tracker.a("Akbar-Birbal(Gujarati) - Story Activity");
        this.tracker.a(new com.google.android.gms.analytics.s().a());
        this.adView = ((AdView) findViewById(R.id.ads));
        this.adView.setAdListener(new StoryAdListener(this));
        this.adView.loadAd(AppUtils.createAdRequest());
        this.adView.setVisibility(View.GONE);
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.google_interestial_id));
        interstitialAd.loadAd(AppUtils.createAdRequest());
        interstitialAd.setAdListener(new InterstitialAdListener(this, interstitialAd));
    }

    /**
     * A liked story shows the unstar icon and the remove title, and an unliked one shows the star
     * and the add title. A null story leaves the menu's defaults.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_story, menu);
        this.optionsMenu = menu;
        if (this.story != null) {
            if (this.story.isLiked()) {
                Log.e(this.logTag, "action_favourite   action_favourite_add");
                this.optionsMenu.findItem(R.id.action_favourite).setIcon(R.drawable.ic_action_unstar);
                this.optionsMenu.findItem(R.id.action_favourite).setTitle(R.string.action_favourite_remove);
                return true;
            }
            Log.e(this.logTag, "action_favourite   action_favourite_remove");
            this.optionsMenu.findItem(R.id.action_favourite).setIcon(R.drawable.ic_action_star);
            this.optionsMenu.findItem(R.id.action_favourite).setTitle(R.string.action_favourite_add);
            return true;
        }
        return true;
    }

    protected void onDestroy() {
        com.google.android.gms.analytics.l.a((Context) this).i();
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favourite:
                // The like flag is saved with updateStory before the menu and toast change, so the
                // stored value and the icon stay in step. 1 means liked and 0 means not liked.
                if (this.story != null) {
                    if (this.story.isLiked()) {
                        Log.e(this.logTag, "action_favourite_add");
                        story.setLike(0);
                        this.storyStore.updateStory(story);
                        this.optionsMenu.findItem(R.id.action_favourite).setIcon(R.drawable.ic_action_star);
                        this.optionsMenu.findItem(R.id.action_favourite).setTitle(R.string.action_favourite_add);
                        AppUtils.showToast(getApplicationContext(), R.string.action_favourite_remove_success);
                    } else {
                        Log.e(this.logTag, "action_favourite_remove");
                        story.setLike(1);
                        this.storyStore.updateStory(story);
                        this.optionsMenu.findItem(R.id.action_favourite).setIcon(R.drawable.ic_action_unstar);
                        this.optionsMenu.findItem(R.id.action_favourite).setTitle(R.string.action_favourite_remove);
                        AppUtils.showToast(getApplicationContext(), R.string.action_favourite_add_success);
                    }
                    // A 100 ms vibration confirms either toggle.
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100L);
                }
                break;
            case R.id.action_share:
                trackScreenEvent("Menu", "Share");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, this.shareText + "\nhttp://storyapp.example/share");
                startActivity(Intent.createChooser(shareIntent, "Share via .."));
                break;
            case android.R.id.home:
                trackScreenEvent("Menu", "Back");
                onBackPressed();
                break;
        }

        // Every item, handled or not, is reported as consumed.
        return true;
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
