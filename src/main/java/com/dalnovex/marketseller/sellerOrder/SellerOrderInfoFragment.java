/*
 * Shows one filtered list of the seller's orders, keyed by stateType, inside a pager tab. Requests
 * go to SellerOrderPresenter through CoreBus, and every page arrives in onSellerOrderInfoList.
 * That handler drops replies for other stateType values and flattens the order groups into list
 * rows. Row actions from OrderStoreAdapter open the cancel or price popups, or
 * EditDeliveryActivity. The result events for those actions show a toast and reload the list on
 * success. Further pages are requested through the EndlessListScrollListener set up in
 * onViewCreated.
 */
package com.dalnovex.marketseller.sellerOrder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.orderInfo.model.AllOrderModel;
import com.dalnovex.marketcore.orderInfo.model.OrderShowItem;
import com.dalnovex.marketcore.orderInfo.model.OrderStoreItem;
import com.dalnovex.marketcore.seller.sellerOrder.ISellerOrderClient;
import com.dalnovex.marketcore.seller.sellerOrder.SellerOrderPresenter;
import com.dalnovex.marketseller.sellerOrder.adapter.OrderStoreAdapter;
import com.dalnovex.marketseller.sellerOrder.popup.CancelOrderPopup;
import com.dalnovex.marketseller.sellerOrder.popup.EditPricePopup;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.ArrayList;

public class SellerOrderInfoFragment extends BaseListFragment<OrderShowItem> implements OrderStoreAdapter.OrderStoreActionListener {

    private static final String TAG = SellerOrderInfoFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * A null type sets no arguments, so stateType stays null. The pager passes "" for the
     * unfiltered tab instead.
     */
    public static Fragment newInstance(String type) {
        SellerOrderInfoFragment fragment = new SellerOrderInfoFragment();
        if (null != type) {
            Bundle args = new Bundle();
            args.putString("stateType", type);
            fragment.setArguments(args);
        }
        return fragment;
    }

    private String stateType;

    private OrderStoreAdapter adapter;
    private EndlessListScrollListener scrollHelper;

    private View rootView;
    private EditPricePopup priceDialog;
    private CancelOrderPopup deliveryDialog;

    private ProgressDialog progressDialog;

    //service 加载数据
    private int pageIndex = 1;
    private int pageSize = 10;
    private int defaultPageSize = 10;
    /**
     * Holds the hasMore flag of the last reply for this stateType.
     */
    boolean hasMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            stateType = args.getString("stateType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollHelper = new EndlessListScrollListener();
        // Threshold 0 asks the scroll helper to trigger at the very end of the list.
        scrollHelper.setThreshold(0);
        scrollHelper.setOnLoadMoreListener(new SellerOrderInfoRefreshListener(this));

        // Pull-to-refresh is turned off, so reloads come only from loadFirstPage, onStatusShown
        // and the success handlers.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollHelper));


        loadFirstPage();

    }

    @Override
    protected void onStatusShown() {
        showStatus(4);
        loadFirstPage();
    }

    @Override
    protected void onRefresh() {
        pageIndex = 1;
        // Unlike loadFirstPage, this does not show status 4 first, so the current rows stay
        // visible until the reply replaces them.
        CoreBus.getCoreService(SellerOrderPresenter.class).loadOrderList(0, stateType);
    }

    @Override
    protected void loadData(int requestType, int page, String url, Class<?> parserClass, String cacheKey) {

    }


    @Override
    protected boolean isItemClickEnabled() {
        return true;
    }

    private void loadFirstPage() {
        showStatus(4);
        pageIndex = 1;
        CoreBus.getCoreService(SellerOrderPresenter.class).loadOrderList(0, stateType);
    }

    @SubscribeEvent(eventClass = ISellerOrderClient.class)
    public void onSellerOrderInfoList(int skip, AllOrderModel model, boolean hasMore, String stateType, MarketError error) {
        // Every list fragment on the bus receives this event; the equality check keeps only
        // replies for this tab. this.stateType must be non-null here, otherwise equals throws.
        if (this.stateType.equals(stateType)) {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            this.hasMore = hasMore;
            if (error == null && model != null) {
                ArrayList<OrderShowItem> list = new ArrayList<>();
                ArrayList<OrderStoreItem> orderList = new ArrayList<>();
                // Groups are flattened into one list of type-0 rows. For example, groups holding 3
                // and 2 orders give 5 rows, in group order.
                for (int i = 0; i < model.getOrder_group_list().size(); i++) {
                    orderList.addAll(model.getOrder_group_list().get(i).getOrder_list());
                    for (int j = 0; j < model.getOrder_group_list().get(i).getOrder_list().size(); j++) {
                        list.add(new OrderShowItem(0, model.getOrder_group_list().get(i).getOrder_list().get(j)));
                    }
                }
                // Skip 0 replaces the rows; any later page is added below them.
                if (skip == 0) {
                    updateData(MODE_REFRESH, list, hasMore, true);
                } else {
                    updateData(MODE_LOAD_MORE, list, hasMore, false);
                }

                // list holds only this reply's rows, so an empty later page sets status 1 even
                // though earlier rows remain in the adapter.
                if (list.size() <= 0) {
                    showStatus(1);
                } else {
                    showStatus(3);
                }
            } else if (error != null && model == null) {
                showStatus(2);

            } else {
                showStatus(1);
            }

            // The footer follows the reply's hasMore flag, not the row count.
            if (hasMore) {
                setFooterState(STATE_HIDE_LOADING);
            } else {
                setFooterState(STATE_SHOW_LAST_PAGE);
            }

            refreshListView.onRefreshComplete();
        }
    }

    /**
     * 取消订单
     */
    @SubscribeEvent(eventClass = ISellerOrderClient.class)
    public void onSellerCancelPayInfo(BaseMsgEntity baseMsgEntity, MarketError error) {

        // When error is null, baseMsgEntity must be non-null. Code 0 counts as success and
        // triggers onRefresh; any other code shows the server message.
        if (error == null && baseMsgEntity.getCode() == 0) {
            TipToast.showMessage("取消订单成功");
            onRefresh();
        } else if (error == null) {
            TipToast.showMessage(baseMsgEntity.getMessage());
        } else {
            TipToast.showMessage(error.getMessage());
        }
    }

    /**
     * 修改价格
     */
    @SubscribeEvent(eventClass = ISellerOrderClient.class)
    public void onEdtOrderPrice(BaseMsgEntity baseMsgEntity, MarketError error) {
        if (error == null && baseMsgEntity.getCode() == 0) {
            TipToast.showMessage("修改订单价格成功");
            onRefresh();
        } else if (error == null) {
            TipToast.showMessage(baseMsgEntity.getMessage());
        } else {
            TipToast.showMessage(error.getMessage());
        }
    }

    /**
     * 保存发货订单
     */
    @SubscribeEvent(eventClass = ISellerOrderClient.class)
    public void onSaveDeliveryOrder(BaseMsgEntity baseMsgEntity, MarketError error) {
        if (error == null && baseMsgEntity.getCode() == 0) {
            TipToast.showMessage("设置发货成功");
            onRefresh();
        } else if (error == null) {
            TipToast.showMessage(baseMsgEntity.getMessage());
        } else {
            TipToast.showMessage(error.getMessage());
        }
    }

    @Override
    protected BaseListAdapter<OrderShowItem> createAdapter() {
        adapter = new OrderStoreAdapter(getActivity());
        adapter.setStoreActionListener(this);
        return adapter;
    }

    /**
     * Package-private so same-package helpers can request the next page. pageIndex is incremented
     * before it is sent as the skip value.
     */
    final void onReserved() {
        pageIndex++;
        CoreBus.getCoreService(SellerOrderPresenter.class).loadOrderList(pageIndex, stateType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 取消订单
     */
    @Override
    public void onCancel(OrderStoreItem model) {
        // Cancel requests are routed to showDeliveryDialog, which opens the CancelOrderPopup.
        showDeliveryDialog(model);
    }

    /**
     * 修改价格
     */
    @Override
    public void onEditPrice(OrderStoreItem model) {
        showPriceDialog(model);
    }

    /**
     * 发货
     */
    @Override
    public void onEditSend(OrderStoreItem model) {
        // Delivery is edited in a separate activity that is given only the order id.
        EditDeliveryActivity.start(getActivity(), model.getOrder_id());

    }

    @Override
    public void onItemClick(OrderStoreItem item) {
        // State "0" is refused here with a toast. Other orders open the detail screen with the
        // keys that SellerOrderDesFragment.onCreate reads.
        if ("0".equals(item.getOrder_state())) {
            TipToast.showMessage("该订单已被取消");
        } else {
            Bundle b = new Bundle();
            b.putString("orderId", item.getOrder_id());
            b.putString("orderState", item.getOrder_state());
            SellerOrderDesActivity.start(getContext(), b);
        }
    }


    /**
     * One popup is created lazily and then reused; later calls only rebind it to the new order
     * before showing it.
     */
    public void showPriceDialog(OrderStoreItem model) {
        if (null == priceDialog) {
            priceDialog = new EditPricePopup(getActivity(), model);
        } else {
            priceDialog.bindOrderItem(model);
        }

        priceDialog.showPopup();
    }

    /**
     * Same lazy reuse as showPriceDialog, but with the CancelOrderPopup.
     */
    public void showDeliveryDialog(OrderStoreItem model) {
        if (null == deliveryDialog) {
            deliveryDialog = new CancelOrderPopup(getActivity(), model);
        } else {
            deliveryDialog.bindOrderItem(model);
        }
        deliveryDialog.showPopup();

    }

}
