/*
 * Listener for business submission results; when the success body is of an unexpected type, both
 * arguments arrive null.
 */
package com.dalnovex.marketcore.business;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.business.model.BusinessModel;

import framework.http.MarketError;

public interface IBusinessClient extends ICoreClient{
    void onBusinessData(BusinessModel resp, MarketError error);
}
