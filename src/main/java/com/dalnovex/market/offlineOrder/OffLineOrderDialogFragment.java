/*
 * Shows a payment dialog for one order, taking pay_sn, amount and store id from the fragment
 * arguments, and lets the user pick a payment option. The payment then runs in two steps.
 * Submitting sends pay_sn and a payment code through OfflineBillingApi.payOrder. The reply arrives
 * on onOfflineOrderPayInfo, which hands the returned tn string to startAliPay or startWxPay
 * according to the payType current at that moment. The outcome arrives on onWxPayPageInfo or
 * onPayResultInfo, which dismiss the progressDialog created by requestOfflinePay and either finish
 * the host activity or show a failure toast.
 */
package com.dalnovex.market.offlineOrder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalnovex.market.base.BaseDialogFragment;
import com.dalnovex.market.resultPage.ResultActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.payPage.IPayPageClient;
import com.dalnovex.marketcore.payPage.model.AliPayResultModel;
import com.dalnovex.marketcore.payPage.model.WxPayResultModel;
import com.dalnovex.marketcore.seller.offlineBilling.IOfflineBillingClient;
import com.dalnovex.marketcore.seller.offlineBilling.OfflineBillingApi;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.MarketError;
import framework.log.Logger;
import framework.task.TaskScheduler;

import java.util.HashMap;

public class OffLineOrderDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    protected String logTag = OffLineOrderDialogFragment.class.getSimpleName();
    private View rootView;
    private FrameLayout emptyLayer;
    private LinearLayout containerLayout;
    private FrameLayout alipayLayout;
    private FrameLayout wechatPayLayout;
    private FrameLayout bankPayLayout;
    private TextView payingAmountText;
    private ImageView[] payIcons = new ImageView[3];
    private Button submitButton;
    /**
     * Obtained in onCreate from com.b.a.b.g.c.a with the host activity and an id string, then
     * called once with that same string; startWxPay passes each request it builds to this object's
     * a method.
     */
    private com.b.a.b.g.a wxApi;

    String paySn;
    /**
     * Shown with "元" appended, so without arguments the text reads "--元"; if arguments lack
     * order_amount, getString returns null and the text becomes "null元".
     */
    String orderAmount = "--";
    String storeId;
    /**
     * Payment code set by the rows: 1 for the alipay row, 2 for the wechat row, 0 for the bank
     * row. It is read on submit and read again when the billing reply arrives.
     */
    private int payType = 1;//默认是支付宝

    ProgressDialog progressDialog;
    @Override
    protected String getPageName() {
        return logTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.translucent_share_dialog_fragment);

        Bundle bundle = getArguments();
        if (bundle != null) {
            paySn = bundle.getString("pay_sn");
            orderAmount = bundle.getString("order_amount");
            storeId = bundle.getString("store_id");

        }
        wxApi = com.b.a.b.g.c.a(getActivity(), "YOUR_WECHAT_APP_ID");
        wxApi.a("YOUR_WECHAT_APP_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.goods_order_pay_layout, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        emptyLayer = (FrameLayout) rootView.findViewById(R.id.share_empty);
        emptyLayer.setOnClickListener(this);

        containerLayout = (LinearLayout) rootView.findViewById(R.id.ll_container);
        // A null listener still marks the panel clickable, so taps inside it are consumed there
        // instead of falling through to views behind it.
        containerLayout.setOnClickListener(null);

        alipayLayout = (FrameLayout) rootView.findViewById(R.id.fl_alipay);
        wechatPayLayout = (FrameLayout) rootView.findViewById(R.id.fl_wechatpay);
        bankPayLayout = (FrameLayout) rootView.findViewById(R.id.fl_bankpay);

        alipayLayout.setOnClickListener(this);
        wechatPayLayout.setOnClickListener(this);
        bankPayLayout.setOnClickListener(this);

        payingAmountText = (TextView) rootView.findViewById(R.id.txt_paying_amount);
        payingAmountText.setText(orderAmount + "元");

        payIcons[0] = (ImageView) rootView.findViewById(R.id.img_alipay);
        payIcons[1] = (ImageView) rootView.findViewById(R.id.img_wechatpay);
        payIcons[2] = (ImageView) rootView.findViewById(R.id.img_bankpay);

        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The state-loss variant avoids an exception if the tap comes after the host has saved
            // its state.
            case R.id.share_empty:
                dismissAllowingStateLoss();
                break;

            // Each row sets the payType code and the icon index separately, and the two numberings
            // differ (codes 1, 2, 0 against indexes 0, 1, 2), so both must be kept in step.
            case R.id.fl_alipay:
                payType = 1;
                selectPayType(0);
                break;

            case R.id.fl_wechatpay:
                payType = 2;
                selectPayType(1);
                break;


            case R.id.fl_bankpay:
                payType = 0;
                selectPayType(2);
                break;
            case R.id.btn_submit:// 提交订单
                // With no pay_sn the tap does nothing, and code 0 only shows a not-supported
                // message, so only codes 1 and 2 send a request.
                if(paySn != null){
                    if(payType == 1){
                        requestOfflinePay(paySn, "alipay");
                    }else if(payType == 2){
                        requestOfflinePay(paySn, "wxpay");
                    }else if(payType == 0){
                        TipToast.showMessage("暂不支持银联支付");
                    }
                }
                break;


        }
    }

    /**
     * 选择支付方式：0 支付宝；1微信；2银联
     */
    private void selectPayType(int i) {
        // Clears all three icons before marking one; i must be 0 to 2 or the array access throws.
        for (int j = 0; j < payIcons.length; j++) {
            payIcons[j].setImageResource(R.mipmap.common_unselected);
        }
        payIcons[i].setImageResource(R.mipmap.common_selected);
    }

    /**
     * 发出云商支付请求
     */
    private void requestOfflinePay(String paySn, String paymentCode) {
        if (paySn != null && paymentCode != null) {
            // Indeterminate and cancelable; kept in the field so the later event callbacks can
            // dismiss it, and each call replaces the previous reference.
            progressDialog = ProgressDialog.show(getActivity(), "", "正在请求支付,请稍候...", true, true);
            HashMap<String, String> params = new HashMap<>();
            params.put("pay_sn", paySn);
            params.put("payment_code", paymentCode);
            // Returns without a result; the reply comes back as an IOfflineBillingClient event
            // handled by onOfflineOrderPayInfo.
            CoreBus.getCoreService(OfflineBillingApi.class).payOrder(params);
        }
    }

    /**
     * Stops, dismissing the progress dialog, only when the model, its result or tn is missing;
     * error is not examined. On the other paths the dialog stays up until a payment result event
     * arrives. payType is read now, so a row tapped while the request was in flight decides the
     * path, and code 0 starts neither.
     */
    @SubscribeEvent(eventClass = IOfflineBillingClient.class)
    public void onOfflineOrderPayInfo(CoinPayModel coinPayModel, MarketError error) {
        if (coinPayModel == null || coinPayModel.getResult() == null || coinPayModel.getResult().getTn() == null) {
            progressDialog.dismiss();
            return;
        }
        Logger.debug(logTag, coinPayModel.getResult().getTn());
        if (payType == 1) {//支付宝支付
            startAliPay(getActivity(), coinPayModel.getResult().getTn());
        }else if (payType == 2) {//微信支付
            startWxPay(getActivity(), coinPayModel.getResult().getTn());
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new OfflineOrderPayHandler(this);

    /**
     * 获取到云商订单支付信息后启动支付宝支付
     */
    public void startAliPay(final Activity osActivity, final String orderInfo) {
        // Returns at once; the order string, this fragment and the activity go to an
        // OfflineOrderPayRunnable posted on TaskScheduler.
        TaskScheduler.getInstance().post(new OfflineOrderPayRunnable(OffLineOrderDialogFragment.this, osActivity, orderInfo));
    }

    public void startWxPay(final Activity osActivity, final String tn) {
        // tn is parsed as JSON. Its seven fields are copied onto req's fields c to i in this
        // order: app id, partner id, prepay id, nonce, timestamp, package value and sign. req is
        // then passed to wxApi.a.
        WxPayResultModel wxPayResultModel = new Gson().fromJson(tn, WxPayResultModel.class);

        com.b.a.b.f.a req = new com.b.a.b.f.a();
        req.c = wxPayResultModel.getAppId();
        req.d = wxPayResultModel.getPartnerid();
        req.e = wxPayResultModel.getPrepayId();
        req.f = wxPayResultModel.getNonceStr();
        req.g = wxPayResultModel.getTimeStamp();
        req.h = wxPayResultModel.getPackageValue();
        req.i = wxPayResultModel.getSign();
        wxApi.a(req);
    }

    @SubscribeEvent(eventClass = IPayPageClient.class)
    public void onWxPayPageInfo(int tn, int respCode) {
        progressDialog.dismiss();
        Logger.debug(logTag,"respCode："+ respCode);
        if(tn == 0 && respCode == 5){
            Bundle bundle = new Bundle();
            bundle.putInt("submit_type", 5);
            bundle.putString("submit_amount", orderAmount);
            bundle.putString("store_id", storeId);
            bundle.putString("pay_sn", paySn);
            ResultActivity.startWithExtras(getContext(), bundle);
            getActivity().finish();
        }else if(tn != -2){
            Toast.makeText(getActivity(), "抱歉，支付失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @SubscribeEvent(eventClass = IPayPageClient.class)
    public void onPayResultInfo(AliPayResultModel aliPayResultModel, MarketError error) {
        progressDialog.dismiss();
        if (error == null && aliPayResultModel != null && aliPayResultModel.getCode() == 0) {//支付成功
            Toast.makeText(getActivity(), "恭喜你，支付成功！", Toast.LENGTH_SHORT).show();
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IPayPageClient.class,
                    "onAliPayPageInfo",aliPayResultModel.getCode());
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), "抱歉，支付失败！", Toast.LENGTH_SHORT).show();
        }
        if(progressDialog.isShowing()){
        }
    }

}
