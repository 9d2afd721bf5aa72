/*
 * Builds rows for a list of SettingsItem objects. Each row shows an optional icon, title and
 * summary. Rows are inflated once with the activity's inflater and their views are cached in a
 * SettingsViewHolder tag. All three views are rebound on every call.
 */
package sunrise.akbar.birbal.gujarati;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class SettingsAdapter extends BaseAdapter {
	
	/**
	 * The constructor's list replaces this initial empty list, and the passed list is what the
	 * adapter shows.
	 */
	private List items = new ArrayList();
	
	final MyPreferenceActivity activity;

	public SettingsAdapter(MyPreferenceActivity act, List objects) {
		activity = act;
		items = objects;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int id) {
		// Every row reports id 0, whatever its position.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		SettingsViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.layout_setting_view, parent, false);
			holder = new SettingsViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.itemIcon);
			holder.title = (TextView) convertView.findViewById(R.id.itemTitle);
			holder.summary = (TextView) convertView.findViewById(R.id.itemSummary);
			convertView.setTag(holder);
		} else {
			holder = (SettingsViewHolder) convertView.getTag();
		}
		
		// A resource id of 0 or less means the part is absent and its view is hidden. Both
		// branches set visibility explicitly because a recycled row may still carry the previous
		// row's state.
		if (((SettingsItem) items.get(position)).getIconRes() > 0) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(((SettingsItem) items.get(position)).getIconRes());
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		
		// Same rule for the title: an item with title id 0 shows a row without a title line.
		if (((SettingsItem) items.get(position)).getTitleRes() > 0) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(((SettingsItem) items.get(position)).getTitleRes());
		} else {
			holder.title.setVisibility(View.GONE);
		}
		
		// Same rule for the summary, so items with summary id 0 show only an icon and title.
		if (((SettingsItem) items.get(position)).getSummaryRes() > 0) {
			holder.summary.setVisibility(View.VISIBLE);
			holder.summary.setText(((SettingsItem) items.get(position)).getSummaryRes());
		} else {
			holder.summary.setVisibility(View.GONE);
		}

		return convertView;
	}
}
