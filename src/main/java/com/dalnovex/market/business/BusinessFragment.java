/*
 * Shows a business page with a banner view and a logo strip, loading its data through the core
 * bus. Once the view exists it sets status 4 and submits a request to BusinessApi. The reply comes
 * back through onBusinessData, received as an IBusinessClient subscriber, which turns the
 * error/result pair into a status code. The optional fragment_index argument is read in onCreate
 * and only logged.
 */
package com.dalnovex.market.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.viewpager.InfiniteBannerView;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.business.BusinessApi;
import com.dalnovex.marketcore.business.IBusinessClient;
import com.dalnovex.marketcore.business.model.BusinessModel;

import framework.http.MarketError;
import framework.log.Logger;

import java.util.HashMap;

public class BusinessFragment extends BaseEmptyFragment implements View.OnClickListener {
	private static final String TAG = BusinessFragment.class.getSimpleName();
	private View rootView;
	private InfiniteBannerView bannerList;
	private LinearLayout logoLayout;
	private int fragmentIndex;

	@Override
	protected String getPageName() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// getInt returns 0 when the key is absent, so fragmentIndex stays 0 both without
			// arguments and without this key.
			fragmentIndex = bundle.getInt("fragment_index");
		}
		Logger.debug(TAG, "" + fragmentIndex);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_business_layout, container, false);

		bannerList = (InfiniteBannerView) rootView.findViewById(R.id.banner_list);
		logoLayout = (LinearLayout) rootView.findViewById(R.id.banner_logo);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initToolbar();

	}

	/** 显示加载状态并请求商家数据 */
	private void initToolbar() {
		this.showStatus(4);
		HashMap<String, String> requestParameter = new HashMap<String, String>();

		// The request map is sent empty; the reply is not returned here but delivered later to
		// onBusinessData.
		CoreBus.getCoreService(BusinessApi.class).submitBusiness(requestParameter);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/***************************************************************************
	 * 回调接口实现
	 **************************************************************************/
	@SubscribeEvent(eventClass = IBusinessClient.class)
	public void onBusinessData(BusinessModel result, MarketError error) {
		// A result with no error gives status 3 and an error with no result gives 2. Any other
		// pair, both null or both set, falls through to 1.
		if (error == null && result != null) {
			TipToast.showMessage(result.toString());
			showBusinessModel(result);
			this.showStatus(3);
		} else if (error != null && result == null) {
			this.showStatus(2);
		} else {
			this.showStatus(1);
		}
	}

	private void showBusinessModel(BusinessModel result) {


	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
