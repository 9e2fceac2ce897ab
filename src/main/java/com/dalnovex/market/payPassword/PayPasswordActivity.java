/*
 * Hosts PayPasswordFragment in the common action-bar layout under a fixed tag, titled for setting
 * the pay password. onCreate looks up any fragment the manager already restored under that tag.
 * onResume creates and adds a new fragment only when none was found, passing it the launching
 * intent's extras as arguments, and then shows and commits. Reusing the tag keeps the activity
 * from stacking a second fragment after it is recreated.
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

public class PayPasswordActivity extends BaseFragmentActivity {
    public final static String TAG = PayPasswordActivity.class.getSimpleName();
    public final String FRAGMENT_TAG = "show_pay_password_fragment";

    private Fragment fragment;
    private TextView titleView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PayPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);

        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("设置支付密码");

        findViewById(R.id.common_back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentTransaction trancation = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = new PayPasswordFragment();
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
        // Unlike commit, this does not throw when it runs after state has been saved; in that case
        // the transaction can be lost on restore.
        trancation.commitAllowingStateLoss();
    }

}
