/*
 * Shows each search keyword string as one text row in the history layout. The row's TextView is
 * kept in its tag so recycled rows skip the lookup.
 */
package com.dalnovex.market.offstore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnovex.market.supermarket.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

	Context context;
	/**
	 * Replaced by the constructor's list, which is held by reference, so later changes to that
	 * list show after notifyDataSetChanged.
	 */
	List<String> keywords = new ArrayList<String>();

	public SearchHistoryAdapter(Context context, List<String> keywords) {
		this.context = context;
		this.keywords = keywords;
	}

	@Override
	public int getCount() {
		return keywords.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem is null for every position, so the keyword can only be read from the list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextView keyWord;
		// A new row is inflated without a parent and its TextView is cached as the tag. A recycled
		// row must come from this adapter for the tag cast to hold.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_search_history_records, null);
			keyWord = (TextView) view.findViewById(R.id.txt_search_keywords);
			view.setTag(keyWord);
		} else {
			keyWord = (TextView) view.getTag();
		}
		keyWord.setText(keywords.get(position));
		return view;
	}
}
