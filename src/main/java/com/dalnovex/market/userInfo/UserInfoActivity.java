/*
 * Hosts the profile screen as a plain container activity that attaches one UserInfoFragment under
 * a fixed tag and forwards its launch extras as the fragment's arguments.
 */
package com.dalnovex.market.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

/**
 * 用户个人信息控制层
 */
public class UserInfoActivity extends BaseFragmentActivity {
    private Fragment fragment;
    public final String FRAGMENT_TAG = "show_userinfo_fragment";
    public static final String TAG = UserInfoActivity.class.getSimpleName();

    /**
     * Launches the screen with no extras, so on this path the fragment receives null arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_common_layout);
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so this lookup finds it and onResume does not add a second copy.
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Only the first resume adds the fragment; later resumes just run a show transaction.
        if (fragment == null) {
            fragment = new UserInfoFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
            }

            transaction.add(R.id.container, fragment, FRAGMENT_TAG);
        }

        transaction.show(fragment);
        // Allowing state loss lets the commit go through even when it runs after the activity's
        // state has been saved.
        transaction.commitAllowingStateLoss();
    }
}
