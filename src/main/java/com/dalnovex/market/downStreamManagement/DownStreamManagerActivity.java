/*
 * Hosts DownStreamManagerViewPagerFragment in R.id.container and hands it the launching intent's
 * extras as its arguments. onCreate looks the fragment up by tag, so a fragment the system has
 * restored is reused rather than added a second time. onResume adds the fragment only while
 * contentFragment is still null, and shows it on every resume.
 */
package com.dalnovex.market.downStreamManagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class DownStreamManagerActivity extends BaseFragmentActivity{
    public static final String TAG = DownStreamManagerActivity.class.getSimpleName();
    public final String fragmentTag = "show_down_stream_manager_fragment";
    private Fragment contentFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_common_layout);
        contentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (contentFragment == null) {
            contentFragment = new DownStreamManagerViewPagerFragment();
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (contentFragment != null) {
                    contentFragment.setArguments(bundle);
                }
            }
            transaction.add(R.id.container, contentFragment, fragmentTag);
        }

        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of losing it if the activity is then restored.
        transaction.show(contentFragment);
        transaction.commitAllowingStateLoss();
    }

}
