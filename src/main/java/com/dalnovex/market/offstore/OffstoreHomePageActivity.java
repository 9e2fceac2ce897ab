/*
 * Hosts an OffstoreHomepageFragment in R.id.container under a fixed tag and hands it the launching
 * intent's extras as arguments. start() builds that intent with the store id under "storeId".
 * After recreation the restored fragment is reused, and a new intent replaces the fragment so it
 * reads the new extras.
 */
package com.dalnovex.market.offstore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class OffstoreHomePageActivity extends BaseFragmentActivity {
    public static final String TAG = OffstoreHomePageActivity.class.getSimpleName();
    private Fragment currentFragment;
    /**
     * Lets onCreate find the fragment that the fragment manager restored after recreation.
     */
    public final String fragmentTag = "show_show_offstore_homepage_detail_fragment";

    public static void start(Context context, String id){
        Intent intent = new Intent(context, OffstoreHomePageActivity.class);
        intent.putExtra("storeId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_common_layout);
        // A restored fragment is looked up rather than created, so showHomepageFragment does not
        // add a second copy.
        if(savedInstanceState != null){
            currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        showHomepageFragment();
    }

    private void showHomepageFragment(){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Only a newly created fragment is added; a restored one is just shown.
        if(currentFragment == null){
            currentFragment = new OffstoreHomepageFragment();
            Intent intent = getIntent();
            if(intent != null){
                Bundle bundle = intent.getExtras();
                if(currentFragment != null)
                    currentFragment.setArguments(bundle);
            }
            ft.add(R.id.container, currentFragment, fragmentTag);
        }
        ft.show(currentFragment);
        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentFragment = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that showHomepageFragment's getIntent reads the new extras.
        setIntent(intent);
        if(currentFragment != null){
            // The old fragment is removed before a new one is added under the same tag.
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
        }
        currentFragment = null;
        showHomepageFragment();
    }
}
