/*
 * Verifies a phone number with an SMS code and then opens BindAlipayAccountActivity. Every edit in
 * either field re-evaluates which buttons are enabled. sendSmsCode requests a code, and its result
 * arrives on onSMSCodeInfo through the core bus; on success it starts a 60-second countdown
 * thread. checkSmsCode submits the code, and the answer arrives on onVerifMsgNumInForget. The
 * countdown thread sends each remaining second, then a final message, to
 * VerifyCodeCountdownHandler. isCounting is shared between that thread and the main thread and
 * keeps the send button disabled while counting. onDestroy interrupts the thread and clears any
 * pending messages.
 */
package com.dalnovex.market.wealthCenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.password.IPasswordClient;
import com.dalnovex.marketcore.register.IRegisterClient;
import com.dalnovex.marketcore.register.RegisterApi;
import com.dalnovex.marketcore.register.model.SmsCodeModel;
import com.dalnovex.marketcore.verifCode.VerifCodePresenter;

import framework.http.MarketError;
import framework.util.HashUtils;
import framework.util.PhoneValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号验证
 */
public class VerifyPhoneFragment extends BaseEmptyFragment implements TextWatcher {

    private static final String TAG = VerifyPhoneFragment.class.getSimpleName();
    private View rootView;
    private EditText phoneInput;
    private EditText codeInput;
    private Button submitButton;
    /**
     * Enabled or disabled by updateButtonStates and by onSMSCodeInfo.
     */
    Button sendCodeButton;
    private ProgressDialog progressDialog;
    /**
     * Receives the countdown messages from the worker thread; onDestroy empties its queue.
     */
    private Handler handler = new VerifyCodeCountdownHandler(this);
    /**
     * Volatile because the countdown thread writes it and the main thread reads it in
     * updateButtonStates.
     */
    private volatile boolean isCounting = false;
    private Thread countdownThread;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wealth_verify_phone_layout, null);
        bindViews(rootView);
        return rootView;
    }

    /**
     * init views
     *
     * @param view
     */
    private void bindViews(View view) {
        submitButton = (Button) view.findViewById(R.id.submit);
        submitButton.setOnClickListener(new VerifyPhoneBindClickListener(this));
        sendCodeButton = (Button) view.findViewById(R.id.btnSendVerify);
        sendCodeButton.setOnClickListener(new VerifyCodeResendClickListener(this));
        phoneInput = (EditText) view.findViewById(R.id.edtPhoneNum);
        codeInput = (EditText) view.findViewById(R.id.edtVerify);
        // Both fields share this watcher, so an edit in either one reruns updateButtonStates.
        phoneInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
    }

    @Override
    protected void onStatusShown() {
    }

    private void initToolbar() {
        showStatus(4);
    }

    @Override
    public void onDestroy() {
        if (countdownThread != null) {
            // The interrupt makes the runnable's sleep throw, so it returns without sending its
            // final message.
            countdownThread.interrupt();
        }
        // A null token removes every pending message, so none is handled after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateButtonStates();
    }

    private void updateButtonStates() {
        String phone = phoneInput.getText().toString();
        String verifyCode = codeInput.getText().toString();
        // A valid number still leaves send disabled while the countdown runs.
        if (PhoneValidator.isValidPhone(phone) && !isCounting) {
            sendCodeButton.setEnabled(true);
        } else {
            sendCodeButton.setEnabled(false);
        }
        // Submit needs a valid number and a non-empty code. The server checks the code on submit.
        if (PhoneValidator.isValidPhone(phone) && verifyCode != null && !TextUtils.isEmpty(verifyCode)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    final void sendSmsCode() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("phone_num", phoneInput.getText().toString());
        // "nchash" carries HashUtils.hash of the number joined with a fixed suffix string, sent
        // alongside the plain number.
        params.put("nchash", HashUtils.hash(phoneInput.getText().toString() + "YOUR_SMS_HASH_SALT"));
        CoreBus.getCoreService(RegisterApi.class).sendSmsCode(params);
    }

    final void checkSmsCode() {
        // Sends the current field contents as they are; the only local check is the rule that
        // enables submit.
        CoreBus.getCoreService(VerifCodePresenter.class).checkSmsCaptcha(phoneInput.getText().toString(), codeInput.getText().toString());
    }

    @SubscribeEvent(eventClass = IPasswordClient.class)
    public void onVerifMsgNumInForget(BaseMsgEntity entity, MarketError error) {
        // Code 0 counts as success. Any other code shows the server's message, and a null entity
        // does nothing.
        if (entity != null && entity.getCode() == 0) {
            BindAlipayAccountActivity.start(getActivity());
        } else if (entity != null) {
            TipToast.showMessage(entity.getMessage());
        }
    }

    @SubscribeEvent(eventClass = IRegisterClient.class)
    public void onSMSCodeInfo(SmsCodeModel smsCodeModel, MarketError marketError) {
        if (marketError == null && smsCodeModel != null) {
            TipToast.showMessage("短信已发送");
            // Set before the thread starts, so an edit right away already keeps send disabled.
            isCounting = true;
            sendCodeButton.setEnabled(false);
            // Kept in countdownThread so that onDestroy can interrupt it.
            countdownThread = new Thread(new CountdownRunnable());
            countdownThread.start();//开启一条新的子线程(开始计时)
        } else if (marketError != null && smsCodeModel == null) {
            TipToast.showMessage("短信已经发送失败，请重试！");
            sendCodeButton.setEnabled(true);
        } else if (marketError == null && smsCodeModel == null) {
            TipToast.showMessage("短信已经发送失败，请重试！");
            sendCodeButton.setEnabled(true);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //计时
    private class CountdownRunnable implements Runnable {
        /**
         * Counts from 60 down to 0 inclusive, which makes 61 messages.
         */
        private int sec = 60;

        @Override
        public void run() {
            isCounting = true;
            // Sends 60, 59, …, 0 with a one-second sleep after each, about 61 seconds in total,
            // then the message with what set to 1.
            while (sec >= 0) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = sec;
                handler.sendMessage(msg);  //发送消息给handler编辑倒计时
                try {
                    // An interrupt ends the countdown without sending further messages.
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                    return;
                }
                sec--;
            }
            // Cleared before the final message is sent.
            isCounting = false;
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }
}
