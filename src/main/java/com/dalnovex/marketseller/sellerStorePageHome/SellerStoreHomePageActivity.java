/*
 * Hosts the seller store home page. start() puts a store id into the launching intent, and the
 * activity places one SellerStoreHomePageFragment in its container, handing it the intent extras
 * as arguments. onCreate only looks up a fragment already attached under fragmentTag, so after a
 * recreation the restored one is reused. onResume creates and adds a new fragment only when none
 * was found, then shows it.
 */
package com.dalnovex.marketseller.sellerStorePageHome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.storeHomePage.StoreHomePageFragment;
import com.dalnovex.market.supermarket.R;

/**
 * 卖家 店铺首页
 */
public class SellerStoreHomePageActivity extends BaseFragmentActivity {
    public static final String TAG = SellerStoreHomePageActivity.class.getSimpleName();

    /**
     * fragment的tag
     */
    public final String fragmentTag = "show_store_homepage_fragment";
    private Fragment fragment;

    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, SellerStoreHomePageActivity.class);
        intent.putExtra(StoreHomePageFragment.STORE_KEY, storeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_common_layout);
        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);

    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (null == fragment) {
            fragment = new SellerStoreHomePageFragment();
            Intent intent = getIntent();
            if (null != intent) {
                // The whole extras bundle becomes the fragment's arguments, so every extra set by
                // start() reaches the fragment.
                Bundle bundle = intent.getExtras();
                if (null != fragment) {
                    fragment.setArguments(bundle);
                }
            }
            transaction.add(R.id.container, fragment, fragmentTag);
        }
        transaction.show(fragment);
        // Allowing state loss lets the commit run even after the activity state has been saved,
        // where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }
}
