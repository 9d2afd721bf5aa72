/*
 * Supplies list rows for favourite stories. Each row is a single title view, inflated once and
 * styled from the activity's text size, typeface, style and colour. The row is then recycled
 * through a FavouriteViewHolder stored as the view's tag, and only its text is rebound on later
 * calls.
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
 * Lists favourite stories as numbered titles, styled by the activity's preferences and typeface.
 */
class FavouriteAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List favourites;
	
	final FavouriteActivity activity;

	public FavouriteAdapter(FavouriteActivity act, Context context, List fvrs) {
		activity = act;
		inflater = LayoutInflater.from(context);
		favourites = fvrs;
	}

	@Override
	public int getCount() {
		return favourites.size();
	}

	@Override
	public Object getItem(int position) {
		return favourites.get(position);
	}

	@Override
	public long getItemId(int id) {
		// Row ids are simply positions, so an id changes whenever the list order changes.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavouriteViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.custom_index_item, parent,
					false);
			holder = new FavouriteViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_list_title);

			// Styling happens only when a row is first inflated, so recycled rows keep the text
			// settings they were created with.
			holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					activity.preferences.getTextSizeValue());
			holder.titleView.setTypeface(activity.typeface, activity.preferences.getTypefaceStyle());
			holder.titleView.setTextColor(activity.preferences.getTextColorValue());

			convertView.setTag(holder);
		} else {
			holder = (FavouriteViewHolder) convertView.getTag();
		}
		// Numbering is one-based and the title is trimmed: position 0 with title " Gold " shows "1
		// - Gold". Every element must be a Story or the cast throws ClassCastException.
		holder.titleView.setText(String.format(Locale.getDefault(), "%d - %s",
				position + 1, ((Story) favourites.get(position)).getTitle()
						.trim()));
		return convertView;
	}
}
