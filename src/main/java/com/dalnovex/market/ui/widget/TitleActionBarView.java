/*
 * Inflates a title bar layout holding a left icon, a search box and a right-hand text, and adds it
 * as the only child of this vertical LinearLayout. Taps on those three views are funnelled through
 * onClick to a single OnItemClickListener as a tag number: 1 for the left icon, 2 for the right
 * text, 3 for the search box.
 */
package com.dalnovex.market.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.supermarket.R;

/**
 * 顶部的标题栏
 * 
 */
public class TitleActionBarView extends LinearLayout implements
		View.OnClickListener {

	private Context context;
	/** 内容View */
	private View contentView;
	private float density;
	/** 左上角的图标 */
	private ImageView leftImageView;
	/** 搜索框布局 */
	private FrameLayout searchLayout;
	/** 右侧文字 */
	private TextView rightTextView;
	private EditText searchEditText;

	public TitleActionBarView(Context context) {
		this(context, null);
	}

	public TitleActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
		setOrientation(LinearLayout.VERTICAL);

		initViews();
	}

	private void initViews() {
		// Inflated with no parent, so the fill-parent parameters passed to addView below decide
		// its size inside this bar.
		contentView = inflate(context, R.layout.titile_actionbar_layout, null);
		leftImageView = (ImageView) contentView.findViewById(R.id.left_textview);
		searchLayout = (FrameLayout) contentView.findViewById(R.id.search_flt);
		rightTextView = (TextView) contentView.findViewById(R.id.right_textview);
		searchEditText = (EditText) contentView.findViewById(R.id.search_editText);
		
		addView(contentView, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		
		leftImageView.setOnClickListener(this);
		rightTextView.setOnClickListener(this);
		searchEditText.setOnClickListener(this);

		// These tags are the numbers onClick hands to the listener; changing one changes what
		// callers receive.
		leftImageView.setTag(1);
		rightTextView.setTag(2);
		searchEditText.setTag(3);
	}

	public void setRightImageViewTitle(int resourceId){
		this.leftImageView.setImageResource(resourceId);
	}
	
	/**
	 * The title must not be null, since trim is called on it.
	 */
	public void setRightTextViewTitle(String title){
		this.rightTextView.setText(title.trim());
	}

	/**
	 * 设置右侧文字的显示
	 * @param visibility 1显示，可见，其他值不显示,不可见,占位
	 */
	public void setRightTextVisibility(int visibility) {
		// Only 1 shows the text; passing View.VISIBLE, which is 0, hides it. Hiding uses
		// INVISIBLE, so its space stays reserved.
		if (visibility == 1) {
			rightTextView.setVisibility(View.VISIBLE);
		} else {
			rightTextView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// With no listener registered, taps are silently ignored.
		if (itemClickListener != null) {
			itemClickListener.onItemClick(((Integer) v.getTag()).intValue());
		}
	}

	/**
	 * Holds one listener; each call to setOnItemClickListener replaces the previous one.
	 */
	private OnItemClickListener itemClickListener;

	public interface OnItemClickListener {
		/**
		 * 子View点击事件
		 * 
		 * @param itemPosition 被点击子View的标记：1 左侧图标，2 右侧文字，3 搜索框
		 */
		public void onItemClick(int itemPosition);
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}
