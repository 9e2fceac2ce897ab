/*
 * Builds the order confirmation screen. It reads the selected cart goods from its arguments and
 * asks the order service through CoreBus to create an order. It then renders the returned stores,
 * goods, freight, address and total. Replies arrive in the @SubscribeEvent methods, which share
 * state through orderCreateModel, addressItem, invoiceId, paySn and progressDialog. Submitting is
 * a three-step chain: submitOrder requests order info, onMyOrderInfo keeps paySn and requests the
 * pay config, and onPayConfig opens GoodsOrderDialogTmpFragment with the payment details. Address
 * and invoice events update the stored selection and its views.
 */
package com.dalnovex.market.myOrder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.addressList.AddressListActivity;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.invoiceCenter.InvoiceActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.addressList.IAddressListClient;
import com.dalnovex.marketcore.addressList.model.AddressListItem;
import com.dalnovex.marketcore.invoiceCenter.IInvoiceClient;
import com.dalnovex.marketcore.myOrder.IMyOrderClient;
import com.dalnovex.marketcore.myOrder.MyOrderContract;
import com.dalnovex.marketcore.myOrder.model.AddressApiItem;
import com.dalnovex.marketcore.myOrder.model.MyOrderCreateModel;
import com.dalnovex.marketcore.myOrder.model.MyOrderInfoModel;
import com.dalnovex.marketcore.myOrder.model.OrderGoodsItem;
import com.dalnovex.marketcore.myOrder.model.OrderStoreItem;
import com.dalnovex.marketcore.myOrder.model.PayConfig;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartGoods;
import com.umeng.analytics.MobclickAgent;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderFragment extends BaseEmptyFragment implements View.OnClickListener {
    protected final static String TAG = MyOrderFragment.class.getSimpleName();

    private int fragmentIndex = 0;
    /**
     * Set from the is_from_shopping_cart argument and sent as ifcart "1" or "0" in both the create
     * request and the submit request.
     */
    private boolean fromShoppingCart = false;
    /**
     * Goods from the goods_list argument; used only to build the cart_id of the create request,
     * and null when the argument is absent.
     */
    private List<ShopCartGoods> goodsList;
    /**
     * Latest create-order reply; null until onMyOrderCreateInfo runs, and submitOrder refuses to
     * continue while it is null.
     */
    private MyOrderCreateModel orderCreateModel;
    /**
     * Shipping address used on submit; seeded from the create-order reply, replaced by
     * onDefaultAddressInfo, and submitOrder requires it to be non-null.
     */
    private AddressListItem addressItem;

    /**
     * Shown by submitOrder once the order-info request has gone out; dismissed by onMyOrderInfo on
     * failure or by onPayConfig.
     */
    private ProgressDialog progressDialog;

    private LinearLayout goodsContainer;
    private LinearLayout contactLayout;
    private LinearLayout payMethodsLayout;
    private LinearLayout unContactLayout;
    private TextView nameText;

    private TextView sendModeText;
    private TextView sendMethodsText;
    private TextView sendDesText;
    private TextView costText;

    private TextView couponText;
    private TextView scoreNumsText;
    private TextView goodsAmountText;
    private TextView sumText;
    private Button submitButton;

    private TextView invoiceInfoText;
    private TextView consigneeInfoText;
    private TextView addressText;

    /**
     * Sent as the invoice parameter on submit; stays "0" unless an invoice event replaces it.
     */
    private String invoiceId = "0";

    /**
     * Set by onMyOrderInfo and read by onPayConfig, which opens the pay dialog only when it is
     * non-null.
     */
    private String paySn;

    private View rootView;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional; without them goodsList stays null, fromShoppingCart stays false,
        // and the create request carries no cart_id key at all.
        Bundle arg = getArguments();
        if (arg != null) {
            fragmentIndex = arg.getInt("fragment_index");
            goodsList = (List<ShopCartGoods>) arg.getSerializable("goods_list");
            fromShoppingCart = arg.getBoolean("is_from_shopping_cart");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_my_order_layout, container, false);
        initToolbar();
        return rootView;
    }

    /**
     * Binds every view the page uses and routes their clicks to onClick; it must run before any
     * event handler touches these fields.
     */
    private void initToolbar() {
        attachStatusView(rootView.findViewById(R.id.scroll_view));
        consigneeInfoText = (TextView) rootView.findViewById(R.id.consignee_info);
        addressText = (TextView) rootView.findViewById(R.id.address);
        contactLayout = (LinearLayout) rootView.findViewById(R.id.contact);
        unContactLayout = (LinearLayout) rootView.findViewById(R.id.un_contact);
        goodsContainer = (LinearLayout) rootView.findViewById(R.id.add_goods);
        payMethodsLayout = (LinearLayout) rootView.findViewById(R.id.pay_methods);
        nameText = (TextView) rootView.findViewById(R.id.name);
        invoiceInfoText = (TextView) rootView.findViewById(R.id.txt_invoice_info);

        sendModeText = (TextView) rootView.findViewById(R.id.send_mode);
        sendMethodsText = (TextView) rootView.findViewById(R.id.send_methods);
        sendDesText = (TextView) rootView.findViewById(R.id.send_des);
        couponText = (TextView) rootView.findViewById(R.id.preferential_coupon);
        scoreNumsText = (TextView) rootView.findViewById(R.id.score_nums);
        goodsAmountText = (TextView) rootView.findViewById(R.id.goods_amount);
        costText = (TextView) rootView.findViewById(R.id.cost);
        sumText = (TextView) rootView.findViewById(R.id.sum_textview);
        submitButton = (Button) rootView.findViewById(R.id.buy_shopping_list);

        contactLayout.setOnClickListener(this);
        unContactLayout.setOnClickListener(this);
        payMethodsLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        rootView.findViewById(R.id.take_ticket_info).setOnClickListener(this);
        rootView.findViewById(R.id.preferential).setOnClickListener(this);
        rootView.findViewById(R.id.score).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the status view before the request is sent; onMyOrderCreateInfo switches it again
        // from the reply.
        showStatus(4);

        Map<String, String> createOrder = new HashMap<>();

        if (fromShoppingCart) {
            createOrder.put("ifcart", "1");
        } else {
            createOrder.put("ifcart", "0");
        }

        // cart_id is a comma list of cartId|count pairs; for example, cart ids 12 and 15 with
        // counts 2 and 1 give "12|2,15|1," before trimming.
        StringBuffer sb = new StringBuffer();
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                sb.append(goodsList.get(i).getCart_id() + "|" + goodsList.get(i).getGoods_num() + ",");
                Logger.debug(TAG, "goodsid:" + goodsList.get(i).getGoods_id() + "   cartid:" + goodsList.get(i).getCart_id());
            }

            // Drops the trailing comma, giving "12|2,15|1"; an empty buffer yields "" because
            // substring(0, -1) would throw.
            createOrder.put("cart_id", sb.length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "");
        }

        // The reply comes back as an IMyOrderClient event carrying a MyOrderCreateModel, which
        // onMyOrderCreateInfo handles.
        CoreBus.getCoreService(MyOrderContract.class).createOrder(createOrder);
    }

    /**
     * Renders one card per store into the page-level container, each holding a row per goods item,
     * the store total, an optional mansong rule block and the summed freight; a null or empty list
     * adds nothing.
     */
    private void addStoreViews(List<OrderStoreItem> storeItems) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        if (storeItems != null && storeItems.size() > 0) {
            for (int i = 0; i < storeItems.size(); i++) {
                View view = inflater.inflate(R.layout.my_order_store_info_item, null, false);

                TextView name = (TextView) view.findViewById(R.id.txt_store_name);
                TextView sum = (TextView) view.findViewById(R.id.txt_store_sum);
                TextView freight = (TextView) view.findViewById(R.id.txt_freight);

                LinearLayout goodsContainer = (LinearLayout) view.findViewById(R.id.container_goods);

                ArrayList<OrderGoodsItem> goodsItems = storeItems.get(i).getGoods_list();

                // Freight is summed over the store's goods items, so each card shows that store's
                // total freight.
                double totalFreight = 0;

                for (int j = 0; j < goodsItems.size(); j++) {
                    OrderGoodsItem item = goodsItems.get(j);
                    totalFreight += item.getGoods_freight();

                    View goodsView = inflater.inflate(R.layout.my_order_goods_info_item, null, false);

                    // The image and title ids are resolved through com.dalnovex.zxing.R, not this
                    // module's R.
                    ImageView imageView = (ImageView) goodsView.findViewById(com.dalnovex.zxing.R.id.image);
                    ImageLoaderManager.getInstance().displayImage(item.getGoods_image_url(),
                            imageView, R.mipmap.news_pic_fail_bg, R.mipmap.default_img_bg, R.mipmap.default_img_bg);

                    TextView title = (TextView) goodsView.findViewById(com.dalnovex.zxing.R.id.title);
                    title.setText(item.getGoods_name());

                    TextView price = (TextView) goodsView.findViewById(R.id.price);
                    price.setText("￥" + item.getGoods_price());

                    TextView num = (TextView) goodsView.findViewById(R.id.nms);
                    num.setText("X" + item.getGoods_num());

                    goodsContainer.addView(goodsView);
                }

                name.setText(storeItems.get(i).getStore_name());
                sum.setText("￥" + storeItems.get(i).getTotal_pay_amount());

                // A null rule list hides the block; otherwise the title reads name:desc and the
                // discount is shown as the amount saved.
                if (storeItems.get(i).getStore_mansong_rule_list() == null) {
                    view.findViewById(R.id.fl_mansong_container).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.fl_mansong_container).setVisibility(View.VISIBLE);
                    TextView title = (TextView) view.findViewById(R.id.txt_mansong_title);
                    title.setText(storeItems.get(i).getStore_mansong_rule_list().getMansong_name() + ":" + storeItems.get(i).getStore_mansong_rule_list().getDesc());

                    TextView discount = (TextView) view.findViewById(R.id.txt_mansong_discount);
                    discount.setText("节省￥" + storeItems.get(i).getStore_mansong_rule_list().getDiscount());
                }

                // For example, item freights 5.0 and 3.0 show "￥8.0"; a sum of zero or below shows
                // the free-shipping label instead.
                if (totalFreight > 0) {
                    freight.setText("￥" + totalFreight);
                } else {
                    freight.setText("免运费");
                }

                // "this." is required because the local goodsContainer holds the goods rows of one
                // card, while the field is the page list that receives the whole card.
                this.goodsContainer.addView(view);
            }
        }
    }


    /**
     * A null item shows the empty-address row (un_contact) in place of the contact card; otherwise
     * it fills the consignee and address lines.
     */
    private void updateAddressView(AddressListItem item) {
        if (item != null) {
            contactLayout.setVisibility(View.VISIBLE);
            unContactLayout.setVisibility(View.GONE);

            StringBuilder tmp = new StringBuilder();

            if (!TextUtils.isEmpty(item.getTrue_name())) {
                tmp.append(item.getTrue_name());
            }
            // The phone is prefixed with two spaces even when the name is empty.
            if (!TextUtils.isEmpty(item.getMob_phone())) {
                tmp.append("  ");
                tmp.append(item.getMob_phone());
            }

            consigneeInfoText.setText("收货人：" + tmp.toString());

            // Filled only when both parts are present, as area info followed directly by the
            // street address with no separator; otherwise the line is cleared.
            if (!TextUtils.isEmpty(item.getAddress()) && !TextUtils.isEmpty(item.getArea_info())) {
                addressText.setText(item.getArea_info() + item.getAddress());
            } else {
                addressText.setText("");
            }

        } else {
            contactLayout.setVisibility(View.GONE);
            unContactLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the submit parameters from the create-order reply and the current selections, then
     * sends the order-info request. With no reply it only shows an error toast; with no address it
     * asks for one and sends nothing.
     */
    private void submitOrder() {
        if (null == orderCreateModel) {
            TipToast.showMessage("生成订单出错~");
            return;
        }

        Map<String, String> params = new HashMap<>();
        if (fromShoppingCart) {
            params.put("ifcart", "1");
        } else {
            params.put("ifcart", "0");
        }

        // Unlike the create request, cart_id here is rebuilt from the stores and goods the server
        // returned, in the same cartId|count form.
        StringBuffer sb = new StringBuffer();
        ArrayList<OrderStoreItem> storeItems = orderCreateModel.getStore_cart_list();

        for (int i = 0; storeItems != null && i < storeItems.size(); i++) {

            ArrayList<OrderGoodsItem> orderGoodsItems = storeItems.get(i).getGoods_list();
            for (int j = 0; j < orderGoodsItems.size(); j++) {
                sb.append(orderGoodsItems.get(j).getCart_id() + "|" + orderGoodsItems.get(j).getGoods_num() + ",");
            }
        }

        params.put("cart_id", sb.length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "");

        if (null == addressItem) {
            showToast("请填写收货地址");
        } else {
            params.put("address_id", addressItem.getAddress_id());
            params.put("invoice", invoiceId);

            // The offpay hashes come from the reply's address_api block and vat_hash from the
            // reply itself; all are echoed back as received.
            AddressApiItem addressApiItem = orderCreateModel.getAddress_api();

            params.put("vat_hash", orderCreateModel.getVat_hash());
            params.put("pay_name", "online");
            params.put("offpay_hash_batch", addressApiItem.getOffpay_hash_batch());
            params.put("offpay_hash", addressApiItem.getOffpay_hash());

            CoreBus.getCoreService(MyOrderContract.class).getOrderInfo(params);

            // The last two arguments make the dialog indeterminate and cancelable by the user.
            progressDialog = ProgressDialog.show(getActivity(), "", "正在努力的加载中,请稍候...", true, true);
            // Records a submit_order analytics event with Umeng, and only after the request has
            // been sent.
            com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "submit_order");
        }
    }

    /**
     * Handles the create-order reply. A non-zero code shows the server message and finishes the
     * host activity. The reply and its address are then stored, even on failure.
     */
    @SubscribeEvent(eventClass = IMyOrderClient.class)
    public void onMyOrderCreateInfo(MyOrderCreateModel myOrderCreateModel, MarketError error) {

        if (myOrderCreateModel != null && 0 != myOrderCreateModel.getCode()) {
            TipToast.showMessage(myOrderCreateModel.getMessage());

            getActivity().finish();
        }

        orderCreateModel = myOrderCreateModel;
        addressItem = myOrderCreateModel == null ? null : myOrderCreateModel.getAddress_info();

        // Only a reply without an error draws the page. An error with no model and an empty result
        // each set their own status. An error that arrives with a model leaves the status
        // unchanged.
        if (error == null && myOrderCreateModel != null) {

            updateAddressView(myOrderCreateModel.getAddress_info());

            Logger.debug(TAG, myOrderCreateModel.getOrder_amount() + " count:" + (myOrderCreateModel.getStore_cart_list() == null ? 0 : myOrderCreateModel.getStore_cart_list().size()));

            if (myOrderCreateModel.getStore_cart_list() != null && myOrderCreateModel.getStore_cart_list().size() > 0) {
                addStoreViews(myOrderCreateModel.getStore_cart_list());
            }

            sumText.setText("￥" + myOrderCreateModel.getOrder_amount());
            showStatus(3);
        } else if (error != null && myOrderCreateModel == null) {
            showStatus(2);
        } else if (error == null && myOrderCreateModel == null) {
            showStatus(1);
        }
    }

    /**
     * Second step of submit: on success it keeps paySn and asks for the pay config for it; any
     * failure closes the progress dialog and shows an error toast.
     */
    @SubscribeEvent(eventClass = IMyOrderClient.class)
    public void onMyOrderInfo(MyOrderInfoModel myInfoModel, MarketError error) {

        if (error == null && myInfoModel != null) {
            Map<String, String> config = new HashMap<>();
            paySn = myInfoModel.getPay_sn();
            config.put("pay_sn", myInfoModel.getPay_sn());
            CoreBus.getCoreService(MyOrderContract.class).getPayConfig(config);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            TipToast.showMessage("生成订单出错~");
        }
    }

    /**
     * Last step: the progress dialog is closed in every case, and the pay dialog opens only when
     * paySn is set and the config arrived without an error.
     */
    @SubscribeEvent(eventClass = IMyOrderClient.class)
    public void onPayConfig(PayConfig payConfig, MarketError error) {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (paySn != null) {
            if (error == null && payConfig != null) {
                DialogFragment dialog = GoodsOrderDialogTmpFragment.newInstance();

                Bundle bundle = new Bundle();
                bundle.putSerializable("pay_info", payConfig.getPay_info());
                // The amount the pay dialog receives comes from the pay config, not from the order
                // total shown on this page.
                bundle.putString("order_amount", payConfig.getPay_info().getPay_amount());
                bundle.putString("pay_sn", paySn);

                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), TAG);
            }
        }
    }

    /**
     * The address is stored even when it is null, but the views are redrawn only for a non-null
     * one.
     */
    @SubscribeEvent(eventClass = IAddressListClient.class)
    public void onDefaultAddressInfo(AddressListItem addressListItem) {

        addressItem = addressListItem;

        if (addressListItem != null) {
            updateAddressView(addressListItem);
        }
    }

    /**
     * The first argument is kept as invoiceId and sent as the invoice parameter on submit; the
     * second is only displayed.
     */
    @SubscribeEvent(eventClass = IInvoiceClient.class)
    public void onUploadInvoiceInfo(String invoiceTitle, String invoiceContent) {
        invoiceId = invoiceTitle;
        invoiceInfoText.setText(invoiceContent);
    }

    @Override
    public void onClick(View v) {
        // The filled and the empty address rows both open the address list, the invoice row opens
        // the invoice screen, and the submit button runs submitOrder.
        switch (v.getId()) {
            case R.id.common_back:
                getActivity().finish();
                break;
            case R.id.contact:
                AddressListActivity.start(getActivity());
                break;
            case R.id.un_contact:
                AddressListActivity.start(getActivity());
                break;
            case R.id.take_ticket_info:
                InvoiceActivity.start(getActivity());
                break;
            case R.id.buy_shopping_list:
                submitOrder();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
