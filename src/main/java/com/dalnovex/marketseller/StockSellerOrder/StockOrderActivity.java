/*
 * Hosts StockOrderFragment under a shared toolbar layout. The static start method copies the
 * caller's bundle into the launch intent. onCreate sets the title and back button, and looks the
 * fragment up by a fixed tag so that a fragment the fragment manager already restored is reused.
 * onResume creates and adds a new fragment only when that lookup found none, passing the intent
 * extras as its arguments.
 */
package com.dalnovex.marketseller.StockSellerOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class StockOrderActivity extends BaseFragmentActivity {

	public static final String TAG = StockOrderActivity.class.getSimpleName();
	public final String fragmentTag = "show_stock_order_fragment";

	private Fragment fragment;
	private ImageButton backButton;
	private TextView titleView;
	
	/**
	 * The bundle should hold the keys the fragment reads: fragment_index, goods_list and
	 * is_from_shopping_cart.
	 */
	public static void start(Context context, Bundle bundle) {
		Intent intent = new Intent(context, StockOrderActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acivity_actionbar_common_layout);

		backButton = (ImageButton) findViewById(R.id.common_back);
		titleView = (TextView) findViewById(R.id.common_title);
		titleView.setText("我的订单");

		backButton.setOnClickListener(new FinishActivityListener(this));

		fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
	}

	@Override
    public void onResume() {
        super.onResume();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = new StockOrderFragment();
            Intent intent = getIntent();
            if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if(fragment != null)
                    fragment.setArguments(bundle);
            }
            fragmentTransaction.add(R.id.container, fragment, fragmentTag);
        }
        fragmentTransaction.show(fragment);
        // A plain commit() throws if the activity's state was already saved; this variant commits
        // anyway, at the risk of the change being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
		
}
