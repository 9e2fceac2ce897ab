/*
 * Popup that places a caller-supplied view at the top, bottom or center of a masked window, which
 * is not focusable and lets outside touches through. It scales in when shown and scales out when
 * dismissed. Each showAt call clears the container, sets its gravity, then adds the view at full
 * width and content height.
 */
package com.dalnovex.market.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dalnovex.market.popup.base.BasePopupWindow;
import com.dalnovex.market.popup.util.AnimationUtil;
import com.dalnovex.market.supermarket.R;

public class PositionedPopup extends BasePopupWindow {

	private FrameLayout contentContainer;

	public PositionedPopup(Activity activity) {
		super(activity);
		setFocusable(false);
		setOutsideTouchable(true);

	}

	@Override
	protected Animation getShowAnimation() {
		return createScaleInAnimation();
	}

	@Override
	protected Animation getDismissAnimation() {
		return AnimationUtil.createScaleOutAnimation();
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

	public void show(View anchor) {
		// Position 1 is neither 0 nor 2, so plain show centers the view.
		showAt(anchor, 1);
	}

	/**
	 * @param position 0 = top, 2 = bottom, anything else = center
	 */
	public void showAt(View anchor, int position) {

		// Relies on initContentContainer having set contentContainer. Removing old children keeps
		// a single view in the container.
		if (contentContainer.getChildCount() > 0) {
			contentContainer.removeAllViews();
		}
		if (position == 0) {
			((FrameLayout.LayoutParams) contentContainer.getLayoutParams()).gravity = Gravity.TOP;
		} else if (position == 2) {
			((FrameLayout.LayoutParams) contentContainer.getLayoutParams()).gravity = Gravity.BOTTOM;
		} else {
			((FrameLayout.LayoutParams) contentContainer.getLayoutParams()).gravity = Gravity.CENTER;
		}

		// The added view gets its own params without gravity, so the gravity set above places the
		// container, not the view inside it.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		contentContainer.addView(anchor, lp);
	}

}
