/*
 * Adapter over a story list for IndexActivity. Each row is one TextView holding the position plus
 * one and the trimmed title, styled by the activity's preferences and typeface.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import sunrise.akbar.birbal.gujarati.data.Story;

/**
 * Lists stories as numbered titles, styled by the activity's preferences and typeface.
 */
class IndexListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List stories;

	final IndexActivity activity;

	public IndexListAdapter(IndexActivity act, Context context, List strs) {
		activity = act;
		inflater = LayoutInflater.from(context);
		stories = strs;
	}

	@Override
	public int getCount() {
		return stories.size();
	}

	@Override
	public Object getItem(int position) {
		return stories.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The row position doubles as the id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView titleView;
		// Style is applied only when a row is inflated. Recycled rows keep their old size, style
		// and colour until the list gets a new adapter.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.custom_index_item, parent,
					false);
			titleView = (TextView) convertView.findViewById(R.id.tv_list_title);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					activity.preferences.getTextSizeValue());
			titleView.setTypeface(activity.typeface, activity.preferences.getTypefaceStyle());
			titleView.setTextColor(activity.preferences.getTextColorValue());
			// The tag holds the TextView, so recycled rows skip findViewById.
			convertView.setTag(titleView);
		} else {
			titleView = (TextView) convertView.getTag();
		}
		// Example: position 0 with title " Title " shows "1 - Title"; digits follow the default
		// locale.
		titleView.setText(String.format(Locale.getDefault(), "%d - %s",
				position + 1, ((Story) stories.get(position)).getTitle()
						.trim()));
		return convertView;
	}
}
