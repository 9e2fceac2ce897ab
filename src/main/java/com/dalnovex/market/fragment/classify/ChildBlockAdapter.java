/*
 * Binds each second-level category to a grid cell that shows only its name, reusing recycled cells
 * through a view holder kept in the view's tag. ClassifyMenuAdapter creates one of these for each
 * first-level row and gives it that row's child list.
 */
package com.dalnovex.market.fragment.classify;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.classsify.model.ClassifyMenuModel;

public class ChildBlockAdapter extends BaseListAdapter<ClassifyMenuModel.SecondClassifyData>{

	public ChildBlockAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BlockHolder holder = null;
		if(convertView==null){
			holder=new BlockHolder();
			// Inflating with a null parent means the layout_ attributes on the XML root are not
			// applied to the cell.
			convertView=inflater.inflate(R.layout.item_common_block, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}else{
			holder=(BlockHolder) convertView.getTag();
		}
		ClassifyMenuModel.SecondClassifyData item = getItem(position);
		// TextUtils.isEmpty also covers null, so a null or empty name sets an empty text and the cell
		// shows no name.
		if(!TextUtils.isEmpty(getItem(position).getGc_name()))
			holder.titleView.setText(getItem(position).getGc_name());
		else
			holder.titleView.setText("");
		return convertView;
	}

	class BlockHolder{
		TextView titleView;
	}
}
