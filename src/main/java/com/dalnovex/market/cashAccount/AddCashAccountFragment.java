/*
 * Collects the account number and real name for a new cash account, with the page styled by
 * accountType from the arguments. Submitting sends no request itself: it checks both fields and
 * starts AccountVerifActivity with them, where the SMS check and the add request take place. It
 * also subscribes to the add-account reply and finishes its activity when that reply has code 0.
 */
package com.dalnovex.market.cashAccount;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.cashAccount.ICashAccountClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.MarketError;

public class AddCashAccountFragment extends BaseEmptyFragment implements View.OnClickListener {

    private static final String TAG = AddCashAccountFragment.class.getSimpleName();
    private View rootView;

    private ImageView logoView;

    private TextView accountDescView;

    private TextView accountLabelView;

    private EditText accountInput;

    private EditText nameInput;

    private Button submitButton;

    private int accountType;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Defaults to 1 when the key is missing; with no arguments at all it stays 0, which
            // matches no branch in initToolbar.
            accountType = bundle.getInt("accountType", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        rootView = inflater.inflate(R.layout.fragment_add_cash_account_layout, null);
        initToolbar();
        return rootView;
    }

    private void initToolbar() {

        logoView = (ImageView) rootView.findViewById(R.id.img_account_logo);
        accountDescView = (TextView) rootView.findViewById(R.id.txt_account_des);
        accountLabelView = (TextView) rootView.findViewById(R.id.txt_account);
        accountInput = (EditText) rootView.findViewById(R.id.edt_account);
        nameInput = (EditText) rootView.findViewById(R.id.edt_name);
        submitButton = (Button) rootView.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        // Types 1 and 2 set a logo and a description and clear the label and hint. Type 3 only
        // sets a logo, and any other value leaves the layout's defaults.
        if (accountType == 1) {
            logoView.setImageResource(R.drawable.icon_alipay);
            accountDescView.setText("绑定的支付宝账号将成为您的提现账号");
            accountLabelView.setText("");
            accountInput.setHint("");
        } else if (accountType == 2) {
            logoView.setImageResource(R.drawable.icon_wechat_pay);
            accountDescView.setText("绑定的微信账号将成为您的提现账号");
            accountLabelView.setText("");
            accountInput.setHint("");
        } else if (accountType == 3) {
            logoView.setImageResource(R.drawable.unionpay_mark);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadData();

    }

    private void loadData() {
        // Only sets status 4; no request is sent from this fragment.
        this.showStatus(4);
    }

    @SubscribeEvent(eventClass = ICashAccountClient.class)
    public void onAddCashAccount(BaseMsgEntity result, MarketError error) {
        // Same success rule as the verification screen: code 0. Any other code, or a null result,
        // leaves the screen open.
        if (result != null && result.getCode() == 0) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Both fields are trimmed first, so input of only spaces counts as empty and shows
                // a toast; the account is checked before the name.
                String account = accountInput.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    TipToast.showMessage("");
                    return;
                }
                String name = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    TipToast.showMessage("");
                    return;
                }
                AccountVerifActivity.start(getActivity(), account, name, accountType);
                break;
            default:
                break;
        }

    }
}
