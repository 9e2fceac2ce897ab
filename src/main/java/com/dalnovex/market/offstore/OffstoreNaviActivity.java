/*
 * Opens the navigation screen for a store. start copies the caller's bundle into the intent
 * extras, and onCreate gives those extras to the fragment returned by
 * OffstoreNaviFragment.initToolbar() as its arguments, then adds it once to the container.
 */
package com.dalnovex.market.offstore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

/**
 * Hosts OffstoreNaviFragment. The bundle given to start (storeLat, storeLng, storeName,
 * storeAddress) becomes the fragment's arguments.
 */
public class OffstoreNaviActivity extends BaseFragmentActivity {
    public static final String TAG = OffstoreNaviActivity.class.getSimpleName();
    public final String fragmentTag = "show_offstore_navi_fragment";

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, OffstoreNaviActivity.class);
        // Every entry of the bundle, such as the coordinates and name, travels as a top-level
        // extra.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_common_layout);
        // The fragment is added only when no fragment with this tag exists, so a restored instance
        // is reused.
        if (getSupportFragmentManager().findFragmentByTag(fragmentTag) == null) {
            Fragment fragment = OffstoreNaviFragment.initToolbar();
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, fragment, fragmentTag);
            ft.commit();
        }
    }
}
