/*
 * Shows the details of one order. onCreate takes the order id from the arguments, and onCreateView
 * inflates the layout, wraps the scroll view in the status view and looks up the text fields.
 * onViewCreated shows status 4 and asks OrderRequestApi through CoreBus for the order detail. The
 * answer is delivered to onOrderDesInfo through the IOrderInfoClient subscription. bindOrderInfo
 * then fills the text fields, appends one row per ordered item to the goods container, and the
 * status switches to 3.
 */
package com.dalnovex.market.orderinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.orderInfo.IOrderInfoClient;
import com.dalnovex.marketcore.orderInfo.OrderRequestApi;
import com.dalnovex.marketcore.orderInfo.model.OrderDesGoodsItem;
import com.dalnovex.marketcore.orderInfo.model.OrderDesModel;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;

import java.util.List;

public class OrderDesFragment extends BaseEmptyFragment implements View.OnClickListener {

    /**
     * Debug tag for this fragment
     */
    protected static final String TAG = OrderDesFragment.class.getSimpleName();

    private TextView orderStateText; // 订单状态
    private TextView storeNameText; // 店铺名称
    private TextView feeText; // 费用
    private TextView amountText; // 总计
    private TextView consigneeText; // 收货人
    private TextView addressText; // 地址
    private TextView payWayText; // 支付方式

    private TextView orderSnText; // 订单编号
    private TextView orderTimeText; // 下单时间
    private LinearLayout goodsContainer;

    private View rootView;
    private String orderId;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, orderId stays null and onViewCreated shows status 1 without making a
        // request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_order_des_layout, container, false);
        attachStatusView(rootView.findViewById(R.id.scroll_view));
        // initToolbar only looks up the views. It has to run before any detail result arrives,
        // because bindOrderInfo writes straight into these fields.
        initToolbar();

        return rootView;
    }

    private void initToolbar() {
        goodsContainer = (LinearLayout) rootView.findViewById(R.id.container_goods);
        orderStateText = (TextView) rootView.findViewById(R.id.txt_order_state);
        storeNameText = (TextView) rootView.findViewById(R.id.txt_store_name);
        feeText = (TextView) rootView.findViewById(R.id.txt_fee);
        amountText = (TextView) rootView.findViewById(R.id.txt_amount);
        consigneeText = (TextView) rootView.findViewById(R.id.txt_consignee);
        addressText = (TextView) rootView.findViewById(R.id.txt_address);
        payWayText = (TextView) rootView.findViewById(R.id.txt_pay_way);
        orderSnText = (TextView) rootView.findViewById(R.id.txt_order_sn);
        orderTimeText = (TextView) rootView.findViewById(R.id.txt_order_time);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showStatus(4);
        if (orderId != null) {
            // The request is fire-and-forget. The result comes back asynchronously through
            // onOrderDesInfo, and status 4 stays on screen until then.
            CoreBus.getCoreService(OrderRequestApi.class).loadOrderDetail(orderId);
        } else {
            showStatus(1);
        }
    }

    @SubscribeEvent(eventClass = IOrderInfoClient.class)
    public void onOrderDesInfo(OrderDesModel result, MarketError error) {
        if (result != null && result.getOrder_info() != null) {
            bindOrderInfo(result.getOrder_info());
        }
        showStatus(3);

    }

    /**
     * Each field is overwritten only when its value is non-empty, so empty values keep whatever
     * the layout or an earlier bind put there. The consignee line is the exception and is always
     * set: name "A" and phone "123" give "A    123", an empty name gives "    123", and both empty
     * clear the field to "".
     */
    private void bindOrderInfo(OrderDesModel.OrderDesInfo orderInfo) {
        if (!TextUtils.isEmpty(orderInfo.getState_desc())) {
            orderStateText.setText(orderInfo.getState_desc());
        }
        String data = "";
        if (!TextUtils.isEmpty(orderInfo.getReciver_name())) {
            data = data + orderInfo.getReciver_name();
        }
        if (!TextUtils.isEmpty(orderInfo.getReciver_phone())) {
            data = data + "    " + orderInfo.getReciver_phone();
        }
        consigneeText.setText(data);

        if (!TextUtils.isEmpty(orderInfo.getReciver_addr())) {
            addressText.setText(orderInfo.getReciver_addr());
        }
        if (!TextUtils.isEmpty(orderInfo.getStore_name())) {
            storeNameText.setText(orderInfo.getStore_name());
        }
        if (!TextUtils.isEmpty(orderInfo.getShipping_fee())) {
            // The fee and amount strings are shown as the server sent them, with only the ￥ prefix
            // added; no number formatting is applied.
            feeText.setText("￥" + orderInfo.getShipping_fee());
        }
        if (!TextUtils.isEmpty(orderInfo.getOrder_amount())) {
            amountText.setText("￥" + orderInfo.getOrder_amount());
        }

        if (!TextUtils.isEmpty(orderInfo.getOrder_sn())) {
            orderSnText.setText("订单编号：" + orderInfo.getOrder_sn());
        }

        if (!TextUtils.isEmpty(orderInfo.getAdd_time())) {
            orderTimeText.setText("创建时间：" + orderInfo.getAdd_time());
        }

        if (!TextUtils.isEmpty(orderInfo.getPayment_name())) {
            payWayText.setText(orderInfo.getPayment_name());
        }

        // The goods container is never cleared. A second delivery of the detail event therefore
        // appends a second set of item rows below the first.
        List<OrderDesGoodsItem> listData = orderInfo.getGoods_list();
        LayoutInflater mInflater = LayoutInflater.from(getActivity());

        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                OrderDesGoodsItem item = listData.get(i);
                // Each item row is inflated with no parent and added to the container in list
                // order.
                View convertView = mInflater.inflate(R.layout.my_order_goods_info_item, null, false);
                // The image and title ids come from com.dalnovex.zxing.R, while price and count come
                // from this app's R. The item layout must carry those ids.
                ImageLoaderManager.getInstance().displayImage(item.getImage_url(), (ImageView) convertView.findViewById(com.dalnovex.zxing.R.id.image),
                        R.mipmap.news_pic_fail_bg, R.mipmap.default_img_bg, R.mipmap.default_img_bg);
                ((TextView) convertView.findViewById(com.dalnovex.zxing.R.id.title)).setText(item.getGoods_name());
                ((TextView) convertView.findViewById(R.id.price)).setText("￥" + item.getGoods_price());
                ((TextView) convertView.findViewById(R.id.nms)).setText("X" + item.getGoods_num());
                // The click listener keeps both this fragment and the item, so it can act on the
                // exact goods entry that was tapped.
                convertView.setOnClickListener(new OrderDesGoodsClickListener(this, item));
                goodsContainer.addView(convertView);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the common_back id finishes the host activity; any other view id is ignored.
        switch (v.getId()) {
        case R.id.common_back:
            getActivity().finish();
            break;

        default:
            break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
