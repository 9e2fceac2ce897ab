/*
 * Hosts the offer detail page. start() passes the askId extra. onCreate recovers a fragment
 * already registered under fragmentTag. onResume creates and adds IOfferDetailFragment only when
 * none exists, giving it the intent's extras as arguments so it can read askId, and then shows it.
 */
package com.dalnovex.market.askInfo.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class IOfferDetailActivity extends BaseFragmentActivity {
    public static final String TAG = IOfferDetailActivity.class.getSimpleName();
    public final String fragmentTag = "ask_info_detail_fragment";
    private Fragment detailFragment;

    public static void start(Context context, String askId) {
        Intent intent = new Intent(context, IOfferDetailActivity.class);
        intent.putExtra("askId", askId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_common_layout);
        // After recreation the fragment manager restores the fragment under this tag, so it is not
        // added a second time.
        detailFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the first resume without a restored fragment adds one; later resumes just show it.
        if (detailFragment == null) {
            detailFragment = new IOfferDetailFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (detailFragment != null) {
                    detailFragment.setArguments(extras);
                }
            }
            transaction.add(R.id.container, detailFragment, fragmentTag);
        }
        transaction.show(detailFragment);
        // commitAllowingStateLoss does not throw if the activity's state was already saved, but
        // the transaction may be lost on restore.
        transaction.commitAllowingStateLoss();

    }
}
