/*
 * Lists a store's offline branches near the last known location, grouped by city, with paging and
 * a city filter. loadFirstPage, onRefresh, onStatusShown and loadMore build the same query and
 * call loadOffStores with page mode 0 to replace or 1 to append. Results arrive in onOffStoreData,
 * which flattens each city group into a header row followed by its store rows. All rows are kept
 * in items and the city choices in cities; filterByCity rebuilds the adapter's list from items,
 * and filterCityId keeps the active filter so appended pages are filtered again. No request is
 * sent unless both a location and storeId are present.
 */
package com.dalnovex.market.storeHomePage;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.storeHomePage.adapter.OffStoreAdapter;
import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;
import com.dalnovex.marketcore.entity.common.CityEntity;
import com.dalnovex.marketcore.storeHomePage.IStoreHomePageClient;
import com.dalnovex.marketcore.storeHomePage.IStoreHomePageRequest;
import com.dalnovex.marketcore.storeHomePage.model.AreaInfoModel;
import com.dalnovex.marketcore.storeHomePage.model.AreaOffStoreModel;
import com.dalnovex.marketcore.storeHomePage.model.FirmOffStoreModel;
import com.dalnovex.marketcore.storeHomePage.model.OffStoreItemShow;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.log.Logger;
import framework.widget.EndlessListScrollListener;

import java.util.ArrayList;

public class OffStoreFragment extends BaseListFragment<OffStoreItemShow> {

    private static final String TAG = OffStoreFragment.class.getSimpleName();
    /**
     * Holds every row received across pages, unfiltered; the adapter may show a filtered subset
     * built from it.
     */
    ArrayList<OffStoreItemShow> items;
    /**
     * Holds the city list from the latest response; showCityDialog and filterByCity index into it,
     * so a response must arrive before either is used.
     */
    ArrayList<CityEntity> cities;
    boolean hasMore;
    private View rootView;
    private OffStoreAdapter offStoreAdapter;
    private EndlessListScrollListener scrollHelper;
    /**
     * 1-based page number; loadMore raises it before sending, and a failed append lowers it again.
     */
    private int page = 1;
    private int pageSize = 10;
    private BDLocation location;
    private OffStoreActivity activity;
    private String storeId;
    /**
     * City id of the active filter, or null while all cities are shown; each first-page response
     * clears it.
     */
    private String filterCityId;

    // Lets the city choice listener apply the private filter
    static void applyCityFilter(OffStoreFragment fragment, int pos) {
        fragment.filterByCity(pos);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The location is read once here, so every later query uses this position until the
        // fragment is recreated.
        location = MarketApplication.getInstance().getLastLocation();
        activity = (OffStoreActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeId = (String) bundle.get("storeId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollHelper = new EndlessListScrollListener();
        scrollHelper.setThreshold(2);
        // Together with PauseOnScrollListener below, this listener is wrapped so image loading and
        // paging share the list's one scroll listener slot.
        scrollHelper.setOnLoadMoreListener(new OffStoreLoadListener(this));

        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(
                ImageLoaderManager.getInstance(), false, true, scrollHelper));
        // The first load starts only once the view exists, so the adapter and status views are
        // ready when the response arrives.
        loadFirstPage();
    }

    /**
     * Left empty: this fragment sends its own requests through CoreBus instead of the base class's
     * loading path.
     */
    @Override
    protected void loadData(int mode, int curPage, String historyKey, Class<?> resultClass, String tag) {

    }

    private void loadFirstPage() {
        if (this.location!= null && storeId != null) {
            page = 1;
            showStatus(4);
            // With size 10 this yields "&pagesize=10&curpage=1&lng=…&lat=…&store_id=…".
            String url = "&pagesize=" + pageSize + "&curpage=" + page + "&lng=" + location.getLongitude() + "&lat=" + location.getLatitude() + "&store_id="+storeId;
            CoreBus.getCoreService(IStoreHomePageRequest.class).loadOffStores(0, url);
        }
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh reloads page 1 in replace mode; unlike loadFirstPage, it does not change
        // the status view first.
        if (this.location!= null && storeId != null) {
            page = 1;
            String url = "&pagesize=" + pageSize + "&curpage=" + page + "&lng=" + location.getLongitude() + "&lat=" + location.getLatitude() + "&store_id="+storeId;
            CoreBus.getCoreService(IStoreHomePageRequest.class).loadOffStores(0, url);
        }
    }

    final void loadMore() {
        if (this.location!= null && storeId != null) {
            // The page is raised before the request, so a retry after a failed append asks for the
            // same page again.
            page++;
            String url = "&pagesize=" + pageSize + "&curpage=" + page + "&lng=" + location.getLongitude() + "&lat=" + location.getLatitude() + "&store_id="+storeId;
            CoreBus.getCoreService(IStoreHomePageRequest.class).loadOffStores(1, url);
        }
    }


    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    @Override
    protected void onStatusShown() {
        // Sends the same first-page request as loadFirstPage when the base class reports that its
        // status view was shown.
        if (this.location!= null && storeId != null) {
            showStatus(4);
            page = 1;
            String url = "&pagesize=" + pageSize + "&curpage=" + page + "&lng=" + location.getLongitude() + "&lat=" + location.getLatitude() + "&store_id="+storeId;
            CoreBus.getCoreService(IStoreHomePageRequest.class).loadOffStores(0, url);
        }
    }


    @SubscribeEvent(eventClass = IStoreHomePageClient.class)
    public void onOffStoreData(int pageMode, final FirmOffStoreModel model, MarketError error) {
        // Success needs no error and a non-empty list; an empty list without an error falls to the
        // last branch.
        if (error == null && model != null && model.getList() != null && model.getList().size() > 0) {
            hasMore = model.isHasmore();
            cities = model.getCitys();
            ArrayList<OffStoreItemShow> tmpOffStoreList = new ArrayList<OffStoreItemShow>();
            ArrayList<AreaOffStoreModel> originList = model.getList();
            for (int i = 0; i < originList.size(); i++) {
                AreaOffStoreModel originItem = originList.get(i);
                // Each city group becomes a type-0 header holding the city id, name and store
                // count, followed by one type-1 row per store; for example, a city with 3 stores
                // yields 4 rows.
                AreaInfoModel areaInfoModel = new AreaInfoModel(originItem.getCity_id(), originItem.getCity_name(), originItem.getList().size());
                tmpOffStoreList.add(new OffStoreItemShow(0, areaInfoModel));
                for (int j = 0; j < originItem.getList().size(); j++) {
                    Logger.debug(TAG,"store name : " + originItem.getList().get(j).getName());
                    tmpOffStoreList.add(new OffStoreItemShow(1,originItem.getList().get(j)));
                }
            }

            // Replace mode clears the filter, keeps the new rows as items and passes them to
            // updateData as the full list.
            if (pageMode == 0) {
                // A first page resets the filter label to 全部.
                activity.setRightText("全部");
                filterCityId = null;
                offStoreAdapter.setImageBaseUrl(model.getPath());
                items = tmpOffStoreList;
                updateData(pageMode, tmpOffStoreList, true, true);
            } else if (pageMode == 1) {
                offStoreAdapter.setImageBaseUrl(model.getPath());
                // New rows are added to items first, so the filter below sees the new page.
                items.addAll(tmpOffStoreList);
                if (filterCityId == null) {
                    updateData(pageMode, tmpOffStoreList, true, false);
                } else {
                    // The active city is looked up by id in the new city list and filtered again;
                    // if the city is no longer listed, the adapter keeps its current list.
                    for (int i = 0; i < cities.size(); i++) {
                        if (filterCityId.equals(cities.get(i).getCity_id())) {
                            filterByCity(i);
                            break;
                        }
                    }
                }
            }
            showStatus(3);
        } else if (error != null && model == null) {
            if (pageMode == 0) {
                showStatus(2);
            } else if (pageMode == 1) {
                page--;
            }
        } else {
            // An empty result changes the status view only for a first page; an empty append
            // leaves the list as it is.
            if (pageMode == 0) {
                showStatus(1);
            }
        }
        refreshListView.j();
    }


    @Override
    protected BaseListAdapter<OffStoreItemShow> createAdapter() {
        offStoreAdapter = new OffStoreAdapter(getActivity());
        return offStoreAdapter;
    }

    public void showCityDialog(){
        // Entry 0 is 全部, so dialog entry i stands for cities[i-1]; for example, 2 cities give 3
        // entries.
        String[] tempCities = new String[cities.size()+1];
        tempCities[0] = "全部";
        for(int i =1;i<tempCities.length;i++){
            tempCities[i] = cities.get(i-1).getCity_name();
        }

        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setItems(tempCities, new OffStoreChoiceListener(this))
                .setNegativeButton("取消", new OffStoreCancelListener(this)).create();
        alertDialog.show();
    }

    private void filterByCity(int pos){
        // A negative position restores the full list and resets the label to 全部.
        if(pos < 0){
            filterCityId = null;
            activity.setRightText("全部");
            offStoreAdapter.setItems(items);
        }else {
            // Keeps the header and store rows whose city id matches the chosen city, in their
            // original order; items itself is not changed.
            filterCityId = cities.get(pos).getCity_id();
            activity.setRightText(cities.get(pos).getCity_name());
            ArrayList<OffStoreItemShow> getItems = new ArrayList<OffStoreItemShow>();
            for(int i =0;i<items.size();i++){
                if(items.get(i).getItemType() == 0){
                    if(cities.get(pos).getCity_id().equals(items.get(i).getAreaItem().getCity_id())){
                        getItems.add(items.get(i));
                    }
                }
                if(items.get(i).getItemType() == 1){
                    if(cities.get(pos).getCity_id().equals(items.get(i).getOffStoreItem().getCity_id())){
                        getItems.add(items.get(i));
                    }
                }
            }
            offStoreAdapter.setItems(getItems);
        }
    }

    @Override
    protected boolean isItemClickEnabled() {
        return true;
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // Rows without a store item open nothing.
        BlockOffStoreItem item = ((OffStoreItemShow) parent.getAdapter().getItem(position)).getOffStoreItem();
        if (item != null) {
            IntentRouter.openDetailPage(getActivity(), 1, item.getId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
