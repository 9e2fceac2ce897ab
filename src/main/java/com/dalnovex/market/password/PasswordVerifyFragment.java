/*
 * Verifies the user by SMS before a password change. It shows the account's phone number and an
 * image captcha, takes the captcha text to request an SMS code, then submits that code and, on
 * success, opens ChangePasswordActivity. Requests go out through presenters fetched from CoreBus.
 * The @SubscribeEvent methods receive the replies, update the views and dismiss the shared
 * progress dialog. countdown, sendMsgButton and countdownHandler are package-visible so that
 * PasswordVerifyCountdownHandler can run the resend countdown on them.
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
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dalnovex.marketcore.password.model.SendMsgInfo;
import com.dalnovex.marketcore.password.model.VerifImgInfo;
import com.dalnovex.marketcore.verifCode.IVerifCodeClient;
import com.dalnovex.marketcore.verifCode.VerifCodePresenter;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;

import java.util.HashMap;

public class PasswordVerifyFragment extends BaseEmptyFragment implements View.OnClickListener {
    private static final String TAG = PasswordVerifyFragment.class.getSimpleName();
    private View rootView;

    private ImageView imgVerif;
    private EditText imgVerifEdit;
    private EditText msgNumEdit;
    /**
     * Package-visible because the countdown handler relabels it, disables it and swaps its
     * listener on every tick.
     */
    Button sendMsgButton;
    Button submitButton;
    private ProgressDialog progressDialog;
    /**
     * Key of the captcha image currently shown, taken from onVerifImg. It builds every image URL
     * and is sent as "codekey" with the typed captcha. While it is null, taps on the image do
     * nothing.
     */
    private String codeKey;
    private TextView phoneInfoText;


    /**
     * Seconds left before another SMS may be requested. onSendMsg sets it from the server's
     * sms_time and the handler counts it down, and taps on the send button are ignored while it is
     * above zero.
     */
    int countdown;
    /**
     * Must equal the literal 100 that PasswordVerifyCountdownHandler switches on and re-posts, or
     * ticks would be dropped and onDestroy would not remove them.
     */
    private final int countdownMessage = 100;
    /**
     * Created during field initialisation with Handler's no-argument constructor, so it is bound
     * to the Looper of the thread that constructs the fragment.
     */
    Handler countdownHandler = new PasswordVerifyCountdownHandler(this);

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
        rootView = inflater.inflate(R.layout.fragment_password_change_verify_layout, container, false);
        // Status switching is attached to the fl_container view, which must come from the freshly
        // inflated rootView.
        attachStatusView(rootView.findViewById(R.id.fl_container));
        // Has to run after rootView is assigned, because every lookup inside it goes through
        // rootView.
        initToolbar();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status is set to 4 before the loads start, and onVerifImg later sets it to 3 when a
        // captcha result arrives.
        showStatus(4);
        // Two independent loads start here. The phone number and the captcha image can arrive in
        // either order, and each updates only its own views.
        CoreBus.getCoreService(IPasswordPresenter.class).loadPhoneInfo();
        CoreBus.getCoreService(VerifCodePresenter.class).fetchVerifImg();
    }

    private void initToolbar() {
        imgVerifEdit = (EditText) rootView.findViewById(R.id.edt_verif_img);
        msgNumEdit = (EditText) rootView.findViewById(R.id.edt_msg_num);
        msgNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button is enabled whenever the SMS field has any text. onClick trims
                // that text again, so a whitespace-only entry enables the button but submitting it
                // does nothing.
                submitButton.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
        imgVerif = (ImageView) rootView.findViewById(R.id.img_verif);
        imgVerif.setOnClickListener(this);
        sendMsgButton = (Button) rootView.findViewById(R.id.send_msm_nums);
        sendMsgButton.setOnClickListener(this);
        phoneInfoText = (TextView) rootView.findViewById(R.id.txt_phone_info);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        // The button starts disabled because the SMS field is empty when the view is created.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                String msgNum = msgNumEdit.getText().toString().trim();
                if (TextUtils.isEmpty(msgNum)) {
                    return;
                }
                // This dialog is dismissed in onVerifMsgNum, or in onDestroy if the fragment goes
                // away first.
                progressDialog = ProgressDialog.show(getActivity(), "", "正在请求数据,请稍候...", true);
                CoreBus.getCoreService(VerifCodePresenter.class).modifyPasswordStep3(msgNum);
                break;
            case R.id.img_verif:
                if (codeKey != null) {
                    imgVerif.setImageResource(com.dalnovex.marketcore.R.drawable.default_img_bg);
                    // The current time is added as t so that every reload produces a different
                    // URL, even when codeKey is unchanged.
                    ImageLoaderManager.getInstance().displayImage("http://mobile.market.example/?mod=seccode&op=code_image&k="+codeKey+"&t="+System.currentTimeMillis() + "&client=android", imgVerif);
                }
                break;
            case R.id.send_msm_nums:
                // A running countdown means an SMS was just requested, so the tap is ignored.
                // After the request this case falls through to default, which only breaks.
                if (countdown <= 0) {
                    String imgVerifCode = imgVerifEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(imgVerifCode)) {
                        TipToast.showMessage("请输入图形验证码！");
                        return;
                    }
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("captcha", imgVerifCode);
                    params.put("codekey", codeKey);
                    progressDialog = ProgressDialog.show(getActivity(), "", "正在请求数据,请稍候...", true);
                    CoreBus.getCoreService(VerifCodePresenter.class).modifyPasswordStep2(params);
                } else return;
            default:
                break;

        }
    }

    @SubscribeEvent(eventClass = IPasswordClient.class)
    public void onPhoneInfo(PhoneInfo phoneInfo, MarketError error) {
        // Either an error or a missing or empty mobile number leaves the phone label unchanged,
        // without any message.
        if (error == null && phoneInfo != null) {
            if (phoneInfo != null && !TextUtils.isEmpty(phoneInfo.getMobile())) {
                phoneInfoText.setText(phoneInfo.getMobile());
            }
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onVerifImg(VerifImgInfo verifImgInfo, MarketError error) {
        if (error == null && verifImgInfo != null) {
            // The key is kept even when it is null. The status still switches to 3 for any
            // error-free result, whether or not an image could be shown.
            codeKey = verifImgInfo.getCodekey();
            if (codeKey != null) {
                ImageLoaderManager.getInstance().displayImage("http://mobile.market.example/?mod=seccode&op=code_image&k="+codeKey+"&t="+System.currentTimeMillis() + "&client=android", imgVerif);
            }
            showStatus(3);
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onSendMsg(SendMsgInfo sendMsgInfo, MarketError error) {
        // The dialog is closed before any branch runs, so every reply ends the wait, including a
        // failed or null one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // For example, an sms_time of 60 shows "60s" at once, the first tick after 1 s shows
        // "59s", and after 60 ticks the button is enabled again. Until the first tick the button
        // is still enabled, and the countdown check in onClick covers that gap.
        if (sendMsgInfo != null && sendMsgInfo.getSms_time() > 0) {
            countdown = sendMsgInfo.getSms_time();
            sendMsgButton.setText(countdown + "s");
            countdownHandler.sendEmptyMessageDelayed(countdownMessage, 1000);
            TipToast.showMessage("短信验证码已发送");
        } else if (sendMsgInfo != null && sendMsgInfo.getCode() > 0) {
            TipToast.showMessage(sendMsgInfo.getMessage());
        } else {
            TipToast.showMessage("短信验证码发送失败");
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onVerifMsgNum(BaseMsgEntity info, MarketError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Code 0 means the SMS code was accepted. The host activity is finished after
        // ChangePasswordActivity starts, so Back does not return to this check. A null reply shows
        // nothing.
        if (info != null && info.getCode() == 0) {
            ChangePasswordActivity.start(getActivity());
            getActivity().finish();
        } else if (info != null) {
            TipToast.showMessage(info.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so that the handler does not update the buttons of a destroyed
        // fragment.
        countdownHandler.removeMessages(countdownMessage);
        if (progressDialog != null) {
            ProgressDialogHelper.dismissProgressDialog(progressDialog);
        }
    }
}
