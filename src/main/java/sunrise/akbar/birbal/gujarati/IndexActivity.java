package sunrise.akbar.birbal.gujarati;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.h.bu;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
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
 * Story list screen. It shows stories from StoryDatabaseHelper in the order held in sortOrder,
 * with a navigation drawer leading to the other screens and to settings.
 */
public class IndexActivity
        extends android.support.v7.a.ag {
    private StoryDatabaseHelper storyStore;
    private ShareLinks shareLinks;
    Typeface typeface;
    AppPreferences preferences;
    private ListView storyList;
    DrawerLayout drawerLayout;
    private android.support.v7.a.e drawerToggle;
    ArrayList stories;
    private IndexListAdapter storyAdapter;
    AdView adView;
    private com.google.android.gms.analytics.v tracker;
    private String tag = "IndexActivity";
    /**
     * Passed straight to getStories. 0 matches the New-Old item, 1 Old-New, 2 action_sort_a_z and
     * 3 action_sort_z_a. Every new instance starts at 0.
     */
    private int sortOrder = 0;
    private int checkedMenuId = 0;
    private boolean isEnabled = false;

    /**
     * Callers pass a section ("Sidebar" or "Menu") and the item name. The first string is the same
     * for every event sent from this screen.
     */
    private void trackScreenEvent(String actionName, String labelName) {
        this.tracker.a(
                new com.google.android.gms.analytics.p()
                        .a("Akbar-Birbal(Gujarati) - Index")
                        .b(actionName)
                        .c(labelName).a());
    }

    /**
     * Builds a new adapter over the stories already loaded, without querying storyStore again, so
     * the contents and sortOrder stay as last loaded.
     */
    private void refreshAdapter() {
        this.storyAdapter = new IndexListAdapter(this, this, this.stories);
        this.storyList.setAdapter(this.storyAdapter);
    }

    /**
     * Items that open another list screen finish this one, so only one list sits on the back
     * stack. The story-list item restarts this activity, which resets sortOrder to 0. Suggest,
     * feedback, share and the link items leave this screen underneath.
     */
    public void handleSidebarItem(int itemId) {
        switch (itemId) {
            default:
                return;
            case R.id.menu_settings:
                trackScreenEvent("Sidebar", "Settings");
                // Request code 1 is the only one onActivityResult acts on.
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

    /**
     * Only request code 1 (settings) is handled. The adapter is rebuilt whatever the result code,
     * including a cancelled return.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            default:
                return;
            case 1:
        }
        refreshAdapter();
    }

    public void onBackPressed() {
        if (this.drawerLayout.f(Gravity.START)) {
            this.drawerLayout.e(Gravity.START);
            return;
        }
        // Ad display is switched back on when leaving, but not when back only closes the drawer.
        this.preferences.setDisplayAds(true);
        super.onBackPressed();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.drawerToggle.a(newConfig);
    }

    /**
     * Order matters here. The typeface is loaded before the toolbar title and the empty-text view
     * use it, and storyList is looked up before getStories fills it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        this.storyStore = new StoryDatabaseHelper(this);
        this.shareLinks = new ShareLinks(this);
        this.preferences = new AppPreferences(this);
        // The font file must be present in assets, or createFromAsset fails.
        this.typeface = Typeface.createFromAsset(
                getAssets(), "SHRUTI.TTF");
        // The application class must be SunriseApplication, or this cast throws.
        this.tracker = ((SunriseApplication) getApplication()).getTracker();
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        a(toolbar);
        if (g() != null) {
            bu.d(toolbar, 10.0F);
            g().a(22);
            TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            titleView.setTextColor(android.support.v4.b.a.b(getApplicationContext(), R.color.actionbarTextColor));
            titleView.setTypeface(this.typeface, Typeface.BOLD);
            titleView.setText(R.string.index_title);
        }
        // Set before the NavigationView lookup so the drawer highlights the story-list item.
        this.checkedMenuId = R.id.menu_story_list;
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerToggle = new android.support.v7.a.e(this, this.drawerLayout, toolbar, R.string.action_drawer_open, R.string.action_drawer_close);
        this.drawerLayout.setDrawerListener(this.drawerToggle);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation);
        navigationView.setCheckedItem(this.checkedMenuId);
        navigationView.setNavigationItemSelectedListener(new IndexNavigationListener(this));
        TextView emptyView = (TextView) findViewById(R.id.index_no_story);
        emptyView.setTypeface(this.typeface);
        this.storyList = (ListView) findViewById(R.id.index_list);
        this.storyList.setOnItemClickListener(new IndexItemClickListener(this));
        // An empty result hides the list and shows the index_no_story text instead. A null result
        // would throw at size().
        this.stories = this.storyStore.getStories(this.sortOrder);
        if (this.stories.size() > 0) {
            this.storyAdapter = new IndexListAdapter(this, this, this.stories);
            this.storyList.setAdapter(this.storyAdapter);
            this.storyList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            this.storyList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so the list gets an adapter even when it is empty and hidden.
        refreshAdapter();
        this.tracker.a("Akbar-Birbal(Gujarati) - Index Activity");
        this.tracker.a(new com.google.android.gms.analytics.s().a());
        this.adView = (AdView) findViewById(R.id.ads);
        this.adView.setAdListener(new IndexAdListener(this));
        this.adView.loadAd(AppUtils.createAdRequest());
        this.adView.setVisibility(View.GONE);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_index, menu);
        return true;
    }

    protected void onDestroy() {
        com.google.android.gms.analytics.l.a((Context) this).i();
        super.onDestroy();
    }

    /**
     * drawerToggle sees every item first. Every id, known or not, is reported as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        this.drawerToggle.a(item);
        switch (item.getItemId()) {
            default:
                return true;
            case android.R.id.home:
                trackScreenEvent("Menu", "Back");
                onBackPressed();
                return true;
            // Each sort item stores its code, queries again in that order and swaps in a new
            // adapter. The empty-text visibility chosen in onCreate is not revisited.
            case R.id.action_sort_new_old:
                trackScreenEvent("Menu", "Sort - New-Old");
                item.setChecked(true);
                this.sortOrder = 0;
                this.stories = this.storyStore.getStories(this.sortOrder);
                this.storyAdapter = new IndexListAdapter(this, this, this.stories);
                this.storyList.setAdapter(this.storyAdapter);
                return true;
            case R.id.action_sort_old_new:
                trackScreenEvent("Menu", "Sort - Old-New");
                item.setChecked(true);
                this.sortOrder = 1;
                this.stories = this.storyStore.getStories(this.sortOrder);
                this.storyAdapter = new IndexListAdapter(this, this, this.stories);
                this.storyList.setAdapter(this.storyAdapter);
                return true;
            case R.id.action_sort_a_z:
                trackScreenEvent("Menu", "Sort - A-Z");
                item.setChecked(true);
                this.sortOrder = 2;
                this.stories = this.storyStore.getStories(this.sortOrder);
                this.storyAdapter = new IndexListAdapter(this, this, this.stories);
                this.storyList.setAdapter(this.storyAdapter);
                return true;
            case R.id.action_sort_z_a:
                trackScreenEvent("Menu", "Sort - Z-A");
                item.setChecked(true);
                this.sortOrder = 3;
                this.stories = this.storyStore.getStories(this.sortOrder);
                this.storyAdapter = new IndexListAdapter(this, this, this.stories);
                this.storyList.setAdapter(this.storyAdapter);
                return true;
        }
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.drawerToggle.a();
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
