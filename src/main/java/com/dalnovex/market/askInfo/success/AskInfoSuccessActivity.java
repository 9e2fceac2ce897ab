/*
 * Hosts the screen shown after a post is submitted. onCreate styles a shared action-bar layout
 * with a white bar, a green back arrow and a dark title, and wires the back button to finish.
 * onCreate also looks up the content fragment by tag. onResume then creates and adds an
 * AskInfoSuccessFragment only if none was found, hands it the launching Intent's extras as
 * arguments, and shows it.
 */
package com.dalnovex.market.askInfo.success;

import android.content.Context;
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

public class AskInfoSuccessActivity extends BaseFragmentActivity {
    public static final String TAG = AskInfoSuccessActivity.class.getSimpleName();
    /**
     * No extras are put on this Intent, so a fragment started this way receives null arguments.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AskInfoSuccessActivity.class));
    }

    private Fragment fragment;
    public final String fragmentTag = "ask_info_success_fragment";
    private RelativeLayout actionBar;
    private ImageButton backButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        //initView
        actionBar = (RelativeLayout) findViewById(R.id.common_actionbar);
        actionBar.setBackgroundColor(Color.rgb(255, 255, 255));

        backButton = (ImageButton) findViewById(R.id.common_back);
        backButton.setImageResource(R.mipmap.common_back_green);

        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setTextColor(Color.rgb(51, 51, 51));
        titleView.setText("发布成功");
        backButton.setOnClickListener(new FinishClickListener(this));

        // Reusing a fragment restored by the fragment manager keeps onResume from adding a second
        // copy after the activity is recreated.
        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = new AskInfoSuccessFragment();
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
            }
            // The tag is what lets the lookup in onCreate find this fragment again.
            transaction.add(R.id.container, fragment, fragmentTag);
        }

        transaction.show(fragment);
        // Allowing state loss lets the commit go through even after state has been saved, but then
        // the change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }
}
