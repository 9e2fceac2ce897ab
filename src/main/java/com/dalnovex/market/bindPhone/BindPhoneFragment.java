/*
 * Second step of the phone flow, binding a new number. It shows a loading status and asks
 * VerifCodePresenter for a captcha; onVerifImg keeps the returned codeKey and loads the image.
 * Sending an SMS needs a valid phone and the captcha text, and onSendMsg starts a countdown run by
 * BindPhoneCountdownHandler on shared fields. Submitting the SMS code calls bindMobileStep2, and
 * onVerifMsgNum finishes the activity on success; onSendMsg and onVerifMsgNum both dismiss the
 * progress dialog opened by the click that started their request.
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
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.password.model.SendMsgInfo;
import com.dalnovex.marketcore.password.model.VerifImgInfo;
import com.dalnovex.marketcore.verifCode.IVerifCodeClient;
import com.dalnovex.marketcore.verifCode.VerifCodePresenter;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.util.PhoneValidator;

import java.util.HashMap;

public class BindPhoneFragment extends BaseEmptyFragment implements View.OnClickListener {

    private static final String TAG = BindPhoneFragment.class.getSimpleName();


    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;

    //进度框
    private ProgressDialog progressDialog;

    private EditText phoneEdit;
    private EditText verifImgEdit;
    private EditText msgCodeEdit;
    private ImageView verifImgView;

    /**
     * Captcha key from the last successful onVerifImg; null until then, it is sent as codekey with
     * the SMS request and names the captcha image to load.
     */
    private String codeKey;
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
        rootView = inflater.inflate(R.layout.fragment_bind_phone_layout, container, false);
        // rootView must be assigned before initToolbar, which looks up every form view in it.
        attachStatusView(rootView.findViewById(R.id.fl_container));
        initToolbar();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status 4 stays until onVerifImg succeeds and switches to 3; a failed captcha fetch
        // leaves it unchanged.
        showStatus(4);

        CoreBus.getCoreService(VerifCodePresenter.class).fetchVerifImg();
    }


    /**
     * Binds the form views with this fragment as click listener; submit starts disabled and no
     * code in this class enables it, while the SMS-code field gets a watcher holding this
     * fragment.
     */
    private void initToolbar() {
        phoneEdit = ((EditText) rootView.findViewById(R.id.edt_phone));
        verifImgEdit = ((EditText) rootView.findViewById(R.id.edt_verif_img));
        msgCodeEdit = ((EditText) rootView.findViewById(R.id.edt_msg_num));
        msgCodeEdit.addTextChangedListener(new BindPhoneMsgCodeWatcher(this));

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
                // An empty code is ignored without a message; otherwise the reply comes to
                // onVerifMsgNum, which closes the dialog.
                if (!TextUtils.isEmpty(msgCode)) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "正在请求数据,请稍候...", true);
                    CoreBus.getCoreService(VerifCodePresenter.class).bindMobileStep2(msgCode);
                }
                break;

            case R.id.send_msm_nums:
                // Clicks during a running countdown do nothing; sending works again only once
                // countdownSeconds is back at 0.
                if(countdownSeconds <= 0) {
                    String phone = phoneEdit.getText().toString().trim();
                    // The phone is checked before the captcha, so a bad number is reported first
                    // and no request is sent.
                    if (!PhoneValidator.isValidPhone(phone)) {
                        TipToast.showMessage("请输入合法的手机号码");
                        break;
                    }

                    //验证码
                    String verifImgCode = verifImgEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(verifImgCode)) {
                        TipToast.showMessage("请输入图形验证码！");
                        break;
                    }

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("captcha", verifImgCode);
                    map.put("codekey", codeKey);
                    map.put("mobile", phone);
                    progressDialog = ProgressDialog.show(getActivity(), "", "正在请求数据,请稍候...", true);
                    CoreBus.getCoreService(VerifCodePresenter.class).bindMobileStep1(map);
                }
                break;

            case R.id.img_verif:
                // No key yet means no image to reload. The placeholder hides the old captcha while
                // loading, and the current time in the URL makes each tap request a distinct URL.
                if (codeKey != null) {
                    verifImgView.setImageResource(com.dalnovex.marketcore.R.drawable.default_img_bg);
                    ImageLoaderManager.getInstance().displayImage("http://mobile.shop.example/?mod=seccode&op=code_image&k=" + codeKey + "&t=" + System.currentTimeMillis() + "&client=android", verifImgView);
                }
                break;

            default:
                break;
        }
    }

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onVerifImg(VerifImgInfo verifImgInfo, MarketError error) {
        // An error or null reply is ignored, leaving the status and codeKey as they were.
        if (error == null && verifImgInfo != null) {
            codeKey = verifImgInfo.getCodekey();
            if (codeKey != null) {
                ImageLoaderManager.getInstance().displayImage("http://mobile.shop.example/?mod=seccode&op=code_image&k=" + codeKey + "&t=" + System.currentTimeMillis() + "&client=android", verifImgView);
            }
            showStatus(3);
        }
    }

    /**
     * Seconds left before another SMS may be requested, shared with BindPhoneCountdownHandler; 0
     * or less means the send button works.
     */
    int countdownSeconds;
    private final int MSG_COUNTDOWN = 100;
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates this
     * fragment; its ticks use the literal 100, equal to MSG_COUNTDOWN.
     */
    Handler countdownHandler = new BindPhoneCountdownHandler(this);

    @SubscribeEvent(eventClass = IVerifCodeClient.class)
    public void onSendMsg(SendMsgInfo smsInfo, MarketError error) {
        // Three outcomes: a positive sms_time starts the countdown, so 60 shows 60s and posts the
        // first tick one second later; otherwise a positive code shows the server message;
        // anything else, a null reply included, shows a generic failure.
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

        // Code 0 means bound and closes the whole activity; any other code shows the server
        // message, and a null reply only closes the dialog.
        if (baseMsgEntity != null && baseMsgEntity.getCode() == 0) {
            TipToast.showMessage("绑定手机号成功");
            getActivity().finish();
        } else if (baseMsgEntity != null) {
            TipToast.showMessage(baseMsgEntity.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            ProgressDialogHelper.dismissProgressDialog(progressDialog);
        }
        // Drops pending ticks so the handler stops touching this fragment's views after it is
        // destroyed.
        countdownHandler.removeMessages(MSG_COUNTDOWN);

    }
}
