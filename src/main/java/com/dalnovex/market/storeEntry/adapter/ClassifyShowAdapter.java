/*
 * Shows each chosen goods category path as one row of three text views, one per level. The adapter
 * stores the caller's list itself, so changes made to that list appear once the adapter is
 * notified. getItem returns null for every position, so rows can be read only through the list,
 * never through the adapter. Rows reuse their cached views via a ViewHolder tag.
 */
package com.dalnovex.market.storeEntry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.storeEntry.model.GoodsClassifyShowItem;

import java.util.ArrayList;
import java.util.List;

public class ClassifyShowAdapter extends BaseAdapter {
	/**
	 * This empty list is replaced by the constructor argument.
	 */
	List<GoodsClassifyShowItem> items = new ArrayList<GoodsClassifyShowItem>();	

	Context context;

	public ClassifyShowAdapter(Context context,ArrayList<GoodsClassifyShowItem> itmes) {
		this.context = context;
		this.items = itmes;
	}	
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Holds the three level views of one row so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder
	{
		TextView classify01View;
		TextView classify02View;
		TextView classify03View;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		View resultView;
		// Only a new row is inflated; a recycled row's holder is read back from its tag.
		if(convertView==null)
		{
			resultView= LayoutInflater.from(context).inflate(R.layout.item_store_entry_classify, null);
			holder = new ViewHolder();
			holder.classify01View=(TextView) resultView.findViewById(R.id.txt_classify01);
			holder.classify02View=(TextView) resultView.findViewById(R.id.txt_classify02);
			holder.classify03View=(TextView) resultView.findViewById(R.id.txt_classify03);
			resultView.setTag(holder);
		}else{
			resultView = convertView;
			holder=(ViewHolder)resultView.getTag();				
		}

		String classify01 = items.get(position).getClassifyItem01().getGc_name();
		// Each view is cleared first, then text is set only when a name is present.
		holder.classify01View.setText("");
		holder.classify02View.setText("");
		holder.classify03View.setText("");
		if (classify01 != null && !TextUtils.isEmpty(classify01)) {
			holder.classify01View.setText(classify01);
		}

		// Each level item is read without a null check, so every entry must have all three levels
		// set.
		String classify02 = items.get(position).getClassifyItem02().getGc_name();
		if (classify02 != null && !TextUtils.isEmpty(classify02)) {
			holder.classify02View.setText(classify02);
		}

		String classify03 = items.get(position).getClassifyItem03().getGc_name();
		String commisRate=items.get(position).getClassifyItem03().getCommis_rate();
		// The level-three name appears only when its commission rate is non-null; otherwise the
		// view stays blank from the clearing above.
		if (classify03 != null && !TextUtils.isEmpty(classify03)) {
			if(commisRate!=null) {
				holder.classify03View.setText(classify03);
			}
		}

		return resultView;
	}	
	
}
