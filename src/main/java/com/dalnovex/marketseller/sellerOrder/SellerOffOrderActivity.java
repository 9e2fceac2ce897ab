/*
 * Hosts the offline-order list fragment under the common title bar. start adds no extras, so the
 * fragment created in onResume gets whatever extras the intent carries, which for start is none.
 * onCreate looks up a fragment already registered under fragmentTag, so a recreated activity
 * reuses it rather than adding another.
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

public class SellerOffOrderActivity extends BaseFragmentActivity {
    public final String fragmentTag = "show_off_order_info_fragment";
    public static final String TAG = SellerOffOrderActivity.class
            .getSimpleName();
    private Fragment fragment;

    /**
     * With no extras, Intent.getExtras returns null and the fragment keeps its default stateType
     * of "0".
     */
    public static void start(Context context) {
        Intent i = new Intent(context, SellerOffOrderActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        ImageButton backButton = (ImageButton) findViewById(R.id.common_back);
        backButton.setOnClickListener(new SellerOffOrderBackListener(this));
        ((TextView) findViewById(R.id.common_title)).setText("线下订单");
        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction mTransaction = getSupportFragmentManager()
                .beginTransaction();
        // A new fragment is built and added only when none was restored; later resumes just show
        // the existing one.
        if (fragment == null) {
            fragment = new SellerOffOrderFragment();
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
