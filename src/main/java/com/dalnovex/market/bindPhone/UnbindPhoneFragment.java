/*
 * First step of the phone flow, proving control of the current number. On view creation it shows a
 * loading status and requests both the bound phone info and a captcha; onPhoneInfo shows the
 * number, or hands over to the bind step at once when the info's state flag is false. The user
 * then requests an SMS with only the captcha and codeKey, runs the same countdown through
 * UnbindPhoneCountdownHandler, and submits the code with modifyMobileStep3. Success calls
 * BindPhoneActivity.showBindPhone, which removes this fragment; both casts of getActivity require
 * that host.
 */
package com.dalnovex.market.bindPhone;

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
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.bindPhone.IBindPhoneClient;
import com.dalnovex.marketcore.bindPhone.PhoneInfoApi;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.password.model.PhoneInfo;
import com.dalnovex.marketcore.password.model.SendMsgInfo;
import com.dalnovex.marketcore.password.model.VerifImgInfo;
import com.dalnovex.marketcore.verifCode.IVerifCodeClient;
import com.dalnovex.marketcore.verifCode.VerifCodePresenter;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;

import java.util.HashMap;

public class UnbindPhoneFragment extends BaseEmptyFragment implements View.OnClickListener {

    private static final String TAG = UnbindPhoneFragment.class.getSimpleName();


    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;

    //进度框
    private ProgressDialog progressDialog;

    private EditText verifImgEdit;
    private EditText msgCodeEdit;
    private ImageView verifImgView;

    /**
     * Captcha key from the last successful onVerifImg, sent as codekey and used to name the
     * captcha image; null before that.
     */
    private String codeKey;
    /**
     * Package-private so UnbindPhoneCountdownHandler can drive its label, enabled state and
     * listener.
     */
    Button sendMsgButton;
    private TextView phoneInfoText;
    Button submitButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_unbind_phone_layout, container, false);
        attachStatusView(rootView.findViewById(R.id.fl_container));
        // Must follow the rootView assignment, since every lookup goes through it.
        initToolbar();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Two replies can end this status: onPhoneInfo sets 3, or 1 on error, and a successful
        // onVerifImg also sets 3, so whichever arrives last decides.
        showStatus(4);

        CoreBus.getCoreService(PhoneInfoApi.class).requestPhoneInfo();

        CoreBus.getCoreService(VerifCodePresenter.class).fetchVerifImg();
    }


    /**
     * Binds the form views; unlike the bind step there is no phone field, and submit starts
     * disabled with no code in this class enabling it.
     */
    private void initToolbar() {
        verifImgEdit = ((EditText) rootView.findViewById(R.id.edt_verif_img));
        msgCodeEdit = ((EditText) rootView.findViewById(R.id.edt_msg_num));
        msgCodeEdit.addTextChangedListener(new UnbindPhoneMsgCodeWatcher(this));

        verifImgView = ((ImageView) rootView.findViewById(R.id.img_verif));
        verifImgView.setOnClickListener(this);

        sendMsgButton = ((Button) rootView.findViewById(R.id.send_msm_nums));
        sendMsgButton.setOnClickListener(this);
        phoneInfoText = ((TextView) rootView.findViewById(R.id.txt_phone_info));
        submitButton = ((Button) rootView.findViewById(R.id.btn_submit));
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_submit:
                String msgCode = msgCodeEdit.getText().toString().trim();
                // An empty code is ignored silently; otherwise the reply comes to onVerifMsgNum.
                if (!TextUtils.isEmpty(msgCode)) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "正在请求数据,请稍候...", true);
                    CoreBus.getCoreService(VerifCodePresenter.class).modifyMobileStep3(msgCode);
                }
                break;

            case R.id.send_msm_nums:
                // Ignored while a countdown runs; only the captcha text is checked, as the request
                // carries no phone number.
                if(countdownSeconds <= 0) {
                    //验证码
                    String verifImgCode = verifImgEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(verifImgCode)) {
                        TipToast.showMessage("请输入图形验证码！");
                        break;
                    }

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("captcha", verifImgCode);
                    map.put("codekey", codeKey);
                    progressDialog = ProgressDialog.show(getActivity(), "", "正在请求数据,请稍候...", true);
                    // The reply comes to onSendMsg, which closes the dialog opened just above.
                    CoreBus.getCoreService(VerifCodePresenter.class).modifyMobileStep2(map);
                }
                break;

            case R.id.img_verif:
                // Needs a key from onVerifImg; the placeholder hides the old image, and the
                // timestamp gives each tap a distinct URL.
                if (codeKey != null) {
                    verifImgView.setImageResource(com.dalnovex.marketcore.R.drawable.default_img_bg);
                    ImageLoaderManager.getInstance().displayImage("http://mobile.shop.example/?mod=seccode&op=code_image&k=" + codeKey + "&t=" + System.currentTimeMillis() + "&client=android", verifImgView);
                }
                break;

            default:
                break;
        }
    }

    @SubscribeEvent(eventClass = IBindPhoneClient.class)
    public void onPhoneInfo(PhoneInfo phoneInfo, MarketError error) {
        // A false state flag hands over to the bind step at once; the number, if any, is still
        // shown here and the status set to 3.
        if (error == null && phoneInfo != null) {
            if (!phoneInfo.isState()) {
                ((BindPhoneActivity) getActivity()).showBindPhone();
            }
            if (phoneInfo != null && !TextUtils.isEmpty(phoneInfo.getMobile())) {
                phoneInfoText.setText(phoneInfo.getMobile());
            }
            showStatus(3);
        } else {
            showStatus(1);
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onVerifImg(VerifImgInfo verifImgInfo, MarketError error) {
        // Failures are ignored, keeping any earlier status and key.
        if (error == null && verifImgInfo != null) {
            codeKey = verifImgInfo.getCodekey();
            if (codeKey != null) {
                ImageLoaderManager.getInstance().displayImage("http://mobile.shop.example/?mod=seccode&op=code_image&k=" + codeKey + "&t=" + System.currentTimeMillis() + "&client=android", verifImgView);
            }
            showStatus(3);
        }
    }

    /**
     * Seconds until another SMS may be requested, shared with the countdown handler; 0 or less
     * re-enables sending.
     */
    int countdownSeconds;
    private final int MSG_COUNTDOWN = 100;
    Handler countdownHandler = new UnbindPhoneCountdownHandler(this);

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onSendMsg(SendMsgInfo smsInfo, MarketError error) {
        // A positive sms_time starts the countdown, so 60 shows 60s now and 59s after the first
        // tick; else a positive code shows the server's message; else, a null reply included, a
        // generic failure.
        if (smsInfo != null && smsInfo.getSms_time() > 0) {
            countdownSeconds = smsInfo.getSms_time();
            sendMsgButton.setText(countdownSeconds+"s");
            countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            TipToast.showMessage("短信验证码已发送");
        } else if(smsInfo != null && smsInfo.getCode() > 0) {
            TipToast.showMessage(smsInfo.getMessage());
        } else {
            TipToast.showMessage("短信验证码发送失败");
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onVerifMsgNum(BaseMsgEntity baseMsgEntity, MarketError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Code 0 means the current number is verified and moves on to the bind step; other codes
        // show the server message, and a null reply only closes the dialog.
        if (baseMsgEntity != null && baseMsgEntity.getCode() == 0) {
            ((BindPhoneActivity) getActivity()).showBindPhone();
        } else if (baseMsgEntity != null) {
            TipToast.showMessage(baseMsgEntity.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback, so no tick touches the views
        // after destruction.
        countdownHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            ProgressDialogHelper.dismissProgressDialog(progressDialog);
        }

    }
}
