/*
 * Shows the stories StoryDatabaseHelper returns as favourites, reusing the index layout with the
 * same toolbar, drawer and banner setup as the other screens. onCreate builds every helper and
 * view in a fixed order, loads the list once and shows either the list or the empty text. The
 * adapter, item click, navigation and ad listeners all receive this activity. Drawer picks go
 * through handleSidebarSelection, which logs each pick and then starts the matching screen or
 * outside intent. Coming back from settings with request code 1 rebuilds the adapter over the same
 * list.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.h.bu;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import sunrise.akbar.birbal.gujarati.data.AppPreferences;
import sunrise.akbar.birbal.gujarati.data.AppUtils;
import sunrise.akbar.birbal.gujarati.data.ShareLinks;
import sunrise.akbar.birbal.gujarati.data.StoryDatabaseHelper;

/**
 * Favourites screen: the liked stories from StoryDatabaseHelper, with the same drawer as the story
 * list.
 */
public class FavouriteActivity
        extends android.support.v7.a.ag {
    /**
     * Read only once, in onCreate; stories is not reloaded afterwards.
     */
    private StoryDatabaseHelper storyStore;
    private ShareLinks shareLinks;
    /**
     * Package-visible, like preferences, drawerLayout, stories and adView, so helper classes
     * holding this activity can reach them.
     */
    Typeface typeface;
    AppPreferences preferences;
    private ListView storyList;
    DrawerLayout drawerLayout;
    private android.support.v7.a.e drawerToggle;
    /**
     * The raw list from getFavouriteStories; refreshAdapter wraps this same list again each time.
     */
    ArrayList stories;
    AdView adView;
    private com.google.android.gms.analytics.v tracker;

    /**
     * Builds one object from the fixed favourite screen string, the action and the label, and
     * hands it to the tracker. Every sidebar case calls this before acting.
     */
    private void trackScreenEvent(String actionName, String labelName) {
        this.tracker.a(
                new com.google.android.gms.analytics.p()
                        .a("Gujarati Stories - Favourite")
                        .b(actionName)
                        .c(labelName).a());
    }

    /**
     * Makes a fresh adapter over the current stories list; setting a new adapter makes the
     * ListView build its rows again.
     */
    private void refreshAdapter() {
        this.storyList.setAdapter(new FavouriteAdapter(this, this, this.stories));
    }

    /**
     * Unknown ids fall to default and do nothing. The list and favourite entries finish this
     * screen after starting their target, so repeated picks don't stack copies; the other entries
     * leave this screen underneath.
     */
    public void handleSidebarSelection(int itemId) {
        switch (itemId) {
            default:
                return;
            case R.id.menu_settings:
                trackScreenEvent("Sidebar", "Settings");
                // Request code 1 is the value onActivityResult checks before rebuilding the list.
                startActivityForResult(new Intent(getApplicationContext(), MyPreferenceActivity.class), 1);
                return;
            case R.id.menu_story_list:
                trackScreenEvent("Sidebar", "List");
                startActivity(new Intent(getApplicationContext(), IndexActivity.class));
                finish();
                return;
            case R.id.menu_favourite_list:
                trackScreenEvent("Sidebar", "Favourite");
                startActivity(new Intent(getApplicationContext(), FavouriteActivity.class));
                finish();
                return;
            case R.id.menu_suggest:
                trackScreenEvent("Sidebar", "Suggest");
                startActivity(new Intent(getApplicationContext(), SuggestActivity.class));
                return;
            case R.id.menu_feedback:
                trackScreenEvent("Sidebar", "Feedback");
                startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
                return;
            case R.id.menu_share_app:
                trackScreenEvent("Sidebar", "Share App");
                // Wrapped in a chooser titled "Share with", so the user picks the app to share
                // through.
                startActivity(Intent.createChooser(this.shareLinks.getShareIntent(), "Share with"));
                return;
            case R.id.menu_visit_us:
                trackScreenEvent("Sidebar", "Visit");
                startActivity(this.shareLinks.getVisitUsIntent());
                return;
            case R.id.menu_rate_us:
                trackScreenEvent("Sidebar", "Rate Us");
                startActivity(this.shareLinks.getRateUsIntent());
                return;
            case R.id.menu_more_apps:
                trackScreenEvent("Sidebar", "More Apps");
                startActivity(this.shareLinks.getMoreAppsIntent());
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so backing out of settings also rebuilds.
        if (requestCode == 1) {
            refreshAdapter();
        }
    }

    public void onBackPressed() {
        // When this check on the start edge is true, only the drawer call below runs and the
        // screen stays open.
        if (this.drawerLayout.f(Gravity.START)) {
            this.drawerLayout.e(Gravity.START);
            return;
        }
        // Stored as true on every back press that leaves this screen.
        this.preferences.setDisplayAds(true);
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        this.storyStore = new StoryDatabaseHelper(this);
        this.shareLinks = new ShareLinks(this);
        this.preferences = new AppPreferences(this);
        // Loaded once here and reused for the title, the empty text and, through the field, any
        // holder of this activity.
        this.typeface = Typeface.createFromAsset(getAssets(), "SHRUTI.TTF");
        this.tracker = ((SunriseApplication) getApplication()).getTracker();
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        a(toolbar);
        if (g() != null) {
            bu.d(toolbar, 10.0F);
            g().a(22);
            TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            titleView.setTextColor(android.support.v4.b.a.b(getApplicationContext(), R.color.actionbarTextColor));
            titleView.setTypeface(this.typeface, Typeface.BOLD);
            titleView.setText(R.string.favourite_title);
        }
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerToggle = new android.support.v7.a.e(this, this.drawerLayout, toolbar, R.string.action_drawer_open, R.string.action_drawer_close);
        this.drawerLayout.setDrawerListener(this.drawerToggle);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation);
        // Marks the favourite entry as checked, so the drawer shows the current screen.
        navigationView.setCheckedItem(R.id.menu_favourite_list);
        navigationView.setNavigationItemSelectedListener(new FavouriteNavigationListener(this));
        TextView emptyView = (TextView) findViewById(R.id.index_no_story);
        emptyView.setTypeface(this.typeface);
        emptyView.setText(R.string.favourite_no_story);
        this.storyList = (ListView) findViewById(R.id.index_list);
        this.storyList.setOnItemClickListener(new FavouriteItemClickListener(this));
        // Loaded once. The size test below picks either the list or the empty text, and an empty
        // list still gets an adapter.
        this.stories = this.storyStore.getFavouriteStories();
        boolean hasStories = this.stories.size() > 0;
        this.storyList.setVisibility(hasStories ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(hasStories ? View.GONE : View.VISIBLE);
        refreshAdapter();
        this.tracker.a("Gujarati Stories - Favourite Activity");
        this.tracker.a(new com.google.android.gms.analytics.s().a());
        // The load is requested first and the banner is then set GONE; in this class only the
        // listener set here can change that.
        this.adView = (AdView) findViewById(R.id.ads);
        this.adView.setAdListener(new FavouriteAdListener(this));
        this.adView.loadAd(AppUtils.createAdRequest());
        this.adView.setVisibility(View.GONE);
    }

    protected void onDestroy() {
        com.google.android.gms.analytics.l.a((Context) this).i();
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is handed to the drawer toggle and true is returned, so no item reaches the
        // default handling.
        this.drawerToggle.a(item);
        return true;
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, when both the toggle and the drawer exist.
        this.drawerToggle.a();
    }

    protected void onStart() {
        super.onStart();
        // Paired with the call in onStop on the same object, and both pass this activity.
        com.google.android.gms.analytics.l.a((Context) this).a(this);
    }

    protected void onStop() {
        super.onStop();
        com.google.android.gms.analytics.l.a((Context) this).c(this);
    }

}
