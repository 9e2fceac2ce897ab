/*
 * Runs a coin recharge: it loads the options, lets the user pick an amount and a payment way, and
 * requires the agreement flag before the button is enabled. Submitting starts a chain of
 * subscriber callbacks. createRechargeOrder sends the order; onCoinOrderInfo keeps the recharge
 * amount and requests payment for the returned pay_sn; onCoinPayInfo passes the returned tn string
 * to payByAlipay or payByWxPay, depending on payCode. The progress dialog opened by
 * createRechargeOrder stays up across this chain. It is dismissed when a step returns nothing
 * usable, or when a payment result arrives in onWxPayPageInfo or onPayResultInfo.
 */
package com.dalnovex.market.wealthCenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.g.a;
import com.dalnovex.market.base.BaseScrollFragment;
import com.dalnovex.market.resultPage.ResultActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.GridView4Scroll;
import com.dalnovex.market.wealthCenter.recharge.RechargeNumAdapter;
import com.dalnovex.market.wealthCenter.recharge.RechargePayWayAdapter;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.payPage.IPayPageClient;
import com.dalnovex.marketcore.payPage.model.AliPayResultModel;
import com.dalnovex.marketcore.payPage.model.WxPayResultModel;
import com.dalnovex.marketcore.wealthCenter.IWealthCenterClient;
import com.dalnovex.marketcore.wealthCenter.WealthCenterApi;
import com.dalnovex.marketcore.wealthCenter.model.CoinOrderModel;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;
import com.dalnovex.marketcore.wealthCenter.model.RechangeModel;

import framework.http.MarketError;
import framework.log.Logger;
import framework.task.TaskScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechangeFragment extends BaseScrollFragment implements AdapterView.OnItemClickListener {
    static final String TAG = RechangeFragment.class.getSimpleName();
    private View rootView;

    private GridView4Scroll payNumGrid;
    private GridView4Scroll payWayGrid;
    private RechargeNumAdapter payNumAdapter;
    private RechargePayWayAdapter payWayAdapter;
    private CheckBox agreeCheckBox;

    private Button submitButton;

    private TextView memberNameText;
    private TextView rateText;
    private TextView protocolText;

    /**
     * Chosen amount, sent as currency_amount and multiplied by rate to give recharge_amount.
     */
    private int amount;
    /**
     * Integer rate from the server, set in onRechangeShow; unlike on the exchange screen, it does
     * not depend on the payment way.
     */
    private int rate;
    /**
     * Code of the chosen payment way; onCoinPayInfo also uses it to pick which payment method to
     * start.
     */
    private String payCode;
    /**
     * Agreement state; it is package-private, so it can be set from outside this class within the
     * package.
     */
    boolean agreed = false;

    ProgressDialog progressDialog;
    /**
     * Recharge amount taken from the order reply and passed to ResultActivity after a successful
     * payment in onWxPayPageInfo.
     */
    String rechargeAmount;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wxApi is created here, so it already exists by the time payByWxPay uses it.
        wxApi = com.b.a.b.g.c.a(getActivity(), "YOUR_WECHAT_APP_ID");
        wxApi.a("YOUR_WECHAT_APP_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        View contentView = inflater.inflate(R.layout.fragment_wealth_rechange_layout, null);
        addContentView(contentView);
        initViews(contentView);

        return rootView;
    }

    private void initViews(View view) {
        payNumGrid = (GridView4Scroll) view.findViewById(R.id.gridviewPayNum);
        payNumAdapter = new RechargeNumAdapter(getContext());
        payNumGrid.setAdapter(payNumAdapter);
        payNumGrid.setOnItemClickListener(this);

        payWayGrid = (GridView4Scroll) view.findViewById(R.id.gridviewPayWay);
        payWayAdapter = new RechargePayWayAdapter(getContext());
        payWayGrid.setAdapter(payWayAdapter);
        payWayGrid.setOnItemClickListener(this);

        rateText = (TextView) view.findViewById(R.id.txtRate);
        memberNameText = (TextView) view.findViewById(R.id.txtName);

        submitButton = (Button) view.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new RechangeSubmitClickListener(this));

        agreeCheckBox = (CheckBox) view.findViewById(R.id.checkBox);
        agreeCheckBox.setOnCheckedChangeListener(new RechangeCheckListener(this));

        protocolText = (TextView) view.findViewById(R.id.txt_protocol);
        protocolText.setOnClickListener(new RechangeAgreementClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // agreed starts from the checkbox state, so the first button state matches it before any
        // tap.
        agreed = agreeCheckBox.isSelected();
        updateSubmitState();
        requestRechargeInfo();
    }

    private void requestRechargeInfo() {
        showStatus(4);
        CoreBus.getCoreService(WealthCenterApi.class).requestRechange();
    }

    final void createRechargeOrder() {
        // Does nothing unless amount, payCode and rate are all set. The button check leaves out
        // rate, so this guard is what covers it.
        if (amount <= 0 || payCode == null || rate <= 0)
            return;

        progressDialog = ProgressDialog.show(getActivity(), "", "正在生成支付订单,请稍候...", true);

        String currency_amount = String.valueOf(amount);
        // The class code 1001 is fixed. recharge_amount is an integer product: amount 50 at rate 2
        // gives "100".
        String recharge_class = String.valueOf(1001);
        String recharge_amount = String.valueOf(amount * rate);
        String payment_code = payCode;

        Map<String, String> params = new HashMap<String, String>();
        params.put("currency_amount", currency_amount);
        params.put("recharge_class", recharge_class);
        params.put("recharge_amount", recharge_amount);
        params.put("payment_code", payment_code);

        CoreBus.getCoreService(WealthCenterApi.class).requestCoinOrder(params);
    }

    private void requestPayment(String paySn, String payType) {
        if (paySn == null || payType == null)
            return;
        // Builds a query fragment: pay_sn "P1" with "alipay" gives
        // "&pay_sn=P1&payment_code=alipay". A null argument means nothing is sent.
        String params = "&pay_sn=" + paySn + "&payment_code=" + payType;

        CoreBus.getCoreService(WealthCenterApi.class).requestCoinPay(params);
    }

    @SubscribeEvent(eventClass = IWealthCenterClient.class)
    public void onRechangeShow(RechangeModel result, MarketError error) {
        // Besides missing parts, a rate of 0 or less is also treated as bad data here; this case
        // shows status 1.
        if (result == null || result.getRate() <= 0 || result.getConfigs() == null || result.getPayments() == null) {
            showStatus(1);
            return;
        }

        payNumAdapter.setItems(result.getConfigs());
        // No payment way is preselected, so payCode stays null and the button stays off until the
        // user taps one.
        payWayAdapter.setItems(result.getPayments());

        // The member name is written only when it is non-empty; otherwise the existing text is
        // left in place.
        if (result.getMember_name() != null && !TextUtils.isEmpty(result.getMember_name())) {
            memberNameText.setText(result.getMember_name());
        }

        // For rate 2, the label reads "1众币 = 2元".
        rateText.setText("1众币 = " + result.getRate() + "元");
        rate = result.getRate();

        showStatus(3);
    }

    @SubscribeEvent(eventClass = IWealthCenterClient.class)
    public void onCoinOrderInfo(CoinOrderModel result, MarketError error) {
        // Without a pay_sn, the chain stops here and the dialog is closed.
        if (result == null || result.getPay_sn() == null) {
            progressDialog.dismiss();
            return;
        }

        Logger.debug(TAG, result.getPay_sn());

        // Stored for the result page. The payCode value at this moment decides the payment that
        // follows.
        rechargeAmount = result.getOrder_info().getRecharge_currency_amount();

        requestPayment(result.getPay_sn(), payCode);
    }

    @SubscribeEvent(eventClass = IWealthCenterClient.class)
    public void onCoinPayInfo(CoinPayModel result, MarketError error) {
        // The payment string arrives in result.tn; if it is missing, the chain stops and the
        // dialog is closed.
        if (result == null || result.getResult() == null || result.getResult().getTn() == null) {
            progressDialog.dismiss();
            return;
        }

        Logger.debug(TAG, result.getResult().getTn());

        // Only "alipay" and "wxpay" start a payment; any other code starts neither.
        if (payCode.equals("alipay"))
            payByAlipay(getActivity(), result.getResult().getTn());
        else if (payCode.equals("wxpay")) {
            payByWxPay(getActivity(), result.getResult().getTn());
        }
    }

    @Override
    protected void onStatusShown() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The green background is applied only when enabling; disabling leaves the background as it
     * was.
     */
    final void updateSubmitState() {
        // 需要首先保证选择了充值数量，同时用户还要勾选同意协议才可激活充值按钮
        if (payCode != null && amount > 0 && agreed == true) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.common_green_selector);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this listener and are told apart by view id; a tap on a view with any
        // other id is ignored.
        switch (parent.getId()) {
            case R.id.gridviewPayNum:
                onNumberItemClick(position);
                break;
            case R.id.gridviewPayWay:
                selectPayWay(position);
                break;
        }
    }

    private void onNumberItemClick(final int positon) {
        String code = payNumAdapter.getItems().get(positon).getCode();

        // 自定义数量的选项
        if ("-99999".equals(code)) {
            final EditText editText = new EditText(getContext());
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setLines(1);
            // Input is digits only, on one line, and at most five characters, so the largest
            // amount that can be typed is 99999.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            // The typed value is handled by RechangeAmountDialogListener, which receives this
            // fragment, the input field and the tapped position.
            new AlertDialog.Builder(getContext()).setTitle("请输入充值数量")
                    .setView(editText)
                    .setPositiveButton("确定", new RechangeAmountDialogListener(this, editText, positon))
                    .show();
        } else {
            selectNumber(positon, -1);
            updateSubmitState();
        }
    }

    /**
     * Marks one item as selected and copies its value into amount. A positive value first replaces
     * the item's value and desc: value 300 gives desc "赠送300元宝" and amount 300. Callers with fixed
     * items pass -1 to keep the configured value.
     */
    void selectNumber(int position, int value) {
        List<RechangeModel.RechangeModelItem> items = payNumAdapter.getItems();

        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }

        if (value > 0) {
            items.get(position).setValue(value);
            items.get(position).setDesc("赠送" + value + "元宝");
        }

        items.get(position).setSelected(true);
        amount = items.get(position).getValue();
        payNumAdapter.notifyDataSetChanged();
        updateSubmitState();
    }

    private void selectPayWay(int position) {
        // wxpay alipay
        List<RechangeModel.RechangeModelPayItem> items = payWayAdapter.getItems();

        // Only the tapped position ends up selected. If no position matches, payCode keeps its
        // previous value.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                items.get(i).setSelected(true);
                payCode = items.get(i).getCode();
            } else {
                items.get(i).setSelected(false);
            }
        }
        payWayAdapter.notifyDataSetChanged();
        updateSubmitState();
    }

    // region 微信支付
    private a wxApi;

    /**
     * 使用支付宝进行支付
     *
     * @param payInfo 支付信息字符串
     */
    public void payByAlipay(Activity at, final String payInfo) {
        // The "alipay" work is posted to TaskScheduler as an AlipayPayRunnable that holds this
        // fragment, the activity and the payment string.
        TaskScheduler.getInstance().post(new AlipayPayRunnable(this, at, payInfo));
    }

    public void payByWxPay(Activity at, String payInfo) {
        // payInfo is parsed as JSON with Gson, and malformed JSON throws; the seven parsed values
        // are then copied one by one into the request object, which is passed to wxApi.
        WxPayResultModel wp = new com.google.gson.Gson().fromJson(payInfo, WxPayResultModel.class);
        com.b.a.b.f.a payreq = new com.b.a.b.f.a();
        payreq.c = wp.getAppId();
        payreq.d = wp.getPartnerid();
        payreq.e = wp.getPrepayId();
        payreq.f = wp.getNonceStr();
        payreq.g = wp.getTimeStamp();
        payreq.h = wp.getPackageValue();
        payreq.i = wp.getSign();
        wxApi.a(payreq);
    }

    @SubscribeEvent(eventClass = IPayPageClient.class)
    public void onWxPayPageInfo(int errCode, int respCode) {
        progressDialog.dismiss();
        Logger.debug(TAG, "respCode：" + respCode);
        // Success requires errCode 0 and respCode 5; the result page then opens with type 0 and
        // rechargeAmount, and this activity finishes. errCode -2 shows nothing, and any other code
        // shows a failure toast.
        if (errCode == 0 && respCode == 5) {
            ResultActivity.startWithTypeAndAmount(getContext(), 0, rechargeAmount);
            getActivity().finish();
        } else if (errCode != -2) {
            Toast.makeText(getActivity(), "抱歉，支付失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler payHandler = new PayResultHandler(this);

    @SubscribeEvent(eventClass = IPayPageClient.class)
    public void onPayResultInfo(AliPayResultModel result, MarketError error) {
        progressDialog.dismiss();
        // Success requires no error, a non-null result and code 0. The code is then dispatched
        // again to IPayPageClient subscribers as onAliPayPageInfo, and the activity finishes.
        // Every other case shows a failure toast.
        if (error == null && result != null && result.getCode() == 0) {
            Toast.makeText(getActivity(), "恭喜你，支付成功！", Toast.LENGTH_SHORT).show();
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IPayPageClient.class, "onAliPayPageInfo", result.getCode());
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), "抱歉，支付失败！", Toast.LENGTH_SHORT).show();
        }

        if (progressDialog.isShowing()) {
        }
    }
    // endregion 微信支付
}
