/*
 * Registers an account from a phone number, an SMS code and a password. Button clicks check the
 * input and send requests through CoreBus's RegisterApi. The answers arrive later as
 * IRegisterClient events in onSMSCodeInfo and onRegisterInfo. These show a toast, and after a
 * successful registration they pass the phone and password to ILoginClient listeners and close the
 * screen.
 */
package com.dalnovex.market.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.login.ILoginClient;
import com.dalnovex.marketcore.register.IRegisterClient;
import com.dalnovex.marketcore.register.RegisterApi;
import com.dalnovex.marketcore.register.model.RegisterModel;
import com.dalnovex.marketcore.register.model.SmsCodeModel;

import framework.http.MarketError;
import framework.util.HashUtils;
import framework.util.PhoneValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册: phone, SMS code and password. A registered account is handed to the login screen through
 * onRegisterSucceedInfo.
 */
public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText msgNumEdit;
    private EditText passwordEdit;
    private Button sendMsgButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        ((TextView) findViewById(R.id.common_title)).setText("注册");
        findViewById(R.id.common_back).setOnClickListener(this);
        // Inflating with the container as root attaches the form into the common layout, which is
        // why the field lookups below can find its views.
        getLayoutInflater().inflate(R.layout.activity_register_layout, (ViewGroup) findViewById(R.id.container));

        phoneEdit = (EditText) findViewById(R.id.edt_phone);
        msgNumEdit = (EditText) findViewById(R.id.edt_msg_num);
        passwordEdit = (EditText) findViewById(R.id.edt_password);
        sendMsgButton = (Button) findViewById(R.id.send_msm_nums);
        sendMsgButton.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trimmed phone is read on every click, before the switch, because both the send and
        // submit branches need it.
        String phone = phoneEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.send_msm_nums:
                if (!PhoneValidator.isValidPhone(phone)) {
                    TipToast.showMessage("请输入合法的手机号码");
                    return;
                }
                // The button stays disabled until onSMSCodeInfo answers, so the user cannot send
                // repeat requests while one is pending.
                sendMsgButton.setEnabled(false);
                Map<String, String> codeParams = new HashMap<String, String>();
                codeParams.put("phone_num", phone);
                // Beside the number, the request carries a hash of the phone followed by a fixed
                // suffix.
                codeParams.put("nchash", HashUtils.hash(phone + "YOUR_SMS_HASH_SALT"));
                CoreBus.getCoreService(RegisterApi.class).sendSmsCode(codeParams);
                break;
            case R.id.btn_submit:
                String msgNum = msgNumEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                // Submitting needs a valid phone plus a code and a password that are not empty
                // after trimming. Input made only of spaces counts as missing.
                if (!PhoneValidator.isValidPhone(phone) || TextUtils.isEmpty(msgNum) || TextUtils.isEmpty(password)) {
                    TipToast.showMessage("请填写手机号、验证码和密码");
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("phone", phone);
                params.put("captcha", msgNum);
                params.put("password", password);
                CoreBus.getCoreService(RegisterApi.class).register(params);
                break;
            default:
                break;
        }
    }

    @SubscribeEvent(eventClass = IRegisterClient.class)
    public void onSMSCodeInfo(SmsCodeModel smsCodeModel, MarketError error) {
        // Success needs both no error and a model. Any other case shows the error's message if
        // there is one, or else a default text. Both branches re-enable the send button.
        if (error == null && smsCodeModel != null) {
            TipToast.showMessage("短信已发送");
            sendMsgButton.setEnabled(true);
        } else {
            TipToast.showMessage(error != null ? error.getMessage() : "短信发送失败，请重试！");
            sendMsgButton.setEnabled(true);
        }
    }

    @SubscribeEvent(eventClass = IRegisterClient.class)
    public void onRegisterInfo(RegisterModel registerModel, MarketError error) {
        // The phone and password passed on are read from the fields at the moment of this answer,
        // not taken from the request. Edits made while the request was pending therefore change
        // what the login screen gets.
        if (error == null && registerModel != null) {
            TipToast.showMessage("注册成功");
            // The login screen fills in the new account.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginClient.class, "onRegisterSucceedInfo",
                    phoneEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
            finish();
        } else {
            // On failure the screen stays open, so the user can correct the input and submit
            // again.
            TipToast.showMessage(error != null ? error.getMessage() : "注册失败，请重试！");
        }
    }
}
