/*
 * Issues the QR code request and hands the reply to QRCodeCallback.
 */
package com.dalnovex.marketcore.qrCode;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.ActionItem;

import framework.http.VolleyRequests;

public class QRCodeApiImpl extends BaseCoreClient implements QRCodeApi {
    private final static String TAG = QRCodeApiImpl.class.getSimpleName();

    @Override
    public void getQRCodeInfo(String code) {
        // The code string fills the argument where other clients pass a query path, and no
        // parameter map is sent.
        VolleyRequests.sendBuiltRequest(0, code , ActionItem.class, new QRCodeCallback(this), null, true, null);
    }
}
