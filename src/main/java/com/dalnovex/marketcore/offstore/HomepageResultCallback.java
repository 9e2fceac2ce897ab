/*
 * Routes the reply to a store homepage request to ILocalShopClient.onOffstoreHomepageInfo through
 * the CoreBus dispatcher. The store id given by loadOffstoreHomepage is kept and passed back with
 * every dispatch. A parsed model, a null model, or a MarketError is sent in the (model,
 * offstoreId, error) order the interface method declares.
 */
package com.dalnovex.marketcore.offstore;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.offstore.model.OffstoreHomeInfoModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class HomepageResultCallback implements GsonRequest.Listener {
	
	final OffstoreApiClient owner;
	/**
	 * Captured when the request is made, so each dispatch names the store it was for, whether it
	 * carries a model, null or an error.
	 */
	final String offstoreId;
	HomepageResultCallback(OffstoreApiClient owner,String offstoreId)	{
        this.owner = owner;
        this.offstoreId=offstoreId;
    }
	@Override
	public void onSuccess(Object response) {
        if (response!=null 
        		&& response instanceof OffstoreHomeInfoModel)
        {
        	OffstoreHomeInfoModel tempModel = (OffstoreHomeInfoModel)response;
            // The argument order must stay model, id, error to line up with
            // onOffstoreHomepageInfo's parameters.
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ILocalShopClient.class,
                            "onOffstoreHomepageInfo",tempModel,offstoreId,null);
        }
        else
        {
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onOffstoreHomepageInfo",null,offstoreId,null); 
        }
    }

    @Override
    public void onError(final Exception error) {
        // Non-MarketError failures produce no dispatch, so the listener is not told about them.
        if (error !=null && error instanceof MarketError)
        {
        	MarketError e = (MarketError)error;
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onOffstoreHomepageInfo",null,offstoreId,e);
        }
    }
	
}
