/*
 * Hosts SellerOrderInfoViewPagerFragment in the common container layout. start() puts the
 * requested tab flag into the intent extras. onResume adds the pager fragment only if none was
 * found under FRAGMENT_TAG, passing those extras as its arguments.
 */
package com.dalnovex.marketseller.sellerOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class SellerOrderInfoActivity extends BaseFragmentActivity {


    public static final String TAG = SellerOrderInfoActivity.class.getSimpleName();

    /**
     * stateFlag is read as an int by SellerOrderInfoViewPagerFragment.onCreate, so both sides must
     * use this exact key.
     */
    public static void start(Context context, int stateFlag) {
        Intent i = new Intent(context, SellerOrderInfoActivity.class);
        Bundle b = new Bundle();
        b.putInt("stateFlag", stateFlag);
        i.putExtras(b);
        context.startActivity(i);
    }
    public final String FRAGMENT_TAG = "show_order_info_fragment";
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_common_layout);
        // After recreation, the fragment manager has restored the earlier fragment under this tag,
        // so onResume does not add a second one.
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is created and added only once; later resumes only show it again.
        if (null == fragment) {
            fragment = new SellerOrderInfoViewPagerFragment();
            Intent i = getIntent();
            if (i != null) {
                Bundle b = i.getExtras();
                if (null != fragment) {
                    fragment.setArguments(b);
                }
            }
            ft.add(R.id.container, fragment, FRAGMENT_TAG);
        }
        ft.show(fragment);
        // Allowing state loss avoids an exception if the transaction is committed after the
        // activity state has already been saved.
        ft.commitAllowingStateLoss();
    }

}
