/*
 * Shows the member's offer list page by page and opens a detail screen for a tapped entry. Each
 * request asks AskInfoRequester for 10 items with mode 0 for the first page or mode 1 for a
 * following page. Responses arrive as bus events to onAskInfoOfferListData and are kept only when
 * their tag equals requestTag. curPage holds the last page requested. hasMore is refreshed on
 * every successful response and is read by OfferListLoadListener to decide on further loads.
 */
package com.dalnovex.market.askInfo.issue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.askInfo.adapter.AskMyIssueAdapter;
import com.dalnovex.market.askInfo.detail.IOfferDetailActivity;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.HashMap;

public class MyOfferListFragment extends BaseListFragment<AskIInfoListItem>{
	private static final String TAG = MyOfferListFragment.class.getSimpleName();

	/**
	 * Adding the creation time in milliseconds gives each instance its own tag, so replies to
	 * another instance's requests are skipped.
	 */
	private String requestTag = TAG + System.currentTimeMillis();

	private int curPage = 1;
	private int pageSize = 10;

	private View rootView;
	private EndlessListScrollListener loadMoreController;
	private AskMyIssueAdapter issueAdapter;
	@Override
	protected String getPageName() {
		return TAG;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {

		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater , ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater,container,savedInstanceState);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view,savedInstanceState);

		loadMoreController = new EndlessListScrollListener();
		loadMoreController.setThreshold(2);
		loadMoreController.setOnLoadMoreListener(new OfferListLoadListener(this));
		((ListView)refreshListView.getRefreshableView()).setOnScrollListener(
				new PauseOnScrollListener(ImageLoaderManager.getInstance(),
						false,true,loadMoreController));
		initScrollListener();
		showStatus(4);
		requestList(0);
	}

	@Override
	protected void loadData(int start, int count, String requestTag,
			Class<?> clz, String param) {
	}


	private void initScrollListener() {
	}
	public void requestList(int mode){
		// Page one is requested every time. The mode is echoed back in the response and selects
		// the handling branch there.
		curPage = 1;
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("curpage", String.valueOf(curPage));
		params.put("pagesize", String.valueOf(pageSize));
		CoreBus.getCoreService(AskInfoRequester.class).
				loadMemberOfferList(requestTag, mode, params);
	}

	@Override
	protected void onRefresh(){
		// Sends the same request as requestList(0).
		curPage = 1;
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("curpage", String.valueOf(curPage));
		params.put("pagesize", String.valueOf(pageSize));
		CoreBus.getCoreService(AskInfoRequester.class).
				loadMemberOfferList(requestTag, 0, params);
	}
	final void loadNextPage(){
		// Incremented before the request goes out. A failed or empty reply makes the handler undo
		// this while curPage stays at least 1. For example, 4 becomes 5 here, falls back to 4, and
		// the next load asks for page 5 again.
		curPage ++;
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("curpage", String.valueOf(curPage));
		params.put("pagesize", String.valueOf(pageSize));
		CoreBus.getCoreService(AskInfoRequester.class).
				loadMemberOfferList(requestTag, 1, params);
	}

	@Override
	protected boolean shouldAttachStatusView() {
		return true;
	}

	@Override
	protected void onStatusShown() {
		// Puts the counter back to page one without issuing any request.
		curPage = 1;
		showStatus(4);
	}

	@Override
	protected BaseListAdapter<AskIInfoListItem > createAdapter() {
		issueAdapter = new AskMyIssueAdapter(getActivity());
		return  issueAdapter;
	}

	@Override
	protected boolean isItemClickEnabled() {
		return true;
	}

//	看详情
	@Override
	protected void onItemClicked(AdapterView<?> parent, View v, int position,
			long id) {
		// Takes the entry from the adapter reported by the AdapterView and starts its detail
		// screen with the inquire id.
		AskIInfoListItem item = (AskIInfoListItem)parent.getAdapter().getItem(position);
		IOfferDetailActivity.start(getActivity(), item.getInquire_id());
	}

	@SubscribeEvent(eventClass = IAskInfoClient.class)
	public void onAskInfoOfferListData(String requestTagKey, int mode, AskIInfoListData data,
									   MarketError error) {
		// Any reply carrying a different tag is dropped.
		if(requestTagKey.equals(requestTag)){
			// Only a reply with no error and a non-empty list counts as success. Since hasMore is
			// set only on this path, a failed or empty page leaves the earlier value.
			if(error == null && data != null && data.getList() != null && data.getList().size() > 0){
				hasMore = data.isHasmore();
				if(mode == 0){
					issueAdapter.setImageBaseUrl(data.getPath());
					updateData(mode, data.getList(), hasMore, true);
				}else if(mode == 1){
					issueAdapter.setImageBaseUrl(data.getPath());
					updateData(mode, data.getList(), hasMore, false);
				}
				showStatus(3);
			}else if(error != null && data == null){
				if(mode == 0){
					showStatus(2);
				}else if(mode == 1 && curPage > 1){
					curPage--;
				}
			}else{
				if(mode == 0){
					showStatus(1);
				}else if(mode == 1 && curPage > 1){
					curPage--;
				}
			}

			// Runs after every reply that matched the tag, whatever its outcome.
			refreshListView.j();
		}
	}
	@SubscribeEvent(eventClass = IAskInfoClient.class)
	public void onAskInfoAddOffer(BaseMsgEntity msgEntity, MarketError error){
		// No request tag is compared here. Code 0 shows a fixed message and reloads page one,
		// another code shows the entity's message, and an error shows nothing.
		if (error == null && msgEntity != null && msgEntity.getCode() == 0){
			TipToast.showMessage("\u53d1\u5e03\u6210\u529f");
			requestList(0);
		}else if (error == null && msgEntity != null){
			TipToast.showMessage(msgEntity.getMessage());
		}
	}
	@SubscribeEvent(eventClass = IAskInfoClient.class)
	public void onDeleteMineAskInfoItem(BaseMsgEntity msgEntity, MarketError error){
		// Follows the same rule as onAskInfoAddOffer: code 0 reloads from page one, and any other
		// code shows the returned message.
		if (error == null && msgEntity != null && msgEntity.getCode() == 0){
			TipToast.showMessage("\u5220\u9664\u6210\u529f");
			requestList(0);
		}else if (error == null && msgEntity != null){
			TipToast.showMessage(msgEntity.getMessage());
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
