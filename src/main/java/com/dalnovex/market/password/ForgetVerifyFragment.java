/*
 * Verifies a phone number by SMS before the password is reset. On view creation it shows status 4
 * and calls VerifCodePresenter.fetchVerifImg, and onVerifImg stores the returned codeKey and shows
 * status 3. The send-code button checks the phone and opens an ImgVerifPopup with that phone and
 * codeKey. onSendMsgInForget starts a countdown on sendCodeButton through countdownHandler. Submit
 * calls checkSmsCaptcha, and a code-0 onVerifMsgNumInForget event starts
 * ChangePasswordInForgetActivity with the phone and code, then finishes this activity.
 */
package com.dalnovex.market.password;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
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
import com.dalnovex.market.password.verifpopup.ImgVerifPopup;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.password.IPasswordClient;
import com.dalnovex.marketcore.password.model.SendMsgInfo;
import com.dalnovex.marketcore.password.model.VerifImgInfo;
import com.dalnovex.marketcore.verifCode.IVerifCodeClient;
import com.dalnovex.marketcore.verifCode.VerifCodePresenter;

import framework.http.MarketError;
import framework.util.PhoneValidator;

public class ForgetVerifyFragment extends BaseEmptyFragment implements View.OnClickListener {

    private static final String simpleName = ForgetVerifyFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return simpleName;
    }

    private EditText phoneEdit;
    private EditText msgNumEdit;
    Button sendCodeButton;
    Button submitButton;
    private ProgressDialog progressDialog;
    /**
     * codeKey is null until onVerifImg receives a non-null result with no error. A send-code tap
     * before then passes null to the popup.
     */
    private String codeKey;

    private View rootView;

    /**
     * This field is replaced on every send-code tap by requestSmsCode.
     */
    private ImgVerifPopup sender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_password_forget_verify_layout, container, false);
        attachStatusView(rootView.findViewById(R.id.fl_container));
        initToolbar();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If onVerifImg gets an error or a null result, it returns early and status 4 stays.
        showStatus(4);
        CoreBus.getCoreService(VerifCodePresenter.class).fetchVerifImg();
    }

    private void initToolbar() {
        phoneEdit = (EditText) rootView.findViewById(R.id.edt_phone);
        msgNumEdit = (EditText) rootView.findViewById(R.id.edt_msg_num);
        msgNumEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // Only the code field gates submit. The phone number is checked in onClick, and a bad
            // phone is rejected there.
            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString().trim();
                if (!TextUtils.isEmpty(num)) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }

            }
        });
        sendCodeButton = (Button) rootView.findViewById(R.id.send_msm_nums);
        sendCodeButton.setOnClickListener(this);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_msm_nums:
                String phone = phoneEdit.getText().toString().trim();
                // The number is trimmed before validation, and the same trimmed text goes to the
                // popup.
                if (!PhoneValidator.isValidPhone(phone)) {
                    TipToast.showMessage("请输入合法的手机号码");
                    return;
                }

                requestSmsCode(phone, codeKey);

                break;
            case R.id.btn_submit:
                String phone2 = phoneEdit.getText().toString().trim();
                String msgNum = msgNumEdit.getText().toString().trim();
                // This check fails silently. An empty code or invalid phone returns with no toast
                // and no dialog, and because the button is enabled by the code field alone, a bad
                // phone can reach here.
                if (TextUtils.isEmpty(msgNum) || !PhoneValidator.isValidPhone(phone2)) {
                    return;
                }

                progressDialog = ProgressDialog.show(this.getActivity(), "", "正在请求数据,请稍候...", true);
                CoreBus.getCoreService(VerifCodePresenter.class).checkSmsCaptcha(phone2, msgNum);
                break;

            default:
                break;
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onVerifImg(VerifImgInfo verifImgInfo, MarketError e) {
        if (e != null || verifImgInfo == null) {
            return;
        }

        if (verifImgInfo != null) {
            codeKey = verifImgInfo.getCodekey();
            showStatus(3);
        }
    }

    @SubscribeEvent(eventClass = IPasswordClient.class)
    public void onSendMsgInForget(SendMsgInfo sendMsgInfo, MarketError e) {
        // A positive sms_time, such as 60, sets the button text to "60s", removes any pending
        // message with countdownWhat and posts a new one 1000 ms later. Only this one message is
        // then pending from this path.
        if (sendMsgInfo != null && sendMsgInfo.getSms_time() > 0) {
            smsCountdown = sendMsgInfo.getSms_time();
            sendCodeButton.setText(smsCountdown + "s");
            countdownHandler.removeMessages(countdownWhat);
            countdownHandler.sendEmptyMessageDelayed(countdownWhat, 1000);
            TipToast.showMessage("短信验证码已发送");
        } else if (sendMsgInfo != null && sendMsgInfo.getCode() > 0) {
            TipToast.showMessage(sendMsgInfo.getMessage());
        } else {
            TipToast.showMessage("短信验证码发送失败");
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @SubscribeEvent(eventClass = IPasswordClient.class)
    public void onVerifMsgNumInForget(BaseMsgEntity entity, MarketError e) {
        // The dialog is dismissed before the result is checked, so it closes on every outcome.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (entity != null && entity.getCode() == 0) {
            // The phone and code are read again from the fields at event time, trimmed as on
            // submit, and passed as the extras that ChangePasswordInForgetActivity forwards to its
            // fragment.
            ChangePasswordInForgetActivity.start(this.getActivity(), phoneEdit.getText().toString().trim(), msgNumEdit.getText().toString().trim());
            getActivity().finish();
        } else if (entity != null) {
            TipToast.showMessage(entity.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending countdown messages are removed here so the handler gets none after the fragment
        // is destroyed.
        countdownHandler.removeMessages(countdownWhat);
        if (progressDialog != null) {
            ProgressDialogHelper.dismissProgressDialog(progressDialog);
        }
    }

    public void requestSmsCode(String phone, String codekey) {
        // Built on each click, so it carries the phone and key of this click.
        sender = new ImgVerifPopup(getActivity(), phone, codekey);
        sender.showPopup();
    }

    /**
     * smsCountdown, countdownWhat and countdownHandler are package-visible, like the two buttons.
     * The handler is built during field initialisation with this fragment, so it already exists
     * before onCreate.
     */
    int smsCountdown;
    private final int countdownWhat = 100;
    Handler countdownHandler = new ForgetVerifyCountdownHandler(this);
}
