/*
 * Popup that asks for the image captcha before an SMS code is sent to a given phone. It shows the
 * captcha image for the key it was created with, and tapping the image reloads it. The complete
 * button sends the typed text, key, phone and type "3" through VerifCodePresenter.sendSmsCaptcha
 * and closes the popup at once. onSendMsgInForget also closes it on a successful send and
 * otherwise shows a failure toast.
 */
package com.dalnovex.market.password.verifpopup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalnovex.market.popup.base.BasePopupWindow;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.password.IPasswordClient;
import com.dalnovex.marketcore.password.model.SendMsgInfo;
import com.dalnovex.marketcore.verifCode.VerifCodePresenter;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;

import java.util.HashMap;

public class ImgVerifPopup extends BasePopupWindow implements View.OnClickListener{

    private String phone;
    private String captchaKey;
    /**
     * These field initialisers run after super(context) returns and before the constructor body.
     * The lookups find views only if the base constructor has already set up the content from
     * createContentView.
     */
    private Button completeButton = (Button) findViewById(R.id.btn_Compelete);
    private EditText captchaEdit = (EditText) findViewById(R.id.ed_input);
    private ImageView captchaImage = (ImageView) findViewById(R.id.img_verif);

    public ImgVerifPopup(Activity context, String phone, String captchaKey) {
        super(context);
        this.phone = phone;
        this.captchaKey = captchaKey;
        setDismissWhenTouchOutside(true);
        // Runs after phone and captchaKey are assigned, because the first image load needs the
        // key.
        initViews();
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    private void initViews() {
        completeButton.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        if (captchaKey != null) {
            // The default image is shown first, so the old captcha stays hidden while the new one
            // loads, and the timestamp makes each URL unique.
            captchaImage.setImageResource(com.dalnovex.marketcore.R.drawable.default_img_bg);
            ImageLoaderManager.getInstance().displayImage("http://mobile.market.example/?mod=seccode&op=code_image&k="+captchaKey+"&t="+System.currentTimeMillis() + "&client=android", captchaImage);
        }
    }

    @Override
    public Animator getEnterAnimator() {
        return getDefaultEnterAnimator();
    }

    @Override
    public EditText getInputView(){
        return captchaEdit;
    }
    @Override
    public View getPopupView() {
        return getPopupRootView();
    }

    @Override
    public View createContentView() {
        // Inflated without a parent, so the base window decides how the root view is laid out.
        return LayoutInflater.from(getContext()).inflate(R.layout.popup_window_img_verif_layout, null);
    }

    @Override
    public View getAnimatedView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public Animator createDismissAnimator() {
        Animator animatorSet = null;
        // Property animators exist only from API 11, so older versions get a null animator.
        if (Build.VERSION.SDK_INT >= 11) {
            animatorSet = new AnimatorSet();

            // A missing popup_anima view leaves an empty AnimatorSet. Otherwise the view slides
            // down 250 px over 400 ms while fading to 0.4 alpha over 375 ms.
            if (getAnimatedView() != null) {
                ((AnimatorSet) animatorSet).playTogether(
                        ObjectAnimator.ofFloat(getAnimatedView(), "translationY", 0, 250).setDuration(400),
                        ObjectAnimator.ofFloat(getAnimatedView(), "alpha", 1, 0.4f).setDuration(375)
                );
            }
        }
        return animatorSet;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Compelete:
                String captchaVerify = captchaEdit.getText().toString().trim();
                // Blank input stops here with a toast, so no request is sent and the popup stays
                // open.
                if (TextUtils.isEmpty(captchaVerify)) {
                    TipToast.showMessage("请输入图形验证码！");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("sec_val", captchaVerify);
                params.put("sec_key", captchaKey);
                params.put("phone", phone);
                params.put("type", "3");
                CoreBus.getCoreService(VerifCodePresenter.class).sendSmsCaptcha(params);
                // The popup closes right after the request is sent, without waiting for the reply.
                dismiss();
                break;
            case R.id.img_verif:
                // Unlike initViews, this reload does not check captchaKey before building the URL.
                captchaImage.setImageResource(com.dalnovex.marketcore.R.drawable.default_img_bg);
                ImageLoaderManager.getInstance().displayImage("http://mobile.market.example/?mod=seccode&op=code_image&k="+captchaKey+"&t="+System.currentTimeMillis() + "&client=android", captchaImage);
                break;
        }
    }

    @SubscribeEvent(eventClass = IPasswordClient.class)
    public void onSendMsgInForget(SendMsgInfo sendMsgInfo, MarketError error) {
        // A positive sms_time counts as a successful send. Any other reply, including a null one,
        // shows the generic failure toast and leaves the popup as it is.
        if (sendMsgInfo != null && sendMsgInfo.getSms_time() > 0) {
            dismiss();
        } else {
            TipToast.showMessage("短信验证码发送失败");
        }
    }
}
