/*
 * Hosts the seller-profile screen. onCreate sets up a common bar with a title and a back button.
 * onResume places a single SellerInfoFragment in the container and passes the launching intent's
 * extras to it as arguments.
 */
package com.dalnovex.marketseller.sellerInfo;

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

public class SellerInfoActivity extends BaseFragmentActivity {

    public static final String TAG = SellerInfoActivity.class.getSimpleName();
    /**
     * Lookup key for the fragment, so the same fragment can be found again after the activity is
     * recreated.
     */
    public final String fragmentTag = "show_seller_info_fragment";

    private ImageButton backButton;
    private TextView titleView;
    private Fragment infoFragment;

    public static void launch(Context context){
        context.startActivity(new Intent(context, SellerInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton)findViewById(R.id.common_back);
        titleView = (TextView)findViewById(R.id.common_title);
        titleView.setText("商家资料");
        backButton.setOnClickListener(new BackClickListener(SellerInfoActivity.this));
        // Reusing a fragment restored by the fragment manager keeps onResume from adding a second
        // copy.
        infoFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }
    @Override
    public void onResume(){
        super.onResume();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment is created and added only when none was restored and none was added on an
        // earlier resume; later resumes just show the existing one.
        if (infoFragment == null) {
            infoFragment = new SellerInfoFragment();
            Intent intent = getIntent();
            Bundle bundle = null;
            if (intent != null) {
                bundle = intent.getExtras();
                if (null != infoFragment)
                    infoFragment.setArguments(bundle);
            }
            transaction.add(R.id.container, infoFragment, fragmentTag);
        }
        transaction.show(infoFragment);
        // Allows the commit after state has been saved, where a plain commit would throw; in that
        // case the change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }
}
