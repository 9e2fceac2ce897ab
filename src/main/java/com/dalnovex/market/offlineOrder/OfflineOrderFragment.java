/*
 * Loads one offline billing order by the id passed in the fragment arguments, shows its store,
 * amounts, message, voucher and mansong details, and lets the user submit it for payment. Data
 * arrives through the core bus. initToolbar requests the order info, and onOffBillingOrderInfo
 * fills the views and keeps billingOrderItem. The submit button sends that item's fields in
 * submitOrder, onSubmitOfflineOrderInfo saves storeId and paySn and requests the pay config, and
 * onOfflinePayConfig opens OffLineOrderDialogTmpFragment with them. Each reply reads fields set by
 * the step before it, and progressDialog is shared from submit to the pay-config reply.
 */
package com.dalnovex.market.offlineOrder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.myOrder.model.MansongInfoItem;
import com.dalnovex.marketcore.myOrder.model.MyOrderInfoModel;
import com.dalnovex.marketcore.myOrder.model.PayConfig;
import com.dalnovex.marketcore.seller.offlineBilling.IOfflineBillingClient;
import com.dalnovex.marketcore.seller.offlineBilling.OfflineBillingApi;
import com.dalnovex.marketcore.seller.offlineBilling.model.OffBillingOrderInfo;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;

import java.util.HashMap;
import java.util.Map;

public class OfflineOrderFragment extends BaseEmptyFragment implements View.OnClickListener {
    /**
     * Created in submitOrder and dismissed by the reply that ends the submit chain; null until the
     * first submit.
     */
    private ProgressDialog progressDialog;
    private TextView sumText;
    private TextView desText;
    private Button submitButton;
    /**
     * Pay serial from the submit reply; onOfflinePayConfig opens the pay dialog only after this
     * has been set.
     */
    private String paySn;

    @Override
    protected String getPageName() {
        return TAG;
    }

    protected static final String TAG = OfflineOrderFragment.class.getSimpleName();

    private View rootView;
    private String orderId;
    private TextView storeNameText;
    /**
     * Order kept by onOffBillingOrderInfo; submitOrder does nothing while this is still null.
     */
    private OffBillingOrderInfo.OffBillingOrderItem billingOrderItem;
    private TextView orderSumText;
    private TextView couponText;
    private TextView mansongText;
    private ImageView mansongImage;

    /**
     * Store id from the submit reply's pay data, forwarded to the pay dialog as store_id.
     */
    private String storeId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without an orderId argument no order is requested, and initToolbar shows status 1
            // instead.
            orderId = bundle.getString("orderId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_offline_order_layout, container, false);
        attachStatusView(rootView.findViewById(R.id.sc_content));
        bindViews();
        return rootView;

    }

    /**
     * Must run after rootView is inflated, since every lookup goes through it; it also routes
     * submit button clicks to onClick.
     */
    private void bindViews() {
        storeNameText = (TextView) rootView.findViewById(R.id.txt_store_name);
        sumText = (TextView) rootView.findViewById(R.id.txt_sum);
        desText = (TextView) rootView.findViewById(R.id.txt_des);
        orderSumText = (TextView) rootView.findViewById(R.id.txt_order_sum);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        couponText = (TextView) rootView.findViewById(R.id.txt_coupon);
        mansongText = (TextView) rootView.findViewById(R.id.txt_mansong);
        mansongImage = (ImageView) rootView.findViewById(R.id.img_mansong);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status 4 is shown before the request starts; the order-info reply later replaces it with
        // 3 or 1.
        showStatus(4);
        initToolbar();
    }

    /**
     * Only starts the order-info request; its result comes back asynchronously to
     * onOffBillingOrderInfo.
     */
    public void initToolbar() {
        if (!TextUtils.isEmpty(orderId)) {
            CoreBus.getCoreService(OfflineBillingApi.class).getOffBillingOrderInfo(orderId);
        } else {
            showStatus(1);
        }
    }

    /**
     * Bus callback for the order-info request. An error-free reply with a nonzero code toasts its
     * message and closes the activity. An error-free reply with offbilling_info fills the screen.
     * Anything else shows status 1.
     */
    @SubscribeEvent(eventClass = IOfflineBillingClient.class)
    public void onOffBillingOrderInfo(OffBillingOrderInfo info, MarketError vError) {
        if (vError == null && info != null && info.getCode() != 0) {
            TipToast.showMessage(info.getMessage());
            getActivity().finish();
        } else if (vError == null && info != null && info.getOffbilling_info() != null) {
            billingOrderItem = info.getOffbilling_info();
            // Each text is set only when non-empty, so the layout's own text stays otherwise.
            if (!TextUtils.isEmpty(billingOrderItem.getStore_name())) {
                storeNameText.setText(billingOrderItem.getStore_name());
            }
            if (!TextUtils.isEmpty(billingOrderItem.getBilling_amount())) {
                // Amounts get a ￥ prefix, e.g. a billing_amount of 12.50 is shown as ￥12.50.
                sumText.setText("￥" + billingOrderItem.getBilling_amount());
            }
            if (!TextUtils.isEmpty(billingOrderItem.getOrder_amount_total())) {
                orderSumText.setText("￥" + billingOrderItem.getOrder_amount_total());
            }
            if (!TextUtils.isEmpty(billingOrderItem.getBilling_message())) {
                desText.setText(billingOrderItem.getBilling_message());
            }
            // The voucher row and its divider are hidden when there is no voucher or it has no
            // description.
            if (billingOrderItem.getStore_voucher_info() != null && billingOrderItem.getStore_voucher_info().getDesc() != null) {
                couponText.setText(billingOrderItem.getStore_voucher_info().getDesc());
            } else {
                rootView.findViewById(R.id.ll_coupon).setVisibility(View.GONE);
                rootView.findViewById(R.id.line_coupon).setVisibility(View.GONE);
            }
            if (billingOrderItem.getStore_mansong_info() != null) {
                // Built as name, then "-" plus desc, then a gift suffix. For example, name A, desc
                // B and an image URL give "A-B， 送：" followed by the loaded image. Name A alone
                // gives "A".
                String mansongDesc = "";
                MansongInfoItem mansongInfoItem = billingOrderItem.getStore_mansong_info();
                if (!TextUtils.isEmpty(mansongInfoItem.getMansong_name())) {
                    mansongDesc = mansongDesc + mansongInfoItem.getMansong_name();
                }
                if (!TextUtils.isEmpty(mansongInfoItem.getDesc())) {
                    mansongDesc = mansongDesc + "-";
                    mansongDesc = mansongDesc + mansongInfoItem.getDesc();
                }
                if (!TextUtils.isEmpty(mansongInfoItem.getGoods_image_url())) {
                    mansongDesc = mansongDesc + "， 送：";
                    ImageLoaderManager.getInstance().displayImage(mansongInfoItem.getGoods_image_url(), mansongImage);
                    mansongImage.setVisibility(View.VISIBLE);
                } else {
                    mansongImage.setVisibility(View.GONE);
                }
                mansongText.setText(mansongDesc);

            } else {
                // Without mansong info, that row and its divider are hidden.
                rootView.findViewById(R.id.ll_mansong).setVisibility(View.GONE);
                rootView.findViewById(R.id.line_mansong).setVisibility(View.GONE);
            }
            // Status 3 is set only after all views have been filled.
            showStatus(3);
        } else {
            showStatus(1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Ignored until the order info has loaded. The request fields are copied from
     * billingOrderItem, and the reply goes to onSubmitOfflineOrderInfo.
     */
    private void submitOrder() {
        if (billingOrderItem != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("member_id", billingOrderItem.getMember_id());
            map.put("billing_amount", billingOrderItem.getBilling_amount());
            map.put("store_id", billingOrderItem.getStore_id());
            map.put("store_name", billingOrderItem.getStore_name());
            map.put("order_amount", billingOrderItem.getOrder_amount_total());
            map.put("message", billingOrderItem.getBilling_message());
            map.put("billing_id", billingOrderItem.getId());
            // Indeterminate and cancelable; it stays up through the pay-config request and is
            // closed in onOfflinePayConfig or on a negative submit code.
            progressDialog = ProgressDialog.show(getContext(), "请稍等", "正在生成订单...", true, true);
            CoreBus.getCoreService(OfflineBillingApi.class).submitOrder(map);
        }
    }

    /**
     * A negative code toasts the message and closes the progress dialog, which ends the chain. Any
     * other code saves storeId and paySn for onOfflinePayConfig and requests the pay config by
     * pay_sn. An error or null model changes nothing.
     */
    @SubscribeEvent(eventClass = IOfflineBillingClient.class)
    public void onSubmitOfflineOrderInfo(MyOrderInfoModel model, MarketError vError) {
        if (vError == null && model != null){
            if(model.getCode() < 0){
                TipToast.showMessage(model.getMessage());
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            } else{
                storeId = String.valueOf(model.getPay_data().getStore_id());
                Map<String,String> map = new HashMap<>();
                paySn = model.getPay_sn();
                map.put("pay_sn", model.getPay_sn());
                CoreBus.getCoreService(OfflineBillingApi.class).getPayConfig(map);
            }
        }
    }

    /**
     * Closes the progress dialog on every reply. The pay dialog opens only when a submit reply has
     * set paySn and this reply has no error. It receives the pay info, its pay amount, paySn and
     * storeId as arguments.
     */
    @SubscribeEvent(eventClass = IOfflineBillingClient.class)
    public void onOfflinePayConfig(PayConfig payConfig,MarketError vError){
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (paySn != null){
            if (vError == null && payConfig != null) {
                DialogFragment dialog = OffLineOrderDialogTmpFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putSerializable("pay_info", payConfig.getPay_info());
                bundle.putString("order_amount", payConfig.getPay_info().getPay_amount());
                bundle.putString("pay_sn", paySn);
                bundle.putString("store_id", storeId);
                dialog.setArguments(bundle);
                // Shown through the fragment manager under this fragment's TAG.
                dialog.show(getFragmentManager(), TAG);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

}
