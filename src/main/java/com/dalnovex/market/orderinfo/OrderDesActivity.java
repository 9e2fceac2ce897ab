/*
 * Hosts the order detail screen inside a common action-bar layout. start passes the order id as
 * the "orderId" extra. onCreate sets the title and back button and looks for a fragment that was
 * already restored under FRAGMENT_TAG. onResume adds an OrderDesFragment only when none exists,
 * and gives it the intent extras as its arguments, so the fragment reads "orderId" from the same
 * key.
 */
package com.dalnovex.market.orderinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class OrderDesActivity extends BaseFragmentActivity {

    public static final String TAG = OrderDesActivity.class.getSimpleName();

    private TextView titleView;
    private ImageButton backButton;

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acivity_actionbar_common_layout);

        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("订单详情");

        backButton.setOnClickListener(new OrderDesCloseListener(this));

        // After the activity is recreated, the fragment manager restores the fragment under this
        // tag. Finding it here keeps onResume from adding a second copy. FRAGMENT_TAG is an
        // instance field, so its initializer has already run by the time onCreate is called.
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    /**
     * The key "orderId" must match the key OrderDesFragment.onCreate reads from its arguments. A
     * null orderId makes that fragment show status 1 and send no request.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDesActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public final String FRAGMENT_TAG = "show_my_order_des_fragment";

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // onResume runs on every return to the screen, so the fragment is created and added only
        // on the first pass. Later passes just show the existing one.
        if (fragment == null) {
            fragment = new OrderDesFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
            }
            ft.add(R.id.container, fragment, FRAGMENT_TAG);
        }
        ft.show(fragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved. The
        // trade-off is that this transaction may be lost when that happens.
        ft.commitAllowingStateLoss();

    }
}
