/*
 * Base fragment activity. On create it sets the status bar colour and registers with the core
 * event bus, which it leaves in onDestroy, and it reports resume and pause to Umeng analytics.
 * Every startActivity call and back press also swaps in slide transitions.
 */
package com.dalnovex.market.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.StatusBarUtil;
import com.dalnovex.marketcore.CoreBus;
import com.umeng.analytics.MobclickAgent;

/**
 * Base fragment activity, which wraps some common stuff.
 * 
 **/
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.activity_bar_default);
        CoreBus.registerSubscriber(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Must come right after starting the activity, so the new screen slides in from the right
        // while this one stays in place.
        overridePendingTransition(com.dalnovex.framework.R.anim.base_slide_right_in, com.dalnovex.framework.R.anim.base_slide_remain);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, com.dalnovex.framework.R.anim.base_slide_right_out);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoreBus.unregister(this);
    }


}
