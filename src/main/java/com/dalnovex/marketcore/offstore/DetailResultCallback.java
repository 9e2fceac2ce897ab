/*
 * Turns the reply to the store detail request into an onOffstoreDetailInfo call on
 * ILocalShopClient, made through the IClientDispatcher that CoreBus provides.
 * OffstoreApiClient.loadOffstoreDetail creates a new instance for each request. onSuccess forwards
 * the parsed model and onError forwards a MarketError, each as the trailing (model, error)
 * arguments that match the interface method's parameter order.
 */
package com.dalnovex.marketcore.offstore;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.offstore.model.OffstoreHomeInfoModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class DetailResultCallback implements GsonRequest.Listener {
	
	/**
	 * The client that created this callback. The dispatch paths below do not read it.
	 */
	final OffstoreApiClient owner;
	DetailResultCallback(OffstoreApiClient owner)	{
        this.owner = owner;
        
    }
	@Override
	public void onSuccess(Object response) {
        if (response!=null 
        		&& response instanceof OffstoreHomeInfoModel)
        {
        	OffstoreHomeInfoModel tempModel = (OffstoreHomeInfoModel)response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ILocalShopClient.class,
                            "onOffstoreDetailInfo",tempModel,null);
        }
        else
        {
        	// A null or non-OffstoreHomeInfoModel reply arrives as null model with null error.
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onOffstoreDetailInfo",null,null); 
        }
    }

    @Override
    public void onError(final Exception error) {
        // Only a MarketError is forwarded. A null or any other exception type ends here with no
        // dispatch, so onOffstoreDetailInfo listeners get no call for that failure.
        if (error !=null && error instanceof MarketError)
        {
        	MarketError e = (MarketError)error;
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onOffstoreDetailInfo",null,e);
        }
    }
	
}
