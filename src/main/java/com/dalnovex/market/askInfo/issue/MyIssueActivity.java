/*
 * Hosts MyIssueFragment in a common container layout and is opened through start(). onCreate looks
 * the fragment up by its tag so that a restored instance is reused. onResume adds it only when
 * none exists, and passes it the launching intent's extras as arguments.
 */
package com.dalnovex.market.askInfo.issue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class MyIssueActivity extends BaseFragmentActivity {
	public final static String TAG = MyIssueActivity.class.getSimpleName();

	public static void start(Context context) {
		Intent intent = new Intent(context, MyIssueActivity.class);
		context.startActivity(intent);
	}

	public final  String fragmentTag = "askinfo_my_issue_fragment";
	private Fragment issueFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acivity_common_layout);
		issueFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
	}

	@Override
	public void onResume() {
		super.onResume();
		FragmentManager fmgr = getSupportFragmentManager();
		FragmentTransaction transaction = fmgr.beginTransaction();

		// The fragment is added once; every later resume only shows the fragment that already
		// exists.
		if (issueFragment == null) {
			issueFragment = new MyIssueFragment();
			Intent intent = getIntent();
			if (intent != null) {
				Bundle args = intent.getExtras();
				if (issueFragment != null) {
					issueFragment.setArguments(args);
				}
			}
			transaction.add(R.id.container,issueFragment, fragmentTag);
		}
		transaction.show(issueFragment);
		// Commits even if the activity state was already saved, and in that case this change may
		// not be restored.
		transaction.commitAllowingStateLoss();

	}
}
