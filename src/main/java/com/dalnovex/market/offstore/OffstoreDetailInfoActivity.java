/*
 * Opens the details screen for one offline store. start puts the store id into the intent under
 * "storeId", and onCreate hands the intent's extras to a new OffstoreDetailInfoFragment as its
 * arguments, placing it in the common layout's container.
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
 * Hosts OffstoreDetailInfoFragment, which reads the store id from its arguments under "storeId".
 */
public class OffstoreDetailInfoActivity extends BaseFragmentActivity {
    public static final String TAG = OffstoreDetailInfoActivity.class.getSimpleName();
    public final String fragmentTag = "show_offstore_detail_info_fragment";

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OffstoreDetailInfoActivity.class);
        intent.putExtra("storeId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_common_layout);
        // After recreation the fragment manager restores the tagged fragment itself, so this check
        // keeps a second copy from being stacked on top of it.
        if (getSupportFragmentManager().findFragmentByTag(fragmentTag) == null) {
            Fragment fragment = OffstoreDetailInfoFragment.newInstance();
            // Passing the whole extras bundle is how the fragment receives "storeId".
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, fragment, fragmentTag);
            ft.commit();
        }
    }
}
