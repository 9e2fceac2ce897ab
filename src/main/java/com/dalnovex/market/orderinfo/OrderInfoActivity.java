/*
 * Hosts the "my orders" tab screen in the common layout. start puts the chosen state flag into the
 * extras under "stateFlag". onResume adds an OrderInfoViewPagerFragment only if none was restored
 * under FRAGMENT_TAG, and passes it the intent extras as arguments. The pager fragment reads
 * "stateFlag" from those arguments.
 */
package com.dalnovex.market.orderinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class OrderInfoActivity extends BaseFragmentActivity {

    public static final String TAG = OrderInfoActivity.class.getSimpleName();

    /**
     * Wrapping the int in a Bundle and then putExtras gives the same extras as putExtra. The key
     * must match the one OrderInfoViewPagerFragment.onCreate reads, and getInt falls back to 0
     * when the key is missing.
     */
    public static void start(Context context,int stateFlag) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("stateFlag", stateFlag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_common_layout);

        // A fragment restored after recreation is found here by tag, which stops onResume from
        // adding a duplicate.
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    public final String FRAGMENT_TAG = "show_order_info_fragment";

    private Fragment fragment;

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // onResume runs every time the screen returns, so the pager fragment is created and added
        // only once. Later passes only show it.
        if (fragment == null) {
            fragment = new OrderInfoViewPagerFragment();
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
        // commitAllowingStateLoss avoids an exception if the state was already saved, at the cost
        // of possibly dropping this transaction.
        ft.commitAllowingStateLoss();

    }
}
