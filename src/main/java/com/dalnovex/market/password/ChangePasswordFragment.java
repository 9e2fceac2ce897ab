/*
 * Collects a new password twice and submits it with IPasswordPresenter.changePassword. When the
 * view is created it shows status 4 and calls VerifCodePresenter.modifyPasswordStep4.
 * afterTextChanged gates the submit button on both fields, and onClick checks that the entries
 * match before opening a progress dialog and sending the request. The @SubscribeEvent handlers for
 * IPasswordClient events switch the status view, or on a code-0 change result they finish the
 * activity. progressDialog is shared by onClick, onChangePassword and onDestroy.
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
import com.dalnovex.marketcore.password.model.PhoneInfo;
import com.dalnovex.marketcore.verifCode.VerifCodePresenter;

import framework.http.MarketError;

public class ChangePasswordFragment extends BaseEmptyFragment implements TextWatcher, View.OnClickListener {

    private static final String simpleName = ChangePasswordFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return simpleName;
    }

    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private Button submitButton;

    /**
     * Created on each submit that passes the match check. It is dismissed by onChangePassword or,
     * failing that, by onDestroy.
     */
    private ProgressDialog progressDialog;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_password_change_layout, container, false);
        attachStatusView(rootView.findViewById(R.id.fl_container));
        // initToolbar looks up its views through rootView, so it must run after the inflate above.
        initToolbar();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status 4 is shown here, and in this class only onPermissions (3 or 2) and a failed
        // onChangePassword (2) change it afterwards.
        showStatus(4);
        CoreBus.getCoreService(VerifCodePresenter.class).modifyPasswordStep4();
    }

    private void initToolbar() {
        // This id comes from the com.dalnovex.sharesdk R class, not this module's R. If the layout
        // lacks it, findViewById returns null and the next lines throw.
        passwordEdit = (EditText) rootView.findViewById(com.dalnovex.sharesdk.R.id.edt_password);
        confirmPasswordEdit = (EditText) rootView.findViewById(R.id.edt_conf_password);
        passwordEdit.addTextChangedListener(this);
        confirmPasswordEdit.addTextChangedListener(this);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        // The button starts disabled, and afterTextChanged enables it once both fields hold
        // non-blank text.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The entries are compared untrimmed while afterTextChanged trims them. For
                // example, "abc" and "abc " both enable the button, but they fail this equals
                // check and the mismatch toast is shown.
                String password = passwordEdit.getText().toString();
                String confrimPassword = confirmPasswordEdit.getText().toString();
                if (!password.equals(confrimPassword)) {
                    TipToast.showMessage("两次密码输入不一致");
                    return;
                }

                // The dialog is indeterminate and stays up until onChangePassword dismisses it or
                // onDestroy hands it to ProgressDialogHelper.
                progressDialog = ProgressDialog.show(this.getActivity(), "", "正在请求数据,请稍候...", true);
                CoreBus.getCoreService(IPasswordPresenter.class).changePassword(password);
                break;
        }
    }

    @SubscribeEvent(eventClass = IPasswordClient.class)
    public void onPhoneInfo(PhoneInfo phoneInfo, MarketError e) {
        if (e != null || phoneInfo == null) {
            return;
        }

        if (phoneInfo == null || !TextUtils.isEmpty(phoneInfo.getMobile())) {
        }
    }

    @SubscribeEvent(eventClass = IPasswordClient.class)
    public void onPermissions(BaseMsgEntity entity, MarketError e) {
        // Only a non-null entity with code 0 gives status 3. A null entity or any other code gives
        // status 2, whatever e holds.
        if (entity != null && entity.getCode() == 0) {
            showStatus(3);
        } else {
            showStatus(2);
        }
    }

    @SubscribeEvent(eventClass = IPasswordClient.class)
    public void onChangePassword(BaseMsgEntity entity, MarketError e) {
        // On success it shows a toast, dismisses the dialog and finishes the host activity. On any
        // other result the user stays on this screen, the dialog is closed and status 2 is shown.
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
        // progressDialog is null unless a submit passed the match check, so this step is skipped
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
        // Both fields are trimmed, so whitespace-only input keeps the button disabled. Any change
        // to either field re-runs this check, since both fields share this watcher.
        String password = passwordEdit.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();

        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }
}
