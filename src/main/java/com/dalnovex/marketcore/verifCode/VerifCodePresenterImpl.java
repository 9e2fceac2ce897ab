/*
 * Starts each step of the verification flows by sending one request per call: image code, changing
 * or binding a mobile number, SMS captcha, changing the login or pay password, and adding an
 * account. Each method builds the op query and supplies the caller's map, a map it builds itself,
 * or no parameters. It also attaches a new callback that turns the parsed reply into a client
 * dispatch. The class keeps no state between calls, so nothing here enforces the step order.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.password.model.SendMsgInfo;
import com.dalnovex.marketcore.password.model.VerifImgInfo;

import framework.http.VolleyRequests;

import java.util.HashMap;

public class VerifCodePresenterImpl  extends BaseCoreClient implements VerifCodePresenter {


    @Override
    public void fetchVerifImg() {
        String url = "?mod=seccode&op=makecodekey";
        // Sends no parameters and parses the reply as VerifImgInfo.
        VolleyRequests.sendRequest(0, url, VerifImgInfo.class, new VerifImgCallback(this), null, null);
    }

    /**
     * 第二步 修改手机号
     * @param p
     */
    @Override
    public void modifyMobileStep2(HashMap<String, String> p){

        // Passes the caller's map as is and reads the reply as SendMsgInfo.
        String url = "?mod=member_account&op=modify_mobile_step2";
        VolleyRequests.sendRequest(1, url, SendMsgInfo
                .class, new SendMsgCallback2(this), p, null);
    }

    /**
     * 第三步 修改手机号
     * @param verifiCode
     */
    @Override
    public void modifyMobileStep3(String verifiCode){

        String url = "?mod=member_account&op=modify_mobile_step3";
        // The entered code is sent as the single parameter "auth_code". The step-three methods for
        // the login and pay passwords build the same map.
        HashMap<String, String> p = new HashMap<>();
        p.put("auth_code",verifiCode);
        VolleyRequests.sendRequest(1, url, BaseMsgEntity
                .class, new VerifMsgNumCallback2(this), p, null);
    }


    /**
     * 第一步
     * @param p
     */
    @Override
    public void bindMobileStep1(HashMap<String,String> p){

        // The caller's map is forwarded as is, and the reply is read as SendMsgInfo.
        String url = "?mod=member_account&op=bind_mobile_step1";
        VolleyRequests.sendRequest(1, url, SendMsgInfo
                .class, new SendMsgAltCallback(this), p, null);
    }

    /**
     * 第二步
     * @param verifiCode
     */
    @Override
    public void bindMobileStep2(String verifiCode){

        String url = "?mod=member_account&op=bind_mobile_step2";
        // Uses the same single "auth_code" map as the other code-checking steps and reads the
        // reply as a message entity.
        HashMap<String, String> p = new HashMap<>();
        p.put("auth_code",verifiCode);
        VolleyRequests.sendRequest(1, url, BaseMsgEntity
                .class, new VerifMsgNumAltCallback(this), p, null);
    }



    @Override
    public void sendSmsCaptcha(HashMap<String, String> p) {
        String url = "?mod=connect&op=get_sms_captcha";
        VolleyRequests.sendRequest(0, url, SendMsgInfo
                .class, new SendMsgInForgetCallback(this), p, null);
    }

    @Override
    public void checkSmsCaptcha(String phone, String verifiCode) {
        String url = "?mod=connect&op=check_sms_captcha";
        // Builds the parameters here: phone and captcha come from the arguments, and type is
        // always "3".
        HashMap<String, String> p = new HashMap<>();
        p.put("phone",phone);
        p.put("captcha",verifiCode);
        p.put("type","3");
        VolleyRequests.sendRequest(0, url, BaseMsgEntity
                .class, new VerifMsgNumInForgetCallback(this), p, null);
    }

    /**
     * 第二步 修改密码
     * @param p
     */
     @Override
     public void modifyPasswordStep2(HashMap<String, String> p){

        String url = "?mod=member_account&op=modify_password_step2";
        VolleyRequests.sendRequest(1, url, SendMsgInfo
                .class, new SendMsgOtherCallback(this), p, null);
    }

    /**
     * 第三步 修改密码
     * @param verifiCode
     */
    @Override
    public void modifyPasswordStep3(String verifiCode){

        String url = "?mod=member_account&op=modify_password_step3";
        HashMap<String, String> p = new HashMap<>();
        p.put("auth_code",verifiCode);
        VolleyRequests.sendRequest(1, url, BaseMsgEntity
                .class, new VerifMsgNumOtherCallback(this), p, null);
    }

    /**
     * 第四步 修改密码 权限鉴定
     */
    @Override
    public void modifyPasswordStep4(){

        String url = "?mod=member_account&op=modify_password_step4";
        // Sends no parameters. The reply goes to PasswordPermissionsCallback, which reports
        // onPermissions to IPasswordClient rather than to IVerifCodeClient.
        VolleyRequests.sendRequest(0, url, BaseMsgEntity
                .class, new PasswordPermissionsCallback(this), null, null);
    }


/**
 * 第二步 修改支付密码
 * @param p
 */
@Override
public void modifyPayPwdStep2(HashMap<String, String> p){

    String url = "?mod=member_account&op=modify_paypwd_step2";
    // Uses SendMsgCallback, so the result reaches listeners as onSendMsg on IVerifCodeClient.
    VolleyRequests.sendRequest(1, url, SendMsgInfo
            .class, new SendMsgCallback(this), p, null);
}

    /**
     * 第三步 修改支付密码
     * @param verifiCode
     */
    @Override
    public void modifyPayPwdStep3(String verifiCode){

        String url = "?mod=member_account&op=modify_paypwd_step3";
        HashMap<String, String> p = new HashMap<>();
        p.put("auth_code",verifiCode);
        // Uses VerifMsgNumCallback, so listeners receive onVerifMsgNum.
        VolleyRequests.sendRequest(1, url, BaseMsgEntity
                .class, new VerifMsgNumCallback(this), p, null);
    }

    /**
     * 第四步 修改支付密码 权限鉴定
     */
    @Override
    public void modifyPayPwdStep4(){

        String url = "?mod=member_account&op=modify_paypwd_step4";
        // Also sends no parameters, but VerifPermissionsCallback dispatches onPermissions to
        // IVerifCodeClient, unlike the login-password step four.
        VolleyRequests.sendRequest(0, url, BaseMsgEntity
                .class, new VerifPermissionsCallback(this), null, null);
    }

    @Override
    public void addAccountStep2(HashMap<String, String> p){

        String url = "?mod=member_account&op=add_account_step2";
        // Through AddAccountSendCallback the reply reaches listeners as onSendMsg, the same method
        // name the pay-password step two uses.
        VolleyRequests.sendRequest(1, url, SendMsgInfo
                .class, new AddAccountSendCallback(this), p, null);
    }

}
