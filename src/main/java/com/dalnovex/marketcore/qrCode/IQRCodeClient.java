/*
 * Receives a QR code lookup result: an ActionItem, a MarketError, or two nulls when the reply
 * could not be parsed.
 */
package com.dalnovex.marketcore.qrCode;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.ActionItem;

import framework.http.MarketError;

public interface IQRCodeClient extends ICoreClient {

    void onQRCodeInfo(ActionItem actionItem, MarketError error);
}
