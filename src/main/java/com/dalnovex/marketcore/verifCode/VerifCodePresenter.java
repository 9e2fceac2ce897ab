package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

/**
 * Flows run in step order. The first step posts the caller's fields and is answered with
 * SendMsgInfo, the next posts the code as auth_code, and step 4, where present, sends nothing.
 */
public interface VerifCodePresenter extends CoreService {
    void fetchVerifImg();//图片验证码

    /**
     * 第二步
     * @param p
     */
    void modifyMobileStep2(HashMap<String, String> p);

    /**
     * 第三步
     * @param verifiCode
     */
    void modifyMobileStep3( String verifiCode);
    void sendSmsCaptcha(HashMap<String, String> p);
    void checkSmsCaptcha(String phone, String verifiCode);


    /**
     * 第二步
     * @param p
     */
    void modifyPasswordStep2(HashMap<String, String> p);
    /**
     * 第三步
     * @param verifiCode
     */
    void modifyPasswordStep3(String verifiCode);

    void modifyPasswordStep4();


    /**
     * 第二步
     * @param p
     */
    void modifyPayPwdStep2(HashMap<String, String> p);

    /**
     * 第三步
     * @param verifiCode
     */
    void modifyPayPwdStep3(String verifiCode);
    void modifyPayPwdStep4();

    /**
     * step 2
     * @param p
     */
    void addAccountStep2(HashMap<String, String> p);


    void bindMobileStep1(HashMap<String, String> p);
    void bindMobileStep2(String verifyCode);
}
