/*
 * Hosts OffStoreFragment, the offline-store list for one store, under a white action bar titled
 * 线下门店. launch puts the store id in the storeId extra, and onResume hands the intent extras to the
 * fragment as its arguments. The right-hand text starts as 全部, and the fragment rewrites it
 * through setRightText whenever the city filter changes. Listener objects built with this activity
 * handle the right-hand text and back button clicks.
 */
package com.dalnovex.market.storeHomePage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class OffStoreActivity extends BaseFragmentActivity {

    public final static String TAG = OffStoreActivity.class.getSimpleName();
    /**
     * Fixed tag used to find the fragment again after the activity is recreated, so that no second
     * copy is added.
     */
    public final String fragmentTag = "show_offstore_fragment";
    Fragment contentFragment;
    private RelativeLayout actionBar;
    private ImageButton backButton;
    private TextView titleView,rightView;

    /**
     * Start the screen through launch so the fragment receives a storeId; the fragment sends no
     * request while storeId is null.
     */
    public static void launch(Context context, String storeId) {
        Intent intent = new Intent(context, OffStoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        intent.putExtras(bundle);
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
        titleView.setText("线下门店");
        rightView = (TextView) findViewById(R.id.common_right);
        rightView.setTextColor(Color.rgb(100, 163, 48));
        rightView.setText("全部");
        rightView.setTextSize(14.0f);
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(new OffStoreRetryClickListener(this));
        backButton.setOnClickListener(new OffStoreCloseClickListener(this));

        // This is non-null only when the fragment manager kept the fragment from an earlier
        // instance; onResume then only shows it.
        contentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }


    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is created and added only on the first resume with no kept fragment; later
        // resumes only show the existing one.
        if (contentFragment == null) {
            contentFragment = new OffStoreFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (contentFragment != null) {
                    contentFragment.setArguments(bundle);
                }
            }
            // The fragment is added under fragmentTag so the lookup in onCreate can find it after
            // recreation.
            fragmentTransaction.add(R.id.container, contentFragment, fragmentTag);
        }
        fragmentTransaction.show(contentFragment);
        // commitAllowingStateLoss lets the commit run even after state has been saved, at the cost
        // that this transaction may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setRightText(String rightText){
        rightView.setText(rightText);
    }
}
