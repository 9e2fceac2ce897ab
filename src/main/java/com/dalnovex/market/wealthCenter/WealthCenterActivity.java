/*
 * Hosts WealthCenterFragment under a white common action bar with a wallet title. The right-hand
 * text action is labelled for records, shown, and wired to WealthCenterRecordsClickListener, and
 * the back button is wired to WealthCenterFinishListener. onCreate looks up the fragment by tag so
 * that one restored by the fragment manager is reused. onResume adds a new fragment only when none
 * was found, passing the intent's extras as its arguments, then shows it and commits while
 * allowing state loss.
 */
package com.dalnovex.market.wealthCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

/**
 * 我的钱包
 */
public class WealthCenterActivity extends BaseFragmentActivity {
    public static final String TAG = WealthCenterActivity.class.getSimpleName();
    /**
     * Links the lookup in onCreate to the add in onResume. If the two disagree, a recreated
     * activity would gain a duplicate fragment.
     */
    public final String fragmentTag = "wealth_center_fragment";
    private RelativeLayout actionBar;
    private TextView titleView;
    private Fragment fragment;
    private ImageButton backButton;
    private TextView rightView;

    /**
     * Starts the activity with no extras, so getExtras returns null and the fragment's arguments
     * stay null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WealthCenterActivity.class);
        context.startActivity(intent);
    }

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
        titleView.setText("我的钱包");
        rightView = (TextView) findViewById(R.id.common_right);
        rightView.setText("记录");
        rightView.setTextColor(Color.rgb(100, 163, 48));
        // The right-hand view of the shared layout is made visible explicitly here.
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(new WealthCenterRecordsClickListener(this));
        backButton.setOnClickListener(new WealthCenterFinishListener(this));
        // Non-null only when the fragment manager restored the fragment after recreation.
        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // A restored fragment skips this block and is only shown again.
        if (fragment == null) {
            fragment = new WealthCenterFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (fragment != null)
                    fragment.setArguments(bundle);
            }
            trans.add(R.id.container, fragment, fragmentTag);
        }
        trans.show(fragment);
        // Lets the commit go through even after the state has been saved; it runs on every resume.
        trans.commitAllowingStateLoss();
    }

}
