/*
 * Hosts the address-detail fragment below a white action bar with a back button and a title.
 * onCreate sets up the bar and looks for a fragment already held under fragmentTag. onResume adds
 * a new AskInfoAddressFragment only if none was found, gives it the launching intent's extras as
 * arguments, and shows it. The fixed tag lets a recreated activity find the restored fragment
 * instead of adding a second one.
 */
package com.dalnovex.market.askInfo.add;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class AskInfoAddressActivity extends BaseFragmentActivity {
	
	public static final String TAG = AskInfoAddressActivity.class.getSimpleName();
	
	/**
	 * Tag under which the fragment is added and looked up again.
	 */
	public final String fragmentTag = "ask_info_address_detail_fragment";
	
	private ImageButton backButton;
	private TextView titleView;
	private RelativeLayout actionBar;
	
	private Fragment fragment;
	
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
		titleView.setText("详细地址");
		
		backButton.setOnClickListener(new AskInfoAddressBackListener(this));
		
		// Finds a fragment that was restored with the activity; on a first start this is null.
		fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// The fragment is added only when none exists, so later resumes only show it.
		if(fragment == null){
			fragment = new AskInfoAddressFragment();
			Intent intent = this.getIntent();
			if(intent != null){
				Bundle bundle = intent.getExtras();
				if(fragment != null){
					fragment.setArguments(bundle);
				}
				
			}
			ft.add(R.id.container, fragment, fragmentTag);
		}
		ft.show(fragment);
		// commitAllowingStateLoss lets the commit go through even after the activity state has
		// been saved, at the cost of losing this transaction if that state is restored.
		ft.commitAllowingStateLoss();
	}

	

}
