/*
 * Receiver interface for the image-code, message-sending and code-checking results. The verifCode
 * callbacks name these methods by string, so a rename must be matched there.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.password.model.SendMsgInfo;
import com.dalnovex.marketcore.password.model.VerifImgInfo;

import framework.http.MarketError;

public interface IVerifCodeClient extends ICoreClient {
    void onVerifImg(VerifImgInfo result, MarketError err);
    void onSendMsg(SendMsgInfo result, MarketError err);
    void onVerifMsgNum(BaseMsgEntity result, MarketError err);
}
