/*
 * Hosts the login screen. It fills in a shared title bar with a back button that finishes the
 * activity and a register button that opens registration. It then places a single LoginFragment
 * into the container. onCreate looks the fragment up by tag, so a fragment restored by the
 * fragment manager is reused. onResume adds a new one only when that lookup found nothing, handing
 * it the launching intent's extras as arguments.
 */
package com.dalnovex.market.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class LoginActivity extends BaseFragmentActivity{

	public static final String TAG = LoginActivity.class.getSimpleName();
	private TextView titleView;
	private ImageButton backButton;
	private TextView registerButton;
	private Fragment loginFragment;
	
	/**
	 * Starts this screen with a plain intent that carries no extras, so getExtras in onResume
	 * returns null and the fragment gets null arguments.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.acivity_actionbar_common_layout);
		backButton = (ImageButton) findViewById(R.id.common_back);
		titleView = (TextView) findViewById(R.id.common_title);
		titleView.setText("登录");
		backButton.setOnClickListener(new LoginBackClickListener(this));

		// 查找当前fragment对象
		loginFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);

		registerButton = (TextView) findViewById(R.id.common_right);
		// setTextSize with a single float argument uses scaled pixels, so the register text is
		// gray at 16sp.
		registerButton.setTextColor(Color.rgb(102,102,102));
		registerButton.setTextSize(16);
		registerButton.setText("注册");
		registerButton.setOnClickListener(new RegisterClickListener(this));
		registerButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * This is an instance field, and Java initializes it before onCreate runs, so the tag lookup
	 * in onCreate already sees its value even though it is declared below.
	 */
	public final String FRAGMENT_TAG = "show_login_fragment";
	@Override
	public void onResume() {
		super.onResume();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// The fragment is null only when nothing was found by tag. After a restore, the tagged
		// fragment found in onCreate is shown again instead of a second copy being added.
		if (loginFragment == null) {
			loginFragment = new LoginFragment();
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				if (loginFragment != null) {
					loginFragment.setArguments(bundle);
				}
			}
			transaction.add(R.id.container, loginFragment, FRAGMENT_TAG);
		}
		transaction.show(loginFragment);
		// commitAllowingStateLoss does not throw if the activity's state has already been saved,
		// at the cost that this transaction may be lost on restore.
		transaction.commitAllowingStateLoss();
	}
}
