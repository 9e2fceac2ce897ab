/*
 * Lists the stores the seller has bound, page by page. refresh and onRefresh send a mode 0 request
 * for page 1 through the ISellerBindRequest service, and loadNextPage sends a mode 1 request for
 * the next page. onSellerMyBindOffstore receives the result with that mode, replaces or appends
 * rows and updates hasMore. curPage is shared by these methods. A successful unbind result reloads
 * the list, and tapping a row opens the store's detail view with its id as a string.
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
import com.dalnovex.marketcore.seller.bind.model.SellerBindOffstoreInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerBindOffstoreItem;
import com.dalnovex.marketseller.bind.detail.SellerOffstoreDetailActivity;
import com.dalnovex.marketseller.bind.offstore.BindOffstoreAdapter;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.HashMap;

public class SellerOffstoreBindListFragment extends BaseListFragment<SellerBindOffstoreItem> {

    protected static final String TAG = SellerOffstoreBindListFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance() {
        return new SellerOffstoreBindListFragment();
    }

    private View rootView;
    private EndlessListScrollListener scrollHelper;

    private BindOffstoreAdapter bindOffstoreAdapter;
    /**
     * Page last requested. It never drops below 1, because refresh and onRefresh reset it to 1 and
     * the failure path lowers it only while it is above 1.
     */
    private int curPage = 1;
    /**
     * Fixed at 10 and sent as pagesize with each request.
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
        // The callback is given this fragment. A ListView holds a single scroll listener, so
        // scrollHelper is handed to the PauseOnScrollListener set below rather than set on the
        // list directly.
        scrollHelper.setOnLoadMoreListener(new BindListLoadMoreCallback(this));
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(
                ImageLoaderManager.getInstance(), false, true, scrollHelper));

        // The first page is requested once the views exist, since the result handler uses
        // refreshListView and the adapter.
        refresh();
    }

    private void setupViews() {

    }

    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerMyBindOffstore(int mode, SellerBindOffstoreInfo info, MarketError error) {
        // An empty store list is handled like a failure, except on a mode 1 page. An error without
        // info goes to showStatus(2), and everything else goes to showStatus(1), in both cases only
        // for mode 0; a failed mode 1 request steps curPage back.
        if (error == null && info != null && info.getStore_list() != null && (info.getStore_list().size() > 0 || mode == 1)) {
            // hasMore is a base-class field; it is set here before being passed to updateData.
            hasMore = info.isHasmore();
            // An empty image path leaves the adapter's previous base URL in place.
            if (!TextUtils.isEmpty(info.getImage_path())) {
                bindOffstoreAdapter.setImageBaseUrl(info.getImage_path());
            }
            // Mode 0 answers refresh or onRefresh and passes true to updateData; mode 1 answers
            // loadNextPage and passes false.
            if (mode == 0) {
                updateData(mode, info.getStore_list(), hasMore, true);
            } else if (mode == 1) {
                updateData(mode, info.getStore_list(), hasMore, false);
            }
            showStatus(3);
        } else {
            // Example: page 3 fails, so curPage goes from 3 to 2 and the next load-more asks for
            // page 3 again; at 1 it stays at 1.
            if (mode == 1 && curPage > 1) {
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
    public void onSellerUnBindMyOffstore(BaseMsgEntity baseMsg, MarketError error) {
        // Code 0 reloads the list from page 1; another code shows the server's message.
        if (error == null && baseMsg != null && baseMsg.getCode() == 0) {
            TipToast.showMessage("解绑成功");
            refresh();
        } else if (error == null && baseMsg != null) {
            TipToast.showMessage(baseMsg.getMessage());
        } else {
            // Reached when an error came back or no body arrived.
            TipToast.showMessage("解绑失败");
        }
    }

    @Override
    protected void loadData(int mode, int requestType, String sid, Class<?> resultClass, String jsonFieldName) {

    }

    @Override
    protected BaseListAdapter<SellerBindOffstoreItem> createAdapter() {
        // Stored in bindOffstoreAdapter because the load callback sets the image base URL on it.
        bindOffstoreAdapter = new BindOffstoreAdapter(getActivity());
        return (bindOffstoreAdapter);
    }

    public void refresh() {
        // This showStatus(4) call is the only difference from onRefresh, which sends the same
        // page-1 request.
        showStatus(4);
        curPage = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("curpage", String.valueOf(curPage));
        params.put("pagesize", String.valueOf(pageSize));
        CoreBus.getCoreService(ISellerBindRequest.class).loadMyBindOffstore(0, params);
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
        CoreBus.getCoreService(ISellerBindRequest.class).loadMyBindOffstore(0, params);
    }

    @Override
    protected boolean isItemClickEnabled() {
        return true;
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the list's adapter at the tapped position, and its id is converted
        // with String.valueOf for launchView.
        SellerBindOffstoreItem entity = (SellerBindOffstoreItem) parent.getAdapter().getItem(position);
        SellerOffstoreDetailActivity.launchView(getActivity(), String.valueOf(entity.getId()));
    }

    final void loadNextPage() {
        // The page advances before the request. After a refresh, the next call sends curpage=2,
        // pagesize=10, with mode 1 so the page is appended.
        curPage += 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("curpage", String.valueOf(curPage));
        params.put("pagesize", String.valueOf(pageSize));
        CoreBus.getCoreService(ISellerBindRequest.class).loadMyBindOffstore(1, params);
    }
}
