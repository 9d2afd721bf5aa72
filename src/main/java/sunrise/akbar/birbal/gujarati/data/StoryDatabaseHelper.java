/*
 * Gives the app its stories table. ensureDatabase copies the bundled stories.db asset into the
 * app's database path once, and the SQLiteOpenHelper then opens that file, creating a stories
 * table only if the file lacks one. All reads go through the private query, which turns each row
 * of id, title, story and liked into a Story; updateStory writes back only the liked flag.
 * ensureDatabase must run before the first getReadableDatabase or getWritableDatabase call,
 * because opening first creates the database file and the copy then returns early on finding it.
 */
package sunrise.akbar.birbal.gujarati.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The stories table. The bundled assets/stories.db is copied into place by ensureDatabase.
 */
public class StoryDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "stories.db";
    private static final String[] COLUMNS = {"id", "title", "story", "liked"};
    /**
     * Indexed by the sortOrder argument of getStories; any index outside 0 to 3 falls back to id
     * DESC, newest first.
     */
    private static final String[] ORDERS = {"id DESC", "id ASC", "title ASC", "title DESC"};

    private final Context context;

    public StoryDatabaseHelper(Context context) {
        // Version 1 pairs with the empty onUpgrade, so raising this number would run no migration.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate on a database whose version is still 0, which can
        // include the copied asset; IF NOT EXISTS keeps that call from failing on a table that is
        // already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS stories(id INTEGER PRIMARY KEY, title TEXT,"
                + " story TEXT, liked INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void ensureDatabase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // An existing file is never overwritten, so likes stored in it survive later calls.
        if (file.exists()) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        InputStream in = context.getAssets().open(DB_NAME);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, so the copy runs in chunks of up to 8 KB until
                // then.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    public ArrayList<Story> getStories(int sortOrder) {
        // Example: sortOrder 2 gives title ASC, while -1 or 4 both give id DESC.
        String order = sortOrder >= 0 && sortOrder < ORDERS.length ? ORDERS[sortOrder] : ORDERS[0];
        return query(null, null, order);
    }

    public ArrayList<Story> getFavouriteStories() {
        // liked is an integer column, and only rows whose value is exactly 1 count as favourites.
        return query("liked = ?", new String[]{"1"}, "id DESC");
    }

    public Story getStory(int id) {
        ArrayList<Story> found = query("id = ?", new String[]{String.valueOf(id)}, null);
        // id is the primary key, so at most one row matches; null means no story has that id.
        return found.isEmpty() ? null : found.get(0);
    }

    public void updateStory(Story story) {
        ContentValues values = new ContentValues();
        // Only the liked column is written; any title or story text held in the Story is ignored.
        values.put("liked", story.getLike());
        getWritableDatabase().update("stories", values, "id = ?",
                new String[]{String.valueOf(story.getId())});
    }

    private ArrayList<Story> query(String selection, String[] args, String order) {
        ArrayList<Story> stories = new ArrayList<Story>();
        Cursor cursor = getReadableDatabase().query("stories", COLUMNS, selection, args,
                null, null, order);
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the COLUMNS order: 0 id, 1 title, 2 story, 3 liked.
                stories.add(new Story(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getInt(3)));
            }
        } finally {
            cursor.close();
        }
        return stories;
    }
}
