/*
 * Forwards the reply to a store report request to ILocalShopClient.onReportOffstore through the
 * CoreBus dispatcher. reportOffstore creates one per submission. A BaseMsgEntity reply is passed
 * on with a null error, any other or missing reply becomes a null model with a null error, and a
 * MarketError becomes a null model carrying that error.
 */
package com.dalnovex.marketcore.offstore;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class ReportResultCallback implements GsonRequest.Listener {
	
	final OffstoreApiClient owner;
	ReportResultCallback(OffstoreApiClient owner)	{
        this.owner = owner;
        
    }
	@Override
	public void onSuccess(Object response) {
        if (response!=null 
        		&& response instanceof BaseMsgEntity)
        {
        	BaseMsgEntity tempModel = (BaseMsgEntity)response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ILocalShopClient.class,
                            "onReportOffstore",tempModel,null);
        }
        else
        {
        	// A listener sees null with null here and has no message entity to inspect.
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onReportOffstore",null,null); 
        }
    }

    @Override
    public void onError(final Exception error) {
        // Only MarketError failures are dispatched. Other exceptions end without a callback.
        if (error !=null && error instanceof MarketError)
        {
        	MarketError e = (MarketError)error;
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onReportOffstore",null,e);
        }
    }
	
}
