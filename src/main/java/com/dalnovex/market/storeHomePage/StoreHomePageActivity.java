/*
 * Hosts StoreHomePageFragment for one store. start places the store id in the extras under
 * STORE_KEY, and those extras become the fragment's arguments. onCreate looks the fragment up by
 * tag so that a restored one is reused. Otherwise the first onResume creates and adds it, and
 * later resumes only show it.
 */
package com.dalnovex.market.storeHomePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class StoreHomePageActivity extends BaseFragmentActivity {
    public final static String TAG = StoreHomePageActivity.class.getSimpleName();
    private Fragment homeFragment;
    public final String homeFragmentTag = "show_store_homepage_fragment";

    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, StoreHomePageActivity.class);
        intent.putExtra(StoreHomePageFragment.STORE_KEY, storeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_common_layout);
        homeFragment = getSupportFragmentManager().findFragmentByTag(homeFragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This is null only on a first start without a restored fragment, so the fragment is added
        // once.
        if (homeFragment == null) {
            homeFragment = new StoreHomePageFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (homeFragment != null) {
                    homeFragment.setArguments(bundle);
                }
            }
            transaction.add(R.id.container, homeFragment, homeFragmentTag);
        }
        transaction.show(homeFragment);
        // Unlike plain commit, this does not throw IllegalStateException if state has already been
        // saved; the cost is that this change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
