/*
 * Forwards the reply to a map data request to ILocalShopClient.onLocalShopMapShowData through the
 * CoreBus dispatcher. loadMap builds a new one for each call. An OffstoreMapModel is passed on
 * with a null error, any other reply becomes a null model with a null error, and a MarketError
 * becomes a null model with that error.
 */
package com.dalnovex.marketcore.offstore;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.offstore.model.OffstoreMapModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class MapResultCallback implements GsonRequest.Listener {
	
	final OffstoreApiClient owner;
	MapResultCallback(OffstoreApiClient owner) {
        this.owner = owner;
        
    }
	
	@Override
	public void onSuccess(Object response) {
        if (response!=null 
        		&& response instanceof OffstoreMapModel)
        {
        	OffstoreMapModel tempModel = (OffstoreMapModel)response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ILocalShopClient.class,
                            "onLocalShopMapShowData",tempModel,null);
        }
        else
        {
        	// Reached for null or for a reply of another type, with no error attached.
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onLocalShopMapShowData",null,null); 
        }
    }

    @Override
    public void onError(final Exception error) {
        // Other exception types produce no dispatch, so onLocalShopMapShowData is not called for
        // them.
        if (error !=null && error instanceof MarketError)
        {
        	MarketError e = (MarketError)error;
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onLocalShopMapShowData",null,e);
        }
    }
	
}
