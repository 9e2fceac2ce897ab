/*
 * Shows a paged list of join records fetched with state 2 and lets the user delete a record or
 * open it. Requests go out through StoreApi from CoreBus, and the results come back to the
 * @SubscribeEvent methods. Those methods fill the adapter, switch the status view and stop the
 * pull-to-refresh. curPage and hasMore hold the paging state shared by the scroll listener, the
 * request methods and the result handler. storeAdapter is set in createAdapter and is used by both
 * the result handler and the delete handler.
 */
package com.dalnovex.market.stayStore;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.stayStore.adapter.CheckRecordsAdapter;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.stayStore.IStayStoreClient;
import com.dalnovex.marketcore.stayStore.StoreApi;
import com.dalnovex.marketcore.stayStore.model.CheckRecordsItem;
import com.dalnovex.marketcore.stayStore.model.CheckRecordsModel;
import com.dalnovex.marketcore.stayStore.model.DeleteStoreModel;
import com.dalnovex.marketcore.stayStore.model.StoreModel;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.List;

/**
 * Lists join records requested with "state=2". 2 is also the tag this fragment passes to
 * fetchJoins and deleteJoin, and ontDeleteStoreInfo compares against it, so all three uses must
 * stay equal.
 */
public class MineRecordsFailFragment extends BaseListFragment<CheckRecordsItem> {

    private static final String TAG = MineRecordsFailFragment.class.getSimpleName();
    /**
     * 1-based page number sent as curpage. Every first-page request resets it to 1. loadNextPage
     * raises it, and the result handler lowers it again when that next page fails with no body.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Copied from the last non-empty result. It gates both onLoadMore and canLoadMore, so no next
     * page is requested before the first page arrives.
     */
    boolean hasMore;
    private EndlessListScrollListener scrollListener;
    private View rootView;
    private CheckRecordsAdapter storeAdapter;
    /**
     * Opened when a delete starts. It is dismissed by ontDeleteStoreInfo or, if still showing, in
     * onDestroy.
     */
    ProgressDialog progressDialog;

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance() {
        return new MineRecordsFailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first-page request is made last, after the list view already forwards scroll events
        // to the load-more listener.
        scrollListener = new EndlessListScrollListener();
        scrollListener.setThreshold(2);
        scrollListener.setOnLoadMoreListener(new EndlessListScrollListener.ListLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    loadNextPage();
                }
            }

            @Override
            public boolean canLoadMore() {
                return hasMore;
            }
        });
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(
                new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollListener));
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Status 4 is shown before the request, and the result handler later changes it to 3, 2 or
        // 1. With pageSize 10 the body is "&pagesize=10&curpage=1&state=2".
        showStatus(4);
        curPage = 1;
        String postDta = "&pagesize=" + pageSize + "&curpage=" + curPage + "&state=2";
        // Page type 0 tells the result handler that this is a first-page load. The last argument
        // is this fragment's tag.
        CoreBus.getCoreService(StoreApi.class).fetchJoins(0,postDta,2);
    }

    @Override
    protected void onRefresh() {
        // Same request as loadFirstPage but without status 4. The result handler ends the
        // pull-to-refresh with stopRefresh.
        curPage = 1;
        String postDta = "&pagesize=" + pageSize + "&curpage=" + curPage + "&state=2";
        CoreBus.getCoreService(StoreApi.class).fetchJoins(0,postDta,2);
    }

    final void loadNextPage() {
        // The page advances before the request; a first-page load resets it and a failed next-page
        // load steps it back. After page 1 this sends "&curpage=2" with page type 1.
        ++curPage;
        String postDta = "&pagesize=" + pageSize + "&curpage=" + curPage + "&state=2";
        CoreBus.getCoreService(StoreApi.class).fetchJoins(1,postDta,2);
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    @Override
    protected void onStatusShown() {
        showStatus(4);
        curPage = 1;
        String postDta = "&pagesize=" + pageSize + "&curpage=" + curPage + "&state=2";
        CoreBus.getCoreService(StoreApi.class).fetchJoins(0,postDta,2);
    }


    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onStoreInfoFail(int pageType, CheckRecordsModel entity, MarketError error) {
        // Data is applied only when there is no error and the list holds at least one item.
        if (error == null && null != entity && null != entity.getList() && entity.getList().size() > 0) {
            hasMore = entity.isHasmore();
            if (pageType == 0) {
                storeAdapter.setPath(entity.getPath());
                // Both calls pass the server's hasMore flag. Page 0 passes true as the last
                // argument and page 1 passes false.
                updateData(pageType, entity.getList(), hasMore,true);
            } else if (pageType == 1) {
                storeAdapter.setPath(entity.getPath());
                updateData(pageType, entity.getList(), hasMore,false);
            }
            this.showStatus(3);
        } else if (error != null && null == entity) {
            if (pageType == 0) {
                this.showStatus(2);
            } else if (pageType == 1) {
                --curPage;
            }
        } else if (pageType == 0) {
            this.showStatus(1);
        }
        // Runs for every outcome, so the refresh indicator is stopped whether or not data arrived.
        refreshListView.stopRefresh();
    }

    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void ontDeleteStoreInfo(DeleteStoreModel deleteStoreModel, MarketError error,int deleteType){
        if (error == null && null != deleteStoreModel && deleteStoreModel.getCode() == 0){
            //Delete success
            if(deleteType == 2  && storeAdapter != null){
                storeAdapter.reload();
                TipToast.showMessage("删除成功！");
            }else{
                if (deleteType != 2){
                    onRefresh();
                }
            }
        }else if (deleteType == 2){
            TipToast.showMessage("删除失败！");
        }

        // Checked only for null, so a delete result with any tag closes the dialog.
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onUpdateStoreInfo(StoreModel storeModel, MarketError error) {
        // A store update with code 0 and no error reloads page 1 with state 2, skipping status 4.
        if (storeModel != null && storeModel.getCode() == 0 && error == null){
            curPage = 1;
            String postDta = "&pagesize=" + pageSize + "&curpage=" + curPage + "&state=2";
            CoreBus.getCoreService(StoreApi.class).fetchJoins(0,postDta,2);
        }
    }


    @Override
    protected void loadData(int pageType, int method, String postData, Class<?> cls, String tcp) {
    }

    @Override
    protected BaseListAdapter<CheckRecordsItem> createAdapter() {
        // Kept in storeAdapter because the result handler calls setPath on it and the delete
        // handler calls reload.
        storeAdapter = new CheckRecordsAdapter(getActivity());
        storeAdapter.setListener(itemListener);
        return storeAdapter;

    }

    /**
     * Starts a delete. It shows an indeterminate progress dialog, then calls deleteJoin with the
     * record id and tag 2, whose result arrives in ontDeleteStoreInfo.
     */
    private CheckRecordsAdapter.OnStoreDeleteListener itemListener = new CheckRecordsAdapter.OnStoreDeleteListener() {
        @Override
        public void deleteStore(String id) {
            progressDialog = ProgressDialog.show(getContext(),"","删除中…",true);
            CoreBus.getCoreService(StoreApi.class).deleteJoin("&id=" + id, 2);
        }
    };

    @Override
    protected boolean isItemClickEnabled() {
        return true;
    }

    @Override
    protected void onItemClicked(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the adapter's items directly. The item's id is passed as a string
        // along with the constant 2.
        List<CheckRecordsItem> list = adapter.getItems();
        RecordStoreActivity.startForStore(getContext(),String.valueOf(list.get(i).getId()),2);
    }

    @Override
    public void onDestroy() {
        // Closes a delete dialog that is still showing before the base class tears the fragment
        // down.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

}
