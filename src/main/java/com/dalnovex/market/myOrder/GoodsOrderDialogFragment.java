/*
 * Shows a payment panel for one order, taken from the pay_sn and order_amount arguments, where the
 * user picks Alipay, WeChat or bank payment and confirms. Confirming calls submitPayment, which
 * shows progressDialog and asks MyOrderContract.payGoods for payment data. The reply reaches
 * onGoodsPayInfo, which hands its tn string to payByAlipay (a PayRunnable posted to TaskScheduler)
 * or to payByWechat (parsed with Gson into a request passed to wxApi). onWxPayPageInfo and
 * onPayResultInfo receive the outcomes, dismiss progressDialog and finish the activity on success.
 * selectedPayType is shared between the click and the later reply, and progressDialog must already
 * exist when these callbacks run, since they dismiss it without a null check.
 */
package com.dalnovex.market.myOrder;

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
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.myOrder.IMyOrderClient;
import com.dalnovex.marketcore.myOrder.MyOrderContract;
import com.dalnovex.marketcore.payPage.IPayPageClient;
import com.dalnovex.marketcore.payPage.model.AliPayResultModel;
import com.dalnovex.marketcore.payPage.model.WxPayResultModel;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.MarketError;
import framework.log.Logger;
import framework.task.TaskScheduler;

public class GoodsOrderDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private View rootView;
    private FrameLayout emptyArea;//空白区域
    private LinearLayout container;//支付部分布局
    private TextView payingAmountText;    //支付金额
    private FrameLayout alipayLayout;//支付宝支付
    private FrameLayout wechatLayout;//微信支付
    private FrameLayout bankLayout;//银行支付
    /**
     * Indexed 0 Alipay, 1 WeChat, 2 bank, which differs from the codes used in selectedPayType (1,
     * 2, 0); onClick maps one to the other.
     */
    private ImageView[] payTypeIcons = new ImageView[3];
    private Button submitButton;//确认支付

    protected String logTag = GoodsOrderDialogFragment.class.getSimpleName();

    ProgressDialog progressDialog;//支付进度条
    private com.b.a.b.g.a wxApi;

    @Override
    protected String getPageName() {
        return logTag;
    }

    private String paySn;//支付sn
    /**
     * Stays "--" when there are no arguments; if arguments exist without order_amount,
     * Bundle.getString returns null and the label reads "null元".
     */
    String orderAmount = "--";//需要支付的金额
    private int selectedPayType = 1;//选择支付方式，0-->银联，1-->支付宝，2-->微信支付

    public static DialogFragment newInstance() {
        return new GoodsOrderDialogFragment();
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new PayResultHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the no-title translucent style
        // to take effect.
        setStyle(STYLE_NO_TITLE, R.style.translucent_share_dialog_fragment);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            paySn = bundle.getString("pay_sn");
            orderAmount = bundle.getString("order_amount");
        }

        //向微信注册程序 id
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
        emptyArea = (FrameLayout) rootView.findViewById(R.id.share_empty);
        emptyArea.setOnClickListener(this);
        container = (LinearLayout) rootView.findViewById(R.id.ll_container);
        // Setting a click listener makes the panel clickable, so taps on it are consumed instead
        // of falling through to views behind it.
        container.setOnClickListener(null);
        alipayLayout = (FrameLayout) rootView.findViewById(R.id.fl_alipay);
        wechatLayout = (FrameLayout) rootView.findViewById(R.id.fl_wechatpay);
        bankLayout = (FrameLayout) rootView.findViewById(R.id.fl_bankpay);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        payingAmountText = (TextView) rootView.findViewById(R.id.txt_paying_amount);
        payingAmountText.setText(orderAmount + "元");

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit://确认支付
                // With no pay_sn the button does nothing.
                if (paySn != null) {
                    if (selectedPayType == 1) {
                        submitPayment(paySn, "alipay");
                    } else if (selectedPayType == 2) {
                        submitPayment(paySn, "wxpay");
                    } else {
                        TipToast.showMessage("暂不支持银联支付");
                    }
                }
                break;
            case R.id.share_empty:
                // Tapping outside the panel closes it; the state-loss variant avoids an exception
                // when the state has already been saved.
                dismissAllowingStateLoss();
                break;
            case R.id.fl_alipay://支付宝
                selectedPayType = 1;
                updatePayTypeSelection(0);
                break;
            case R.id.fl_wechatpay://微信支付
                selectedPayType = 2;
                updatePayTypeSelection(1);
                break;
            case R.id.fl_bankpay://银联支付
                selectedPayType = 0;
                updatePayTypeSelection(2);
                break;
        }
    }

    //更新支付方式选择状态
    private void updatePayTypeSelection(int pos) {
        // Every icon is reset before the chosen one is marked, so exactly one shows as selected;
        // tapping WeChat, for example, sets selectedPayType to 2 and marks index 1.
        for (int i = 0; i < payTypeIcons.length; i ++) {
            payTypeIcons[i].setImageResource(R.mipmap.common_unselected);
        }
        payTypeIcons[pos].setImageResource(R.mipmap.common_selected);
    }

    private void submitPayment(String paySn, String payType) {
        if (paySn != null && payType != null) {
            progressDialog = ProgressDialog.show(getActivity(), "",
                    "正在请求支付,请稍候...", true);
            // For pay_sn "123" and "alipay" this builds "&pay_sn=123&payment_code=alipay", with
            // the values concatenated as given.
            String paramString = "&pay_sn=" + paySn +
                    "&payment_code=" + payType;
            // The reply arrives later through onGoodsPayInfo, and progressDialog stays up until a
            // reply handler dismisses it.
            CoreBus.getCoreService(MyOrderContract.class).payGoods(paramString);
        }
    }

    @SubscribeEvent(eventClass = IMyOrderClient.class)
    public void onGoodsPayInfo(CoinPayModel coinPayModel, MarketError error) {
        // The error argument is not read; any reply without a tn just dismisses the dialog and
        // shows no message.
        if (coinPayModel == null || coinPayModel.getResult() == null || coinPayModel.getResult().getTn() == null) {
            progressDialog.dismiss();
            return;
        } else {
            Logger.debug(logTag, coinPayModel.getResult().getTn());
            // selectedPayType is read when the reply arrives, so it reflects the last option
            // tapped; with 0, neither branch runs.
            if (selectedPayType == 1) {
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
        // PayRunnable gets this fragment, the activity and the tn string, and TaskScheduler runs
        // it outside this call.
        PayRunnable payRunnable = new PayRunnable(this, activity, orderInfo);

        //异步调用
        TaskScheduler.getInstance().post(payRunnable);
    }

    /**
     * 微信支付
     */
    public void payByWechat(Activity activity, String orderInfo) {
        // The tn string is parsed as JSON into WxPayResultModel, and its seven values are copied
        // into the request object in a fixed order before wxApi receives it.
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
        // Only status 0 with code 5 counts as success and opens the result page with type 3 and
        // orderAmount. Status -2 closes quietly, and any other combination, such as status 0 with
        // code 4, shows the failure toast.
        if (status == 0 && code == 5) {
            ResultActivity.startWithTypeAndAmount(getContext(), 3,  orderAmount);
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
        // that code to IPayPageClient subscribers before finishing the activity.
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
