/*
 * Hosts SellerOffstoreNewBindFragment under a shared action bar layout. start() puts the store id
 * and an operate code into the intent, the title depends on that code, and the fragment gets every
 * intent extra as its arguments. The fragment is kept under a fixed tag so that only one instance
 * is added.
 */
package com.dalnovex.marketseller.bind.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class SellerOffstoreNewBindActivity extends BaseFragmentActivity {

    public static final String TAG = SellerOffstoreNewBindActivity.class.getSimpleName();

    /**
     * Both extras are always set, so onCreate can read them without a null check on the extras.
     */
    public static void start(Context context, String offstoreId, String operate) {
        Intent intent = new Intent(context, SellerOffstoreNewBindActivity.class);
        intent.putExtra("offstoreId", offstoreId);
        intent.putExtra("operate", operate);
        context.startActivity(intent);
    }

    private ImageButton backButton;
    private TextView titleView;

    public final String FRAGMENT_TAG = "seller_offstore_new_bind_fragment";
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);

        String operate = getIntent().getExtras().getString("operate");

        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        backButton.setOnClickListener(new NewBindFinishClickListener(this));

        // Only the exact string "1" shows the bind title; any other value, including null, shows
        // the appeal title.
        if("1".equals(operate)){
            titleView.setText("绑定门店");
        }else {
            titleView.setText("申诉门店");
        }

        // After the activity is recreated, the fragment manager restores the fragment under this
        // tag, so onResume finds it and does not add a second copy.
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is created and added only once; later resumes only show it again.
        if (fragment == null) {
            fragment = new SellerOffstoreNewBindFragment();

            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
            }

            ft.add(R.id.container, fragment, FRAGMENT_TAG);
        }
        ft.show(fragment);
        // This commit still goes through after the activity's state has been saved, but the change
        // can be lost if the activity is then restored.
        ft.commitAllowingStateLoss();
    }

}
