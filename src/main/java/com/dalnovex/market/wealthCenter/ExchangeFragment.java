/*
 * Lets the user trade a payment type for coins: it requests the exchange options, fills one grid
 * with amounts and one with payment ways, and submits the chosen pair as an order. Taps on both
 * grids go through onItemClick, which writes the shared fields amount, payCode and rate.
 * updateSubmitState reads amount and payCode to enable the button, and submitOrder sends nothing
 * unless all three fields are set. Results arrive through the two @SubscribeEvent methods:
 * onExchangeShow fills the adapters and preselects the first payment way, and onExchangePayInfo
 * closes the dialog opened by submitOrder and then either finishes the activity or shows a toast.
 */
package com.dalnovex.market.wealthCenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnovex.market.base.BaseScrollFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.GridView4Scroll;
import com.dalnovex.market.util2.PriceFormatter;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.wealthCenter.recharge.ExchangeNumAdapter;
import com.dalnovex.market.wealthCenter.recharge.ExchangePayWayAdapter;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.wealthCenter.IWealthCenterClient;
import com.dalnovex.marketcore.wealthCenter.WealthCenterApi;
import com.dalnovex.marketcore.wealthCenter.model.ExchangeModel;

import framework.http.MarketError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换金币fragment
 */
public class ExchangeFragment extends BaseScrollFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = ExchangeFragment.class.getSimpleName();
    private View rootView;

    private GridView4Scroll payNumGrid;
    private GridView4Scroll payWayGrid;
    private ExchangeNumAdapter payNumAdapter;
    private ExchangePayWayAdapter payWayAdapter;
    private Button submitButton;

    private TextView rateText;
    private TextView payDescText;
    private TextView payCoinNumText;

    /**
     * Value of the selected amount item; an int field starts at 0, so the submit button starts
     * disabled.
     */
    private int amount;
    /**
     * Rate of the selected payment way, copied in selectPayWay; submitOrder sends nothing while it
     * is 0 or less.
     */
    private double rate;
    /**
     * Code of the selected payment way; it stays null until selectPayWay matches an item.
     */
    private String payCode;

    /**
     * Created in submitOrder and dismissed in onExchangePayInfo; the field holds the dialog
     * between those two calls.
     */
    private ProgressDialog progressDialog;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated without a parent and handed to addContentView, while the view
        // returned to the system is the one from the base class.
        View contentView = inflater.inflate(R.layout.fragment_wealth_exchange_layout, null);
        addContentView(contentView);
        initViews(contentView);

        return rootView;
    }

    private void initViews(View view) {
        payNumGrid = (GridView4Scroll) view.findViewById(R.id.gridviewPayNum);
        payWayGrid = (GridView4Scroll) view.findViewById(R.id.gridviewPayWay);

        payNumAdapter = new ExchangeNumAdapter(getContext());
        payWayAdapter = new ExchangePayWayAdapter(getContext());

        payNumGrid.setAdapter(payNumAdapter);
        payWayGrid.setAdapter(payWayAdapter);

        payNumGrid.setOnItemClickListener(this);
        payWayGrid.setOnItemClickListener(this);

        rateText = (TextView) view.findViewById(R.id.txtRate);
        payDescText = (TextView) view.findViewById(R.id.txtPayCoinDes);
        payCoinNumText = (TextView) view.findViewById(R.id.txtPayCoinNum);
        submitButton = (Button) view.findViewById(R.id.btnSubmit);

        submitButton.setOnClickListener(new ExchangeSubmitClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button is set to disabled before options are requested, because amount and payCode
        // are still unset at this point.
        updateSubmitState();
        requestExchangeInfo();
    }

    private void requestExchangeInfo() {
        showStatus(4);
        CoreBus.getCoreService(WealthCenterApi.class).requestExchange();
    }

    @SubscribeEvent(eventClass = IWealthCenterClient.class)
    public void onExchangeShow(ExchangeModel result, MarketError error) {
        // If any part of the reply is missing, status 2 is shown and the grids are left unchanged;
        // the error argument is not read.
        if (result == null || result.getConfigs() == null || result.getPayments() == null) {
            showStatus(2);
            return;
        }

        payNumAdapter.setItems(result.getConfigs());

        // 第二种支付方式显示为钻石
        if (result.getPayments().size() > 1) {
            ExchangeModel.ExchangeModelPayItem diamond = result.getPayments().get(1);

            diamond.setName("钻石");
        }
        payWayAdapter.setItems(result.getPayments());

        // The first payment way is preselected, so payCode and rate get set. No amount is
        // preselected, so the button stays off until the user picks one.
        if (result.getPayments().size() > 0) {
            selectPayWay(0);
        }

        showStatus(3);
    }

    final void submitOrder() {
        // Returns without sending anything unless amount, payCode and rate are all set; for
        // example, amount 100 with rate 0 sends nothing.
        if (amount <= 0 || payCode == null || rate <= 0)
            return;

        // The dialog is indeterminate and stays on screen until onExchangePayInfo dismisses it.
        progressDialog = ProgressDialog.show(getActivity(), "", "正在生成支付订单,请稍候...", true);

        Map<String, String> params = new HashMap<String, String>();

        double exchangePrice = amount * rate;

        // Three values are sent: the pay code, the fixed target code 2001 and the coin amount as
        // outcome. For amount 100, outcome is "100".
        params.put("pay_code", String.valueOf(payCode));
        params.put("to_code", String.valueOf(2001));
        params.put("outcome", String.valueOf(amount));

        CoreBus.getCoreService(WealthCenterApi.class).requestExchangePay(params);
    }

    @SubscribeEvent(eventClass = IWealthCenterClient.class)
    public void onExchangePayInfo(BaseMsgEntity enity, MarketError error) {
        progressDialog.dismiss();

        // A code of 0 counts as success. The code is dispatched again to IWealthCenterClient
        // subscribers as onExchangePaySuccessfullyInfo, and then the host activity closes.
        if (enity != null && enity.getCode() == 0) {
            // 支付成功
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IWealthCenterClient.class, "onExchangePaySuccessfullyInfo", enity.getCode());

            getActivity().finish();
        } else if (enity != null && enity.getCode() != 0) {
            TipToast.showMessage(enity.getMessage());
        } else {
            TipToast.showMessage("未知错误");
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
     * The button is enabled only when amount > 0 and payCode is set. Rate is not checked here, but
     * submitOrder checks it again.
     */
    private void updateSubmitState() {
        if (amount > 0 && payCode != null) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this listener, so each grid is told apart by its view id. A tap on a
        // view with any other id is ignored.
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
        // The code "-99999" marks the entry whose amount the user types in; any other code uses
        // the item's configured value.
        String code = payNumAdapter.getItems().get(positon).getCode();

        // 自定义数量的选项
        if ("-99999".equals(code)) {
            final EditText editText = new EditText(getContext());
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setLines(1);
            // Input is digits only, on one line, and at most five characters long, so the largest
            // amount that can be typed is 99999.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            // The typed value is handled by ExchangeAmountDialogListener, which receives this
            // fragment, the input field and the tapped position. The dialog has only a positive
            // button.
            new AlertDialog.Builder(getContext()).setTitle("请输入兑换数量")
                    .setView(editText)
                    .setPositiveButton("确定", new ExchangeAmountDialogListener(this, editText, positon))
                    .show();
        } else {
            // Fixed items pass -1 so that their configured value is kept.
            selectNumber(positon, -1);
            updateSubmitState();
        }
    }

    /**
     * Marks exactly one item as selected and copies its value into amount. A value above 0 first
     * overwrites the item: selectNumber(3, 500) sets item 3 to 500 with desc "自定义数量", and amount
     * becomes 500. A value of -1 keeps the configured value. A position outside the list throws.
     */
    final void selectNumber(int position, int value) {
        List<ExchangeModel.ExchangeModelItem> items = payNumAdapter.getItems();

        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }

        if (value > 0) {
            items.get(position).setValue(value);
            items.get(position).setDesc("自定义数量");
        }

        items.get(position).setSelected(true);
        amount = items.get(position).getValue();
        payNumAdapter.notifyDataSetChanged();

        // The coin count text is refreshed only for a positive amount, so choosing an item with
        // value 0 leaves the previous number on screen.
        if (amount > 0)
            payCoinNumText.setText(String.valueOf(amount));

        updateSubmitState();
    }

    private void selectPayWay(int position) {
        List<ExchangeModel.ExchangeModelPayItem> items = payWayAdapter.getItems();
        // The label is reset first. If position matches no item, the text reads "--" while payCode
        // and rate keep their old values.
        rateText.setText("兑换比例 --");
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                items.get(i).setSelected(true);
                payCode = items.get(i).getCode();
                // For an item named 钻石 with rate 10, the label reads "兑换比例 1钻石=", then
                // PriceFormatter's form of 10, then "金币".
                rateText.setText("兑换比例 1" + items.get(i).getName() + "=" + PriceFormatter.formatPrice(items.get(i).getRate()) + "金币");
                payDescText.setText("所需" + items.get(i).getName());

                if (amount > 0)
                    payCoinNumText.setText(String.valueOf(amount));

                rate = items.get(i).getRate();

                // 更新金币面额选择列表兑换抵扣比例
                payNumAdapter.setPayItem(items.get(i));
            } else {
                items.get(i).setSelected(false);
            }
        }
        payWayAdapter.notifyDataSetChanged();
        // The amount grid is redrawn too, because its adapter has just received the new pay item.
        payNumAdapter.notifyDataSetChanged();
        updateSubmitState();
    }
}
