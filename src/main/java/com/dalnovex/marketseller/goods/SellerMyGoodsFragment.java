/*
 * Lists the seller's own goods filtered by a state, pages them as the list scrolls, and offers
 * drop-down popups for state and category. Requests go out through SellerGoodsApi with a mode: 0
 * for a fresh first page, 1 for the next page. Results arrive asynchronously in the
 * @SubscribeEvent methods, which update the adapter and the status view. The page field is shared
 * between the request methods and onSellerMyGoods, which rolls it back when a next-page load
 * brings nothing. MyGoodsLoadListener reads hasMore and calls loadNextPage. Offline, online and
 * delete results each show a toast, and on success the list reloads from page 1.
 */
package com.dalnovex.marketseller.goods;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.GridView4Scroll;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.sellerGoods.ISellerGoodsClient;
import com.dalnovex.marketcore.seller.sellerGoods.SellerGoodsApi;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsClassifyInfo;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsClassifyItem;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsInfo;
import com.dalnovex.marketseller.goods.adapter.ClassifyAdapter;
import com.dalnovex.marketseller.goods.adapter.ClassifyTwoAdapter;
import com.dalnovex.marketseller.goods.adapter.IssueGoodsAdapter;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.log.Logger;
import framework.widget.EndlessListScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SellerMyGoodsFragment extends BaseListFragment<SellerGoodsInfo.SellerGoodsItem> implements
        View.OnClickListener {
    protected static final String TAG = SellerMyGoodsFragment.class.getSimpleName();

    private View rootView;
    /**
     * Page number sent as curpage. It is reset to 1 on refresh, incremented before a next-page
     * request, and decremented when that request fails or returns nothing.
     */
    private int page = 1;
    /**
     * Page size sent with every goods request.
     */
    private int pageSize = 10;

    private LinearLayout stateLayout, classifyLayout;
    private TextView stateText;

    PopupWindow statePopup;
    PopupWindow classifyPopup;
    ClassifyAdapter classifyAdapter;
    ClassifyTwoAdapter subClassifyAdapter;
    View subClassifyEmptyView;
    /**
     * Index of the chosen top-level category. It is kept across popups, so a reopened category
     * popup shows the last choice. It must be a valid index into classifyItems whenever
     * showClassifyPopup runs.
     */
    int selectedClassifyIndex;
    /**
     * Top-level categories with their level-2 children attached. It stays null until the first
     * classification result arrives, and onClick uses that null to decide whether to fetch.
     */
    ArrayList<SellerGoodsClassifyItem> classifyItems;

    private IssueGoodsAdapter goodsAdapter;

    /**
     * goods_type value sent with each request. It starts as offline, the same value selectState
     * sets for index 0.
     */
    private String goodsType = "offline";
    /**
     * Labels for the state popup; each index matches the goods_type that selectState sets for the
     * same index.
     */
    private String[] stateNames = {"已通过", "审核中", "违规下架"};

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance() {
        return new SellerMyGoodsFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // The fragment's own layout is the root view. The list view built by the base class is
        // placed inside its fl_container, and the status view is attached to the refresh list.
        rootView = inflater.inflate(R.layout.fragment_seller_my_goods_layout, null);
        ViewGroup parent = (ViewGroup) rootView.findViewById(R.id.fl_container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        parent.addView(view);
        attachStatusView(rootView.findViewById(R.id.refresh_listview));

        // Must run after rootView is assigned, since the filter views are looked up from it.
        initFilterViews();
        return rootView;
    }

    private EndlessListScrollListener loadMoreHelper;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Load-more fires with a threshold of 2 and asks MyGoodsLoadListener whether and how to
        // load; the helper is handed to the image scroll listener rather than set on the list
        // directly.
        loadMoreHelper = new EndlessListScrollListener();
        loadMoreHelper.setThreshold(2);
        loadMoreHelper.setOnLoadMoreListener(new MyGoodsLoadListener(this));

        ((ListView) refreshListView.getRefreshableView())
                .setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(),
                        false, true, loadMoreHelper));
        // The first page is requested as soon as the view exists.
        refreshGoods();
    }

    private void initFilterViews() {
        stateLayout = (LinearLayout) rootView.findViewById(R.id.ll_state);
        stateLayout.setOnClickListener(this);
        stateText = (TextView) rootView.findViewById(R.id.txt_state);
        classifyLayout = (LinearLayout) rootView.findViewById(R.id.ll_classify);
        classifyLayout.setOnClickListener(this);
    }

    /**
     * Handles the result of a goods request. Mode 0 answers refreshGoods or onRefresh, and mode 1
     * answers loadNextPage. Only a non-empty list counts as success. On failure, mode 0 changes
     * the status view, while mode 1 only rolls back the page.
     */
    @SubscribeEvent(eventClass = ISellerGoodsClient.class)
    public void onSellerMyGoods(final int mode, final SellerGoodsInfo sellerGoodsInfo,
                                final MarketError error) {
        if (error == null && sellerGoodsInfo != null && sellerGoodsInfo.getGoods_list() != null
                && sellerGoodsInfo.getGoods_list().size() > 0) {
            // Stored for MyGoodsLoadListener, which reads it before every load-more.
            hasMore = sellerGoodsInfo.isHasmore();
            // Tells the adapter which goods_type the rows belong to.
            goodsAdapter.setStatus(goodsType);
            if (mode == 0) {
                updateData(mode, sellerGoodsInfo.getGoods_list(), hasMore, true);
            } else if (mode == 1) {
                updateData(mode, sellerGoodsInfo.getGoods_list(), hasMore, false);
            }

            /* 可控状态转换代码 */
            showStatus(3);
        } else if (error != null && sellerGoodsInfo == null) {
            if (mode == 0) {
                showStatus(2);
            } else {
                // Undoes the increment made in loadNextPage so the same page is asked for again.
                // For example, if page 3 failed, page returns to 2 and the next scroll requests 3
                // once more.
                page--;
            }
        } else {
            // Reached when there is no error but the list is null or empty, and also when both an
            // error and data are present.
            if (mode == 0) {
                showStatus(1);
            } else {
                page--;
            }
        }
        /* 必须关闭刷新模块 */
        refreshListView.j();
    }

    @SubscribeEvent(eventClass = ISellerGoodsClient.class)
    public void onOfflineGoods(BaseMsgEntity resultInfo, MarketError error) {
        // A code of 0 means success: show the message and reload from page 1. Any other code shows
        // the server's message, and an error or a null result shows a fixed failure text.
        if (error == null && resultInfo != null && resultInfo.getCode() == 0) {
            TipToast.showMessage("商品下架成功");
            refreshGoods();
        } else if (error == null && resultInfo != null) {
            TipToast.showMessage(resultInfo.getMessage());
        } else {
            TipToast.showMessage("下架失败");
        }
    }

    @SubscribeEvent(eventClass = ISellerGoodsClient.class)
    public void onOnlineGoods(BaseMsgEntity resultInfo, MarketError error) {
        // Same three-way handling as onOfflineGoods, for putting goods online.
        if (error == null && resultInfo != null && resultInfo.getCode() == 0) {
            TipToast.showMessage("商品上架成功");
            refreshGoods();
        } else if (error == null && resultInfo != null) {
            TipToast.showMessage(resultInfo.getMessage());
        } else {
            TipToast.showMessage("上架失败");
        }
    }

    @SubscribeEvent(eventClass = ISellerGoodsClient.class)
    public void onDeleteGoods(BaseMsgEntity resultInfo, MarketError error) {
        // Same three-way handling as onOfflineGoods, for deleting goods.
        if (error == null && resultInfo != null && resultInfo.getCode() == 0) {
            TipToast.showMessage("商品删除成功");
            refreshGoods();
        } else if (error == null && resultInfo != null) {
            TipToast.showMessage(resultInfo.getMessage());
        } else {
            TipToast.showMessage("商品删除失败");
        }
    }

    /**
     * Builds the two-level category tree and then opens the category popup. On an error or an
     * empty list nothing happens, so classifyItems stays null and the next tap fetches again.
     */
    @SubscribeEvent(eventClass = ISellerGoodsClient.class)
    public void onGoodsClassifyInfo(SellerGoodsClassifyInfo sellerGoodsClassifyInfo, MarketError error) {
        if (error == null && sellerGoodsClassifyInfo != null && sellerGoodsClassifyInfo.getClass_list() != null
                && sellerGoodsClassifyInfo.getClass_list().size() > 0) {
            classifyItems = new ArrayList<SellerGoodsClassifyItem>();
            // The first entry is taken as the first top-level group. The loop relies on the order
            // of entries, with each level-1 entry followed by its level-2 children.
            SellerGoodsClassifyItem sellerGoodsClassifyItem = sellerGoodsClassifyInfo.getClass_list().get(0);
            ArrayList<SellerGoodsClassifyItem> subItems = new ArrayList<SellerGoodsClassifyItem>();
            // For [A(1), a1(2), a2(2), B(1), b1(2)]: on reaching B, the children [a1, a2] are
            // attached to A and A is stored, then B becomes current. After the loop B gets [b1],
            // which leaves classifyItems holding A and B. Entries of any other level are skipped.
            for (int i = 0; i < sellerGoodsClassifyInfo.getClass_list().size(); i++) {
                //遍历便利列表，如果当前项目为Level1则将上一个Level1的子项进行存储，再根据当前项目重新赋值
                if (sellerGoodsClassifyInfo.getClass_list().get(i).getLevel() == 1 && i > 0) {
                    sellerGoodsClassifyItem.setChildItem(subItems);
                    classifyItems.add(sellerGoodsClassifyItem);
                    subItems = new ArrayList<SellerGoodsClassifyItem>();
                    sellerGoodsClassifyItem = sellerGoodsClassifyInfo.getClass_list().get(i);
                }
                if (sellerGoodsClassifyInfo.getClass_list().get(i).getLevel() == 2) {
                    subItems.add(sellerGoodsClassifyInfo.getClass_list().get(i));
                }
            }
            // The last group is never closed inside the loop, so it is finished and stored here.
            sellerGoodsClassifyItem.setChildItem(subItems);
            classifyItems.add(sellerGoodsClassifyItem);
            // The popup reads classifyItems, so it opens only after the tree is complete.
            showClassifyPopup();
        }
    }

    /**
     * Left empty; requests in this fragment go through SellerGoodsApi in refreshGoods, onRefresh
     * and loadNextPage.
     */
    @Override
    protected void loadData(final int mode, final int curPage, final String requestUrl,
                            final Class<?> clazz, final String requestMethod) {
    }

    @Override
    protected BaseListAdapter<SellerGoodsInfo.SellerGoodsItem> createAdapter() {
        // Kept in a field so onSellerMyGoods can set its goods_type.
        goodsAdapter = new IssueGoodsAdapter(getActivity());
        return goodsAdapter;
    }

    /**
     * Starts over from page 1 with the current goods_type, switching the status view to code 4
     * first. It is used on first display, after a state change and after a successful offline,
     * online or delete.
     */
    public void refreshGoods() {
        /* 可控状态转换代码 */
        showStatus(4);
        page = 1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpage", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("goods_type", goodsType);
        CoreBus.getCoreService(SellerGoodsApi.class).getSellerMyGoods(
                0, params);
    }

    /**
     * Pull-to-refresh path: sends the same request as refreshGoods but leaves the status view as
     * it is.
     */
    @Override
    protected void onRefresh() {
        page = 1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpage", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("goods_type", goodsType);
        CoreBus.getCoreService(SellerGoodsApi.class).getSellerMyGoods(
                0, params);
    }

    /**
     * Called by MyGoodsLoadListener. It advances page before building the request, and sends mode
     * 1 so that onSellerMyGoods rolls page back on failure instead of changing the status view.
     */
    final void loadNextPage() {
        page++;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpage", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("goods_type", goodsType);
        CoreBus.getCoreService(SellerGoodsApi.class).getSellerMyGoods(
                1, params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_state:
                showStatePopup();
                break;
            case R.id.ll_classify:
                // The first tap fetches the categories, and the popup opens once
                // onGoodsClassifyInfo receives them. Later taps reuse the cached tree.
                if (classifyItems == null) {
                    CoreBus.getCoreService(SellerGoodsApi.class).getGoodsClassify();
                } else {
                    showClassifyPopup();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows the state popup only when none exists. The dismiss listener clears the
     * field, so the next tap builds a new one.
     */
    public void showStatePopup() {
        if (statePopup == null) {
            View contentView = getActivity().getLayoutInflater().inflate(
                    R.layout.localshop_popup_layout, null, false);
            GridView4Scroll listView = (GridView4Scroll) contentView
                    .findViewById(R.id.free_mic_grid_view);
            listView.setNumColumns(3);
            listView.setAdapter(new StateAdapter(getActivity()));
            statePopup = new PopupWindow(getActivity());
            statePopup.setContentView(contentView);
            // Transparent background, with outside touch and focus enabled so a tap outside
            // dismisses the popup.
            statePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            statePopup.setOutsideTouchable(true);
            statePopup.setFocusable(true);
            statePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            statePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            statePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    statePopup.dismiss();
                    statePopup = null;
                }
            });
            statePopup.showAsDropDown(stateLayout, 0, 0);
        }
    }

    /**
     * Indexes outside 0..2 are ignored. Otherwise the goods_type and label for that index are set
     * and the list reloads from page 1; for example, index 1 gives waitverify.
     */
    private void selectState(int index) {
        if (index <= 2 && index >= 0) {
            if (index == 0) {
                goodsType = "offline";
                stateText.setText(stateNames[index]);
            } else if (index == 1) {
                goodsType = "waitverify";
                stateText.setText(stateNames[index]);
            } else if (index == 2) {
                goodsType = "lockup";
                stateText.setText(stateNames[index]);
            }
            refreshGoods();
        }
    }

    /**
     * Builds a new category popup on every call from classifyItems and selectedClassifyIndex. The
     * list shows the top-level groups and the grid shows the selected group's children, with the
     * empty view shown when it has none.
     */
    private void showClassifyPopup() {
        View contentView = getActivity().getLayoutInflater().inflate(
                R.layout.popup_store_classify_list_layout, null, false);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        classifyAdapter = new ClassifyAdapter(getActivity());
        listView.setAdapter(classifyAdapter);
        GridView gridView = (GridView) contentView.findViewById(com.dalnovex.zxing.R.id.gridview);
        subClassifyAdapter = new ClassifyTwoAdapter(getActivity());
        gridView.setAdapter(subClassifyAdapter);
        subClassifyAdapter.setItems(classifyItems.get(selectedClassifyIndex).getChildItem());
        subClassifyEmptyView = contentView.findViewById(R.id.fl_load_empty);

        classifyAdapter.setItems(classifyItems);
        classifyAdapter.setSelectedPosition(selectedClassifyIndex);
        if (classifyItems.get(selectedClassifyIndex).getChildItem().size() > 0) {
            subClassifyEmptyView.setVisibility(View.GONE);
        } else {
            subClassifyEmptyView.setVisibility(View.VISIBLE);
        }

        // Picking a top-level group moves the selection and swaps the grid's items and empty view,
        // without rebuilding the popup.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedClassifyIndex = position;
                classifyAdapter.setSelectedPosition(selectedClassifyIndex);
                classifyAdapter.notifyDataSetChanged();
                subClassifyAdapter.setItems(classifyItems.get(selectedClassifyIndex)
                        .getChildItem());
                if (classifyItems.get(selectedClassifyIndex).getChildItem().size() > 0) {
                    subClassifyEmptyView.setVisibility(View.GONE);
                } else {
                    subClassifyEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Picking a child shows its name in a toast and closes the popup.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TipToast.showMessage(((SellerGoodsClassifyItem) (parent.getAdapter()
                        .getItem(position))).getName());
                classifyPopup.dismiss();
            }
        });
        // Taps on the container around the lists also close the popup.
        contentView.findViewById(R.id.fl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classifyPopup.dismiss();
            }
        });

        classifyPopup = new PopupWindow(getActivity());
        classifyPopup.setContentView(contentView);
        classifyPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        classifyPopup.setOutsideTouchable(true);
        classifyPopup.setFocusable(true);
        classifyPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        classifyPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing the field on dismiss lets the next call build a fresh popup.
        classifyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Logger.debug(TAG, "mPopupWindow is dismiss");
                classifyPopup.dismiss();
                classifyPopup = null;
            }
        });
        classifyPopup.showAsDropDown(classifyLayout, 0, 0);
    }

    /**
     * Adapter for the state grid, with one cell for each entry of stateNames.
     */
    class StateAdapter extends BaseAdapter {
        private Context context;

        public StateAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return stateNames.length;
        }

        @Override
        public Object getItem(int position) {
            return stateNames[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Views are reused through a holder stored under a tag key. The click listener is set on
         * every bind, so a recycled cell selects the position it now shows.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.local_popup_layout, null);
                holder.itemView = convertView;
                holder.textView = (TextView) convertView.findViewById(R.id.popup_text);
                holder.divider = convertView.findViewById(R.id.line);
                convertView.setTag(R.id.local_popup_layout, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.local_popup_layout);
            }
            holder.textView.setText(stateNames[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the state, then closes the popup and clears the field so the next
                    // tap rebuilds it.
                    selectState(position);
                    statePopup.dismiss();
                    statePopup = null;
                }
            });
            return convertView;
        }

        /**
         * Caches the looked-up views of one cell so a recycled view skips findViewById.
         */
        private class ViewHolder {
            private View itemView;
            private TextView textView;
            private View divider;
        }
    }


}
