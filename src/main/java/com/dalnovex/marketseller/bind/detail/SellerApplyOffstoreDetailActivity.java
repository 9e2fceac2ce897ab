/*
 * Hosts one fragment for a seller's offstore application, shown under a common bar with a back
 * button and a fixed title. The two static launchers differ only in whether they add an openType
 * extra. Every intent extra is passed on unchanged as the fragment's arguments. onCreate looks up
 * any fragment already restored under fragmentTag, and onResume adds a new one only when that
 * lookup found nothing, so a recreated activity does not get a second copy.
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

public class SellerApplyOffstoreDetailActivity extends BaseFragmentActivity {
    public static final String TAG = SellerApplyOffstoreDetailActivity.class.getSimpleName();
    public final String fragmentTag = "seller_offstore_new_bind_fragment";

    private ImageButton backButton;
    private TextView titleView;
    private Fragment fragment;

    public static void launch(Context context, String offstoreId) {
        Intent intent = new Intent(context, SellerApplyOffstoreDetailActivity.class);
        intent.putExtra("offstoreId", offstoreId);
        context.startActivity(intent);
    }

    public static void launchForEdit(Context context, String offstoreId) {
        Intent intent = new Intent(context, SellerApplyOffstoreDetailActivity.class);
        intent.putExtra("offstoreId", offstoreId);
        // The fragment reads openType 2 to make the image slots clickable. launch() omits it, so
        // the fragment sees 0 and shows the application read-only.
        intent.putExtra("openType", 2);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);

        titleView.setText("编辑申请的门店");

        backButton.setOnClickListener(new FinishClickListener(this));

        // Non-null only when the system restored the fragment after recreation; onResume uses this
        // to skip creating another one.
        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Arguments are attached before the add, because a fragment's arguments have to be set
        // before it is attached.
        if (fragment == null) {
            fragment = new SellerApplyOffstoreDetailFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle args = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(args);
                }
            }
            // The tag used here is the one onCreate searches for, so a restored instance can be
            // found again later.
            fragmentTransaction.add(R.id.container, fragment, fragmentTag);
        }

        // This runs on every resume; when the fragment already exists, the transaction only shows
        // it again.
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
