/*
 * Hosts the putaway form for one goods item under a toolbar with a back button and a fixed title.
 * start puts the goods common id into the intent under "commonId". On resume, the intent extras
 * are passed as arguments to a new SellerPutawayFragment, which reads that key. onCreate first
 * looks for a fragment already registered under FRAGMENT_TAG, so after recreation the existing
 * fragment is reused instead of a second one being added.
 */
package com.dalnovex.marketseller.sellerPutaway;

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

public class SellerPutawayActivity extends BaseFragmentActivity {

    private ImageButton backButton;
    private TextView titleText;
    public final String FRAGMENT_TAG = "seller_putaway_goods_fragment";
    private Fragment fragment;

    public static final String TAG = SellerPutawayActivity.class.getSimpleName();

    public static void start(Context context, String common_id) {
        Intent intent = new Intent(context, SellerPutawayActivity.class);
        intent.putExtra("commonId", common_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = findViewById(R.id.common_back);
        titleText = findViewById(R.id.common_title);
        titleText.setText("上架信息填写");
        backButton.setOnClickListener(new BackClickListener(this));
        // Finds a fragment that the fragment manager restored, for example after a configuration
        // change. On a first launch this is null.
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A fragment is created and added only when none was found. Later resumes just show the
        // existing one.
        if (fragment == null) {
            fragment = new SellerPutawayFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(extras);
                }
            }
            transaction.add(R.id.container, fragment, FRAGMENT_TAG);
        }
        transaction.show(fragment);
        // Commits even if the activity state was already saved, accepting that the transaction may
        // then be lost.
        transaction.commitAllowingStateLoss();
    }
}
