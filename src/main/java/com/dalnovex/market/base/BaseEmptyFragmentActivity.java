/*
 * Fragment activity base that keeps the activity's layout inflater in a field from onCreate on, so
 * subclasses can inflate views without fetching it each time.
 */
package com.dalnovex.market.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.Animation;

/**
 * Base fragment activity that keeps a layout inflater.
 * */
public class BaseEmptyFragmentActivity extends BaseFragmentActivity {


    protected LayoutInflater layoutInflater;
    private Animation animation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutInflater = getLayoutInflater();

    }




}
