/*
 * Runs the withdrawal form. onViewCreated requests cash info from WealthCenterApi, and onCashInfo
 * stores the coin balance, the rate table, the default account and the phone and pay-password
 * flags. Every edit of the amount and every tick of the agreement box goes through
 * refreshCashAmount, which checks the limit and balance, converts with getRateFor and is the only
 * code that enables submit. Submit opens PayPasswordPopup; the password returns as a bus event
 * that calls withdraw, and onCashDismond handles the answer. Account choice, phone binding and
 * pay-password setup report back through further bus events.
 */
package com.dalnovex.market.wealthCenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseScrollFragment;
import com.dalnovex.market.bindPhone.BindPhoneActivity;
import com.dalnovex.market.cashAccount.CashAccountListActivity;
import com.dalnovex.market.cashAccount.popup.PayPasswordPopup;
import com.dalnovex.market.popup.base.BasePopupWindow;
import com.dalnovex.market.payPassword.PayPasswordVerifActivity;
import com.dalnovex.market.resultPage.ResultActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.cashAccount.CashAccountApi;
import com.dalnovex.marketcore.cashAccount.ICashAccountClient;
import com.dalnovex.marketcore.cashAccount.model.CashAccountItem;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.payPassword.IPayPasswordClient;
import com.dalnovex.marketcore.verifCode.IVerifCodeClient;
import com.dalnovex.marketcore.wealthCenter.IWealthCenterClient;
import com.dalnovex.marketcore.wealthCenter.WealthCenterApi;
import com.dalnovex.marketcore.wealthCenter.model.CashInfoModel;

import framework.http.MarketError;

import java.util.List;

public class CashMasonryFragment extends BaseScrollFragment implements View.OnClickListener {

    private static final String TAG = CashMasonryFragment.class.getSimpleName();
    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the returned root, and this page's own layout is placed inside it
        // through addContentView.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        View inflate = inflater.inflate(R.layout.fragment_wealth_cash_masonry_layout, null);
        addContentView(inflate);
        initViews(inflate);
        return rootView;
    }
    private TextView coinNumView;
    private TextView cashSumView;
    private TextView defaultAccountView;
    private LinearLayout changeAccountLayout;
    private Button submitButton;

    private EditText cashNumInput;
    private TextView cashRateView;
    private TextView cashAmountView;
    private CheckBox agreementCheckBox;

    /**
     * This holds the id of the target account. It stays empty until the default account or a
     * picked account supplies one, and submit refuses while it is empty.
     */
    private String accountId;

    /**
     * Both flags stay false until cash info arrives, so before that the account row leads to phone
     * binding and submit leads to pay-password setup.
     */
    private boolean mobileBound;
    private boolean payPasswordSet;

    /**
     * The popup is created lazily in submitCash and then reused; each branch of onCashDismond
     * dismisses it if it is showing.
     */
    private BasePopupWindow cashPresenter;
    private ProgressDialog progressDialog;


    private void initViews(View rootView) {
        coinNumView = (TextView) rootView.findViewById(R.id.txt_coin_num);
        cashSumView = (TextView) rootView.findViewById(R.id.txt_cash_sum);
        defaultAccountView = (TextView) rootView.findViewById(R.id.txt_default_account);
        changeAccountLayout = (LinearLayout) rootView.findViewById(R.id.ll_change_account);
        changeAccountLayout.setOnClickListener(this);
        submitButton = (Button) rootView.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(false);
        cashAmountView = (TextView) rootView.findViewById(R.id.txtCashNum);
        cashRateView = (TextView) rootView.findViewById(R.id.txtCashRate);
        cashNumInput = (EditText) rootView.findViewById(R.id.edtCaseNum);
        // Only afterTextChanged does anything: each edit recomputes the converted amount and the
        // submit state.
        cashNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCashAmount();
            }
        });
        agreementCheckBox = (CheckBox) rootView.findViewById(R.id.checkBox);
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // agreed is written before refreshCashAmount so the recompute sees the new tick.
                agreed = isChecked;
                refreshCashAmount();
            }
        });


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showStatus(4);
        // The answer arrives asynchronously in onCashInfo.
        CoreBus.getCoreService(WealthCenterApi.class).requestCashInfo();
    }


    /**
     * 获取提现信息
     *
     * @param result
     * @param error
     */
    @SubscribeEvent(eventClass = IWealthCenterClient.class)
    public void onCashInfo(CashInfoModel result, MarketError error) {
        // showStatus(3) runs first and is replaced by showStatus(1) when the currency or rate part
        // is missing; the error argument is never read.
        showStatus(3);
        if (result == null || result.getCurrency_info() == null || result.getDraw_rate() == null) {
            showStatus(1);
            return;
        }

        mobileBound = result.isMobile_state();
        payPasswordSet = result.isPaypwd_state();

        drawRateInfo = result.getDraw_rate();

        // When the coin text is empty the balance keeps its earlier value, which is 0.0 at start.
        if (!TextUtils.isEmpty(result.getCurrency_info().getCoin())) {
            coinNumView.setText(result.getCurrency_info().getCoin());
            cashSumView.setText(result.getCurrency_info().getCoin());
            coinBalance = Double.valueOf(result.getCurrency_info().getCoin());
        }
        if (result.getAccount_default() != null && !TextUtils.isEmpty(result.getAccount_default().getId())) {
            accountId = result.getAccount_default().getId();
        }
        // The label falls back to a prompt when there is no account number. Type "1" or "2"
        // appends a suffix and any other type appends nothing; for example, number "abc" with type
        // "3" stays "abc".
        String displayText = "请选择提现账号";

        if (result.getAccount_default() != null && !TextUtils.isEmpty(result.getAccount_default().getAccount_number())) {
            displayText = result.getAccount_default().getAccount_number();
        }
        if (result.getAccount_default() != null && !TextUtils.isEmpty(result.getAccount_default().getAccount_type())) {
            if ("1".equals(result.getAccount_default().getAccount_type())) {
                displayText += "(支付宝)";
            } else if ("2".equals(result.getAccount_default().getAccount_type())) {
                displayText += "(微信)";
            }
        }
        defaultAccountView.setText(displayText);

        // Only the hint and rate text are refreshed here. An amount already typed is recomputed at
        // the next edit or checkbox change.
        updateRateHint();
    }

    @SubscribeEvent(eventClass = ICashAccountClient.class)
    public void onSelectCashAccount(CashAccountItem result, MarketError error) {
        if (result != null) {
            if (result.getId() <= 0) {
                TipToast.showMessage("无效的提现账号");
            } else {
                accountId = String.valueOf(result.getId());
                String displayText = "请选择提现账号";

                if (!TextUtils.isEmpty(result.getAccount_number())) {
                    displayText = result.getAccount_number();
                }
                if (!TextUtils.isEmpty(result.getAccount_type())) {
                    if ("1".equals(result.getAccount_type())) {
                        displayText += "(支付宝)";
                    } else if ("2".equals(result.getAccount_type())) {
                        displayText += "(微信)";
                    }
                }
                defaultAccountView.setText(displayText);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change_account:
                // Without a bound phone the user binds one first, and onVerifMsgNum then reloads
                // the info so mobileBound is updated.
                if (!mobileBound) {
                    BindPhoneActivity.start(getActivity());
                } else {
                    CashAccountListActivity.start(getActivity());
                }
                break;
            case R.id.submit:
                // Range and balance are not checked here, because only refreshCashAmount enables
                // this button and it does so only when those hold.
                if (TextUtils.isEmpty(accountId)) {
                    TipToast.showMessage("请选择提现账号");
                } else if(TextUtils.isEmpty(cashNumInput.getText().toString().trim())){
                    TipToast.showMessage("请输入您要提现的数量");
                } else {
                    // Without a pay password the setup page opens instead, and onPayPwdChange
                    // reloads the info afterwards.
                    if (!payPasswordSet) {
                        TipToast.showMessage("请先设置支付密码");
                        PayPasswordVerifActivity.start(getActivity());
                    } else {
                        submitCash();
                    }
                }
                break;
            default:
                break;
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onVerifMsgNum(BaseMsgEntity result, MarketError error) {
        // A code of 0 counts as success; the page returns to showStatus(4) and the full cash info
        // is requested again.
        if (result != null && result.getCode() == 0) {
            showStatus(4);
            CoreBus.getCoreService(WealthCenterApi.class).requestCashInfo();
        }
    }

    @SubscribeEvent(eventClass = IPayPasswordClient.class)
    public void onPayPwdChange(BaseMsgEntity result, MarketError error) {
        // A pay password set from here: payPasswordSet is read again.
        if (result != null && result.getCode() == 0) {
            showStatus(4);
            CoreBus.getCoreService(WealthCenterApi.class).requestCashInfo();
        }
    }

    /**
     * This stays null until cash info arrives. Meanwhile the lowest limit defaults to 1000.0 and
     * getRateFor returns 1.0.
     */
    private CashInfoModel.DrawRateInfo drawRateInfo = null;
    /**
     * The rate list is read as ascending bands, each rate running from its amount up to the next
     * item's amount. For example, lowest "1000" with items (1000, 0.1) and (5000, 0.12) gives a
     * band 1000~5000 at 0.1 and 5000-and-above at 0.12. Lowest is printed as a double, such as
     * "1000.0".
     */
    private void updateRateHint() {
        if (drawRateInfo != null) {
            double lowest = 1000.0;
            if(!TextUtils.isEmpty(drawRateInfo.getLowest())){
                lowest = Double.valueOf(drawRateInfo.getLowest());
            }
            cashNumInput.setHint("请输入大于" + lowest + "的整数");

            List<CashInfoModel.DrawRateItem> list = drawRateInfo.getRate_list();
            // With an empty list the rate view keeps its earlier text.
            if (list.size() > 0) {

                String hint = String.format("最低提现额度为%s", lowest);
                for (int i = 0; i < list.size(); ++i) {

                    CashInfoModel.DrawRateItem item = list.get(i);
                    CashInfoModel.DrawRateItem nextItem = null;
                    if (i + 1 < list.size()) {
                        nextItem = list.get(i + 1);
                    }

                    if (nextItem != null) {
                        hint += String.format("; %s~%s比率%s", item.getAmount(), nextItem.getAmount(), item.getRate());
                    } else {
                        hint += String.format("; %s以上比率%s", item.getAmount(), item.getRate());
                    }
                }
                cashRateView.setText(hint);
            }
        }
    }

    /**
     * The result is 0 below the first threshold and otherwise the rate of the band the amount
     * falls in. It is 1.0 when there is no table or the list is empty. With the bands above, 500
     * gives 0, 3000 stops at the first item with 0.1, and 6000 passes both items and takes 0.12.
     */
    private double getRateFor(double amount) {
        double rate = 1.0;
        if (drawRateInfo != null) {
            List<CashInfoModel.DrawRateItem> list = drawRateInfo.getRate_list();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); ++i) {
                    CashInfoModel.DrawRateItem item = list.get(i);
                    if (amount < Double.valueOf(item.getAmount())) {
                        rate = 0;
                        break;
                    }
                    rate = Double.valueOf(item.getRate());
                    CashInfoModel.DrawRateItem nextItem = null;
                    if (i + 1 < list.size()) {
                        nextItem = list.get(i + 1);
                    }
                    if (nextItem == null || amount < Double.valueOf(nextItem.getAmount())) {
                        break;
                    }
                }
            }
        }
        return rate;
    }
    boolean agreed = false;

    /**
     * For example, input "2000" with lowest 1000, balance 3000 and the bands above gives 2000 ×
     * 0.1 = "200.00元", and submit is enabled only if agreed. Empty input counts as 0 and so falls
     * below the limit.
     */
    final void refreshCashAmount() {
        double amount = 0;
        try {
            String numText = cashNumInput.getText().toString();
            if (!TextUtils.isEmpty(numText)) {
                amount = Double.valueOf(numText);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            return;
        }
        double lowestLimit = 1000.0;
        if (drawRateInfo != null && !TextUtils.isEmpty(drawRateInfo.getLowest())) {
            lowestLimit = Double.valueOf(drawRateInfo.getLowest());
        }
        if (amount < lowestLimit) {
            cashAmountView.setText("提现钻石至少为" + lowestLimit);
            submitButton.setEnabled(false);
        } else if (amount <= coinBalance) {
            double rate = getRateFor(amount);
            amount = amount * rate;
            cashAmountView.setText(String.format("%.2f元", amount));
            if (!agreed) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
            }
        } else if (amount > coinBalance) {
            cashAmountView.setText("超过可提现数额");
            submitButton.setEnabled(false);
        }
    }

    private double coinBalance = 0.0;

    private void submitCash() {
        if (cashPresenter == null) {
            cashPresenter = new PayPasswordPopup(getActivity());
        }
        cashPresenter.show();
    }

    @SubscribeEvent(eventClass = ICashAccountClient.class)
    public void onCashPayPassword(String password) {
        if (!TextUtils.isEmpty(password)) {
            // The dialog cannot be cancelled by the user and stays until onCashDismond dismisses
            // it.
            progressDialog = ProgressDialog.show(getActivity(), "", "正在请求数据,请稍候...", true, false);
            CoreBus.getCoreService(CashAccountApi.class).withdraw(cashNumInput.getText().toString().trim(), accountId, password);
        }
    }

    @SubscribeEvent(eventClass = ICashAccountClient.class)
    public void onCashDismond(BaseMsgEntity result, MarketError error) {
        progressDialog.dismiss();
        if (error == null && result != null) {
            if (result.getCode() == 0) {
                ResultActivity.startWithType(getContext(), 2);
                if (cashPresenter != null && cashPresenter.isShowing()) {
                    cashPresenter.dismiss();
                }
                getActivity().finish();
            } else {
                TipToast.showMessage(result.getMessage());
                if (cashPresenter != null && cashPresenter.isShowing()) {
                    cashPresenter.dismiss();
                }
            }
        } else {
            TipToast.showMessage("出现错误");
            if (cashPresenter != null && cashPresenter.isShowing()) {
                cashPresenter.dismiss();
            }
        }
    }
}
