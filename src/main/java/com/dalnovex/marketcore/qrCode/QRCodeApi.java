/*
 * Service that sends a QR code string and gets an ActionItem back through IQRCodeClient.
 */
package com.dalnovex.marketcore.qrCode;

import com.dalnovex.marketcore.CoreService;

public interface QRCodeApi extends CoreService {

    void getQRCodeInfo(String qrCode);
}
