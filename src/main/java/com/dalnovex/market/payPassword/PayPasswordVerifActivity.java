/*
 * Hosts PayPasswordVerifFragment in the common action-bar layout under a fixed tag, titled for the
 * pay password. onCreate recovers a fragment the manager may have restored under that tag.
 * onResume creates and adds one only if none exists, handing it the intent extras as arguments,
 * and then shows it and commits, allowing state loss. The back view finishes the activity through
 * VerifBackClickListener.
 */
package com.dalnovex.market.payPassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class PayPasswordVerifActivity extends BaseFragmentActivity {
    public final static String TAG = PayPasswordVerifActivity.class.getSimpleName();
    public final String FRAGMENT_TAG = "show_pay_password_verif_fragment";

    private Fragment fragment;
    private TextView titleView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PayPasswordVerifActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        // Runs before onResume, so a fragment restored after recreation is found here and is not
        // added a second time.
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);

        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("支付密码");

        findViewById(R.id.common_back).setOnClickListener(new VerifBackClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentTransaction trancation = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = new PayPasswordVerifFragment();
            Intent i = getIntent();
            if (i != null) {
                Bundle bundle = i.getExtras();
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
            }

            trancation.add(R.id.container, fragment, FRAGMENT_TAG);
        }
        trancation.show(fragment);
        trancation.commitAllowingStateLoss();
    }

}
