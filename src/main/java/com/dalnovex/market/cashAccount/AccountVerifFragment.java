/*
 * Runs the phone check that confirms adding a cash account. When the view is created it requests
 * the user's phone info and an image captcha. The typed image code with the captcha key, and later
 * the SMS code with the account details passed in as arguments, feed two requests: sending the SMS
 * code, then adding the account. Replies arrive through the @SubscribeEvent callbacks, which fill
 * views, start the send-button countdown through countdownHandler, dismiss the shared
 * progressDialog and finish the activity on success. onDestroy removes pending countdown messages
 * and dismisses any dialog.
 */
package com.dalnovex.market.cashAccount;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.bindPhone.BindPhoneActivity;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.cashAccount.CashAccountApi;
import com.dalnovex.marketcore.cashAccount.ICashAccountClient;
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

public class AccountVerifFragment extends BaseEmptyFragment implements View.OnClickListener {

    private static final String TAG = AccountVerifFragment.class.getSimpleName();
    private View rootView;

    private EditText imgCodeInput;

    private EditText msgCodeInput;

    private ImageView imgCodeView;

    /**
     * Key of the current captcha image, set by onVerifImg; it is null until the first reply, and
     * while null the image cannot be refreshed.
     */
    private String codeKey;

    Button sendMsgButton;

    private TextView phoneInfoText;

    private String account;

    private String accountName;

    private int accountType;

    Button submitButton;

    /** 短信倒计时剩余秒数 */
    int countdown;

    /**
     * Message code posted with a one-second delay in onSendMsg and removed by the same code in
     * onDestroy.
     */
    private final int MSG_COUNTDOWN = 100;

    /**
     * Shared by both submit paths; each reply callback dismisses it only if it is still showing.
     */
    private ProgressDialog progressDialog;

    Handler countdownHandler = new VerifCountdownHandler(this);

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            account = bundle.getString("account");
            accountName = bundle.getString("name");
            // Type defaults to 1 when absent; account and name stay null if missing, which the
            // submit branch later rejects with a toast.
            accountType = bundle.getInt("type", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_unbind_phone_layout, container, false);
        attachStatusView(rootView.findViewById(R.id.fl_container));
        // Must run here, after inflation, because it looks up every view in rootView.
        initToolbar();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.showStatus(4);
        // Neither call returns data; PhoneInfo and VerifImgInfo results arrive through the
        // subscriber callbacks below.
        CoreBus.getCoreService(IPasswordPresenter.class).loadPhoneInfo();
        CoreBus.getCoreService(VerifCodePresenter.class).fetchVerifImg();
    }

    private void initToolbar() {
        imgCodeInput = (EditText) rootView.findViewById(R.id.edt_verif_img);
        msgCodeInput = (EditText) rootView.findViewById(R.id.edt_msg_num);
        msgCodeInput.addTextChangedListener(new CodeTextWatcher(this));
        imgCodeView = (ImageView) rootView.findViewById(R.id.img_verif);
        imgCodeView.setOnClickListener(this);
        sendMsgButton = (Button) rootView.findViewById(R.id.send_msm_nums);
        sendMsgButton.setOnClickListener(this);
        phoneInfoText = (TextView) rootView.findViewById(R.id.txt_phone_info);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_submit: {
                // An empty trimmed code makes the click do nothing, with no message; a missing
                // account or name shows a toast and returns before any dialog opens.
                String code = msgCodeInput.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    if (TextUtils.isEmpty(account)) {
                        TipToast.showMessage("");
                        return;
                    }
                    if (TextUtils.isEmpty(accountName)) {
                        TipToast.showMessage("");
                        return;
                    }
                    // The dialog is opened before the request so the add-account reply can dismiss
                    // it.
                    progressDialog = ProgressDialog.show(getActivity(), "", "", true);
                    HashMap<String, String> requestParameter = new HashMap<String, String>();
                    requestParameter.put("sms_code", code);
                    // The type goes as a decimal string, so type 2 is sent as "2"; the other
                    // fields are the trimmed SMS code, the real name and the account number.
                    requestParameter.put("type", String.valueOf(accountType));
                    requestParameter.put("truename", accountName);
                    requestParameter.put("number", account);
                    CoreBus.getCoreService(CashAccountApi.class).addAccount(requestParameter);
                }
                break;
            }
            case R.id.img_verif:
                // Refreshes only once onVerifImg has stored a key. The placeholder shows while the
                // new image loads, and the millisecond timestamp makes each URL differ, so every
                // click asks for a fresh image.
                if (codeKey != null) {
                    imgCodeView.setImageResource(com.dalnovex.marketcore.R.drawable.default_img_bg);
                    ImageLoaderManager.getInstance().displayImage(
                            "http://mobile.market.example/?mod=seccode&op=code_image&k="
                                    + codeKey + "&t=" + System.currentTimeMillis() + "&client=android", imgCodeView);
                }
                break;
            case R.id.send_msm_nums:
                // Clicks are ignored while countdown is positive; onSendMsg sets it from the
                // reply's sms_time.
                if (countdown <= 0) {
                    String captcha = imgCodeInput.getText().toString().trim();
                    if (TextUtils.isEmpty(captcha)) {
                        TipToast.showMessage("");
                        return;
                    }
                    HashMap<String, String> requestParameter = new HashMap<String, String>();
                    requestParameter.put("captcha", captcha);
                    requestParameter.put("codekey", codeKey);
                    progressDialog = ProgressDialog.show(getActivity(), "", "", true);
                    CoreBus.getCoreService(VerifCodePresenter.class).addAccountStep2(requestParameter);
                }
                break;
            default:
                break;
        }
    }

    @SubscribeEvent(eventClass = IPasswordClient.class)
    public void onPhoneInfo(PhoneInfo result, MarketError error) {
        if (error == null && result != null) {
            // A phone info whose state is false starts BindPhoneActivity, but the mobile number is
            // still shown and status 3 is still set here.
            if (!result.isState()) {
                BindPhoneActivity.start(getActivity());
            }
            if (result != null && !TextUtils.isEmpty(result.getMobile())) {
                phoneInfoText.setText(result.getMobile());
            }
            this.showStatus(3);
        } else {
            this.showStatus(1);
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onVerifImg(VerifImgInfo result, MarketError error) {
        // On an error or a null result nothing changes here, so the status set in onViewCreated
        // stays.
        if (error == null && result != null) {
            codeKey = result.getCodekey();
            if (codeKey != null) {
                ImageLoaderManager.getInstance().displayImage(
                        "http://mobile.market.example/?mod=seccode&op=code_image&k=" + codeKey + "&t="
                                + System.currentTimeMillis() + "&client=android", imgCodeView);
            }
            this.showStatus(3);
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onSendMsg(SendMsgInfo result, MarketError error) {
        // With sms_time 60, for example, the send button reads "60" and the first tick is posted
        // after 1000 ms. A null reply or a zero time only shows a toast, and the dialog is
        // dismissed in both cases.
        if (result != null && result.getSms_time() > 0) {

            countdown = result.getSms_time();
            sendMsgButton.setText(countdown + "");
            countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            TipToast.showMessage("短信验证码已发送");
        } else {
            TipToast.showMessage("");
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onVerifMsgNum(BaseMsgEntity result, MarketError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Code 0 counts as success here and in onAddCashAccount.
        if (result != null && result.getCode() == 0) {
            TipToast.showMessage("");
        }
    }

    @SubscribeEvent(eventClass = ICashAccountClient.class)
    public void onAddCashAccount(BaseMsgEntity result, MarketError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Success finishes the hosting activity and any other code shows the reply's message. A
        // null result only dismisses the dialog.
        if (result != null && result.getCode() == 0) {
            TipToast.showMessage("");
            getActivity().finish();
        } else if (result != null) {
            TipToast.showMessage(result.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending countdown messages keeps ticks from reaching views after the fragment
        // is destroyed.
        countdownHandler.removeMessages(MSG_COUNTDOWN);
        if (progressDialog != null) {
            ProgressDialogHelper.dismissProgressDialog(progressDialog);
        }
    }

}
