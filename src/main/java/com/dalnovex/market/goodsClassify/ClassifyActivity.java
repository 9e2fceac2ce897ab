/*
 * Hosts ClassifyFragment under a common action bar with a back button and a fixed title. onCreate
 * looks for a fragment that the FragmentManager already restored under fragmentTag. onResume adds
 * a new fragment only when none was found, passing the launching intent's extras as its arguments,
 * and then shows it.
 */
package com.dalnovex.market.goodsClassify;

import android.content.Context;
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

public class ClassifyActivity extends BaseFragmentActivity {
	public static final String TAG = ClassifyActivity.class.getSimpleName();

	/**
	 * The intent carries no extras, so the fragment is created with null arguments.
	 */
	public static void start(Context context){
		context.startActivity(new Intent(context, ClassifyActivity.class));
	}

	private RelativeLayout actionBar;
	private ImageButton backButton;
	private TextView titleView;

	/**
	 * The same tag is used for the lookup and for the add, so a recreated activity reuses the
	 * restored fragment instead of adding a second one.
	 */
	public final String fragmentTag="goods_classify_fragment";

	private Fragment contentFragment;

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
		titleView.setText("商品分类");
		backButton.setOnClickListener(new BackClickListener(this));

		contentFragment=getSupportFragmentManager().findFragmentByTag(fragmentTag);
	}

	@Override
	public void onResume() {
		super.onResume();
			// This runs on every resume; the add happens only the first time, while show is
			// repeated each time.
			FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
			if(null==contentFragment){
				contentFragment=new ClassifyFragment();
				Intent intent=getIntent();
				Bundle bundle=null;
				if(null!=intent){
					bundle=intent.getExtras();
					if(null!=contentFragment)
						contentFragment.setArguments(bundle);
				}
				fragmentTransaction.add(R.id.container, contentFragment,fragmentTag);
			}
			fragmentTransaction.show(contentFragment);
			// commitAllowingStateLoss lets the commit go through even after the activity's state
			// has been saved; a change made then is not part of that saved state.
			fragmentTransaction.commitAllowingStateLoss();
	}

}
