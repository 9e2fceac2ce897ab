/*
 * Sends the footprint request with a FootprintCallback that carries the caller's requestCode. The
 * parsed FootprintModel or its MarketError then reaches IFootprintClient listeners asynchronously.
 */
package com.dalnovex.marketcore.footprint;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.footprint.model.FootprintModel;

import framework.http.VolleyRequests;

public class FootprintServiceImpl extends BaseCoreClient implements FootprintService {


    @Override
    public void loadPage(final int requestCode, String url) {
        VolleyRequests.sendRequest(0,
                url,
                FootprintModel.class,
                new FootprintCallback(this,requestCode),
                null,
                null);
    }
}
