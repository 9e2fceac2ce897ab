/*
 * History screen shown before a search, with a grid of hot keywords from the IOffstoreApi core
 * service and a list of past keywords from SearchHistoryDao. Tapping an entry of either kind calls
 * search() on the hosting SellerSearchBindOffstoreActivity, which stores the keyword and swaps to
 * the results fragment. The int "type" argument selects the data: with type 2 the hot-keyword
 * section is hidden and history uses TYPE_1, otherwise hot keywords are requested and history uses
 * TYPE_0. The history list is reloaded when the view is created, after clearing, and each time the
 * fragment becomes visible again.
 */
package com.dalnovex.marketseller.bind.search;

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

public class SellerSearchHistoryFragment extends BaseScrollFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    protected static final String TAG = SellerSearchHistoryFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;
    private int type;

    private HotKeyGridView hotKeywordsGrid;
    private HotkeyAdapter hotKeywordsAdapter;
    /**
     * When a reply arrives, hotKeywords is replaced rather than filled; onItemClick indexes it by
     * grid position, so it must match the grid's adapter.
     */
    List<String> hotKeywords = new ArrayList<String>();

    private HistoryRecordsListView historyListView;
    private SearchHistoryAdapter historyAdapter;
    /**
     * The adapter is given this same list instance, so the list is edited in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<String> historyRecords = new ArrayList<String>();

    private FrameLayout noRecordsView, cleanRecordsView;

    /**
     * The cast in onCreate ties this fragment to SellerSearchBindOffstoreActivity; any other host
     * throws ClassCastException.
     */
    private SellerSearchBindOffstoreActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (SellerSearchBindOffstoreActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The content layout is inflated without a parent and handed to addContentView; controls
        // are looked up in this inflated view, while the method returns the base class's root.
        View root = inflater.inflate(R.layout.fragment_search_local_shop_history_layout, null);
        addContentView(root);

        initViews(root);
        return rootView;
    }

    private void initViews(View v) {
        hotKeywordsGrid = (HotKeyGridView) v.findViewById(R.id.hot_keywords_gridview);
        hotKeywordsGrid.setOnItemClickListener(this);

        historyListView = (HistoryRecordsListView) v.findViewById(R.id.history_records_listview);
        historyAdapter = new SearchHistoryAdapter(getContext(), historyRecords);
        historyListView.setAdapter(historyAdapter); // 初始化控件和注册事件
        historyListView.setOnItemClickListener(this);

        noRecordsView = (FrameLayout) v.findViewById(R.id.no_records_show);
        cleanRecordsView = (FrameLayout) v.findViewById(R.id.clean_records);
        cleanRecordsView.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showStatus(3);
        if (type == 2) {
            hotKeywordsGrid.setVisibility(View.GONE);
            rootView.findViewById(R.id.txt_hotkeys).setVisibility(View.GONE);
            rootView.findViewById(R.id.line_hotkeys).setVisibility(View.GONE);
        } else {
            requestHotKeywords();
        }
        // History is read from the DAO right away for either type, while hot keywords arrive later
        // through onSearchHotKeywords.
        loadHistory();
    }

    private void requestHotKeywords() {
        showStatus(4);
        CoreBus.getCoreService(IOffstoreApi.class).loadHotKeywords();
    }

    /**
     * Reply to loadHotKeywords; each successful reply builds a fresh adapter. On failure a toast
     * is shown and the grid keeps its previous keywords.
     */
    @SubscribeEvent(eventClass = ILocalShopClient.class)
    public void onSearchHotKeywords(SearchHotKeywordsModle response, MarketError error) {
        if (error == null && response != null && response.getWords() != null) {
            hotKeywords = Arrays.asList(response.getWords());
            hotKeywordsAdapter = new HotkeyAdapter(getContext(), hotKeywords);
            hotKeywordsGrid.setAdapter(hotKeywordsAdapter);
            showStatus(3);
        } else {
            TipToast.showMessage("请求热门关键字失败");
            showStatus(1);
        }
    }

    /**
     * Empties the shared list, then refills it from the DAO for the current type. For example,
     * three stored keywords fill the list and show the clear button; with none, the placeholder is
     * shown instead.
     */
    private void loadHistory() {
        historyRecords.removeAll(historyRecords);
        List<String> records = new ArrayList<String>();
        if (type == 2) {
            records = SearchHistoryDao.getInstance().getKeywords(SearchHistoryHelper.TYPE_1);
        } else {
            records = SearchHistoryDao.getInstance().getKeywords(SearchHistoryHelper.TYPE_0);
        }

        if (records != null && records.size() > 0) {
            historyRecords.addAll(records);
            historyAdapter.notifyDataSetChanged();
            noRecordsView.setVisibility(View.GONE);
            cleanRecordsView.setVisibility(View.VISIBLE);
        } else {
            noRecordsView.setVisibility(View.VISIBLE);
            cleanRecordsView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the dialog's positive button; it deletes the DAO rows for the current type, then
     * reloads so the placeholder shows once the DAO returns no rows.
     */
    final void clearHistory() {
        historyRecords.removeAll(historyRecords);
        historyAdapter.notifyDataSetChanged();
        if (type == 2) {
            SearchHistoryDao.getInstance().deleteByType(SearchHistoryHelper.TYPE_1);
        } else {
            SearchHistoryDao.getInstance().deleteByType(SearchHistoryHelper.TYPE_0);
        }
        loadHistory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_records:
                // Deletion waits for confirmation; only the positive button, through
                // ClearClickListener, clears anything.
                new AlertDialog.Builder(getContext())
                        .setTitle("是否历史记录？")
                        .setPositiveButton("确定", new ClearClickListener(this))
                        .setNegativeButton("取消", new CancelClickListener(this))
                        .show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The activity toggles this fragment's visibility instead of re-creating it, so keywords saved
     * by searches since it was last shown appear when it becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            loadHistory();
        }
    }

    /**
     * Both widgets share this handler and are told apart by the parent's id; position indexes the
     * list behind that widget's adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.hot_keywords_gridview:
                activity.search(hotKeywords.get(position));
                break;

            case R.id.history_records_listview:
                activity.search(historyRecords.get(position));
                break;

        }
    }
}
