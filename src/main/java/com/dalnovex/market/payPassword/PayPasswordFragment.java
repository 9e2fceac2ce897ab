/*
 * Collects the new pay password, typed twice, and submits it. Once the view is created it shows
 * status 4 and calls modifyPayPwdStep4. The IVerifCodeClient reply then switches the status view
 * to 3 on success or 2 on failure. The submit button stays disabled until both fields hold
 * non-blank text. A click checks that the two entries match and have length six, shows a progress
 * dialog and calls changePayPassword. The IPayPasswordClient reply closes that dialog and either
 * finishes the host activity or shows status 2.
 */
package com.dalnovex.market.payPassword;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.payPassword.IPayPasswordClient;
import com.dalnovex.marketcore.payPassword.PayPasswordApi;
import com.dalnovex.marketcore.verifCode.IVerifCodeClient;
import com.dalnovex.marketcore.verifCode.VerifCodePresenter;

import framework.http.MarketError;

public class PayPasswordFragment extends BaseEmptyFragment implements TextWatcher,
        View.OnClickListener {

    private final static String TAG = PayPasswordFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;
    private TextView descText;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private Button submitButton;
    private ProgressDialog progressDialog;

    public PayPasswordFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View content = inflater.inflate(R.layout.fragment_password_change_layout, container, false);
        View statusContainer = content.findViewById(R.id.fl_container);
        attachStatusView(statusContainer);

        this.rootView = content;
        initToolbar();
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status 4 is set before the step-4 request, so it stays on screen until onPermissions
        // replaces it with 3 or 2.
        showStatus(4);
        CoreBus.getCoreService(VerifCodePresenter.class).modifyPayPwdStep4();
    }

    private void initToolbar() {
        descText = (TextView) rootView.findViewById(R.id.txt_des);
        descText.setText("支付密码由6位数字");
        passwordEdit = (EditText) rootView.findViewById(com.dalnovex.sharesdk.R.id.edt_password);
        confirmPasswordEdit = (EditText) rootView.findViewById(R.id.edt_conf_password);
        passwordEdit.addTextChangedListener(this);
        confirmPasswordEdit.addTextChangedListener(this);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String password = passwordEdit.getText().toString();
                String conf_password = confirmPasswordEdit.getText().toString();
                // These values are not trimmed, unlike in afterTextChanged, so "123456" and
                // "123456 " count as different entries.
                if (!TextUtils.equals(password, conf_password)) {
                    TipToast.showMessage("两次密码输入不一致");
                    return;
                }
                // Only the length is tested at this point. For example, "12ab56" has six
                // characters and passes on to the request.
                if (password.length() != 6) {
                    TipToast.showMessage("密码长度不符合规范，支付密码必须为6位数字");
                    return;
                }

                // Kept in a field so that onPayPwdChange and onDestroy can close it. It is
                // indeterminate and has an empty title.
                progressDialog = ProgressDialog.show(getActivity(), "", "正在请求数据,请稍候...", true);
                CoreBus.getCoreService(PayPasswordApi.class).changePayPassword(password);
                break;
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onPermissions(BaseMsgEntity result, MarketError error) {
        // Only result decides the outcome: null or any nonzero code gives status 2, and code 0
        // gives status 3. The error argument is not read.
        if (result == null || result.getCode() != 0) {
            showStatus(2);
        } else {
            showStatus(3);
        }
    }

    @SubscribeEvent(eventClass = IPayPasswordClient.class)
    public void onPayPwdChange(BaseMsgEntity result, MarketError error) {
        // On failure the dialog closes and the user stays here with status 2. On success a toast
        // is shown, the dialog closes and the host activity finishes.
        if (result == null || result.getCode() != 0) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            showStatus(2);
        } else {
            TipToast.showMessage("恭喜您，密码设置成功！");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still open when the fragment is destroyed, for example when the
        // user leaves during a request.
        if (progressDialog != null) {
            ProgressDialogHelper.dismissProgressDialog(progressDialog);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields are re-read and trimmed on every change, so fields holding only spaces keep
        // the button disabled. The editable argument is ignored.
        String password = passwordEdit.getText().toString().trim();
        String confirmPW = confirmPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPW)) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }
}
