/*
 * Hosts the seller login screen. onCreate builds the shared header with a fixed title and a back
 * button that finishes the activity, and looks up an existing login fragment by tag. onResume adds
 * a SellerLoginFragment only when none was found, passing the launch intent's extras as its
 * arguments, and then shows it. Other screens open this activity through start.
 */
package com.dalnovex.marketseller.login;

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

public class SellerLoginActivity extends BaseFragmentActivity {

    private ImageButton backButton;

    private TextView titleView;

    private Fragment loginFragment;
    /**
     * This tag is used both to add the fragment and to find it again, so those two uses must keep
     * the same value.
     */
    public final String FRAGMENT_TAG = "show_seller_login_fragment";
    public static final String TAG = SellerLoginActivity.class.getSimpleName();

    public static void start(Context context){
        Intent intent = new Intent(context, SellerLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("商家登录");
        backButton.setOnClickListener(new BackClickListener(this));
        // After a recreation, the fragment manager restores the earlier fragment under this tag,
        // so finding it here keeps onResume from adding a second copy.
        loginFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        if (null == loginFragment){
            loginFragment = new SellerLoginFragment();
            Intent intent = getIntent();
            Bundle bundle = null;
            if (null != intent){
                bundle = intent.getExtras();
            }

            if (loginFragment != null){
                loginFragment.setArguments(bundle);
            }
            tx.add(R.id.container,loginFragment,FRAGMENT_TAG);
        }
        tx.show(loginFragment);
        // Allowing state loss lets the commit go through even if it runs after the activity state
        // has been saved, at the cost that this change may not survive a later restore.
        tx.commitAllowingStateLoss();
    }


}
