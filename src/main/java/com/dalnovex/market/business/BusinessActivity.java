/*
 * Hosts a single BusinessFragment inside the shared action-bar layout, with an empty title and a
 * back button that finishes the activity. onCreate looks up any fragment the fragment manager
 * already holds under fragmentTag. onResume creates and adds a new one only when none was found,
 * passing the launching intent's extras as its arguments, and then shows it.
 */
package com.dalnovex.market.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class BusinessActivity extends BaseFragmentActivity {
    public static final String TAG = BusinessActivity.class.getSimpleName();
    /** fragment 标签 */
    public final String fragmentTag = "business_fragment";
    /** 标题控件 */
    private TextView titleView;
    /** 返回按钮 */
    private ImageButton backButton;
    private Fragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acivity_actionbar_common_layout);
		backButton = (ImageButton) this.findViewById(R.id.common_back);
		titleView = (TextView) this.findViewById(R.id.common_title);
		titleView.setText("");
		
		backButton.setOnClickListener(new BackClickListener(this));

		// After a recreation the fragment manager may still hold the earlier fragment under this
		// tag; reusing it here stops onResume from adding a second copy.
		fragment = this.getSupportFragmentManager().findFragmentByTag(fragmentTag);
	}

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = new BusinessFragment();
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
            }
            fragmentTransaction.add(R.id.container, fragment, fragmentTag);
        }
        fragmentTransaction.show(fragment);
        // Lets the transaction go through even when it runs after the activity's state has been
        // saved.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
