/*
 * Holds one story row: a fixed id, title and text, plus a like flag that can change after loading.
 */
package sunrise.akbar.birbal.gujarati.data;

public class Story {
    private final int id;
    private final String title;
    private final String story;
    private int liked;

    public Story(int id, String title, String story, int liked) {
        this.id = id;
        this.title = title;
        this.story = story;
        this.liked = liked;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStory() {
        return story;
    }

    public boolean isLiked() {
        // Only exactly 1 counts; any other value, such as 2, reads as not liked.
        return liked == 1;
    }

    /** 1 marks the story liked, 0 not liked. */
    public void setLike(int liked) {
        this.liked = liked;
    }

    /**
     * Package-private raw flag, for use by code in the data package.
     */
    int getLike() {
        return liked;
    }
}
