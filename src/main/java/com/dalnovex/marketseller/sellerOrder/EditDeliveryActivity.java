/*
 * Hosts the delivery-setting fragment under the common title bar and passes it the order id it was
 * opened with. start puts the order id into the intent as the "commonId" extra, and onResume
 * copies all intent extras into the fragment's arguments when it creates the fragment. onCreate
 * first looks up a fragment already registered under fragmentTag, so a recreated activity reuses
 * it instead of adding a second copy.
 */
package com.dalnovex.marketseller.sellerOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class EditDeliveryActivity extends BaseFragmentActivity {
    public static final String TAG = EditDeliveryActivity.class.getSimpleName();
    public final String fragmentTag = "show_edit_delivery_fragment";

    private ImageButton backButton;
    private TextView titleView;
    private Fragment fragment;

    /**
     * The "commonId" key must match the key EditDeliveryFragment reads in onCreate; a null orderId
     * leaves the fragment without an id, so it sends no load request.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, EditDeliveryActivity.class);
        intent.putExtra("commonId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("发货设置");
        backButton.setOnClickListener(new FinishClickListener(this));
        fragment = getSupportFragmentManager().findFragmentByTag(
                fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction mTransaction = getSupportFragmentManager()
                .beginTransaction();
        // A new fragment is built and added only when none was restored; later resumes just show
        // the existing instance.
        if (fragment == null) {
            fragment = new EditDeliveryFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
            }
            mTransaction.add(R.id.container, fragment, fragmentTag);
        }

        mTransaction.show(fragment);
        mTransaction.commitAllowingStateLoss();

    }
}
