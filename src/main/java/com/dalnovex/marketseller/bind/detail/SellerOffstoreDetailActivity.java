/*
 * Opens one offstore in either view or edit mode, under a common bar with a back button and a
 * title. The openType extra is 0 from launchView and 1 from launchEdit. It is read in onCreate,
 * where it sets the title, and onResume later uses it to pick which of two fragment classes to
 * create. Every extra is passed to that fragment as its arguments. A fragment already restored
 * under fragmentTag is reused instead of being created again.
 */
package com.dalnovex.marketseller.bind.detail;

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

/**
 * Desc : 门店详情（查看 / 编辑）
 */
public class SellerOffstoreDetailActivity extends BaseFragmentActivity {
    public static final String TAG = SellerOffstoreDetailActivity.class.getSimpleName();
    public final String fragmentTag = "seller_offstore_detail_fragment";

    private ImageButton backButton;
    private TextView titleView;
    private Fragment fragment;
    /**
     * Kept from onCreate because onResume needs it to choose the fragment class; an intent without
     * the extra counts as 0.
     */
    private int openType;

    public static void launchView(Context context, String offstoreId) {
        Intent intent = new Intent(context, SellerOffstoreDetailActivity.class);
        intent.putExtra("offstoreId", offstoreId);
        intent.putExtra("openType", 0);
        context.startActivity(intent);
    }

    public static void launchEdit(Context context, String offstoreId) {
        Intent intent = new Intent(context, SellerOffstoreDetailActivity.class);
        intent.putExtra("offstoreId", offstoreId);
        intent.putExtra("openType", 1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acivity_actionbar_common_layout);
        openType = getIntent().getIntExtra("openType", 0);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        // Only 0 gives the view title; 1 or any other value gets the edit title.
        if (openType == 0) {
            titleView.setText("查看门店详情");
        } else {
            titleView.setText("编辑门店信息");
        }

        backButton.setOnClickListener(new FinishOnClickListener(this));
        // Non-null only after recreation; in that case onResume just shows the restored fragment
        // again, whichever class it is.
        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            // Same rule as the title: 0 picks SellerOffstoreDetailFragment, and any other value
            // picks SellerOffstoreDetailEdtFragment.
            if (openType ==0)
            fragment = new SellerOffstoreDetailFragment();
            else fragment = new SellerOffstoreDetailEdtFragment();
            Intent intent = getIntent();
            if (intent != null) {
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
}
