/*
 * Hosts MyCouponsFragment below a common title bar that has a back button. onCreate looks up an
 * existing fragment by tag, which finds one after the system recreates the activity. onResume adds
 * a new fragment only when none was found, giving it the launch intent's extras, and then shows
 * it. Callers open the screen through start().
 */
package com.dalnovex.market.coupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class MyCouponsActivity extends BaseFragmentActivity {
    public static final String TAG = MyCouponsActivity.class.getSimpleName();
    private Fragment fragment;
    private ImageButton backButton;
    private TextView titleView;
    /**
     * The same text appears as a literal in onCreate and onResume; all three must match for a
     * restored fragment to be found.
     */
    public final String FRAGMENT_TAG = "show_my_coupons_fragment";

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCouponsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.acivity_actionbar_common_layout);
        this.backButton = (ImageButton)this.findViewById(R.id.common_back);
        this.titleView = (TextView)this.findViewById(R.id.common_title);
        this.titleView.setText("我的优惠券");
        this.backButton.setOnClickListener(new BackClickListener(this));
        // This is null on a fresh launch. After recreation, the fragment manager has already
        // restored the fragment under this tag.
        this.fragment = this.getSupportFragmentManager().findFragmentByTag("show_my_coupons_fragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // onResume runs on every resume, so this null check stops later resumes from adding a
        // second fragment.
        if(this.fragment == null) {
            this.fragment = new MyCouponsFragment();
            Intent intent = this.getIntent();
            if(intent != null) {
                Bundle mBundle = intent.getExtras();
                if(this.fragment != null) {
                    this.fragment.setArguments(mBundle);
                }
            }
            transaction.add(R.id.container, this.fragment, "show_my_coupons_fragment");
        }

        transaction.show(this.fragment);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of losing the change if the activity is then destroyed and restored.
        transaction.commitAllowingStateLoss();
    }
}
