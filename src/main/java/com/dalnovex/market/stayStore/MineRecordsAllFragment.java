/*
 * Shows the user's store records as a paged pull-to-refresh list inside CheckStoreActivity. Page
 * requests go out through StoreApi.fetchJoins with a channel number: 0 for the first page or a
 * refresh, 1 for the next page. The replies arrive in onStoreInfoAll, which fills or extends the
 * adapter and sets the status view. Event handlers for delete, update and upload results reload or
 * trim the list. The page counter is shared by all request paths and is rolled back when a
 * next-page request fails.
 */
package com.dalnovex.market.stayStore;

import android.app.ProgressDialog;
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
 * Class description: 查看门店的流水状态的数据显示
 */
public class MineRecordsAllFragment extends BaseListFragment<CheckRecordsItem> {

    private static final String TAG = MineRecordsAllFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;

    public static Fragment newInstance() {
        return new MineRecordsAllFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a CheckStoreActivity, since the cast is unconditional; the reference is
        // later used to show the no-data popup.
        checkStoreActivity = (CheckStoreActivity) getActivity();
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadMoreScrollListener = new EndlessListScrollListener();
        // Threshold 2 triggers loading the next page when the scroll comes within two rows of the
        // end. RecordsRefreshCallback gets this fragment, which exposes loadNextPage.
        loadMoreScrollListener.setThreshold(2);
        loadMoreScrollListener.setOnLoadMoreListener(new RecordsRefreshCallback(this));
        ((ListView)refreshListView.getRefreshableView()).setOnScrollListener(
                new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true,
                        loadMoreScrollListener));
        requestFirstPage();
    }

    private EndlessListScrollListener loadMoreScrollListener;

    private CheckRecordsAdapter checkRecordsAdapter;
    boolean hasMoreData;
    /**
     * page is the 1-based page index shared by all request methods; the page size is fixed at 10.
     */
    private int page = 1, pageSize = 10;

    private void requestFirstPage() {
        showStatus(4);
        page = 1;
        // Builds query fragments such as "&pagesize=10&curpage=1"; channel 0 marks the reply as a
        // first page.
        String parameters = "&pagesize=" + pageSize + "&curpage=" + page;
        CoreBus.getCoreService(StoreApi.class).fetchJoins(0, parameters, -1);
    }

    @Override
    protected void onRefresh() {
        page = 1;
        String parameters = "&pagesize=" + pageSize + "&curpage=" + page;
        CoreBus.getCoreService(StoreApi.class).fetchJoins(0, parameters, -1);
    }


    /**
     * Increments page before the request, so the third load asks for curpage=3. A failed reply on
     * channel 1 decrements it again so that the same page is retried.
     */
    final void loadNextPage() {
        page++;
        String parameters = "&pagesize=" + pageSize + "&curpage=" + page;
        CoreBus.getCoreService(StoreApi.class).fetchJoins(1, parameters, -1);
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    @Override
    protected void onStatusShown() {
        showStatus(4);
        page = 1;
        String parameters = "&pagesize=" + pageSize + "&curpage=" + page;
        CoreBus.getCoreService(StoreApi.class).fetchJoins(0, parameters, -1);
    }

    /**
     * Created when the fragment is constructed and attached to each adapter that createAdapter
     * builds.
     */
    private CheckRecordsAdapter.OnActionListener actionListener = new RecordsActionListener(this);

    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onStoreInfoAll(int channel, CheckRecordsModel checkRecordsModel, MarketError error) {
        // Error code "202" is handled first and shows a login-expired message, without touching
        // the list or the refresh state.
        if (error != null && TextUtils.equals("202", error.getCode())) {
            showStatus(1);
            TipToast.showMessage("登录信息已失效");
        } else {
            // A non-empty list replaces the data on channel 0 and is appended on channel 1, with
            // the adapter's path updated first. Any reply on another channel is ignored here but
            // still sets status 3.
            if (error == null && checkRecordsModel != null && checkRecordsModel.getList() != null
                    && checkRecordsModel.getList().size() > 0) {
                hasMoreData = checkRecordsModel.isHasmore();
                if (channel == 0) {
                    checkRecordsAdapter.setPath(checkRecordsModel.getPath());
                    updateData(channel, checkRecordsModel.getList(), hasMoreData, true);
                } else if (channel == 1) {
                    checkRecordsAdapter.setPath(checkRecordsModel.getPath());
                    updateData(channel, checkRecordsModel.getList(), hasMoreData, false);
                }
                showStatus(3);
            } else if (error != null && checkRecordsModel == null) {
                if (channel == 0) showStatus(2);
                else if (channel == 1) page--;
            } else if (channel == 0) {
                showStatus(1);
                checkStoreActivity.showNoDataPopup();
            }
            refreshListView.j();
        }
    }

    ProgressDialog progressDialog;
    private CheckStoreActivity checkStoreActivity;

    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void ontDeleteStoreInfo(DeleteStoreModel deleteStoreModel, MarketError error, int pos) {
        if (error == null && deleteStoreModel != null && deleteStoreModel.getCode() == 0) {
            if (pos == -1 && checkRecordsAdapter != null) {
                checkRecordsAdapter.removeSelected();
                TipToast.showMessage("删除成功！");

            } else if (pos != -1) {
                onRefresh();
            }

        } else if (pos == -1) {
            TipToast.showMessage("删除失败！");
        }
        if (progressDialog != null) progressDialog.dismiss();
    }

    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onUpdateStoreInfo(StoreModel storeModel, MarketError error) {
        // A successful store update reloads from page 1 on channel 0, so the list is replaced
        // rather than appended.
        if (storeModel != null && storeModel.getCode() == 0 && error == null) {
            page = 1;
            String parameters = "&pagesize=" + pageSize + "&curpage=" + page;
            CoreBus.getCoreService(StoreApi.class).fetchJoins(0, parameters, -1);
        }
    }

    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onUpLoadStoreList() {
        requestFirstPage();
    }


    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void loadData(int i, int i1, String s, Class<?> aClass, String s1) {
        //here not implement.
    }

    @Override
    protected BaseListAdapter<CheckRecordsItem> createAdapter() {
        // Stored in a field because onStoreInfoAll and ontDeleteStoreInfo work on this adapter
        // directly.
        checkRecordsAdapter = new CheckRecordsAdapter(getActivity());
        checkRecordsAdapter.setActionListener(actionListener);
        return checkRecordsAdapter;
    }

    @Override
    protected boolean isItemClickEnabled() {
        return true;
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        List<CheckRecordsItem> dataList = adapter.getItems();
        // Opens the record in RecordStoreActivity using its id as a string and mode 2.
        RecordStoreActivity.startForStore(getContext(), String.valueOf(dataList.get(position).getId()), 2);
    }
}
