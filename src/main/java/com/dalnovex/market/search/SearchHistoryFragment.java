/*
 * Shows the saved keywords for the current search type and, for store search, a grid of popular
 * keywords fetched through IOffstoreApi. Tapping an entry in either list hands its word to
 * SearchActivity.search, which switches the screen to results. History is read from
 * SearchHistoryDao into the list the history adapter was built on, both when the view is created
 * and each time the fragment is shown again, so keywords added by a search appear on return.
 * Clearing asks for confirmation, deletes the stored rows for the type, then reloads.
 */
package com.dalnovex.market.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.dalnovex.market.base.BaseScrollFragment;
import com.dalnovex.market.offstore.view.HistoryRecordsListView;
import com.dalnovex.market.offstore.view.HotKeyGridView;
import com.dalnovex.market.offstore.view.HotkeyAdapter;
import com.dalnovex.market.offstore.view.SearchHistoryAdapter;
import com.dalnovex.market.searchhistory.SearchHistoryDao;
import com.dalnovex.market.searchhistory.SearchHistoryHelper;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.offstore.ILocalShopClient;
import com.dalnovex.marketcore.offstore.IOffstoreApi;
import com.dalnovex.marketcore.offstore.model.SearchHotKeywordsModle;

import framework.http.MarketError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryFragment extends BaseScrollFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener{
    protected static final String TAG = SearchHistoryFragment.class.getSimpleName();

    private HotKeyGridView hotKeywordsGrid;
    private HistoryRecordsListView historyList;
    private FrameLayout emptyView;
    private FrameLayout cleanButton;

    /**
     * The same list object given to SearchHistoryAdapter; it is only emptied and refilled in
     * place, never replaced, so the adapter keeps seeing current data.
     */
    private List<String> historyRecords = new ArrayList<String>();
    /**
     * Replaced on each successful response with a fixed-size list over the returned array;
     * onItemClick reads it by position.
     */
    List<String> hotKeywords = new ArrayList<String>();

    private HotkeyAdapter hotKeywordsAdapter;
    private SearchHistoryAdapter historyAdapter;

    /**
     * The cast means this fragment only works when hosted by SearchActivity; any other host throws
     * ClassCastException here.
     */
    private SearchActivity activity;
    private View rootView;

    private int searchType;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (SearchActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null){
            // Read from the SearchActivity intent extras passed in as arguments; it picks which
            // history rows are read and whether hot keywords are shown.
            searchType = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The history layout is inflated without a parent and handed to the base class with
        // addContentView; the view returned is the base class's root, not this layout.
        View contentView = inflater.inflate(R.layout.fragment_search_local_shop_history_layout,null);
        addContentView(contentView);
        initViews(contentView);

        return rootView;
    }

    private void initViews(View contentView){
        hotKeywordsGrid = (HotKeyGridView) contentView.findViewById(R.id.hot_keywords_gridview);
        hotKeywordsGrid.setOnItemClickListener(this);
        historyList = (HistoryRecordsListView) contentView.findViewById(R.id.history_records_listview);
        historyAdapter = new SearchHistoryAdapter(getContext(),historyRecords);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(this);

        emptyView = (FrameLayout) contentView.findViewById(R.id.no_records_show);
        cleanButton = (FrameLayout) contentView.findViewById(R.id.clean_records);
        cleanButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showStatus(3);

        // Goods search hides the hot keyword grid with its title and divider; every other type
        // fetches the keywords.
        if (searchType == 2){
            hotKeywordsGrid.setVisibility(View.GONE);
            rootView.findViewById(R.id.txt_hotkeys).setVisibility(View.GONE);
            rootView.findViewById(R.id.line_hotkeys).setVisibility(View.GONE);
        }else {
            requestHotKeywords();
        }
        loadHistory();
    }

    private void requestHotKeywords(){
        showStatus(4);
        CoreBus.getCoreService(IOffstoreApi.class).loadHotKeywords();
    }

    @SubscribeEvent(eventClass = ILocalShopClient.class)
    public void onSearchHotKeywords(SearchHotKeywordsModle hotKeywordsModle, MarketError error){
        // A response counts as good only with no error and a non-null word array; the grid then
        // gets a new adapter over those words.
        if (error == null && hotKeywordsModle != null && hotKeywordsModle.getWords() != null){
            hotKeywords = Arrays.asList(hotKeywordsModle.getWords());

            hotKeywordsAdapter = new HotkeyAdapter(getContext(),hotKeywords);
            hotKeywordsGrid.setAdapter(hotKeywordsAdapter);
            showStatus(3);
        }else {
            TipToast.showMessage("请求热门关键字失败");
            showStatus(1);
        }
    }

    private void loadHistory() {
        // Removing the list from itself empties it while keeping the same object the adapter
        // holds.
        historyRecords.removeAll(historyRecords);
        List<String> records = new ArrayList<String>();
        // Type 2 reads TYPE_1 rows and every other type reads TYPE_0, matching the storage mapping
        // in SearchActivity.search.
        if (searchType == 2) {
            records = SearchHistoryDao.getInstance().getKeywords(SearchHistoryHelper.TYPE_1);
        }else {
            records = SearchHistoryDao.getInstance().getKeywords(SearchHistoryHelper.TYPE_0);
        }
        // With records, the empty view is hidden and the clean button shown; with none or null,
        // the reverse.
        if (records != null && records.size() > 0) {
            historyRecords.addAll(records);
            historyAdapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            cleanButton.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            cleanButton.setVisibility(View.GONE);
        }
    }

    final void clearHistory() {
        // The list on screen is emptied before the stored rows are deleted, then loadHistory reads
        // the store again to set the empty view and clean button.
        historyRecords.removeAll(historyRecords);
        historyAdapter.notifyDataSetChanged();
        if (searchType == 2) {
            SearchHistoryDao.getInstance().deleteByType(SearchHistoryHelper.TYPE_1);
        } else {
            SearchHistoryDao.getInstance().deleteByType(SearchHistoryHelper.TYPE_0);
        }
        loadHistory();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.clean_records:
                // The history is cleared only on the positive button; the negative button just
                // closes the dialog.
                new AlertDialog.Builder(getContext()).setTitle("是否历史记录？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                clearHistory();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadHistory();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes the list behind the view that was tapped, so each case must read
        // from its own list.
        switch (adapterView.getId()){
            case R.id.history_records_listview:
                activity.search(historyRecords.get(i));
                break;
            case R.id.hot_keywords_gridview:
                activity.search(hotKeywords.get(i));
                break;
        }
    }
}
