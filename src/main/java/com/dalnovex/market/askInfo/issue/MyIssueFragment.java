/*
 * Shows a two-tab page that switches between an offer list and a need list, with a back control
 * that finishes the host activity. showTab creates both list fragments lazily and adds them to the
 * activity's fragment manager under fixed tags. onCreate recovers them by those tags, so recreated
 * instances are shown instead of duplicated. Clicking a label recolors the two tabs and calls
 * showTab, which shows the chosen list and hides the other in a single transaction.
 */
package com.dalnovex.market.askInfo.issue;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.supermarket.R;

public class MyIssueFragment extends BaseEmptyFragment implements View.OnClickListener{
	protected final static String TAG = MyIssueFragment.class.getSimpleName();

	private ImageButton backButton;
	private TextView offerButton;
	private TextView needButton;
	private View rootView;

	private String sessionTag;
	public final String needFragmentTag = "ask_info_my_issue_need_fragment";
	public final String offerFragmentTag = "ask_info_my_issue_offer_fragment";
	private Fragment needFragment;
	private Fragment offerFragment;
	/**
	 * Used as case labels in showTab. This compiles because these final fields are initialized
	 * with constants.
	 */
	private final int offerIndex = 0;
	private final int needIndex = 1;
	/**
	 * Never reassigned and only read in onCreateView, so the offer tab (index 0) is shown whenever
	 * the view is created.
	 */
	private int currentTab = 0;
	public MyIssueFragment(){
		sessionTag = TAG + System.currentTimeMillis();

	}

	@Override
	protected String getPageName() {
		return TAG;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needFragment = getActivity().getSupportFragmentManager().
				findFragmentByTag(needFragmentTag);
		offerFragment = getActivity().getSupportFragmentManager().
				findFragmentByTag(offerFragmentTag);
		if (getArguments() != null) {}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)  {
		rootView = inflater.inflate(R.layout.fragment_ask_info_my_issue_layout, container, false);
		initToolbar();
		showTab(currentTab);
		return rootView;
	}

	private void initToolbar(){
		backButton = (ImageButton)rootView.findViewById(R.id.common_back);
		backButton.setOnClickListener(new BackClickListener(this));
		offerButton = (TextView)rootView.findViewById(R.id.txt_i_offer);
		needButton = (TextView)rootView.findViewById(R.id.txt_i_need);
		offerButton.setOnClickListener(this);
		needButton.setOnClickListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view,savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.txt_i_offer:
				// The tapped label takes the selected color and the other label the unselected
				// one, then the matching list is shown.
				needButton.setTextColor(Color.rgb(0x66,0x66,0x66));
				offerButton.setTextColor(Color.rgb(0x64,0xa3,0x30));
				showTab(offerIndex);
				break;
			case R.id.txt_i_need:
				needButton.setTextColor(Color.rgb(0x64,0xa3,0x30));
				offerButton.setTextColor(Color.rgb(0x66,0x66,0x66));
				showTab(needIndex);
				break;
		}
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	private void showTab(int idx) {
		// Works on the activity's fragment manager, the same one onCreate searches by tag, so the
		// lists found there are the ones reused here.
		FragmentManager fmgr = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fmgr.beginTransaction();
		switch (idx) {
			case offerIndex: {
				if (offerFragment == null) {
					offerFragment = new MyOfferListFragment();
					transaction.add(R.id.ask_info_my_issue_container, offerFragment, offerFragmentTag);
				}
				transaction.show(offerFragment);
				// The other list may not exist yet, and then there is nothing to hide.
				if(needFragment != null) {
					transaction.hide(needFragment);
				}
				transaction.commitAllowingStateLoss();
			}
			break;
			case needIndex: {
				if (needFragment == null){
					needFragment = new MyNeedListFragment();
					transaction.add(R.id.ask_info_my_issue_container,needFragment,
							needFragmentTag);
				}
				transaction.show(needFragment);
				if (offerFragment != null) {
					transaction.hide(offerFragment);
				}
				transaction.commitAllowingStateLoss();
			}
			break;
			default:
				// Any index other than offerIndex or needIndex leaves the transaction uncommitted
				// and only shows a toast.
				TipToast.showMessage("is default");
				break;
		}
	}
}
