/*
 * Hosts the refund list screen. onCreate sets up the shared action bar layout with a back button
 * and title, and looks up any fragment already attached under FRAGMENT_TAG. onResume adds a new
 * OrderRefundFragment, given the launch intent's extras, only when none was found, and then shows
 * the fragment.
 */
package com.dalnovex.market.orderinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class OrderRefundActivity extends BaseFragmentActivity {
	public static final String TAG = OrderRefundActivity.class.getSimpleName();
    public final String FRAGMENT_TAG = "show_order_refund_fragment";
	private ImageButton backButton;
	private TextView titleView;
	private Fragment refundFragment;
	/**
	 * Starts the screen with no extras, so on this path the fragment receives null arguments.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, OrderRefundActivity.class);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acivity_actionbar_common_layout);
		backButton = (ImageButton) findViewById(R.id.common_back);
		backButton.setOnClickListener(new OrderRefundBackListener(this));
		titleView = (TextView) findViewById(R.id.common_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("退货/退款");
		// After recreation the fragment manager restores the tagged fragment, so this lookup stops
		// onResume from adding a second copy.
		refundFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
	}
	@Override
	public void onResume() {
		super.onResume();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (refundFragment == null) {
			// no fragment attached yet, create it with the activity's extras
			refundFragment = new OrderRefundFragment();
			Intent intent = getIntent();
			if (intent != null) {
				Bundle extras = intent.getExtras();
				if (refundFragment != null) {
					refundFragment.setArguments(extras);
				}
			}
			ft.add(R.id.container, refundFragment, FRAGMENT_TAG);
		}
		ft.show(refundFragment);
		// This commits even after state has been saved, where a plain commit would throw; in that
		// case the transaction may be lost.
		ft.commitAllowingStateLoss();
	}
}
