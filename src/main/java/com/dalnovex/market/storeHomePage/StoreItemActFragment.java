/*
 * Lists a store's promotions on the activities page. onCreate reads the store id from the
 * "storeId" argument, and each time the view is created the page shows a loading status and asks
 * the service for promotions with type 0. The subscribed handler flattens the reply into
 * ActItemShow rows: one per xianshi item, then one mansong row, then one lottery row, each added
 * only when present. The rows go to the base class's updateData, and the handler sets the base
 * status to 3 on data, 2 on a pure error, and 1 otherwise (2 and 1 only for type 0).
 */
package com.dalnovex.market.storeHomePage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.market.adapter.BaseRecyclerAdapter;
import com.dalnovex.market.base.BaseRecyclerFragment;
import com.dalnovex.market.storeHomePage.adapter.ActsAdapter;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.storeHomePage.IStoreHomePageClient;
import com.dalnovex.marketcore.storeHomePage.IStoreHomePageRequest;
import com.dalnovex.marketcore.storeHomePage.model.ActItemShow;
import com.dalnovex.marketcore.storeHomePage.model.ActItemXianShi;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemAct;

import framework.http.MarketError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreItemActFragment extends BaseRecyclerFragment<ActItemShow>{

    protected static final String TAG = StoreItemActFragment.class.getSimpleName();

    private View rootView;
    private String storeId;

    /**
     * Stores the id under "storeId", the key onCreate reads back; a null id is stored as it is.
     */
    public static Fragment newInstance(String storeId){
        StoreItemActFragment fragment = new StoreItemActFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            storeId = bundle.getString("storeId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base recycler fragment supplies the whole layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view sends a fresh request.
        loadActivities();
    }

    private void loadActivities(){
        // The base class's status 4 is shown until the reply sets another status.
        showStatus(4);
        HashMap<String, String> params = new HashMap<>();
        params.put("store_id", storeId);
        // Type 0 marks a first load; the handler treats type 0 and type 1 differently.
        CoreBus.getCoreService(IStoreHomePageRequest.class).loadStorePromotion(0, params);
    }

    @SubscribeEvent(eventClass = IStoreHomePageClient.class)
    public void onStorePageItemAct(int type, StorePageItemAct act, MarketError error){
        // Set to false before anything else, so this list never asks the base class for further
        // pages.
        hasMore = false;
        if(error == null && act!=null && act.getPromotion()!=null){

            // The row order is fixed: all xianshi items first, then at most one mansong row and
            // one lottery row.
            List<ActItemShow> show = new ArrayList<>();
            if(act.getPromotion().getXiaoshi()!=null){
                List<ActItemXianShi> items = act.getPromotion().getXiaoshi();
                for (int i=0;i<items.size();i++){
                    ActItemShow item = new ActItemShow();
                    item.setType(ActItemShow.TYPE_XIANSHI);
                    item.setActItemXianShi(items.get(i));
                    show.add(item);
                }
            }

            if(act.getPromotion().getMansong()!=null){
                ActItemShow item = new ActItemShow();
                item.setType(ActItemShow.TYPE_MANSONG);
                item.setActItemMansong(act.getPromotion().getMansong());
                show.add(item);
            }

            if(act.getPromotion().getLottery()!=null){
                ActItemShow item = new ActItemShow();
                item.setType(ActItemShow.TYPE_LOTTERY);
                item.setActItemLottery(act.getPromotion().getLottery());
                show.add(item);
            }
            // Type 0 and type 1 differ only in the last flag passed to updateData. Any other type
            // updates nothing but still reaches status 3.
            if(type == 0){
                updateData(type,show,true, true);
            }
            else if (type == 1){
                updateData(type,show,true,false);
            }
            showStatus(3);
        }else if(error != null && act==null){
            if(type == 0){
                showStatus(2);
            }
        }else{
            // No promotion data without an error, or an error together with data, shows status 1
            // for a first load.
            if(type == 0){
                showStatus(1);
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter<ActItemShow> createRecyclerAdapter() {
        return new ActsAdapter(getActivity());
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        // A one-column grid, which satisfies the LinearLayoutManager return type because
        // GridLayoutManager extends it.
        return new GridLayoutManager(getActivity(), 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
