/*
 * Shows one offer's detail page. onCreate reads askId from the arguments. onCreateView inflates
 * the layout and binds the views. onViewCreated shows status 4 and asks AskInfoRequester for the
 * detail. The result arrives through onAskInfoDetailInfo, subscribed via IAskInfoClient, which
 * fills the views, wires the navigation and call listeners and switches to status 3. The click
 * listeners in this package read the package-visible imageUrls and detailData fields.
 */
package com.dalnovex.market.askInfo.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnovex.market.adapter.BannerAdapter;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.viewpager.InfiniteBannerView;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.askInfo.model.AskIInfoDetailData;
import com.dalnovex.market.util2.TipToast;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;

import java.util.ArrayList;

public class IOfferDetailFragment extends BaseEmptyFragment implements
		View.OnClickListener {
	private static final String TAG = IOfferDetailFragment.class
			.getSimpleName();
	@Override
	protected String getPageName() {
		return TAG;
	}
	private View rootView;
	private String askId;
	private RelativeLayout actionBar;
	private ImageButton backButton;
	private TextView titleText;
	private ImageButton shareButton;
	private InfiniteBannerView bannerView;
	private BannerAdapter bannerAdapter;
	private ImageView memberHead;
	private TextView memberName;
	private TextView priceText;
	private TextView nameText;
	private TextView scoreText;
	private TextView classifyText;
	private TextView wayText;
	private TextView addressText;
	private ImageView phoneButton;
	private ImageView[] starViews = new ImageView[5];
	/**
	 * The same list instance is given to the banner adapter and read by BannerItemClickListener;
	 * each successful result clears and refills it.
	 */
	ArrayList<String> imageUrls = new ArrayList<String>();
	private TextView workTimeText;
	private TextView rangeText;
	private TextView descText;
	/**
	 * Holds the last successful result, or null before the first one. ShareClickListener checks
	 * it, and a later failure shows the empty view only while it is still null.
	 */
	AskIInfoDetailData detailData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// askId stays null without arguments, which later skips the request.
			askId = arguments.getString("askId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null parent means the root's layout_ attributes are not applied from the container.
		rootView = inflater.inflate(R.layout.fragment_ask_info_i_offer_detail_layout,
				null);
		// initToolbar must run after rootView is assigned, since every lookup goes through it.
		initToolbar();
		return rootView;
	}

	/**
	 * Binds the toolbar and all detail views and wires the back, share and banner listeners. The
	 * share listener checks detailData at click time, so tapping share before a result does
	 * nothing.
	 */
	private void initToolbar() {
		actionBar = (RelativeLayout) rootView.findViewById(R.id.common_actionbar);
		actionBar.setBackgroundColor(Color.rgb(255, 255, 255));
		backButton = (ImageButton) rootView.findViewById(R.id.common_back);
		backButton.setImageResource(R.mipmap.common_back_green);
		titleText = (TextView) rootView.findViewById(R.id.common_title);
		titleText.setTextColor(Color.rgb(51, 51, 51));
		titleText.setText("服务详情");
		backButton.setOnClickListener(new BackClickListener(this));

		shareButton = (ImageButton) rootView.findViewById(R.id.btn_right);
		shareButton.setImageResource(R.drawable.bar_share_style02);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(new ShareClickListener(this));
		
		bannerView = (InfiniteBannerView) rootView.findViewById(R.id.banner_list);
		bannerAdapter = new BannerAdapter(getContext(), 1.2f);
		bannerView.setListAdapter(bannerAdapter);
		bannerView.setOnItemClickListener(new BannerItemClickListener(this));
		memberHead = (ImageView) rootView.findViewById(R.id.img_member_head);
		addressText = (TextView) rootView.findViewById(R.id.txt_address);
		phoneButton = (ImageView) rootView.findViewById(R.id.img_phone);

		scoreText = (TextView) rootView.findViewById(R.id.mark);
		starViews[0] = (ImageView) rootView.findViewById(R.id.img_star01);
		starViews[1] = (ImageView) rootView.findViewById(R.id.img_star02);
		starViews[2] = (ImageView) rootView.findViewById(R.id.img_star03);
		starViews[3] = (ImageView) rootView.findViewById(R.id.img_star04);
		starViews[4] = (ImageView) rootView.findViewById(R.id.img_star05);
		memberHead = (ImageView) rootView.findViewById(R.id.img_member_head);
		memberName = (TextView) rootView.findViewById(R.id.txt_member_name);
		priceText = (TextView) rootView.findViewById(R.id.txt_price);
		nameText = (TextView) rootView.findViewById(R.id.txt_name);
		classifyText = (TextView) rootView.findViewById(R.id.txt_classify);
		wayText = (TextView) rootView.findViewById(R.id.txt_way);
		workTimeText = (TextView) rootView.findViewById(R.id.txt_work_time);
		rangeText = (TextView) rootView.findViewById(R.id.txt_range);
		descText = (TextView) rootView.findViewById(R.id.txt_des);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Status 4 is shown before the request; an empty askId switches straight to status 1 and
		// no request is made.
		showStatus(4);
		if (!TextUtils.isEmpty(askId)) {
			CoreBus.getCoreService(AskInfoRequester.class).loadDetail(askId);
		} else {
			showStatus(1);
		}
	}

	@SubscribeEvent(eventClass = IAskInfoClient.class)
	public void onAskInfoDetailInfo(AskIInfoDetailData info, MarketError error) {
		// A result needs a null error, a non-null info and a non-null getInfo(); otherwise the
		// empty view replaces the loading one unless an earlier result is shown. Only a non-null
		// error shows a toast.
		if (error == null && info != null && info.getInfo() != null) {
			detailData = info;
			// The response path is prefixed to every image name. Example: path "P" and image_list
			// "a.jpg|b.jpg" give "Pa.jpg" and "Pb.jpg".
			String imagePath = "";
			if (!TextUtils.isEmpty(info.getPath())) {
				imagePath = info.getPath();
			}
			// Clearing first keeps repeated results from piling up images in the banner.
			imageUrls.clear();
			if (!TextUtils.isEmpty(info.getInfo().getImage_list())) {
				String[] urls = info.getInfo().getImage_list().split("\\|");
				for(int i = 0; i < urls.length; i ++) {
					imageUrls.add(imagePath + urls[i]);
				}
			}
			bannerAdapter.setItems(imageUrls);
			// An empty field leaves its view unchanged, so the layout's text or an earlier
			// result's text stays.
			if (!TextUtils.isEmpty(info.getInfo().getInquire_name())) {
				nameText.setText(info.getInfo().getInquire_name());
			}
			// Area info and street address are joined with no separator.
			String address = "";
			if (!TextUtils.isEmpty(info.getInfo().getArea_info())) {
				address += info.getInfo().getArea_info();
			}
			if (!TextUtils.isEmpty(info.getInfo().getAddress())) {
				address += info.getInfo().getAddress();
			}
			addressText.setText(address);
			
			if (!TextUtils.isEmpty(info.getInfo().getMember_name())) {
				memberName.setText(info.getInfo().getMember_name());
			}
			// The price shows only when both price and unit are present, as "￥price/unit".
			if (!TextUtils.isEmpty(info.getInfo().getInquire_price()) 
					&& !TextUtils.isEmpty(info.getInfo().getInquire_unit())) {
				priceText.setText("￥" + info.getInfo().getInquire_price() + "/" + info.getInfo().getInquire_unit());
			}
			if (!TextUtils.isEmpty(info.getInfo().getIc_name())) {
				classifyText.setText("服务分类："+info.getInfo().getIc_name());
			}
			if (!TextUtils.isEmpty(info.getInfo().getService_type())) {
				// Service type "1" is shown as face-to-face service; any other non-empty value is
				// shown as online service.
				if ("1".equals(info.getInfo().getService_type())) {
					wayText.setText("服务方式：当面服务");
				} else {
					wayText.setText("服务方式：线上服务");
				}
			}
			// Negative scores skip the score text and stars. Example: 3.5 fills stars 0–2, because
			// i+1 ≤ 3.5, and star 3 first gets the empty icon but then the half icon, because
			// 3.5−3 is in (0,1); star 4 stays empty. A whole score such as 4 never gets a half
			// star.
			if (info.getInfo().getInquire_score() >=0) {
				double score = info.getInfo().getInquire_score();
				scoreText.setText(String.valueOf(info.getInfo().getInquire_score()) + "分");
				for (int i = 0; i < starViews.length; i++) {
					if (i + 1 <= score) {
						starViews[i]
								.setImageResource(R.drawable.icon_star_posi);
					} else {
						starViews[i]
								.setImageResource(R.drawable.icon_star_nega);
					}
					if (score - i > 0 && score - i < 1) {
						starViews[i]
								.setImageResource(R.drawable.icon_star_half);
					}
				}
			}
			// The navigation listener is set only when both coordinates are positive; a listener
			// set by an earlier result is not removed.
			if (info.getInfo().getInquire_lat() > 0
					&& info.getInfo().getInquire_lng() > 0) {
				addressText.setOnClickListener(new NaviClickListener(this, info));
			}
			// With a phone number the button calls it; without one it shows the other style and
			// NoContactClickListener.
			if (!TextUtils.isEmpty(info.getInfo().getTel_phone())) {
				final String phone = info.getInfo()
						.getTel_phone();
				phoneButton
						.setImageResource(R.drawable.btn_call_style01);
				phoneButton.setOnClickListener(new CallClickListener(this, phone));
			} else {
				phoneButton
						.setImageResource(R.drawable.btn_call_style02);
				phoneButton
						.setOnClickListener(new NoContactClickListener(this));
			}
			if (!TextUtils.isEmpty(info.getInfo().getAvatar_thumb())) {
				ImageLoaderManager.getInstance().displayImage(
						info.getInfo().getAvatar_thumb(), memberHead);
			}
			if (!TextUtils.isEmpty(info.getInfo().getInquire_timestr())) {
				workTimeText.setText("服务时间："+info.getInfo().getInquire_timestr());
			}
			// One range entry is shown as is; several show the first plus "等"; an empty array
			// leaves the text unchanged.
			if (info.getInfo().getInquire_range() != null) {
				String[] rangeList = info.getInfo().getInquire_range();
				if (rangeList.length == 1) {
					rangeText.setText("服务范围：" + rangeList[0]);
				} else if (rangeList.length > 1) {
					rangeText.setText("服务范围：" + rangeList[0] + "等");
				}
			}
			if (!TextUtils.isEmpty(info.getInfo().getDescription())) {
				descText.setText(info.getInfo().getDescription());
			}
			// Type 1 hides range and work time, and nothing in this class makes them visible
			// again.
			if (info.getInfo().getInquire_type() == 1) {
				rangeText.setVisibility(View.GONE);
				workTimeText.setVisibility(View.GONE);
			}
			// Status 3 replaces the loading status once the views are filled.
			showStatus(3);
		} else {
			if (error != null) {
				TipToast.showMessage("error:" + error.getCode() + "  |msg:"
						+ error.getMessage());
			}
			if (detailData == null) {
				showStatus(1);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

	}

}
