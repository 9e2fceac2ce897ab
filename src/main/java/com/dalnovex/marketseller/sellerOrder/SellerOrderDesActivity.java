/*
 * Hosts the order detail fragment under the common title bar and hands it the bundle it was
 * started with. start copies the caller's bundle into the intent extras, and onResume passes those
 * extras to the fragment as arguments when it creates the fragment. onCreate looks up a fragment
 * already registered under fragmentTag, so a recreated activity reuses it instead of adding a
 * duplicate.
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

public class SellerOrderDesActivity extends BaseFragmentActivity {
    public static final String TAG = SellerOrderDesActivity.class.getSimpleName();
    public final String fragmentTag = "show_my_order_des_fragment";

    private ImageButton backButton;
    private TextView titleView;
    private Fragment fragment;

    /**
     * The keys in args are read by SellerOrderDesFragment, so callers must use the keys that
     * fragment expects.
     */
    public static void start(Context context, Bundle args) {
        Intent intent = new Intent(context, SellerOrderDesActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("订单详情");
        backButton.setOnClickListener(new SellerOrderDesBackListener(this));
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
            fragment = new SellerOrderDesFragment();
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
