/*
 * Submits the given params to the local_store store endpoint. The response is parsed as
 * BusinessModel and handed to a fresh BusinessCallback.
 */
package com.dalnovex.marketcore.business;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.business.model.BusinessModel;

import framework.http.VolleyRequests;

import java.util.Map;

public class BusinessRequest extends BaseCoreClient implements BusinessApi {
    @Override
    public void submitBusiness(Map<String, String> params) {
        VolleyRequests.sendRequest(1, "?mod=local_store&op=store", BusinessModel.class,
                new BusinessCallback(this), params, null);
    }
}
