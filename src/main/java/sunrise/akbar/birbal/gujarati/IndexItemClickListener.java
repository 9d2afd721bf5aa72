/*
 * Opens the tapped story in StoryActivity and closes the list screen.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import sunrise.akbar.birbal.gujarati.data.Story;

class IndexItemClickListener implements AdapterView.OnItemClickListener {

	final IndexActivity activity;

	IndexItemClickListener(IndexActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(activity.getApplicationContext(),
				StoryActivity.class);
		// The extra carries the story id, not the row position. The position indexes
		// activity.stories, which must be in the same order as the list rows.
		intent.putExtra("page_status", ((Story) activity.stories
				.get(position)).getId());
		activity.startActivity(intent);
		// Finishing means back from the story does not return to this list instance.
		activity.finish();
	}
}
