/*
 * Supplies address suggestion entities to a list view, one row per entity, showing its key and a
 * line that joins its city and dis values. getCount and getSuggestion treat a null or empty list
 * as having no rows. getView inflates a row only when no recycled view is passed in, and keeps the
 * row's two text views in a holder stored as the view's tag.
 */
package com.dalnovex.market.map;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.map.mobel.SuggestionResEntity;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends BaseListAdapter {

	private Context context;
	/**
	 * The constructor replaces this empty list with the caller's list, which may be null. The
	 * caller's list object itself is kept, so changes made to it show up at the next getCount.
	 */
	private List<SuggestionResEntity> suggestions = new ArrayList<SuggestionResEntity>();

	@Override
	public Object getItem(int position) {
		return getSuggestion(position);
	}

	public SuggestionAdapter(Context context,
                             List<SuggestionResEntity> suggestions) {
		super(context);
		this.context = context;
		this.suggestions = suggestions;
	}

	@Override
	public int getCount() {
		return suggestions != null && suggestions.size() > 0 ? suggestions
				.size() : 0;
	}

	public SuggestionResEntity getSuggestion(int position) {
		// Returns null when the list is null or empty; for a non-empty list, a position outside
		// its range throws from List.get.
		return suggestions != null && suggestions.size() > 0 ? suggestions
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_search_address_suggest_listview, null);
			holder = new ViewHolder();
			holder.keyText = (TextView) convertView
					.findViewById(R.id.item_suggest_key);
			holder.cityAndDisText = (TextView) convertView
					.findViewById(R.id.item_suggest_cityAndDis);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so the lookups by id are not repeated.
			holder = (ViewHolder) convertView.getTag();
		}

		if (suggestions.get(position) != null) {
			// An empty key leaves the text view untouched, so a recycled row keeps the key it
			// showed before.
			if (!TextUtils.isEmpty(suggestions.get(position).getKey())) {
				holder.keyText.setText(suggestions.get(position).getKey());
			}

			// A null part counts as empty. The line is hidden only when both parts are empty.
			String cityDisStr = (suggestions.get(position).getCity() != null ? suggestions.get(position).getCity() : "")
					+ (suggestions.get(position).getDis() != null ? suggestions.get(position).getDis() : "");
			if (TextUtils.isEmpty(cityDisStr)) {
				holder.cityAndDisText.setVisibility(View.GONE);
				// Clearing the text as well keeps stale text off the view if it is shown again
				// later.
				holder.cityAndDisText.setText("");
			} else {
				holder.cityAndDisText.setVisibility(View.VISIBLE);
				holder.cityAndDisText.setText(cityDisStr);
			}

		}
		return convertView;
	}

	private class ViewHolder {
		TextView keyText, cityAndDisText;
	}

}
