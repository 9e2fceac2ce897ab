/*
 * Hosts the location fragment in a common container layout. onCreate looks for a fragment already
 * restored under fragmentTag. onResume adds a new one only when none was found, giving it the
 * launching intent's extras as arguments, and then shows it. Allowing state loss lets the commit
 * go through even after the activity's state has been saved.
 */
package com.dalnovex.market.locationInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class LocationInfoActivity extends BaseFragmentActivity {


    public static final String TAG =
            LocationInfoActivity.class.getSimpleName();
    public final String fragmentTag = "show_location_fragment";
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acivity_common_layout);

        // Looking the fragment up by tag keeps a recreated activity from adding a second copy.
        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = new LocationInfoFragment();
            Intent intent = getIntent();
            if(intent != null){
                Bundle args = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(args);
                }
            }
            fragmentTransaction.add(R.id.container, fragment, fragmentTag);
        }
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragment = null;
     }


}
