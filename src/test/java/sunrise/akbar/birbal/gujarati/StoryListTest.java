/*
 * Robolectric tests that walk the story screens: list order and sorting, the empty view, opening a
 * story, starring, sharing and favourites. Each test starts from Harness.launchToList and reads
 * rows straight from the list's adapter. It follows each screen change by taking the next started
 * intent from Harness and starting that activity itself. The helpers open and star hold the checks
 * every tap needs, so a test names only a row or the expected strings.
 */
package sunrise.akbar.birbal.gujarati;

import static org.junit.Assert.*;
import static android.view.View.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Vibrator;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sunrise.akbar.birbal.gujarati.data.Story;
import sunrise.akbar.birbal.gujarati.data.StoryDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class StoryListTest {
    private static ListView list(Activity a) {
        return a.findViewById(R.id.index_list);
    }

    private static Story row(Activity a, int i) {
        return (Story) list(a).getAdapter().getItem(i);
    }

    /**
     * Ids 1 to 5 are single digits, so a whole order reads as one string, newest-first being
     * 54321.
     */
    private static String ids(Activity a) {
        String ids = "";
        for (int i = 0; i < list(a).getAdapter().getCount(); i++) ids += row(a, i).getId();
        return ids;
    }

    /**
     * Appending an empty string turns the CharSequence into a String, so assertEquals compares
     * text, not types.
     */
    private static String text(View v) {
        return ((TextView) v).getText() + "";
    }

    /** Taps row i: StoryActivity gets that story's id, the list finishes. */
    private static StoryActivity open(Activity a, int i) {
        list(a).performItemClick(null, i, i);
        assertTrue(a.isFinishing());
        Intent intent = Harness.nextStarted();
        assertEquals(StoryActivity.class.getName(), intent.getComponent().getClassName());
        // A missing extra reads as 0, which matches no stored id, so the assertion fails.
        assertEquals(row(a, i).getId(), intent.getIntExtra("page_status", 0));
        return Harness.start(StoryActivity.class, intent);
    }

    /** Clicks the star and checks the item's new title and icon and the toast. */
    private static void star(StoryActivity s, int title, int icon, int toast) {
        // PopupMenu only supplies a real Menu for onCreateOptionsMenu to fill.
        Menu menu = new PopupMenu(s, null).getMenu();
        s.onCreateOptionsMenu(menu);
        // Robolectric hands the activity a fresh item with just this id, so the checks below pass
        // only if the activity updates the menu it was given.
        assertTrue(shadowOf(s).clickMenuItem(R.id.action_favourite));
        MenuItem item = menu.findItem(R.id.action_favourite);
        assertEquals(s.getString(title), item.getTitle());
        assertEquals(icon, shadowOf(item.getIcon()).getCreatedFromResId());
        assertEquals(s.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listShowsStoriesNewestFirstOrTheEmptyText() {
        IndexActivity index = Harness.launchToList();
        assertEquals("54321", ids(index));
        View v = list(index).getAdapter().getView(1, null, list(index));
        // Position 1 holds story 4 yet shows 2, so the prefix is the 1-based position, not the id.
        assertEquals("2 - " + row(index, 1).getTitle(), text(v.findViewById(R.id.tv_list_title)));
        new StoryDatabaseHelper(index).getWritableDatabase().delete("stories", null, null);
        IndexActivity empty = Harness.start(IndexActivity.class, null);
        assertEquals(VISIBLE, empty.findViewById(R.id.index_no_story).getVisibility());
        assertEquals(GONE, list(empty).getVisibility());
    }

    @Test
    public void sortItemsReorderTheList() {
        IndexActivity index = Harness.launchToList();
        int[] items = {R.id.action_sort_old_new, R.id.action_sort_a_z, R.id.action_sort_z_a, R.id.action_sort_new_old};
        // z-a is a-z reversed, and the last click restores the default order.
        String[] orders = {"12345", "51432", "23415", "54321"};
        for (int i = 0; i < 4; i++) {
            assertTrue(shadowOf(index).clickMenuItem(items[i]));
            assertEquals(orders[i], ids(index));
        }
    }

    @Test
    public void tappedStoryShowsItsTitleAndTextAndBackReturnsToTheList() {
        IndexActivity index = Harness.launchToList();
        Story s = row(index, 1);
        StoryActivity story = open(index, 1);
        assertEquals(s.getTitle(), text(story.findViewById(R.id.toolbar_title)));
        assertEquals(s.getStory(), text(story.findViewById(R.id.story_detail)));
        story.onBackPressed();
        assertEquals(IndexActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        assertTrue(story.isFinishing());
    }

    @Test
    public void starTogglesTheStoredLike() {
        // Row 0 is story 5; the item turning to remove with an add toast shows that the story
        // starts unliked.
        StoryActivity story = open(Harness.launchToList(), 0);
        star(story, R.string.action_favourite_remove, R.drawable.ic_action_unstar, R.string.action_favourite_add_success);
        assertEquals(100, shadowOf((Vibrator) story.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());
        // A new StoryActivity from the same intent keeps nothing from the first, so getting the
        // add title back proves the like was stored.
        star(Harness.start(StoryActivity.class, story.getIntent()), R.string.action_favourite_add,
                R.drawable.ic_action_star, R.string.action_favourite_remove_success);
    }

    @Test
    public void shareStartsAChooserWithTitleStoryAndLink() {
        IndexActivity index = Harness.launchToList();
        Story s = row(index, 2);
        assertTrue(shadowOf(open(index, 2)).clickMenuItem(R.id.action_share));
        Intent chooser = Harness.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(s.getTitle() + ":~ \n\n" + s.getStory() + "\nhttp://storyapp.example/share",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouritesListOnlyLikedStories() {
        IndexActivity index = Harness.launchToList();
        FavouriteActivity none = Harness.start(FavouriteActivity.class, null);
        View empty = none.findViewById(R.id.index_no_story);
        assertEquals(VISIBLE, empty.getVisibility());
        // The empty view shows the favourites message, not the list's.
        assertEquals(none.getString(R.string.favourite_no_story), text(empty));
        StoryDatabaseHelper db = new StoryDatabaseHelper(index);
        Story s = db.getStory(2);
        s.setLike(1);
        db.updateStory(s);
        // A fresh FavouriteActivity reads the updated table; only story 2 is liked.
        FavouriteActivity fav = Harness.start(FavouriteActivity.class, null);
        assertEquals("2", ids(fav));
        open(fav, 0);
    }
}
