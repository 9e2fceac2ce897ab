/*
 * Hosts BillingResultFragment under a common action-bar layout titled for offline billing. start
 * copies the caller's bundle into the intent extras. onResume later passes those extras to the
 * fragment as its arguments. onCreate looks up a fragment already added under fragmentTag, so
 * onResume adds a new one only when none exists. The back button finishes the activity.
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

public class BillingResultActivity extends BaseFragmentActivity {


    private ImageButton backButton;
    private TextView titleView;
    private Fragment billingFragment;
    /**
     * Tag used both to find an existing fragment in onCreate and to add a new one in onResume.
     */
    public final String fragmentTag = "seller_show_billing_result";
    public final static String TAG = BillingResultActivity.class.getSimpleName();


    /**
     * Every key in bundle becomes an intent extra. BillingResultFragment reads orderId, storeInfo,
     * sum and des from it.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BillingResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("线下开单");
        backButton.setOnClickListener(new BillingResultBackListener(this));
        // After recreation the fragment manager may already hold the fragment under this tag.
        // Finding it here keeps onResume from adding a second copy.
        billingFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is created and added only on the first resume that finds none. Later
        // resumes only show it.
        if (billingFragment == null) {
            billingFragment = new BillingResultFragment();
            Intent intent = getIntent();
            if (intent != null) {
                // The fragment's arguments are the intent's extras, so the keys set by the caller
                // reach its onCreate.
                Bundle args = intent.getExtras();
                if (billingFragment != null)
                    billingFragment.setArguments(args);
            }
            transaction.add(R.id.container, billingFragment, fragmentTag);
        }
        transaction.show(billingFragment);
        // commitAllowingStateLoss still commits if the state has already been saved, and then
        // accepts that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
