/*
 * Hosts the browsing-history list screen. It sets a shared action-bar layout with a back button
 * and an empty title, then places a FootprintFragment in the container. The fragment is looked up
 * by tag in onCreate, so a fragment the manager restored is reused. onResume adds a new one only
 * when none was found, passing the intent extras as its arguments.
 */
package com.dalnovex.market.footprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class FootprintActivity extends BaseFragmentActivity {

	public static final String TAG = FootprintActivity.class.getSimpleName();

	/**
	 * Starts this screen with no extras, so getExtras returns null and the fragment gets null
	 * arguments.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, FootprintActivity.class);
		context.startActivity(intent);
	}

	private ImageButton backButton;
	private TextView titleView;
	public final String fragmentTag = "my_footprint_fragment";
	private Fragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.acivity_actionbar_common_layout);

		backButton = (ImageButton) findViewById(R.id.common_back);
		backButton.setOnClickListener(new BackClickListener(this));

		titleView = (TextView) findViewById(R.id.common_title);
		titleView.setText("");
		titleView.setVisibility(View.VISIBLE);

		// Null on a fresh start. Non-null when the manager restored a fragment under this tag,
		// which keeps onResume from adding a second copy.
		fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
	}

	@Override
	public void onResume() {
		super.onResume();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (fragment == null) {
			fragment = new FootprintFragment();
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				if (fragment != null) {
					fragment.setArguments(bundle);
				}
			}
			transaction.add(R.id.container, fragment, fragmentTag);
		}
		transaction.show(fragment);
		// This runs on every resume, and after the first add only show is applied. The state-loss
		// variant avoids an exception if the commit comes after state was saved.
		transaction.commitAllowingStateLoss();

	}

}
