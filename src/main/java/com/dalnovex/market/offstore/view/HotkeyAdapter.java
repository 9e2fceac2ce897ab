/*
 * Shows a list of strings as text cells for a grid laid out three per row. getView inflates a cell
 * only when no recycled view is passed in, and otherwise reuses the ViewHolder stored in the
 * view's tag. Each bind sets the cell text and shows or hides the right-hand divider according to
 * the cell's column.
 */
package com.dalnovex.market.offstore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.supermarket.R;

import java.util.ArrayList;
import java.util.List;

public class HotkeyAdapter extends BaseAdapter {

	Context context;
	List<String> items = new ArrayList<String>();
	
	public HotkeyAdapter(Context context,List<String> gridlist){
		this.context = context;
		// The caller's list reference replaces the ArrayList created at declaration, so later
		// changes the caller makes to gridlist show up here after notifyDataSetChanged. A null
		// gridlist makes getCount throw.
		items = gridlist; 
	}
	
	
	
	@Override
	public int getCount() {
		
		return items.size();
	}



	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			// The cell is inflated with no parent, and the ViewHolder is built once per new cell
			// so that later binds skip the findViewById lookups.
			convertView = LayoutInflater.from(context).inflate(R.layout.local_search_hotkey_layout, null);
			holder = new ViewHolder();
			holder.text = (TextView)convertView.findViewById(R.id.txt_center);
			holder.line = (ImageView)convertView.findViewById(R.id.line_right);
			convertView.setTag(holder);
		}else{
			holder  = (ViewHolder)convertView.getTag();
		}
		holder.text.setText(items.get(position));
		 
		
		// the last cell of each row of three has no divider
		if((position+1)%3 == 0){
			
			// For example, position 2 gives (2+1)%3 == 0 and its divider is hidden, while position
			// 3 gives 4%3 == 1 and its divider stays visible.
			holder.line.setVisibility(View.GONE);
		}else{
			// This branch is needed because a recycled cell may still have its divider GONE from
			// an earlier third-column position.
			holder.line.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	class ViewHolder {
		TextView text;
		ImageView line;
	}
	
}
