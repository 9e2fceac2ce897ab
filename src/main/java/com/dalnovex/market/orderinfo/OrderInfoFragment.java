/*
 * Lists orders for one tab, filtered by the stateType it was created with. refreshOrders asks
 * OrderRequestApi for the list. onOrderInfoList accepts only events whose tag equals stateType,
 * flattens each order group into store rows followed by one settlement row, and hands the result
 * to the adapter. Adapter actions for cancel, confirm, logistics and pay arrive through the
 * OrderStoreActionListener methods. Cancel and confirm open confirmation dialogs. Pay first
 * fetches a pay configuration and then opens a payment dialog in onPayConfig. progressDialog is
 * shared by the pay flow and every event handler, and each handler dismisses it only when it is
 * showing.
 */
package com.dalnovex.market.orderinfo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.myOrder.GoodsOrderDialogTmpFragment;
import com.dalnovex.market.orderinfo.adapter.OrderInfoAdapter;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.myOrder.IMyOrderClient;
import com.dalnovex.marketcore.myOrder.MyOrderContract;
import com.dalnovex.marketcore.myOrder.model.PayConfig;
import com.dalnovex.marketcore.orderInfo.IOrderInfoClient;
import com.dalnovex.marketcore.orderInfo.OrderRequestApi;
import com.dalnovex.marketcore.orderInfo.model.AllOrderModel;
import com.dalnovex.marketcore.orderInfo.model.OrderSettleItem;
import com.dalnovex.marketcore.orderInfo.model.OrderShowItem;
import com.dalnovex.marketcore.orderInfo.model.OrderStoreItem;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInfoFragment extends BaseListFragment<OrderShowItem> implements
        OrderInfoAdapter.OrderStoreActionListener {

    /**
     * Debug tag for this fragment
     */
    private static final String TAG = OrderInfoFragment.class.getSimpleName();
    private int page = 1;
    private int pageSize = 10;
    private int defaultPageSize = 10;

    private EndlessListScrollListener scrollListener;
    private OrderInfoAdapter adapter;
    /**
     * Holds the hasMore flag from the latest list event. The same flag decides whether the footer
     * shows the loading state or the last-page state.
     */
    boolean hasMore;
    /**
     * The empty string selects the all-orders tab; other tabs use values such as "state_new". This
     * field must be non-null when onOrderInfoList runs, because that method calls
     * stateType.equals(tag), and newInstance(null) stores no argument.
     */
    private String stateType;
    private View rootView;

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * A null type skips setArguments entirely, so onCreate finds no bundle and stateType stays
     * null.
     */
    public static Fragment newInstance(String type) {
        OrderInfoFragment fragment = new OrderInfoFragment();
        if (type != null) {
            Bundle bundle = new Bundle();
            bundle.putString("stateType", type);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            stateType = bundle.getString("stateType");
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
        // A threshold of 0 makes the load-more callback fire only at the very end of the list.
        // That callback is delivered to OrderInfoRefreshListener with this fragment.
        scrollListener = new EndlessListScrollListener();
        scrollListener.setThreshold(0);
        scrollListener.setOnLoadMoreListener(new OrderInfoRefreshListener(this));

        // Pull-to-refresh is disabled, so onRefresh is reached only through the direct calls after
        // a successful cancel or confirm.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        final ListView actualListView = (ListView) refreshListView.getRefreshableView();
        // PauseOnScrollListener receives the image loader and scrollListener, so scroll events
        // serve both image loading and load-more.
        actualListView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager
                .getInstance(), false, true, scrollListener));

        refreshOrders();

    }

    @Override
    protected void onStatusShown() {
        showStatus(4);
        refreshOrders();
    }

    @Override
    protected void onRefresh() {
        // The list request always passes 0 and stateType. The answer arrives in onOrderInfoList,
        // where it is matched by tag.
        page = 1;
        CoreBus.getCoreService(OrderRequestApi.class).loadOrderList(0, stateType);
    }

    final void emptyHook() {
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    private void refreshOrders() {
        // Status 4 stays on screen until onOrderInfoList switches it.
        showStatus(4);
        page = 1;
        CoreBus.getCoreService(OrderRequestApi.class).loadOrderList(0, stateType);
    }

    @Override
    protected void loadData(int reqCode, int pageIndex, String tag, Class<?> clz, String data) {

    }

    @SubscribeEvent(eventClass = IOrderInfoClient.class)
    public void onOrderInfoList(int reqCode, AllOrderModel result, boolean hasMore, String tag,
            MarketError error) {
        // Every tab fragment receives every list event, so the tag filter keeps one tab's results
        // out of another. For example, the "state_new" tab ignores an event tagged "state_send".
        if (stateType.equals(tag)) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            this.hasMore = hasMore;
            if (error == null && result != null) {
                List<OrderShowItem> list = new ArrayList<OrderShowItem>();
                List<OrderStoreItem> newSlist = new ArrayList<OrderStoreItem>();
                // Each group adds one type-0 row per store order, followed by a type-1 settlement
                // row carrying the group's pay_amount and pay_sn. Two groups holding 2 orders and
                // 1 order give 2+1+1+1 = 5 rows.
                for (int j = 0; j < result.getOrder_group_list().size(); j++) {
                    newSlist.addAll(result.getOrder_group_list().get(j).getOrder_list());
                    for (int i = 0; i < result.getOrder_group_list().get(j).getOrder_list().size(); i++) {
                        list.add(new OrderShowItem(0, result.getOrder_group_list().get(j).getOrder_list().get(i)));
                    }
                    OrderSettleItem orderSettleItem = new OrderSettleItem();
                    orderSettleItem.setAccounts(result.getOrder_group_list().get(j).getPay_amount());
                    orderSettleItem.setPay_sn(result.getOrder_group_list().get(j).getPay_sn());
                    list.add(new OrderShowItem(1, orderSettleItem));
                }
                // setItems replaces the whole list, so each response shows exactly the rows it
                // carried.
                adapter.setItems(list);
                showStatus(3);
            } else if (error != null && result == null) {
                showStatus(2);
            } else {
                showStatus(1);
            }

            // The footer is updated even on failure, using the hasMore value carried by the event.
            if (hasMore) {
                setFooterState(STATE_HIDE_LOADING);
            } else {
                setFooterState(STATE_SHOW_LAST_PAGE);
            }
            refreshListView.j();
        }

    }

    @SubscribeEvent(eventClass = IOrderInfoClient.class)
    public void onCancelPayInfo(BaseMsgEntity result, MarketError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (error == null && result != null && result.getCode() == 0) {
            TipToast.showMessage("取消订单成功");
            onRefresh();
        }

    }

    @SubscribeEvent(eventClass = IOrderInfoClient.class)
    public void onConfOrder(BaseMsgEntity result, MarketError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (error == null && result != null && result.getCode() == 0) {
            TipToast.showMessage("确认订单订单成功");
            onRefresh();
        }

    }

    @Override
    protected BaseListAdapter<OrderShowItem> createAdapter() {
        adapter = new OrderInfoAdapter(getActivity());
        adapter.setActionListener(this);
        return adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void cancelOrder(final String orderNo) {
        new AlertDialog.Builder(getContext())
                .setTitle("是否删除该订单?")
                .setPositiveButton("确定", new OrderInfoConfirmPayListener(this, orderNo))
                .setNegativeButton("取消", new OrderInfoCancelDialogListener(this))
                .show();
    }

    @Override
    public void confirmReceipt(final String orderNo) {
        TipToast.showMessage("点击了确认订单;" + orderNo);
        new AlertDialog.Builder(getContext())
                .setTitle("您是否已经收到货物?")
                .setPositiveButton("确定", new OrderInfoConfirmCancelListener(this, orderNo))
                .setNegativeButton("取消", new OrderInfoDismissDialogListener(this))
                .show();
    }

    @Override
    public void viewLogistics(String orderNo) {
        TipToast.showMessage("暂无物流信息~");
    }

    /**
     * This dialog is package-visible and shared across the fragment's flows. It is replaced on
     * each payOrder call and dismissed by whichever event handler runs next.
     */
    ProgressDialog progressDialog; // 进度条
    /**
     * This field is set in payOrder and read and then cleared in onPayConfig.
     */
    private String pendingPaySn; // 等待支付的订单号

    @Override
    public void payOrder(String orderNo, String payNo) {
        if (!TextUtils.isEmpty(payNo)) {
            progressDialog = ProgressDialog.show(getActivity(), "", "正在努力的加载中,请稍候...", true, true);
            Map<String, String> params = new HashMap<String, String>();
            params.put("pay_sn", payNo);
            pendingPaySn = payNo;
            CoreBus.getCoreService(MyOrderContract.class).getPayConfig(params);
        }
    }

    @SubscribeEvent(eventClass = IMyOrderClient.class)
    public void onPayConfig(PayConfig pay, MarketError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Every subscribed tab receives this event. pendingPaySn limits the dialog to a fragment
        // that has called payOrder, and is cleared once its answer has come.
        if (pendingPaySn != null && error == null && pay != null) {
            // The dialog receives the pay info object, its pay amount under "order_amount", and
            // the remembered pay number. It is shown through getFragmentManager under this
            // fragment's TAG.
            DialogFragment m = GoodsOrderDialogTmpFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("pay_info", pay.getPay_info());
            bundle.putString("order_amount", pay.getPay_info().getPay_amount());
            bundle.putString("pay_sn", pendingPaySn);
            m.setArguments(bundle);
            m.show(getFragmentManager(), TAG);
        }
        pendingPaySn = null;
    }

}
