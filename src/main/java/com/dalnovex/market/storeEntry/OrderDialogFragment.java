/*
 * Shows a store-entry order summary as a dialog, lets the user pick a payment channel, and submits
 * a payment request for the order's pay_sn. onCreate reads the StoreJoinPay argument and builds
 * wxApi, onCreateView binds the views and fills in the order text, and clicks update payType and
 * the selection icons. Submitting opens a progress dialog and asks StoreEntryApi through CoreBus;
 * the reply and the later payment outcome come back through the @SubscribeEvent methods. payType
 * and loadingDialog are shared between submission and those callbacks, so the payType at callback
 * time decides whether the Alipay or WeChat path runs.
 */
package com.dalnovex.market.storeEntry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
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
import com.dalnovex.marketcore.storeEntry.IStoreEntryClient;
import com.dalnovex.marketcore.storeEntry.StoreEntryApi;
import com.dalnovex.marketcore.storeEntry.model.StoreJoinPay;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.MarketError;
import framework.log.Logger;
import framework.task.TaskScheduler;

public class OrderDialogFragment extends BaseDialogFragment
        implements View.OnClickListener {

    protected String logTag = OrderDialogFragment.class.getSimpleName();
    private Button submitButton;
    private View rootView;
    private FrameLayout emptyArea;
    private LinearLayout containerLayout;
    private ImageView deleteButton;
    private TextView storeNameText;
    private TextView classifyText;
    private TextView serviceCostText;
    private TextView bailText;
    private TextView payingAmountView;
    private FrameLayout alipayLayout;
    private FrameLayout wechatLayout;
    private FrameLayout bankLayout;
    /**
     * Indexed by screen position (0 Alipay, 1 WeChat, 2 UnionPay), not by payType code; onClick
     * maps payType 1 to index 0, 2 to 1 and 0 to 2.
     */
    private ImageView[] payTypeIcons = new ImageView[3];
    // 1: Alipay, 2: WeChat Pay, 0: UnionPay
    private int payType = 1;
    /**
     * Stays null when no arguments were given; fillOrderInfo and the submit button both do nothing
     * in that case.
     */
    private StoreJoinPay payInfo;
    private com.b.a.b.g.a wxApi;
    /**
     * Created in submitPay and dismissed by the result callbacks, so it stays on screen across the
     * whole asynchronous request.
     */
    ProgressDialog loadingDialog;

    @Override
    protected String getPageName() {
        return logTag;
    }

    public static DialogFragment newInstance() {
        return new OrderDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog window is
        // built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.translucent_share_dialog_fragment);
        Bundle args = getArguments();
        if(args != null){
            payInfo = (StoreJoinPay) args.getSerializable("storeJoinPay");
        }
        // wxApi is set up here rather than at submit time because startWxPay relies on it being
        // ready; both calls pass the same id string.
        wxApi = com.b.a.b.g.c.a(getActivity(),"YOUR_WX_APP_ID");
        wxApi.a("YOUR_WX_APP_ID");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.store_entry_order_layout, container, false);
        // bindViews must run first, since fillOrderInfo writes into the text views it looks up.
        bindViews();
        fillOrderInfo();
        return rootView;
    }

    private void bindViews() {
        emptyArea = (FrameLayout) rootView.findViewById(R.id.share_empty);
        // Taps on the area outside the card close the dialog.
        emptyArea.setOnClickListener(this);
        containerLayout = (LinearLayout) rootView.findViewById(R.id.ll_container);
        // setOnClickListener makes the view clickable even with a null listener, so taps on the
        // card are consumed instead of reaching the dismissing area behind it.
        containerLayout.setOnClickListener(null);
        deleteButton = (ImageView) rootView.findViewById(R.id.img_delect);
        deleteButton.setOnClickListener(this);
        storeNameText = (TextView) rootView.findViewById(R.id.txt_store_name);
        classifyText = (TextView) rootView.findViewById(R.id.txt_store_classify);
        serviceCostText = (TextView) rootView.findViewById(R.id.txt_store_service);
        bailText = (TextView) rootView.findViewById(R.id.txt_store_bail);
        payingAmountView = (TextView) rootView.findViewById(R.id.txt_paying_amount);
        alipayLayout = (FrameLayout) rootView.findViewById(R.id.fl_alipay);
        wechatLayout = (FrameLayout) rootView.findViewById(R.id.fl_wechatpay);
        bankLayout = (FrameLayout) rootView.findViewById(R.id.fl_bankpay);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        payTypeIcons[0] = (ImageView) rootView.findViewById(R.id.img_alipay);
        payTypeIcons[1] = (ImageView) rootView.findViewById(R.id.img_wechatpay);
        payTypeIcons[2] = (ImageView) rootView.findViewById(R.id.img_bankpay);

        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new PayResultHandler(this);
    /**
     * Kept after fillOrderInfo so a successful WeChat payment can pass the amount on to
     * ResultActivity.
     */
    String payingAmount;

    /**
     * Each line is only written when its value is non-empty; otherwise the layout's default text
     * stays.
     */
    private void fillOrderInfo() {
        if (payInfo != null && payInfo.getOrder_info() != null) {
            String storeName = payInfo.getOrder_info().getStore_name();
            if (storeName != null && !TextUtils.isEmpty(storeName)) {
                storeNameText.setText("线上店铺名称：" + payInfo.getOrder_info().getStore_name());
            }
            String category = payInfo.getOrder_info().getSc_name();
            if (!TextUtils.isEmpty(category)) {
                classifyText.setText("线上店铺分类：" + category);
            }
            String serviceCost = payInfo.getOrder_info().getService_cost();
            if (!TextUtils.isEmpty(payInfo.getOrder_info().getService_cost())) {
                serviceCostText.setText("服务费：" + serviceCost);
            }
            String bailCost = payInfo.getOrder_info().getBail_cost();
            if (!TextUtils.isEmpty(bailCost)) {
                bailText.setText("质保金：" + bailCost);
            }
            payInfo.getOrder_info().getSc_bail();
            if (payInfo.getOrder_info().getSg_info() != null) {
            }

            payingAmount = payInfo.getOrder_info().getPaying_amount();
            if (payingAmount != null && !TextUtils.isEmpty(payingAmount)) {
                // Appends the yuan unit, so "99.00" is shown as "99.00元".
                payingAmountView.setText(payingAmount + "元");
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_empty:
                // dismissAllowingStateLoss avoids an exception when the click arrives after the
                // host's state has been saved.
                dismissAllowingStateLoss();
                break;
            case R.id.img_delect:
                dismissAllowingStateLoss();
                break;
            case R.id.fl_alipay:
                payType = 1;
                highlightPayType(0);
                break;
            case R.id.fl_wechatpay:
                payType = 2;
                highlightPayType(1);
                break;
            case R.id.fl_bankpay:
                payType = 0;
                highlightPayType(2);
                break;
            case R.id.btn_submit:
                // Without a payInfo or pay_sn, submit does nothing and shows no message.
                if (payInfo != null && payInfo.getPay_sn() != null) {
                    if(payType==1){
                        //支付宝支付
                        submitPay(payInfo.getPay_sn(),"alipay");
                    }else if(payType==2){
                        //微信支付
                        submitPay(payInfo.getPay_sn(),"wxpay");
                    }else {
                        // The UnionPay choice sends no request and only shows a "not supported
                        // yet" toast.
                        TipToast.showMessage("暂不支持银联支付");
                    }

                }

                break;

        }
    }

    /**
     * Resets all three icons before marking one, so exactly one shows as selected; index must be 0
     * to 2.
     */
    private void highlightPayType(int index) {
        for (int i = 0; i < payTypeIcons.length; i++) {
            payTypeIcons[i].setImageResource(R.mipmap.common_unselected);
        }
        payTypeIcons[index].setImageResource(R.mipmap.common_selected);

    }

    private void submitPay(String payId, String type) {
        if (payId == null || type == null) {
            return;
        }
        // Indeterminate and left open; only onJoinPayInfo's failure branch or a payment result
        // callback dismisses it.
        loadingDialog = ProgressDialog.show(getActivity(), "", "正在请求支付,请稍候...", true);
        String params = "";
        // For pay_sn "P1" and type "alipay" this builds "&pay_sn=P1&payment_code=alipay".
        params = "&pay_sn=" + payId + "&payment_code=" + type;
        // The reply arrives asynchronously in onJoinPayInfo.
        CoreBus.getCoreService(StoreEntryApi.class).requestCoinPay(params);

    }

    @SubscribeEvent(eventClass = IStoreEntryClient.class)
    public void onJoinPayInfo(CoinPayModel model,MarketError error){
        // The same tn field feeds both channels: startAliPay passes it through unchanged, while
        // startWxPay parses it as JSON.
        if(model!=null && model.getResult()!=null&&model.getResult().getTn()!=null){
            Logger.debug(logTag,model.getResult().getTn());
            if(payType==1){
                //支付宝支付
                startAliPay(getActivity(),model.getResult().getTn());
            }else if(payType==2){
                //微信支付
                startWxPay(getActivity(),model.getResult().getTn());
            }
        }else {
            // On success the progress dialog stays open until a payment result callback closes it.
            loadingDialog.dismiss();
            Toast.makeText(getActivity(),"抱歉，支付失败！",Toast.LENGTH_SHORT).show();
        }
    }

    /** 支付宝支付 */
    public void startAliPay(Activity activity,String tn) {
        // The work is posted to TaskScheduler instead of running on the calling thread.
        TaskScheduler.getInstance().post(new AlipayPayRunnable(this,activity,tn));
    }

    /** 微信支付 */
    public void startWxPay(Activity activity,String json) {
        // Each parsed field is copied into the request object before the request is handed to
        // wxApi.
        WxPayResultModel model = new Gson().fromJson(json,WxPayResultModel.class);
        com.b.a.b.f.a request = new com.b.a.b.f.a();
        request.c = model.getAppId();
        request.d = model.getPartnerid();
        request.e = model.getPrepayId();
        request.f = model.getNonceStr();
        request.g = model.getTimeStamp();
        request.h = model.getPackageValue();
        request.i = model.getSign();
        wxApi.a(request);
    }

    @SubscribeEvent(eventClass = IPayPageClient.class)
    public void onWxPayPageInfo(int errCode, int respCode){
        loadingDialog.dismiss();
        Logger.debug(logTag,"respCode："+respCode);
        // Success needs both errCode 0 and respCode 5; errCode -2 closes the progress dialog
        // without any toast, and every other result shows the failure toast.
        if(errCode==0 && respCode==5){
            // ResultActivity receives type 4 and the amount saved by fillOrderInfo.
            ResultActivity.startWithTypeAndAmount(getContext(), 4, payingAmount);
            // Finishes the host activity, not just this dialog.
            getActivity().finish();
        }else if(errCode!=-2) {
            Toast.makeText(getActivity(),"抱歉，支付失败！",Toast.LENGTH_SHORT).show();
        }
    }

    @SubscribeEvent(eventClass = IPayPageClient.class)
    public void onPayResultInfo(AliPayResultModel model,MarketError error){
        loadingDialog.dismiss();
        // Success requires a model, no error and result code 0; anything else counts as a failure.
        if(model!=null && error==null && model.getCode()==0){
            Toast.makeText(getActivity(),"恭喜你，支付成功！",Toast.LENGTH_SHORT).show();

             // Passes the result code on as an onAliPayPageInfo event to IPayPageClient
             // subscribers before the activity closes.
             CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPayPageClient.class,"onAliPayPageInfo",model.getCode());
            getActivity().finish();
        }else {
            Toast.makeText(getActivity(),"抱歉，支付失败！",Toast.LENGTH_SHORT).show();
        }

        if(loadingDialog.isShowing()){
        }

    }


}
