/*
 * Shows a payment panel for one order that adds an optional balance payment, protected by a pay
 * password, to the Alipay and WeChat choices. The arguments give pay_sn and a PayConfig.PayInfo
 * whose amounts fill the labels. The Integer tag on radioButton holds the balance mode, 0 off and
 * 1 on, and updateBalanceMode switches the shown amount and the password field to match. With the
 * mode off, confirming calls submitPayment directly; with it on, confirming first sends the
 * password to PayPasswordApi, and onCheckPayPassword calls submitPayment only when the check
 * passes. onGoodsPayInfo then opens the result page for a tn of "-1" or starts Alipay or WeChat,
 * and the result callbacks finish the activity on success.
 */
package com.dalnovex.market.myOrder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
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
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.login.LoginService;
import com.dalnovex.marketcore.myOrder.IMyOrderClient;
import com.dalnovex.marketcore.myOrder.MyOrderContract;
import com.dalnovex.marketcore.myOrder.model.PayConfig;
import com.dalnovex.marketcore.payPage.IPayPageClient;
import com.dalnovex.marketcore.payPage.model.AliPayResultModel;
import com.dalnovex.marketcore.payPage.model.WxPayResultModel;
import com.dalnovex.marketcore.payPassword.IPayPasswordClient;
import com.dalnovex.marketcore.payPassword.PayPasswordApi;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.MarketError;
import framework.log.Logger;
import framework.task.TaskScheduler;

public class GoodsOrderDialogTmpFragment extends BaseDialogFragment implements View.OnClickListener {
    private View rootView;
    private FrameLayout emptyArea;//空白区域
    private LinearLayout container;//支付部分布局
    private TextView payAccountText;    //支付金额
    private FrameLayout alipayLayout;//支付宝支付
    private FrameLayout wpayLayout;//微信支付
    private ImageView alipayIcon;//支付宝icon
    private ImageView wpayIcon;//微信支付icon
    private Button submitButton;//确认支付

    private TextView settingPsdText;//设置支付密码
    private EditText passwordEdit;//输入支付密码
    private LinearLayout passwordLayout;//输入密码view
    /**
     * Its tag, not its image, is the balance-mode state: onClick reads it to pick the submit path,
     * and submitPayment sends it as jb_pay.
     */
    private ImageButton radioButton;//余额选中
    private LinearLayout usedContainer;//使用以及可用容器

    private TextView usedJbText;//使用的金币
    private TextView usedYbText;//使用的元宝
    private TextView sumJbText;//所拥有的金币
    private TextView sumYbText;//所拥有的元宝

    protected String logTag = GoodsOrderDialogTmpFragment.class.getSimpleName();

    /**
     * Created by the submit click or by submitPayment. The reply handlers dismiss it without a
     * null check, so a reply is expected only after one of those has run.
     */
    ProgressDialog progressDialog;//支付进度条
    private com.b.a.b.g.a wxApi;

    @Override
    protected String getPageName() {
        return logTag;
    }

    private String paySn;//支付sn
    private PayConfig.PayInfo payInfo;
    /**
     * Tracks the amount currently on the label, so the result page receives pay_amount or
     * currency_pay_done depending on the balance mode at reply time.
     */
    String payAmount = "--";//需要支付的金额
    /**
     * Only the Alipay and WeChat rows set this, to 1 and 2.
     */
    private int selectedPayType = 1;//选择支付方式，0-->银联，1-->支付宝，2-->微信支付

    public static DialogFragment newInstance() {
        return new GoodsOrderDialogTmpFragment();
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new TmpPayResultHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.translucent_share_dialog_fragment);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            paySn = bundle.getString("pay_sn");
            // When arguments exist they must carry pay_info, since its amount is read on the next
            // line without a null check.
            payInfo = (PayConfig.PayInfo) bundle.getSerializable("pay_info");
            payAmount = payInfo.getPay_amount();
        }

        //向微信注册程序 id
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
        emptyArea = (FrameLayout) rootView.findViewById(R.id.share_empty);
        emptyArea.setOnClickListener(this);
        container = (LinearLayout) rootView.findViewById(R.id.ll_container);
        // Setting a listener makes the panel clickable, so taps on it are consumed rather than
        // falling through to views behind it.
        container.setOnClickListener(null);
        payAccountText = (TextView) rootView.findViewById(R.id.txt_pay_account);
        usedJbText = (TextView) rootView.findViewById(R.id.txt_used_jb);
        usedYbText = (TextView) rootView.findViewById(R.id.txt_used_jb);
        usedYbText = (TextView) rootView.findViewById(R.id.txt_used_yb);
        sumJbText = (TextView) rootView.findViewById(R.id.txt_sum_jb);
        sumYbText = (TextView) rootView.findViewById(R.id.txt_sum_yb);
        usedContainer = (LinearLayout) rootView.findViewById(R.id.ll_used_container);
        passwordLayout = (LinearLayout) rootView.findViewById(R.id.ll_password);
        radioButton = (ImageButton) rootView.findViewById(R.id.btn_radio);
        // The tag must be an Integer before any click, because onClick unboxes it with an int
        // cast; 0 starts the panel with the balance off.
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
        // Index 0 marks Alipay, which matches the default selectedPayType of 1.
        updatePayTypeSelection(0);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);

        submitButton.setOnClickListener(this);


        // bindPayInfo fills every label first, then updateBalanceMode(0) rewrites the amount label
        // with pay_amount and hides the password and used rows, so the panel opens in non-balance
        // mode; both need the views found above.
        bindPayInfo();
        updateBalanceMode(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit://确认支付
                if ((int) radioButton.getTag() == 0) {
                    if (paySn != null) {
                        if (selectedPayType == 1) {
                            submitPayment(paySn, "alipay");
                        } else if (selectedPayType == 2) {
                            submitPayment(paySn, "wxpay");
                        } else {
                            TipToast.showMessage("暂不支持银联支付");
                        }
                    }
                } else {
                    // Only the balance path checks the password, and the payment request goes out
                    // later from onCheckPayPassword.
                    if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                        TipToast.showMessage("支付密码不能为空！");
                    } else {
                        // This dialog is cancelable, so the user can back out while the check
                        // runs.
                        progressDialog = ProgressDialog.show(getActivity(), "",
                                "正在请求支付,请稍候...", true, true);
                        CoreBus.getCoreService(PayPasswordApi.class).verifyPayPassword(passwordEdit.getText().toString());
                    }
                }
                break;
            case R.id.share_empty:
                dismissAllowingStateLoss();
                break;
            case R.id.fl_alipay://支付宝
                selectedPayType = 1;
                updatePayTypeSelection(0);
                break;
            case R.id.btn_radio:
                // Toggling flips the tag and the view together; from 0 the tag becomes 1, which
                // shows the password field and the currency_pay_done amount.
                if ((int) radioButton.getTag() == 0) {
                    radioButton.setTag(1);
                    updateBalanceMode(1);
                } else {
                    radioButton.setTag(0);
                    updateBalanceMode(0);
                }
                break;
            case R.id.txt_setting_psd:
                // Setting a pay password needs a login, so a logged-out user is sent to the login
                // screen with a hint.
                if (!CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                } else {
                    PayPasswordVerifActivity.start(getActivity());
                }
                break;
            case R.id.fl_wpay://微信支付
                selectedPayType = 2;
                updatePayTypeSelection(1);
                break;
        }
    }


    /**
     * Each label is set only when its value is non-empty, and otherwise keeps its layout text; a
     * null payInfo leaves all of them unchanged.
     */
    private void bindPayInfo() {
        if (payInfo != null) {
            if (!TextUtils.isEmpty(payInfo.getPay_amount())) {
                payAccountText.setText("￥" + payInfo.getPay_amount());
            }

            if (!TextUtils.isEmpty(payInfo.getUsed_jb())) {
                usedJbText.setText(payInfo.getUsed_jb());
            }

            if (!TextUtils.isEmpty(payInfo.getUsed_yb())) {
                usedYbText.setText(payInfo.getUsed_yb());
            }

            if (!TextUtils.isEmpty(payInfo.getMember_available_jb())) {
                sumJbText.setText("可用金币 " + payInfo.getMember_available_jb());
            }

            if (!TextUtils.isEmpty(payInfo.getMember_available_yb())) {
                sumYbText.setText("可用元宝 " + payInfo.getMember_available_yb());
            }

        }
    }

    //更新支付方式选择状态
    private void updatePayTypeSelection(int selectedPayType) {
        if (selectedPayType == 0) {
            alipayIcon.setImageResource(R.drawable.ic_alipay_select);
            wpayIcon.setImageResource(R.drawable.ic_wpay_unselect);
        } else {
            alipayIcon.setImageResource(R.drawable.ic_alipay_unselect);
            wpayIcon.setImageResource(R.drawable.ic_wpay_select);
        }
    }

    //更新余额选择状态
    private void updateBalanceMode(int selectedPayType) {
        if (selectedPayType == 0) {//不选中余额支付
            radioButton.setImageResource(R.drawable.ic_radio_close);
            passwordLayout.setVisibility(View.GONE);
            if (payInfo != null && !TextUtils.isEmpty(payInfo.getPay_amount())) {
                payAccountText.setText("￥" + payInfo.getPay_amount());
                payAmount = payInfo.getPay_amount();
            }
            // INVISIBLE keeps the used container's space, so the panel height does not change when
            // the mode toggles.
            usedContainer.setVisibility(View.INVISIBLE);
        } else {
            radioButton.setImageResource(R.drawable.ic_radio_open);
            passwordLayout.setVisibility(View.VISIBLE);
            if (payInfo != null && !TextUtils.isEmpty(payInfo.getCurrency_pay_done())) {
                payAccountText.setText("￥" + payInfo.getCurrency_pay_done());
                payAmount = payInfo.getCurrency_pay_done();
            }
            usedContainer.setVisibility(View.VISIBLE);
        }
    }

    private void submitPayment(String paySn, String payType) {
        if (paySn != null && payType != null) {
            // After a password check this call runs while the verify dialog is still showing, so
            // that dialog is closed first instead of being left under the new one.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(getActivity(), "",
                    "正在请求支付,请稍候...", true, true);
            // For pay_sn "S1", wxpay, balance on and password "a b", this builds
            // "&pay_sn=S1&payment_code=wxpay&jb_pay=1&password=a%20b". The password field's text
            // is sent in either mode.
            String paramString = "&pay_sn=" + paySn +
                    "&payment_code=" + payType +
                    "&jb_pay=" + radioButton.getTag() +
                    "&password=" + Uri.encode(passwordEdit.getText().toString());
            CoreBus.getCoreService(MyOrderContract.class).payGoods(paramString);
        }
    }

    @SubscribeEvent(eventClass = IPayPasswordClient.class)
    public void onCheckPayPassword(BaseMsgEntity baseMsgEntity, MarketError error) {
        // An error or a non-zero code shows its message and dismisses the progress dialog.
        if (error != null || baseMsgEntity.getCode() != 0) {
            if (error == null) {
                TipToast.showMessage(baseMsgEntity.getMessage());
            } else {
                TipToast.showMessage(error.getMessage());
            }
            progressDialog.dismiss();

        } else {
            // On success the entered password stays in passwordEdit and is sent again with the
            // payment request.
            if (paySn != null) {
                if (selectedPayType == 1) {
                    submitPayment(paySn, "alipay");
                } else if (selectedPayType == 2) {
                    submitPayment(paySn, "wxpay");
                } else {
                    TipToast.showMessage("暂不支持银联支付");
                }
            }
        }
    }

    @SubscribeEvent(eventClass = IMyOrderClient.class)
    public void onGoodsPayInfo(CoinPayModel coinPayModel, MarketError error) {
        if (coinPayModel == null || coinPayModel.getResult() == null || coinPayModel.getResult().getTn() == null) {
            progressDialog.dismiss();
            return;
        } else {
            Logger.debug(logTag, coinPayModel.getResult().getTn());
            // payAmount is read at this point, so it reflects the balance mode when the reply
            // arrives.
            if ("-1".equals(coinPayModel.getResult().getTn())) {//tn 为 -1 时直接跳转到结果页
                progressDialog.dismiss();
                ResultActivity.startWithTypeAndAmount(getContext(), 3, payAmount);
                getActivity().finish();
            } else if (selectedPayType == 1) {
                payByAlipay(getActivity(), coinPayModel.getResult().getTn());
            } else if (selectedPayType == 2) {
                payByWechat(getActivity(), coinPayModel.getResult().getTn());
            }
        }

    }

    /**
     * 支付宝支付
     */
    public void payByAlipay(Activity activity, String orderInfo) {
        // TmpPayRunnable gets this fragment, the activity and the tn string, and TaskScheduler
        // runs it outside this call.
        TmpPayRunnable payRunnable = new TmpPayRunnable(this, activity, orderInfo);

        //异步调用
        TaskScheduler.getInstance().post(payRunnable);
    }

    /**
     * 微信支付
     */
    public void payByWechat(Activity activity, String orderInfo) {
        // The tn string is parsed as JSON into WxPayResultModel, and its seven values are copied
        // into the request object before wxApi receives it.
        WxPayResultModel wxPayResultModel = new Gson().fromJson(orderInfo,
                WxPayResultModel.class);
        com.b.a.b.f.a wxPayRequest = new com.b.a.b.f.a();
        wxPayRequest.c = wxPayResultModel.getAppId();
        wxPayRequest.d = wxPayResultModel.getPartnerid();
        wxPayRequest.e = wxPayResultModel.getPrepayId();
        wxPayRequest.f = wxPayResultModel.getNonceStr();
        wxPayRequest.g = wxPayResultModel.getTimeStamp();
        wxPayRequest.h = wxPayResultModel.getPackageValue();
        wxPayRequest.i = wxPayResultModel.getSign();
        wxApi.a(wxPayRequest);

    }

    /**
     * 微信支付回调
     */
    @SubscribeEvent(eventClass = IPayPageClient.class)
    public void onWxPayPageInfo(int status, int code) {
        progressDialog.dismiss();
        Logger.debug(logTag, "respCode：" + code);
        // Only status 0 with code 5 is success, which opens the result page with type 3 and
        // payAmount; status -2 closes quietly, and other values show the failure toast.
        if (status == 0 && code == 5) {
            ResultActivity.startWithTypeAndAmount(getContext(), 3, payAmount);
            getActivity().finish();
        } else {
            if (status != -2) {
                Toast.makeText(getActivity(), "抱歉，支付失败！", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @SubscribeEvent(eventClass = IPayPageClient.class)
    public void onPayResultInfo(AliPayResultModel aliPayResultModel,
                                MarketError error) {
        progressDialog.dismiss();
        // Success needs no error, a model and code 0. It then dispatches onAliPayPageInfo with
        // that code to IPayPageClient subscribers and finishes the activity.
        if (error == null && aliPayResultModel != null
                && aliPayResultModel.getCode() == 0) {
            Toast.makeText(getActivity(), "恭喜你，支付成功！", Toast.LENGTH_SHORT).show();
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IPayPageClient.class,
                    "onAliPayPageInfo", aliPayResultModel.getCode());
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), "抱歉，支付失败！", Toast.LENGTH_SHORT)
                    .show();
        }
        if (progressDialog.isShowing()) {
        }
    }


}
