/*
 * Lists the keywords stored under SearchHistoryHelper.TYPE_2, the type SearchGoodsActivity.search
 * writes, and passes a tapped keyword back to that activity to run the search.
 * SearchHistoryAdapter holds historyList itself. Refreshing therefore empties and refills that
 * same list and notifies the adapter. The history reloads when the view is created and each time
 * the fragment is shown again. Clearing first asks for confirmation in a dialog whose buttons use
 * SearchHistoryClearListener and SearchHistoryCancelListener. Either the no-records view or the
 * clear button is visible, never both.
 */
package com.dalnovex.market.storeHomePage;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.dalnovex.market.base.BaseScrollFragment;
import com.dalnovex.market.offstore.view.HistoryRecordsListView;
import com.dalnovex.market.offstore.view.SearchHistoryAdapter;
import com.dalnovex.market.searchhistory.SearchHistoryDao;
import com.dalnovex.market.searchhistory.SearchHistoryHelper;
import com.dalnovex.market.supermarket.R;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsHistoryFragment extends BaseScrollFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    protected static final String TAG = SearchGoodsHistoryFragment.class.getSimpleName();
    private View rootView;
    private FrameLayout noRecordsView;
    private FrameLayout cleanRecordsView;
    private HistoryRecordsListView historyListView;
    private SearchHistoryAdapter adapter;
    private List<String> historyList = new ArrayList<>();
    List<String> hotKeywords = new ArrayList<>();
    private SearchGoodsActivity activity;

    @Override
    protected String getPageName() {
        return TAG;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast needs the host to be a SearchGoodsActivity; any other host fails here with a
        // ClassCastException.
        activity = (SearchGoodsActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without a parent and then placed inside the base fragment's view
        // by addContentView.
        View view = inflater.inflate(R.layout.fragment_goods_shop_history_layout, null);
        addContentView(view);
        bindViews(view);
        return rootView;
    }

    private void bindViews(View view) {



        // 历史搜索记录的 Listview
        historyListView = (HistoryRecordsListView) view.findViewById(R.id.history_records_listview);
        adapter = new SearchHistoryAdapter(getContext(), historyList);
        historyListView.setAdapter(adapter);
        historyListView.setOnItemClickListener(this);

        noRecordsView = (FrameLayout) view.findViewById(R.id.no_records_show);
        cleanRecordsView = (FrameLayout) view.findViewById(R.id.clean_records);
        cleanRecordsView.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status view is set before loading, and refreshHistory switches it again once the
        // list is filled.
        showStatus(4);
        refreshHistory();
    }

    private void refreshHistory() {
        // Removing the list from itself empties it, so the adapter's list stays the same object.
        historyList.removeAll(historyList);
        List<String> items = SearchHistoryDao.getInstance().getKeywords(SearchHistoryHelper.TYPE_2);
        // A null or empty result from storage shows the no-records view and hides the clear
        // button.
        if (items != null && items.size() > 0) {
            historyList.addAll(items);
            adapter.notifyDataSetChanged();
            noRecordsView.setVisibility(View.GONE);
            cleanRecordsView.setVisibility(View.VISIBLE);
        } else {
            noRecordsView.setVisibility(View.VISIBLE);
            cleanRecordsView.setVisibility(View.GONE);
        }
        showStatus(3);
    }


    final void clearHistory() {
        // The list is emptied and the adapter notified before storage is deleted, so the rows
        // disappear at once. The refresh that follows then finds nothing and shows the no-records
        // view.
        historyList.removeAll(historyList);
        adapter.notifyDataSetChanged();
        SearchHistoryDao.getInstance().deleteByType(SearchHistoryHelper.TYPE_2);
        refreshHistory();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clean_records:
                new AlertDialog.Builder(getContext()).setTitle("是否历史记录？").setPositiveButton("确定", new SearchHistoryClearListener(this)).setNegativeButton("取消", new SearchHistoryCancelListener(this)).show();
                break;
            default:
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
            // Showing it again, e.g. when onResume returns to history after a search, reloads the
            // list so it includes the keyword just added.
            refreshHistory();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.history_records_listview:
                // position indexes historyList in the same order the adapter shows it.
                activity.search(historyList.get(position));
                break;
            case R.id.hot_keywords_gridview:
                activity.search(hotKeywords.get(position));
                break;
            default:
                break;
        }
    }
}
