/*
 * Sets a new password for the phone and msgNum that arrive as fragment arguments. onCreate copies
 * the two arguments into fields, and the view starts directly at status 3 with no request.
 * afterTextChanged enables submit once both password fields are non-blank. onClick checks that the
 * entries match and that phone and msgNum are present before calling
 * IPasswordPresenter.changePasswordInForget. onChangePasswordInForget finishes the activity on
 * code 0 and otherwise shows status 2. progressDialog ties onClick, that handler and onDestroy
 * together.
 */
package com.dalnovex.market.password;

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

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.password.IPasswordClient;
import com.dalnovex.marketcore.password.IPasswordPresenter;

import framework.http.MarketError;

public class ChangePasswordInForgetFragment extends BaseEmptyFragment implements TextWatcher, View.OnClickListener {

    private static final String simpleName = ChangePasswordInForgetFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return simpleName;
    }

    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private Button submitButton;

    private ProgressDialog progressDialog;

    /**
     * These fields are filled only from the arguments in onCreate. They stay null when no bundle
     * was set.
     */
    private String phone;
    private String msgNum;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle holds the hosting activity's intent extras. If it is null, phone and msgNum
        // stay null and every submit ends at the error toast.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            phone = bundle.getString("phone");
            msgNum = bundle.getString("msgNum");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // initToolbar below reads from rootView, so the inflate must come first.
        rootView = inflater.inflate(R.layout.fragment_password_change_in_forget_layout, container, false);
        attachStatusView(rootView.findViewById(R.id.fl_container));
        initToolbar();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status 3 is shown at once. Only a failed onChangePasswordInForget moves it to 2.
        showStatus(3);
    }

    private void initToolbar() {
        // This id comes from the com.dalnovex.sharesdk R class, so the layout must contain a view
        // with it.
        passwordEdit = (EditText) rootView.findViewById(com.dalnovex.sharesdk.R.id.edt_password);
        confirmPasswordEdit = (EditText) rootView.findViewById(R.id.edt_conf_password);
        passwordEdit.addTextChangedListener(this);
        confirmPasswordEdit.addTextChangedListener(this);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        // The button starts disabled until afterTextChanged sees non-blank text in both fields.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                String password = passwordEdit.getText().toString();
                String confrimPassword = confirmPasswordEdit.getText().toString();
                // Unlike afterTextChanged, this compares untrimmed text, so "pw1" and "pw1 " count
                // as a mismatch.
                if (!password.equals(confrimPassword)) {
                    TipToast.showMessage("两次密码输入不一致");
                    return;
                }

                // Both the passwords and these arguments must be present. A missing phone or
                // msgNum shows a toast and sends nothing.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(msgNum)) {

                    progressDialog = ProgressDialog.show(this.getActivity(), "", "正在请求数据,请稍候...", true);
                    CoreBus.getCoreService(IPasswordPresenter.class).changePasswordInForget(phone, password, msgNum);
                } else {
                    TipToast.showMessage("未知错误");
                }
                break;
        }
    }

    @SubscribeEvent(eventClass = IPasswordClient.class)
    public void onChangePasswordInForget(BaseMsgEntity entity, MarketError e) {
        // Code 0 is the only success. Then the dialog is dismissed and the host activity finished.
        // A null entity or any other code dismisses the dialog and shows status 2.
        if (entity != null && entity.getCode() == 0) {
            TipToast.showMessage("恭喜您，密码修改成功！");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            getActivity().finish();
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            showStatus(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // progressDialog is set only after a submit that sent a request, so this step is skipped
        // otherwise.
        if (progressDialog != null) {
            ProgressDialogHelper.dismissProgressDialog(progressDialog);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are trimmed, so spaces alone do not enable submit. This watcher is attached
        // to both fields.
        String password = passwordEdit.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();

        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }
}
