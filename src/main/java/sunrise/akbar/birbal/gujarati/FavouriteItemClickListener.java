/*
 * Opens the tapped favourite in StoryActivity and finishes this screen, passing the story id as
 * page_status with an empty page_category and page 99.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import sunrise.akbar.birbal.gujarati.data.Story;

class FavouriteItemClickListener implements AdapterView.OnItemClickListener {

	final FavouriteActivity activity;
	
	FavouriteItemClickListener(FavouriteActivity act) {
		activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(activity.getApplicationContext(),
				StoryActivity.class);
		intent.putExtra("page_category", "");
		intent.putExtra("page", 99);	
		// The position indexes activity.stories, not the adapter's list, so both must keep the
		// same order.
		intent.putExtra("page_status", ((Story) activity.stories
				.get(position)).getId());
		activity.startActivity(intent);
		activity.finish();
	}
}
