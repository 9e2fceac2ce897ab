/*
 * Hosts OffLineBillingFragment, where a seller enters an offline bill. start puts the store info
 * into the intent under "storeInfo". onResume passes the intent extras to a new fragment as its
 * arguments. onCreate finds a fragment already added under fragmentTag, so recreating the activity
 * does not add a second one. The back button finishes the activity.
 */
package com.dalnovex.marketseller.billing;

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
import com.dalnovex.marketcore.seller.sellerIndex.model.SellerIndexInfo;

public class OffLineBillingActivity extends BaseFragmentActivity {


    private ImageButton backButton;
    private TextView titleView;
    private Fragment billingFragment;
    /**
     * Tag shared by the lookup in onCreate and the add in onResume.
     */
    public final String fragmentTag = "seller_show_offline_billing";
    public final static String TAG = OffLineBillingActivity.class.getSimpleName();


    /**
     * storeInfo goes in as a Serializable extra under "storeInfo". OffLineBillingFragment reads
     * the same key, and submitting is refused without it.
     */
    public static void start(Context context, SellerIndexInfo.StoreInfo storeInfo) {
        Intent intent = new Intent(context, OffLineBillingActivity.class);
        intent.putExtra("storeInfo", storeInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("线下开单");
        backButton.setOnClickListener(new OffLineBillingBackListener(this));
        // Finds a fragment the manager restored after recreation. It is null on a first launch.
        billingFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only the first resume with no fragment builds one. Later resumes reuse it and only show
        // it.
        if (billingFragment == null) {
            billingFragment = new OffLineBillingFragment();
            Intent intent = getIntent();
            if (intent != null) {
                // The extras become the fragment's arguments, so "storeInfo" reaches the
                // fragment's onCreate.
                Bundle args = intent.getExtras();
                if (billingFragment != null)
                    billingFragment.setArguments(args);
            }
            transaction.add(R.id.container, billingFragment, fragmentTag);
        }
        transaction.show(billingFragment);
        // The commit still goes through if the state is already saved, and the change may then be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
