/*
 * Shows a payment dialog for an order described by a serialized PayConfig.PayInfo, with an option
 * to use the member's jb and yb balances, guarded by a pay password. The radio button's tag holds
 * that option as 0 or 1. toggleJbPay switches the shown amount and payAmount between pay_amount
 * and currency_pay_done. With the option off, submit calls requestOfflinePay directly; with it on,
 * the password is first checked through PayPasswordApi, and onCheckPayPassword sends the order.
 * The billing reply on onOfflineOrderPayInfo either opens the result page at once or starts the
 * alipay or wxpay path, whose result events close the progress dialog and pass payAmount to the
 * result page.
 */
package com.dalnovex.market.offlineOrder;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalnovex.market.base.BaseDialogFragment;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.payPassword.PayPasswordVerifActivity;
import com.dalnovex.market.resultPage.ResultActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.login.LoginService;
import com.dalnovex.marketcore.myOrder.model.PayConfig;
import com.dalnovex.marketcore.payPage.IPayPageClient;
import com.dalnovex.marketcore.payPage.model.AliPayResultModel;
import com.dalnovex.marketcore.payPage.model.WxPayResultModel;
import com.dalnovex.marketcore.payPassword.IPayPasswordClient;
import com.dalnovex.marketcore.payPassword.PayPasswordApi;
import com.dalnovex.marketcore.seller.offlineBilling.IOfflineBillingClient;
import com.dalnovex.marketcore.seller.offlineBilling.OfflineBillingApi;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.MarketError;
import framework.log.Logger;
import framework.task.TaskScheduler;

import java.util.HashMap;

public class OffLineOrderDialogTmpFragment extends BaseDialogFragment implements View.OnClickListener {

    protected String logTag = OffLineOrderDialogTmpFragment.class.getSimpleName();
    private View rootView;
    private FrameLayout emptyLayer;
    private LinearLayout containerLayout;
    private FrameLayout alipayLayout;
    private FrameLayout wpayLayout;
    private TextView payAmountText;
    private TextView usedJbText;
    private TextView usedYbText;
    private TextView sumJbText;
    private TextView sumYbText;
    private ImageView alipayIcon;
    private ImageView wpayIcon;
    private ImageButton radioButton;
    private Button submitButton;
    private LinearLayout usedContainer;
    private LinearLayout passwordLayout;
    private EditText passwordEdit;
    private TextView settingPsdText;

    /**
     * Obtained in onCreate with an id string; startWxPay passes each request it builds to its a
     * method.
     */
    private com.b.a.b.g.a wxApi;

    private String paySn;
    private String storeId;
    /**
     * Source of every amount shown; a text view keeps its layout text when the matching field is
     * empty.
     */
    private PayConfig.PayInfo payInfo;
    /**
     * Amount sent to the result page. It starts from pay_amount in onCreate and is rewritten by
     * each toggleJbPay call when the needed field is non-empty. For example, pay_amount "100" and
     * currency_pay_done "60" give "60" with the option on and "100" with it off.
     */
    String payAmount = "--";
    /**
     * Code 1 takes the alipay path and 2 the wxpay path; code 0 appears in the submit branches,
     * but no row here sets it.
     */
    private int payType = 1;//默认是支付宝

    ProgressDialog progressDialog;
    @Override
    protected String getPageName() {
        return logTag;
    }

    /**
     * Returns a fragment with no arguments, so paySn stays null and submit sends nothing unless
     * setArguments is called before onCreate.
     */
    public static DialogFragment newInstance() {
        return new OffLineOrderDialogTmpFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.translucent_share_dialog_fragment);

        Bundle bundle = getArguments();
        if (bundle != null) {
            paySn = bundle.getString("pay_sn");
            payInfo = (PayConfig.PayInfo) bundle.getSerializable("pay_info");
            // Whenever arguments exist, pay_info must be present, because getPay_amount is called
            // on it directly.
            payAmount = payInfo.getPay_amount();
            storeId = bundle.getString("store_id");

        }
        wxApi = com.b.a.b.g.c.a(getActivity(), "YOUR_WECHAT_APP_ID");
        wxApi.a("YOUR_WECHAT_APP_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.goods_order_pay_tmp_layout, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        emptyLayer = (FrameLayout) rootView.findViewById(R.id.share_empty);
        emptyLayer.setOnClickListener(this);

        containerLayout = (LinearLayout) rootView.findViewById(R.id.ll_container);
        // A null listener still marks the panel clickable, so taps inside it are consumed there
        // instead of reaching views behind it.
        containerLayout.setOnClickListener(null);

        payAmountText = (TextView) rootView.findViewById(R.id.txt_pay_account);
        usedJbText = (TextView) rootView.findViewById(R.id.txt_used_jb);
        usedYbText = (TextView) rootView.findViewById(R.id.txt_used_jb);
        usedYbText = (TextView) rootView.findViewById(R.id.txt_used_yb);
        sumJbText = (TextView) rootView.findViewById(R.id.txt_sum_jb);
        sumYbText = (TextView) rootView.findViewById(R.id.txt_sum_yb);
        usedContainer = (LinearLayout) rootView.findViewById(R.id.ll_used_container);

        passwordLayout = (LinearLayout) rootView.findViewById(R.id.ll_password);
        radioButton = (ImageButton) rootView.findViewById(R.id.btn_radio);
        // The tag is the only state of the jb option: 0 off, 1 on. It is unboxed to int on every
        // toggle and submit and sent as jb_pay, so it must stay an Integer.
        radioButton.setTag(0);
        radioButton.setOnClickListener(this);
        passwordEdit = (EditText) rootView.findViewById(R.id.edt_pay_password);
        settingPsdText = (TextView) rootView.findViewById(R.id.txt_setting_psd);
        settingPsdText.setOnClickListener(this);

        alipayLayout = (FrameLayout) rootView.findViewById(R.id.fl_alipay);
        wpayLayout = (FrameLayout) rootView.findViewById(R.id.fl_wpay);

        alipayIcon = (ImageView) rootView.findViewById(R.id.img_alipay);
        wpayIcon = (ImageView) rootView.findViewById(R.id.img_wpay);

        alipayLayout.setOnClickListener(this);
        wpayLayout.setOnClickListener(this);

        // Marks the alipay icon to match the default payType of 1.
        selectPayType(0);

        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        // showPayInfo fills the texts first; toggleJbPay(0) then sets the off state, rewriting the
        // amount text and payAmount from pay_amount.
        showPayInfo();
        toggleJbPay(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.share_empty:
                dismissAllowingStateLoss();
                break;

            case R.id.fl_alipay:
                payType = 1;
                selectPayType(0);
                break;

            case R.id.fl_wpay:
                payType = 2;
                selectPayType(1);
                break;
            case R.id.btn_radio:
                // Flips the tag and the view state together; for example, tag 0 becomes 1 and
                // toggleJbPay(1) shows the password row and currency_pay_done.
                int jbPay = (int) radioButton.getTag();
                if(jbPay == 0){//不用己币
                    radioButton.setTag(1);
                    toggleJbPay(1);
                }else {//用己币
                    radioButton.setTag(0);
                    toggleJbPay(0);
                }

                break;
            case R.id.txt_setting_psd://如果没有登录，先登录，再设置支付密码
                // Either opens the password setup page or sends the user to login with a prompt;
                // the dialog is not dismissed in either case.
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {//已经登录，直接进入设置密码页面
                    PayPasswordVerifActivity.start(getActivity());
                } else {//未登录，先登录，再设置支付密码
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.btn_submit:// 提交订单
                // jbPay was declared in the btn_radio case; switch cases share one scope, so it is
                // reassigned here before use.
                jbPay = (int) radioButton.getTag();
                if(jbPay == 0){//不用己币
                    // With the option off, no password check runs: code 1 or 2 sends the order at
                    // once, and a null pay_sn does nothing.
                    if(paySn != null){
                        if(payType == 1){
                            requestOfflinePay(paySn, "alipay");
                        }else if(payType == 2){
                            requestOfflinePay(paySn, "wxpay");
                        }else if(payType == 0){
                            TipToast.showMessage("暂不支持银联支付");
                        }
                    }

                }else {//用己币

                    /**
                     * 使用己币支付密码不能为空
                     */
                    if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                        TipToast.showMessage("支付密码不能为空！");
                        return;
                    }
                    // The progress dialog is shown before verification, and the order is sent only
                    // from onCheckPayPassword once the reply arrives.
                    progressDialog = ProgressDialog.show(getActivity(), "", "正在请求支付,请稍候...", true, true);
                    CoreBus.getCoreService(PayPasswordApi.class).verifyPayPassword(passwordEdit.getText().toString());
                }
                break;
        }
    }

    private void showPayInfo() {
        // With payInfo null, no text changes.
        if(payInfo != null){
            if(!TextUtils.isEmpty(payInfo.getPay_amount())){
                payAmountText.setText("￥"+payInfo.getPay_amount());
            }
            if(!TextUtils.isEmpty(payInfo.getUsed_jb())){
                usedJbText.setText(payInfo.getUsed_jb());

            }
            if(!TextUtils.isEmpty(payInfo.getUsed_yb())){
                usedYbText.setText(payInfo.getUsed_yb());

            }
            if(!TextUtils.isEmpty(payInfo.getMember_available_jb())){
                sumJbText.setText("可用金币 "+payInfo.getMember_available_jb());

            }
            if(!TextUtils.isEmpty(payInfo.getMember_available_yb())){
                sumYbText.setText("可用元宝 " + payInfo.getMember_available_yb());

            }
        }
    }

    /**
     * 选择支付方式：0 支付宝；1微信
     */
    private void selectPayType(int i) {
        // Any value other than 0 marks the wpay icon, so only 0 and 1 are meaningful.
        if(i == 0){
            alipayIcon.setImageResource(R.drawable.ic_alipay_select);
            wpayIcon.setImageResource(R.drawable.ic_wpay_unselect);
        }else {
            alipayIcon.setImageResource(R.drawable.ic_alipay_unselect);
            wpayIcon.setImageResource(R.drawable.ic_wpay_select);
        }
    }

    /**
     *
     * @param state [0:不使用己币；1：使用己币]
     */
    private void toggleJbPay(int state){
        // Off hides the password row with GONE but the used-amount row with INVISIBLE, so the
        // used-amount row keeps its space. payAmount changes only when the matching payInfo field
        // is non-empty; otherwise it keeps its earlier value.
        if(state == 0){
            radioButton.setImageResource(R.drawable.ic_radio_close);
            passwordLayout.setVisibility(View.GONE);
            if(payInfo!=null && !TextUtils.isEmpty(payInfo.getPay_amount())){
                payAmountText.setText("￥"+payInfo.getPay_amount());
                payAmount = payInfo.getPay_amount();
            }
            usedContainer.setVisibility(View.INVISIBLE);

        }else {
            radioButton.setImageResource(R.drawable.ic_radio_open);
            passwordLayout.setVisibility(View.VISIBLE);

            if(payInfo != null && !TextUtils.isEmpty(payInfo.getCurrency_pay_done())){
                payAmountText.setText("￥"+payInfo.getCurrency_pay_done());
                payAmount = payInfo.getCurrency_pay_done();
            }
            usedContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 发出云商支付请求
     */
    private void requestOfflinePay(String paySn, String paymentCode) {
        if (paySn != null && paymentCode != null) {
            progressDialog = ProgressDialog.show(getActivity(), "", "正在请求支付,请稍候...", true, true);
            HashMap<String, String> params = new HashMap<>();
            params.put("pay_sn", paySn);
            params.put("payment_code", paymentCode);
            // jb_pay is the tag as "0" or "1". The password field's text is sent in both states
            // and may be empty when the option is off.
            params.put("jb_pay", String.valueOf(radioButton.getTag()));
            params.put("password", passwordEdit.getText().toString());
            CoreBus.getCoreService(OfflineBillingApi.class).payOrder(params);
        }
    }

    @SubscribeEvent(eventClass = IPayPasswordClient.class)
    public void onCheckPayPassword(BaseMsgEntity baseMsgEntity, MarketError error) {
        // Code 0 with no error continues to the order request using the current payType. Any other
        // code with no error shows the server message, and an error shows its own.
        if(error == null && baseMsgEntity.getCode() == 0){
            // payType is read when the verification reply arrives, so the row selected at that
            // moment decides the payment code.
            if(paySn != null){
                if(payType == 1){
                    requestOfflinePay(paySn, "alipay");
                }else if(payType == 2){
                    requestOfflinePay(paySn, "wxpay");
                }else if(payType == 0){
                    TipToast.showMessage("暂不支持银联支付");
                }
            }

        }else if(error == null) {
            TipToast.showMessage(baseMsgEntity.getMessage());
            progressDialog.dismiss();
            return;
        }else {
            TipToast.showMessage(error.getMessage());
            progressDialog.dismiss();
        }
    }
    @SubscribeEvent(eventClass = IOfflineBillingClient.class)
    public void onOfflineOrderPayInfo(CoinPayModel coinPayModel, MarketError error) {
        // Stops, dismissing the progress dialog, only when the model, its result or tn is missing;
        // error is not examined.
        if (coinPayModel == null || coinPayModel.getResult() == null || coinPayModel.getResult().getTn() == null) {
            progressDialog.dismiss();
            return;
        }
        Logger.debug(logTag, coinPayModel.getResult().getTn());
        // A tn of "-1" skips both payment paths: the result page opens with payAmount and the host
        // finishes.
        if("-1".equals(coinPayModel.getResult().getTn())){
            Bundle bundle = new Bundle();
            bundle.putInt("submit_type", 5);
            bundle.putString("submit_amount", payAmount);
            bundle.putString("store_id", storeId);
            bundle.putString("pay_sn", paySn);
            ResultActivity.startWithExtras(getContext(), bundle);
            getActivity().finish();
        }else {
            // Any other tn goes to the path chosen by payType now. On these paths the progress
            // dialog stays up until a payment result event dismisses it.
            if (payType == 1) {//支付宝支付
                startAliPay(getActivity(), coinPayModel.getResult().getTn());
            }else if (payType == 2) {//微信支付
                startWxPay(getActivity(), coinPayModel.getResult().getTn());
            }
        }

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new OfflineOrderTmpPayHandler(this);

    /**
     * 获取到云商订单支付信息后启动支付宝支付
     */
    public void startAliPay(final Activity osActivity, final String orderInfo) {
        // Returns at once; the order string, this fragment and the activity go to an
        // OfflineOrderTmpPayRunnable posted on TaskScheduler.
        TaskScheduler.getInstance().post(new OfflineOrderTmpPayRunnable(OffLineOrderDialogTmpFragment.this, osActivity, orderInfo));
    }

    public void startWxPay(final Activity osActivity, final String tn) {
        // tn is parsed as JSON, and its seven fields are copied onto req's c to i in the order app
        // id, partner id, prepay id, nonce, timestamp, package value and sign before req goes to
        // wxApi.a.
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
        // Success needs tn 0 and respCode 5, and it passes payAmount, so the result page shows the
        // amount for the current jb state. A tn of -2 ends silently, and any other pair shows the
        // failure toast.
        if(tn == 0 && respCode == 5){
            Bundle bundle = new Bundle();
            bundle.putInt("submit_type", 5);
            bundle.putString("submit_amount", payAmount);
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
        // Success needs no error, a model and code 0, and it opens the result page with the same
        // extras as the wxpay path before finishing the host; anything else shows the failure
        // toast.
        if (error == null && aliPayResultModel != null && aliPayResultModel.getCode() == 0) {//支付成功
            Toast.makeText(getActivity(), "恭喜你，支付成功！", Toast.LENGTH_SHORT).show();
            Bundle bundle = new Bundle();
            bundle.putInt("submit_type", 5);
            bundle.putString("submit_amount", payAmount);
            bundle.putString("store_id", storeId);
            bundle.putString("pay_sn", paySn);
            ResultActivity.startWithExtras(getContext(), bundle);
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), "抱歉，支付失败！", Toast.LENGTH_SHORT).show();
        }
        if(progressDialog.isShowing()){
        }
    }
}
