/*
 * Hosts VerifyPhoneFragment under a white common action bar with a phone-verification title and a
 * back button wired to VerifyPhoneFinishListener. onCreate looks up the fragment by tag so that
 * one restored by the fragment manager is reused. onResume adds a new fragment only when none was
 * found, passing the launching intent's extras as its arguments, then shows it and commits.
 */
package com.dalnovex.market.wealthCenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

/**
 * 手机号验证
 */
public class VerifyPhoneActivity extends BaseFragmentActivity {

    public static final String TAG = VerifyPhoneActivity.class.getSimpleName();
    /**
     * Ties the lookup in onCreate to the add in onResume. If either one changes without the other,
     * a recreated activity would add a second fragment.
     */
    public final String fragmentTag = "verify_phone_fragment";
    private RelativeLayout actionBar;
    private TextView titleView;
    private Fragment fragment;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        actionBar = (RelativeLayout) findViewById(R.id.common_actionbar);
        actionBar.setBackgroundColor(Color.rgb(255, 255, 255));
        backButton = (ImageButton) findViewById(R.id.common_back);
        backButton.setImageResource(R.mipmap.common_back_green);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setTextColor(Color.rgb(51, 51, 51));
        titleView.setText("手机号验证");
        backButton.setOnClickListener(new VerifyPhoneFinishListener(this));
        // Non-null when the fragment manager restored the fragment after recreation, and null on a
        // first launch.
        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = new VerifyPhoneFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (fragment != null)
                    fragment.setArguments(bundle);
            }
            trans.add(R.id.container, fragment, fragmentTag);
        }
        trans.show(fragment);
        // The commit still goes through if the activity's state has already been saved. The
        // transaction runs on every resume, but only the show applies once the fragment exists.
        trans.commitAllowingStateLoss();
    }

}
