/*
 * Receiver for footprint results. The model and the error are never both set, and both are null
 * when the response was not a FootprintModel.
 */
package com.dalnovex.marketcore.footprint;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.footprint.model.FootprintModel;

import framework.http.MarketError;

public interface IFootprintClient extends ICoreClient {
	void onFootprintGoodsInfo(int requestCode, FootprintModel footprintInfo, MarketError error);
}
