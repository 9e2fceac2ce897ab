/*
 * Popup that pins a caller-supplied view to the bottom of a masked window, which is not focusable
 * and lets outside touches through. It slides in when shown. show replaces any earlier content, so
 * the container holds one view at a time.
 */
package com.dalnovex.market.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dalnovex.market.popup.base.BasePopupWindow;
import com.dalnovex.market.supermarket.R;

public class BottomPopup extends BasePopupWindow {

	private FrameLayout contentContainer;

	public BottomPopup(Activity activity) {
		super(activity);
		setFocusable(false);
		setOutsideTouchable(true);
	}

	public void show(View anchor) {
		// contentContainer is set only in initContentContainer, which must run before show is
		// called.
		if (contentContainer.getChildCount() > 0) {
			contentContainer.removeAllViews();
		}
		((FrameLayout.LayoutParams) contentContainer.getLayoutParams()).gravity = Gravity.BOTTOM;
		contentContainer.addView(anchor);
	}

	@Override
	protected Animation getShowAnimation() {
		return createSlideAnimation(Animation.RELATIVE_TO_SELF, 0,300);
	}

	@Override
	public View getBackgroundView() {
		return getMaskView();
	}

	@Override
	public View createContentView() {
		return inflateView(R.layout.popup_common_scale_layout);
	}

	@Override
	public View initContentContainer() {
		contentContainer = (FrameLayout) findViewById(R.id.fl_popup_view_container);
		return contentContainer;
	}

}
