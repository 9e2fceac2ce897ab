/*
 * Hosts the phone verification flow as two fragments in R.id.container: an unbind step that checks
 * the current number, then a bind step for the new one. Fragments are looked up by tag in onCreate
 * so ones restored after recreation are reused rather than added twice, and onResume shows the
 * unbind step while no bind step exists. UnbindPhoneFragment calls showBindPhone to move on, each
 * step receives the launching intent's extras as arguments, and each show method sets its own
 * title.
 */
package com.dalnovex.market.bindPhone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class BindPhoneActivity extends BaseFragmentActivity {
    public static final String TAG = BindPhoneActivity.class.getSimpleName();

    /**
     * Launches with no extras, so getExtras returns null and both steps get null arguments.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    private Fragment unbindFragment;
    private Fragment bindFragment;
    /**
     * Tags must match the add calls below, since onCreate finds restored fragments only by them.
     */
    public final String unbindFragmentTag = "show_unbind_phone_fragment";
    public final String bindFragmentTag = "show_bind_phone_fragment";
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);

        FragmentManager fragmentManager = getSupportFragmentManager();

        unbindFragment = fragmentManager.findFragmentByTag(unbindFragmentTag);
        bindFragment = fragmentManager.findFragmentByTag(bindFragmentTag);

        titleView = ((TextView) findViewById(R.id.common_title));
        titleView.setText("手机验证");
        findViewById(R.id.common_back).setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume until the bind step is shown; the unbind step is only ever added
        // once.
        if (bindFragment == null) {
            showUnbindPhone();
        }
    }

    /**
     * commitAllowingStateLoss lets this run even after the state is saved, at the cost that the
     * change may be lost if the activity is restored.
     */
    public void showUnbindPhone() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Create and add only when neither the tag lookup nor an earlier call produced the
        // fragment; otherwise it is just shown again.
        if (unbindFragment == null) {
            unbindFragment = new UnbindPhoneFragment();

            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (unbindFragment != null) {
                    unbindFragment.setArguments(bundle);
                }
            }

            transaction.add(R.id.container, unbindFragment, unbindFragmentTag);
        }
        titleView.setText("修改手机验证");
        transaction.show(unbindFragment);

        transaction.commitAllowingStateLoss();
    }

    public void showBindPhone() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Same create-once rule as showUnbindPhone; the bind step is added and shown in the same
        // transaction that removes the unbind step.
        if (bindFragment == null) {
            bindFragment = new BindPhoneFragment();

            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bindFragment != null) {
                    bindFragment.setArguments(bundle);
                }
            }

            transaction.add(R.id.container, bindFragment, bindFragmentTag);
        }
        if (unbindFragment != null) {
            // The unbind step is done; removing it also stops it receiving the bind step's replies.
            transaction.remove(unbindFragment);
        }
        titleView.setText("手机验证");
        transaction.show(bindFragment);

        transaction.commitAllowingStateLoss();
    }

}
