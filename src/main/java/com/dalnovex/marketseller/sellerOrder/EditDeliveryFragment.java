/*
 * Lets a seller ship one order: it loads the order's goods, receiver, sender address and courier
 * list, lets the user pick courier or no-courier delivery, and submits the shipment. Requests go
 * out through CoreBus services, and replies come back into the @SubscribeEvent methods, which fill
 * the views and the shared fields receiverInfo, sendAddress, selectedLogistics and logisticsList.
 * submitDelivery builds its request map from those fields plus the memo, deliveryType and tracking
 * number, and onSaveDeliveryOrder closes the activity on success. The order id comes from the
 * "commonId" argument, and loading starts once the view exists.
 */
package com.dalnovex.marketseller.sellerOrder;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.address.ISellerAddressClient;
import com.dalnovex.marketcore.seller.address.SellerAddressRequest;
import com.dalnovex.marketcore.seller.address.model.SellerAddressItem;
import com.dalnovex.marketcore.seller.sellerOrder.ISellerOrderClient;
import com.dalnovex.marketcore.seller.sellerOrder.SellerOrderPresenter;
import com.dalnovex.marketcore.seller.sellerOrder.model.DeliveryDetail;
import com.dalnovex.marketcore.seller.sellerOrder.model.DeliveryGoodsItem;
import com.dalnovex.marketcore.seller.sellerOrder.model.LogisticsItem;
import com.dalnovex.marketcore.seller.sellerOrder.model.OrderCommon;
import com.dalnovex.marketseller.address.EditSellerAddressActivity;
import com.dalnovex.marketseller.address.SellerAddressActivity;
import com.dalnovex.marketseller.sellerOrder.popup.LogisticsPopup;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;

import java.util.ArrayList;
import java.util.HashMap;

public class EditDeliveryFragment extends BaseEmptyFragment implements View.OnClickListener {
    protected static final String TAG = EditDeliveryFragment.class.getSimpleName();
    private View rootView;

    /**
     * Read from the "commonId" argument. While it is null no load request is sent, and both submit
     * and receiver editing stop with a toast.
     */
    private String orderId;
    private TextView logisticsCompanyView;
    private EditText logisticsIdEdit;
    private Button submitButton;

    /**
     * Set by onSelectLogistics; courier delivery cannot be submitted while it is null.
     */
    private LogisticsItem selectedLogistics;
    /**
     * Taken from the loaded order and edited in place by onUpdataReciverAddressUi; its fields
     * become the reciver_* entries on submit, and submit stops while it is null.
     */
    private OrderCommon.ReciverInfo receiverInfo;
    /**
     * Set when a sender address is picked; its address_id is sent as daddress_id, and submit
     * leaves that key out while this is null.
     */
    private SellerAddressItem sendAddress;

    private LinearLayout goodsContainer;
    private TextView orderSumView;
    private LinearLayout receiveInfoLayout;
    private TextView receiveNameView;
    private TextView receivePhoneView;
    private TextView receiveAddressView;
    private TextView sendNameView;
    private TextView sendPhoneView;
    private TextView sendAddressView;
    private LinearLayout sendInfoLayout;
    private FrameLayout sendInfoFrame;
    private EditText memoEdit;
    private Button logisticsButton;
    private Button unLogisticsButton;
    private LinearLayout logisticsInfoLayout;

    /**
     * Courier list from the delivery info reply; a null reply list keeps the earlier one.
     */
    ArrayList<LogisticsItem> logisticsList;
    /**
     * Created on first use and then reused, so it keeps the list it was built with even if
     * logisticsList is replaced by a later reply.
     */
    LogisticsPopup logisticsDialog;

    private ProgressDialog progressDialog = null;
    /**
     * 0 is courier delivery (the default) and 1 is no-courier delivery; set by the two toggle
     * buttons and read by submitDelivery.
     */
    private int deliveryType = 0;//是否物流发货|无物流发货
    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These arguments are the extras of the hosting activity's intent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("commonId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The reply handlers write straight into these views, so the layout and initViews must be
        // in place before loadDeliveryInfo runs.
        rootView = inflater.inflate(R.layout.fragment_edit_delivery_layout, container, false);
        initViews();
        return rootView;
    }

    /**
     * Binds the view fields and routes clicks on the receiver block, both sender views, the two
     * delivery-type buttons, the courier name and submit to onClick.
     */
    private void initViews() {
        goodsContainer = (LinearLayout) rootView.findViewById(R.id.ll_goods_container);
        orderSumView = (TextView) rootView.findViewById(R.id.txt_order_sum);
        receiveInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_receive_info);
        receiveInfoLayout.setOnClickListener(this);
        receiveNameView = (TextView) rootView.findViewById(R.id.txt_receive_name);
        receivePhoneView = (TextView) rootView.findViewById(R.id.txt_receive_phone);
        receiveAddressView = (TextView) rootView.findViewById(R.id.txt_receive_address);
        sendNameView = (TextView) rootView.findViewById(R.id.txt_send_name);
        sendPhoneView = (TextView) rootView.findViewById(R.id.txt_send_phone);
        sendAddressView = (TextView) rootView.findViewById(R.id.txt_send_address);
        sendInfoFrame = (FrameLayout) rootView.findViewById(R.id.fl_send_info);
        sendInfoFrame.setOnClickListener(this);
        sendInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_send_info);
        sendInfoLayout.setOnClickListener(this);
        memoEdit = (EditText) rootView.findViewById(R.id.edt_memo);
        logisticsButton = (Button) rootView.findViewById(R.id.btn_logistics);
        unLogisticsButton = (Button) rootView.findViewById(R.id.btn_un_logistics);
        logisticsInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_logistics_info);
        logisticsButton.setOnClickListener(this);
        unLogisticsButton.setOnClickListener(this);
        logisticsCompanyView = (TextView) rootView.findViewById(R.id.txt_logistics_company);
        logisticsCompanyView.setOnClickListener(this);
        logisticsIdEdit = (EditText) rootView.findViewById(R.id.edt_logistic_id);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }


    /**
     * 初始化数据
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The status view is attached to the container inside this layout before loading, so the
        // showStatus calls that follow act on it.
        attachStatusView(rootView.findViewById(R.id.container));
        loadDeliveryInfo();
    }


    public void loadDeliveryInfo() {
        // Status 4 is shown before the request; onGetDeliveryInfo moves to 3 when the reply
        // arrives, and a missing order id moves straight to 1.
        showStatus(4);
        if (orderId != null) {
            CoreBus.getCoreService(SellerOrderPresenter.class).getDeliveryInfo(orderId);
        } else {
            showStatus(1);
        }
    }


    /**
     * Each section is filled only when its part of the reply is present, and status 3 is shown at
     * the end even when the call failed or returned nothing.
     */
    @SubscribeEvent(eventClass = ISellerOrderClient.class)
    public void onGetDeliveryInfo(DeliveryDetail data, MarketError error) {
        if (error == null && data != null) {
            if (data.getOrderInfo() != null && data.getOrderInfo().getExtend_order_goods() != null) {
                ArrayList<DeliveryGoodsItem> list = data.getOrderInfo().getExtend_order_goods();
                // Cleared first so a repeated load does not duplicate the goods rows.
                goodsContainer.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    // The image and title ids come from a second R class, while price and count
                    // use the app's own R.
                    View goodsItemView = layoutInflater.inflate(R.layout.my_order_goods_info_item, null);
                    ImageView image = (ImageView) goodsItemView.findViewById(com.dalnovex.zxing.R.id.image);
                    TextView title = (TextView) goodsItemView.findViewById(com.dalnovex.zxing.R.id.title);
                    TextView price = (TextView) goodsItemView.findViewById(R.id.price);
                    TextView nums = (TextView) goodsItemView.findViewById(R.id.nms);
                    ImageLoaderManager.getInstance().displayImage(list.get(i).getGoods_image_url(), image);
                    title.setText(list.get(i).getGoods_name());
                    price.setText("￥" + list.get(i).getGoods_pay_price());
                    nums.setText("×" + list.get(i).getGoods_num());
                    goodsContainer.addView(goodsItemView);
                }
                // The count is list.size(), the number of goods lines, not the summed goods_num.
                // Example: two lines with order_amount 58.00 and shipping_fee 8.00 give "共2件商品
                // 合计：￥58.00（含运费￥8.00）".
                orderSumView.setText("共" + list.size() + "件商品" + "  合计：￥" + data.getOrderInfo().getOrder_amount() + "（含运费￥" + data.getOrderInfo().getShipping_fee() + "）");
            }

            if (data.getOrderInfo() != null && data.getOrderInfo().getExtend_order_common() != null &&
                    data.getOrderInfo().getExtend_order_common().getReciver_info() != null) {

                receiverInfo = data.getOrderInfo().getExtend_order_common().getReciver_info();
                // The receiver name is held separately on the order common object, so it is copied
                // into receiverInfo, which submit reads later.
                receiverInfo.setName(data.getOrderInfo().getExtend_order_common().getReciver_name());
                // Empty values leave the layout's existing text in place.
                if(!TextUtils.isEmpty(receiverInfo.getName())){
                    receiveNameView.setText(receiverInfo.getName());
                }
                if(!TextUtils.isEmpty(receiverInfo.getMob_phone())){
                    receivePhoneView.setText(receiverInfo.getMob_phone());
                }
                if(!TextUtils.isEmpty(receiverInfo.getAddress())){
                    receiveAddressView.setText(receiverInfo.getAddress());
                }
            }
            // A reply without a sender address hides the sender block; one with an address makes
            // it visible.
            if (data.getAddress() != null) {
                sendInfoLayout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(data.getAddress().getSeller_name()))
                sendNameView.setText(data.getAddress().getSeller_name());
                if(!TextUtils.isEmpty( data.getAddress().getTelphone())){
                    sendPhoneView.setText(data.getAddress().getTelphone());
                }

                // The address line is set only when both area_info and address are non-empty,
                // shown as area followed by street with no separator.
                if(!TextUtils.isEmpty(data.getAddress().getAddress())&&!TextUtils.isEmpty(data.getAddress().getArea_info())) {
                    sendAddressView.setText(data.getAddress().getArea_info() + data.getAddress().getAddress());
                }

            }else{
                rootView.findViewById(R.id.ll_send_info).setVisibility(View.GONE);
            }
            if (data.getExpressList() != null) {
                logisticsList = data.getExpressList();
            }
        }
        showStatus(3);
    }

    @SubscribeEvent(eventClass = ISellerOrderClient.class)
    public void onSelectLogistics(LogisticsItem data, MarketError error) {
        // Kept for submit, where its e_code becomes shipping_express_id.
        selectedLogistics = data;
        logisticsCompanyView.setText(data.getE_name());
    }

    @SubscribeEvent(eventClass = ISellerAddressClient.class)
    public void onUpdataReciverAddressUi(String name, String telphone, String mAreaString, String mStoreAddress) {
        receiveInfoLayout.setVisibility(View.VISIBLE);
        receiveNameView.setText(name);
        receivePhoneView.setText(telphone);
        receiveAddressView.setText(mAreaString + mStoreAddress);
        receiverInfo.setName(name);
        receiverInfo.setArea(mAreaString);
        receiverInfo.setAddress(mStoreAddress);
        receiverInfo.setMob_phone(telphone);
    }

    @SubscribeEvent(eventClass = ISellerAddressClient.class)
    public void onSelectSendAddressInfo(SellerAddressItem data, MarketError error) {
        // A picked address is not shown yet: it is kept in sendAddress and saved for this order,
        // and onChangeSendAddressInfo updates the views when that save replies.
        if (error == null && data != null) {
            sendAddress = data;
            CoreBus.getCoreService(SellerAddressRequest.class).saveSendAddress(orderId, data.getAddress_id());
        }
    }

    @SubscribeEvent(eventClass = ISellerAddressClient.class)
    public void onChangeSendAddressInfo(BaseMsgEntity data, MarketError error) {
        // Code 0 takes the success branch; a non-zero code shows the server's message, and an
        // error or null reply shows a fixed failure text.
        if (error == null && data != null && data.getCode() == 0) {
            TipToast.showMessage("修改成功");
            // The views are refreshed from the locally kept selection, not from the save reply.
            if (sendAddress != null) {
                sendInfoLayout.setVisibility(View.VISIBLE);
                sendNameView.setText(sendAddress.getSeller_name());
                sendPhoneView.setText(sendAddress.getTelphone());
                sendAddressView.setText(sendAddress.getArea_info() + sendAddress.getAddress());
            }
        } else if (error == null && data != null && data.getCode() != 0) {
            TipToast.showMessage(data.getMessage());
        } else {
            TipToast.showMessage("修改发货地址失败");
        }
    }

    @SubscribeEvent(eventClass = ISellerOrderClient.class)
    public void onSaveDeliveryOrder(BaseMsgEntity data, MarketError error) {
        // Code 0 closes the hosting activity; otherwise the user stays on the page and can
        // resubmit.
        if (error == null && data != null && data.getCode() == 0) {
            getActivity().finish();
        } else if (error == null && data != null && data.getCode() != 0) {
            TipToast.showMessage(data.getMessage());
        } else {
            TipToast.showMessage("设置发货失败");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitDelivery();
                break;
            case R.id.ll_receive_info:// 进入编辑收货人信息

                if (orderId == null) {
                    TipToast.showMessage("订单出现错误");
                    return;
                }

                Bundle bundle = new Bundle();
                // Without receiverInfo the editor is opened with an empty bundle, carrying neither
                // the receiver nor the order id.
                if (receiverInfo != null) {
                    bundle.putSerializable("reciverInfo", receiverInfo);
                    bundle.putString("commonId", orderId);
                }
                EditSellerAddressActivity.start(getActivity(),bundle);
                break;
            // Both the sender frame and the sender layout open the same address list.
            case R.id.fl_send_info:
                SellerAddressActivity.start(getActivity());
                break;
            case R.id.ll_send_info:// 进入发货地址设置页面
                SellerAddressActivity.start(getActivity());
                break;
            case R.id.btn_logistics://选择物流发货
                // The chosen button gets the pressed style and white text, the other the gray
                // style and dark text, and the courier fields are shown only in mode 0.
                deliveryType = 0;
                logisticsInfoLayout.setVisibility(View.VISIBLE);
                logisticsButton.setBackgroundResource(R.drawable.common_button_pressed_drawable);
                logisticsButton.setTextColor(Color.rgb(255, 255, 255));

                unLogisticsButton.setBackgroundResource(R.drawable.common_button_gray_drawable);
                unLogisticsButton.setTextColor(Color.rgb(26, 26, 26));
                break;
            case R.id.btn_un_logistics://选择无物流发货
                deliveryType = 1;
                logisticsInfoLayout.setVisibility(View.GONE);
                unLogisticsButton.setBackgroundResource(R.drawable.common_button_pressed_drawable);
                unLogisticsButton.setTextColor(Color.rgb(255, 255, 255));

                logisticsButton.setBackgroundResource(R.drawable.common_button_gray_drawable);
                logisticsButton.setTextColor(Color.rgb(26, 26, 26));
                break;
            case R.id.txt_logistics_company:// 选择物流公司

                showLogisticsDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Checks in order: order id, receiver info, then for courier delivery the courier and the
     * tracking number; the first failure shows a toast and returns before any request is sent.
     * Example: deliveryType 0 with a courier chosen but a blank tracking field stops at the
     * tracking-number toast.
     */
    private void submitDelivery() {
        HashMap<String, String> arg = new HashMap<>();
        if (TextUtils.isEmpty(orderId)) {
            TipToast.showMessage("订单错误");
        } else {
            arg.put("order_id", orderId);

            // 收货人信息判断
            if (receiverInfo == null) {
                TipToast.showMessage("请编辑联系人信息");
                return;
            } else {
                arg.put("reciver_name", receiverInfo.getName());
                arg.put("reciver_area", receiverInfo.getArea());
                arg.put("reciver_street", receiverInfo.getAddress());
                arg.put("reciver_mob_phone", receiverInfo.getMob_phone());
                // The memo is trimmed and sent even when empty.
                arg.put("deliver_explain", memoEdit.getText().toString().trim());
            }
            if (sendAddress != null) {
                arg.put("daddress_id", sendAddress.getAddress_id());
            }
            // No-courier delivery sends a fixed express id and no shipping_code.
            if (deliveryType == 1) {
                arg.put("shipping_express_id", "e1000");
            } else {
                if (selectedLogistics == null) {
                    TipToast.showMessage("请选择物流公司");
                    return;
                } else {
                    arg.put("shipping_express_id", selectedLogistics.getE_code());
                }

                // The tracking number is trimmed, so input of only spaces counts as empty.
                if (deliveryType == 0 && TextUtils.isEmpty(logisticsIdEdit.getText().toString().trim())) {

                    TipToast.showMessage("请填写物流单号");
                    return;
                } else {
                    arg.put("shipping_code", logisticsIdEdit.getText().toString().trim());
                }
            }

            // The reply arrives in onSaveDeliveryOrder.
            CoreBus.getCoreService(SellerOrderPresenter.class).saveDelivery(arg);

        }
    }

    /**
     * 显示可选的物流公司弹窗
     */
    private void showLogisticsDialog() {

        // Nothing opens until the delivery info reply has supplied a courier list.
        if (logisticsList != null) {
            if (logisticsDialog == null) {
                logisticsDialog = new LogisticsPopup(getActivity(), logisticsList);
                logisticsDialog.showPopup();
            } else {
                logisticsDialog.showPopup();
            }

        }
    }
}
