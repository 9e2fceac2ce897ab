/*
 * Shows the seller's offstore screen by hosting one SellerOffstoreFragment in R.id.container and
 * passing it the launching intent's extras as arguments. onCreate looks the fragment up by
 * fragmentTag before onResume runs, so a fragment restored by the fragment manager is reused
 * rather than added a second time. The add button's click listener is built with this activity.
 */
package com.dalnovex.marketseller.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class SellerOffstoreActivity extends BaseFragmentActivity {

    public static final String TAG = SellerOffstoreActivity.class.getSimpleName();

    public final String fragmentTag = "show_seller_offstore_fragment";
    private Fragment offstoreFragment;
    private Button addButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SellerOffstoreActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_seller_bind_offstore_layout);

        // Returns the restored fragment after the activity is recreated and null on a first
        // launch; onResume adds a new fragment only in the null case.
        offstoreFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);

        addButton = (Button) findViewById(R.id.btn_add);
        addButton.setOnClickListener(new OpenFreeActivityListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fem = getSupportFragmentManager();
        FragmentTransaction ft = fem.beginTransaction();
        if (offstoreFragment == null) {
            offstoreFragment = new SellerOffstoreFragment();
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle b = intent.getExtras();
                if (offstoreFragment != null) {
                    offstoreFragment.setArguments(b);
                }
            }
            ft.add(R.id.container, offstoreFragment, fragmentTag);
        }
        ft.show(offstoreFragment);
        // Unlike commit, this does not throw if the activity's state has already been saved.
        ft.commitAllowingStateLoss();
    }

}
