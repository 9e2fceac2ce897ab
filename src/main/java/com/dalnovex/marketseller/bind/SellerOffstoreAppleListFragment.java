/*
 * Lists the seller's apple offstore entries page by page. refresh and onRefresh ask the
 * ISellerBindRequest service for page 1 in mode 0, and loadNextPage asks for the following page in
 * mode 1. The result comes back with the same mode through the subscribed onSellerMyAppleOffstore,
 * which replaces or appends rows and updates hasMore. curPage is the state these methods share. A
 * successful delete result reloads the list, and tapping a row opens the detail screen for that
 * entry's id.
 */
package com.dalnovex.marketseller.bind;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.bind.ISellerBindClient;
import com.dalnovex.marketcore.seller.bind.ISellerBindRequest;
import com.dalnovex.marketcore.seller.bind.model.SellerAppleOffstoreInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerAppleOffstoreItem;
import com.dalnovex.marketseller.bind.detail.SellerApplyOffstoreDetailActivity;
import com.dalnovex.marketseller.bind.offstore.AppleOffstoreAdapter;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.HashMap;

public class SellerOffstoreAppleListFragment extends BaseListFragment<SellerAppleOffstoreItem> {

    protected static final String TAG = SellerOffstoreAppleListFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance() {
        return new SellerOffstoreAppleListFragment();
    }

    private View rootView;
    private EndlessListScrollListener scrollHelper;

    private AppleOffstoreAdapter appleOffstoreAdapter;
    /**
     * Last page requested: reset to 1 by refresh and onRefresh, raised by loadNextPage, and
     * lowered again when an appended page fails.
     */
    private int curPage = 1;
    /**
     * Sent as pagesize on every request and never changed in this class.
     */
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        attachStatusView(rootView.findViewById(R.id.refresh_listview));
        setupViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollHelper = new EndlessListScrollListener();
        scrollHelper.setThreshold(2);
        // The load-more callback is given this fragment. A ListView keeps only one scroll
        // listener, so scrollHelper is passed into the PauseOnScrollListener set below instead of
        // being set on the list directly.
        scrollHelper.setOnLoadMoreListener(new AppleListLoadMoreCallback(this));
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(
                ImageLoaderManager.getInstance(), false, true, scrollHelper));

        // The first page is requested only after the views exist, because the result handler uses
        // refreshListView and the adapter.
        refresh();
    }

    private void setupViews() {

    }

    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerMyAppleOffstore(int mode, SellerAppleOffstoreInfo info, MarketError error) {
        // Only a non-empty list counts as data, though mode 1 also accepts an empty list. An error
        // with no info goes to showStatus(2). An empty list, or an error that still came with
        // info, goes to showStatus(1). Both apply only to mode 0, so other modes keep the current
        // status, and a failed mode 1 request steps curPage back.
        if (error == null && info != null && info.getState_list() != null && (info.getState_list().size() > 0 || mode == 1)) {
            // Read from the response first so that the same value is passed to updateData.
            hasMore = info.isHasmore();
            if (!TextUtils.isEmpty(info.getImage_path())) {
                // Only a non-empty image path replaces the adapter's base URL; otherwise the
                // earlier one is kept.
                appleOffstoreAdapter.setImageBaseUrl(info.getImage_path());
            }
            // Mode 0 answers refresh or onRefresh and passes true to updateData; mode 1 answers
            // loadNextPage and passes false.
            if (mode == 0) {
                updateData(mode, info.getState_list(), hasMore, true);
            } else if (mode == 1) {
                updateData(mode, info.getState_list(), hasMore, false);
            }
            showStatus(3);
        } else {
            if (mode == 1) {
                // Example: loadNextPage raised curPage from 2 to 3 and that page failed; curPage
                // falls back to 2, so the next load-more asks for page 3 again.
                curPage -= 1;
            }
            if (error != null && info == null) {
                if (mode == 0) {
                    showStatus(2);
                }
            } else {
                if (mode == 0) {
                    showStatus(1);
                }
            }
        }
        refreshListView.j();
    }

    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerDeleteApplyOffstore(BaseMsgEntity baseMsg, MarketError error) {
        // Code 0 shows a fixed message and reloads from page 1; another code shows the server's
        // message; an error or a missing body shows a fixed message.
        if (error == null && baseMsg != null && baseMsg.getCode() == 0) {
            TipToast.showMessage("删除成功");
            refresh();
        } else if (error == null && baseMsg != null) {
            TipToast.showMessage(baseMsg.getMessage());
        } else {
            TipToast.showMessage("删除失败");
        }
    }

    @Override
    protected void loadData(int mode, int requestType, String sid, Class<?> resultClass, String jsonFieldName) {

    }

    @Override
    protected BaseListAdapter<SellerAppleOffstoreItem> createAdapter() {
        // Kept in appleOffstoreAdapter so the load callback can set the image base URL. That callback relies
        // on this having run first.
        appleOffstoreAdapter = new AppleOffstoreAdapter(getActivity());
        return (appleOffstoreAdapter);
    }

    public void refresh() {
        // This showStatus(4) call is the only difference from onRefresh, which sends the same
        // page-1 request.
        showStatus(4);
        curPage = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("curpage", String.valueOf(curPage));
        params.put("pagesize", String.valueOf(pageSize));
        CoreBus.getCoreService(ISellerBindRequest.class).loadMyAppleOffstore(0, params);
    }

    /**
     * Refresh the data
     */
    @Override
    protected void onRefresh() {
        // Resetting the page means a later loadNextPage continues from page 2.
        curPage = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("curpage", String.valueOf(curPage));
        params.put("pagesize", String.valueOf(pageSize));
        CoreBus.getCoreService(ISellerBindRequest.class).loadMyAppleOffstore(0, params);
    }

    final void loadNextPage() {
        // Incremented before sending. The first call after a refresh therefore asks for curpage=2
        // with pagesize=10, as mode 1 so the page is appended.
        curPage += 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("curpage", String.valueOf(curPage));
        params.put("pagesize", String.valueOf(pageSize));
        CoreBus.getCoreService(ISellerBindRequest.class).loadMyAppleOffstore(1, params);
    }

    @Override
    protected boolean isItemClickEnabled() {
        return true;
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The row is read back from the list's own adapter at the tapped position, and its id is
        // passed to the detail activity.
        SellerAppleOffstoreItem entity = (SellerAppleOffstoreItem) parent.getAdapter().getItem(position);
        SellerApplyOffstoreDetailActivity.launch(getActivity(), entity.getId());
    }
}
