/*
 * Verifies the user by SMS code before the pay password can be set. After the view is created it
 * shows status 4 and requests the phone info and an image captcha. The captcha reply stores
 * codeKey and loads the image. Sending an SMS needs the typed captcha plus codeKey. A positive
 * sms_time reply starts a countdown, which CountdownHandler ticks through the package-visible
 * countdown, sendMsgButton and countdownHandler. Submitting the typed SMS code calls
 * modifyPayPwdStep3, and a code-0 reply opens PayPasswordActivity and finishes this screen. The
 * send and submit requests share progressDialog, which their replies or onDestroy close.
 */
package com.dalnovex.market.payPassword;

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
import com.dalnovex.market.bindPhone.BindPhoneActivity;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.supermarket.R;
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
import framework.image.ImageLoaderManager;

import framework.http.MarketError;

import java.util.HashMap;

public class PayPasswordVerifFragment extends BaseEmptyFragment implements View.OnClickListener {

    private final static String TAG = PayPasswordVerifFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;
    private TextView phoneInfoText;
    private EditText imgVerifEdit;
    private EditText msgNumEdit;
    private ImageView imgVerifView;
    /**
     * Package-visible so that CountdownHandler can relabel, disable and re-enable it.
     */
    Button sendMsgButton;
    Button submitButton;
    private String codeKey;
    /**
     * Seconds left before another SMS can be requested; zero or less allows sending. It is set
     * from sms_time and decremented by CountdownHandler.
     */
    int countdown;
    /**
     * Must match the what value 100 that CountdownHandler handles, or the ticks would be ignored.
     */
    private final int MSG_COUNTDOWN = 100;

    public PayPasswordVerifFragment() {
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

        View content = inflater.inflate(R.layout.fragment_unbind_phone_layout, container, false);
        View statusContainer = content.findViewById(R.id.fl_container);
        attachStatusView(statusContainer);

        this.rootView = content;
        initToolbar();
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showStatus(4);
        // Both requests go out together. Their replies arrive separately in onPhoneInfo and
        // onVerifImg, and each of those can set status 3.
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
                // Submit is enabled as soon as the SMS code is non-blank; the captcha field plays
                // no part here.
                String verifKey = msgNumEdit.getText().toString().trim();
                if (TextUtils.isEmpty(verifKey)) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        imgVerifView = (ImageView) rootView.findViewById(R.id.img_verif);
        imgVerifView.setOnClickListener(this);
        sendMsgButton = (Button) rootView.findViewById(R.id.send_msm_nums);
        sendMsgButton.setOnClickListener(this);
        phoneInfoText = (TextView) rootView.findViewById(R.id.txt_phone_info);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String verifKey = msgNumEdit.getText().toString().trim();
                if (TextUtils.isEmpty(verifKey)) {
                    return;
                }
                progressDialog = ProgressDialog.show(getActivity(), "", "正在请求数据,请稍候...", true);
                // The dialog opened here is closed in onVerifMsgNum or onDestroy.
                CoreBus.getCoreService(VerifCodePresenter.class).modifyPayPwdStep3(verifKey);
                break;
            case R.id.img_verif:
                // Reloads the captcha for the same codeKey. The placeholder is set first, and the
                // timestamp parameter makes each request URL differ from the last one.
                if (codeKey != null) {
                    imgVerifView.setImageResource(com.dalnovex.marketcore.R.drawable.default_img_bg);
                    ImageLoaderManager.getInstance().
                            displayImage("http://mobile.shop.example/?mod=seccode&op=code_image&k=" + codeKey + "&t=" + System.currentTimeMillis() + "&client=android",
                                    imgVerifView);
                }
                break;

            case R.id.send_msm_nums:
                // Clicks during a running countdown do nothing. CountdownHandler also detaches
                // this listener while it counts.
                if (countdown <= 0) {
                    String verifCode = imgVerifEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(verifCode)) {
                        TipToast.showMessage("请输入图形验证码！");
                        return;
                    }
                    HashMap<String, String> body = new HashMap<String, String>();
                    body.put("captcha", verifCode);
                    // codeKey goes in as it is, so it is null if no captcha reply has arrived yet.
                    body.put("codekey", codeKey);
                    progressDialog = ProgressDialog.show(getActivity(), "", "正在请求数据,请稍候...", true);
                    CoreBus.getCoreService(VerifCodePresenter.class).modifyPayPwdStep2(body);
                }
                break;
        }
    }

    @SubscribeEvent(eventClass = IPasswordClient.class)
    public void onPhoneInfo(PhoneInfo info, MarketError error) {
        if (error != null || info == null) {
            showStatus(1);
        } else {
            // A false state starts BindPhoneActivity and finishes the host. The method still goes
            // on to fill the phone text and set status 3.
            if (!info.isState()) {
                BindPhoneActivity.start(getActivity());
                getActivity().finish();
            }
            if (info != null && !TextUtils.isEmpty(info.getMobile())) {
                phoneInfoText.setText(info.getMobile());
            }
            showStatus(3);
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onVerifImg(VerifImgInfo info, MarketError error) {
        if (error == null && info != null) {
            // Kept for the send request and for manual reloads in onClick. On an error or a null
            // info nothing changes, and the status view is left as it was.
            codeKey = info.getCodekey();
            if (codeKey != null) {
                ImageLoaderManager.getInstance().
                        displayImage("http://mobile.shop.example/?mod=seccode&op=code_image&k=" + codeKey + "&t=" + System.currentTimeMillis() + "&client=android",
                                imgVerifView);
            }
            showStatus(3);
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onSendMsg(SendMsgInfo info, MarketError error) {
        // Example: sms_time 60 shows 60s, and one second later CountdownHandler shows 59s.
        // Otherwise a positive code shows the server message, and any other reply shows a generic
        // failure toast.
        if (info != null && info.getSms_time() > 0) {
            countdown = info.getSms_time();
            sendMsgButton.setText(countdown + "s");
            countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            TipToast.showMessage("短信验证码已发送");
        } else if (info != null && info.getCode() > 0) {
            TipToast.showMessage(info.getMessage());
        } else {
            TipToast.showMessage("短信验证码发送失败");
        }
        // Closed in every branch, because the send request always shows the dialog first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onVerifMsgNum(BaseMsgEntity information, MarketError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Only code 0 moves on. A non-null reply with any other code shows its message, and a null
        // reply just closes the dialog.
        if (information != null && information.getCode() == 0) {
            PayPasswordActivity.start(getActivity());
            getActivity().finish();
        } else if (information != null) {
            TipToast.showMessage(information.getMessage());
        } else if (information != null) {
            TipToast.showMessage(information.getMessage());
        }
    }

    private ProgressDialog progressDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so that CountdownHandler does not touch the fragment's buttons after
        // it is destroyed.
        countdownHandler.removeMessages(MSG_COUNTDOWN);
        if (progressDialog != null) {
            ProgressDialogHelper.dismissProgressDialog(progressDialog);
        }
    }

    /**
     * Uses Handler's no-argument constructor, so it binds to the looper of the thread that
     * constructs the fragment.
     */
    Handler countdownHandler = new CountdownHandler(this);
}
