/*
 * Hosts a single OfflineOrderFragment under a shared title bar and hands the launch extras,
 * including the orderId set by start, to the fragment as its arguments. onCreate looks the
 * fragment up by tag, so one restored after recreation is reused. onResume adds a new fragment
 * only when none was found, then shows it.
 */
package com.dalnovex.market.offlineOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class OfflineOrderActivity extends BaseFragmentActivity {
    public static final String TAG = OfflineOrderActivity.class.getSimpleName();
    private ImageButton backButton;
    private TextView titleText;

    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, OfflineOrderActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }


    public final String fragmentTag = "seller_offline_order_fragment";
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleText = (TextView) findViewById(R.id.common_title);
        titleText.setText("订单详情");
        backButton.setOnClickListener(new OfflineOrderBackListener(this));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the restored fragment is found under this tag, which keeps onResume
        // from adding a second copy.
        fragment = fragmentManager.findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // create my custom fragment
        if (fragment == null) {

            fragment = new OfflineOrderFragment();
            final Intent intent = this.getIntent();
            if (intent != null) {
                final Bundle extras = intent.getExtras();
                if (fragment != null) {
                    // extras may be null when the intent carries none, and the fragment then has
                    // no arguments.
                    fragment.setArguments(extras);
                }
            }

            transaction.add(R.id.container, fragment, fragmentTag);
        }

        transaction.show(fragment);
        // Unlike commit, this does not throw when the activity state has already been saved, but
        // the change may then not survive a restore.
        transaction.commitAllowingStateLoss();
    }
}
