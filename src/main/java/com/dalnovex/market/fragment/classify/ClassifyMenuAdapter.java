/*
 * Lists first-level categories, each row with a name, an image, an arrow and a grid of its
 * second-level categories. The item's expended flag decides whether the grid shows;
 * HeaderClickListener flips that flag when the row is tapped and then asks for a rebind. Taps on
 * grid cells go through ChildItemClickListener to the registered CategorySelectedListener, which
 * ClassifyFragment sets to itself.
 */
package com.dalnovex.market.fragment.classify;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.GridView4Scroll;
import com.dalnovex.marketcore.classsify.model.ClassifyMenuModel;

public class ClassifyMenuAdapter extends BaseListAdapter<ClassifyMenuModel.FristClassifyData> {

	public ClassifyMenuAdapter(Context context) {
		super(context);
	}

	/**
	 * Package-private so ChildItemClickListener can read it; it stays null until
	 * setCategoryListener is called.
	 */
	CategorySelectedListener categoryListener;

	public void setCategoryListener(CategorySelectedListener l)
	{
		categoryListener = l;
	}

	public interface CategorySelectedListener
	{
		/**
		 * Called with the tapped child's gc_id and gc_name.
		 */
		void onCategorySelected(String id, String name);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MenuHolder holder = null;
		if(convertView==null){
			holder=new MenuHolder();
			convertView=inflater.inflate(R.layout.item_common_goods_frist_classify, null);
			holder.rootView = convertView;
			holder.leftImage = (ImageView) convertView.findViewById(R.id.left_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.right_img);
			holder.childGrid = (GridView4Scroll) convertView.findViewById(R.id.gridview);
			convertView.setTag(holder);
		}else{
			holder=(MenuHolder) convertView.getTag();
		}
		final ClassifyMenuModel.FristClassifyData item = getItem(position);

		if(item.getGc_name() != null && !TextUtils.isEmpty(item.getGc_name()))
			holder.nameView.setText(item.getGc_name());
		else
			holder.nameView.setText("");

		// A null or empty image URL is passed as null rather than as the empty string, with the
		// same default drawable in all three placeholder slots.
		if(item.getImage() != null && !TextUtils.isEmpty(item.getImage()))
			loadImage(item.getImage(), holder.leftImage, R.drawable.default_img_bg, R.drawable.default_img_bg, R.drawable.default_img_bg);
		else
			loadImage(null, holder.leftImage, R.drawable.default_img_bg, R.drawable.default_img_bg, R.drawable.default_img_bg);

		//匹配二级菜单
		ChildBlockAdapter childAdapter = new ChildBlockAdapter(getContext());
		// A fresh child adapter is built on every bind, so a recycled row always shows the child
		// list of the item at its current position.
		childAdapter.setItems(item.getChilds());
		holder.childGrid.setAdapter(childAdapter);
		holder.childGrid.setOnItemClickListener(new ChildItemClickListener(this, item));
		// Expansion lives on the model, not on the view, so it survives row recycling and
		// notifyDataSetChanged.
		if(item.isExpended()){
			holder.childGrid.setVisibility(View.VISIBLE);
			holder.arrowImage.setImageResource(R.mipmap.arrow_up_white);
		}else{
			holder.childGrid.setVisibility(View.GONE);
			holder.arrowImage.setImageResource(R.mipmap.arrow_down_white);
		}

		// The click listener is replaced on every bind, so a recycled row carries its current
		// position rather than the one it was first created for.
		holder.rootView.setOnClickListener(new HeaderClickListener(this, position));
		return convertView;
	}

	private class MenuHolder{
		View rootView;
		ImageView leftImage;
		TextView nameView;
		ImageView arrowImage;
		GridView4Scroll childGrid;
	}





}
