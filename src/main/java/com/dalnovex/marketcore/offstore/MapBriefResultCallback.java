/*
 * Forwards the reply to a map brief-info request to ILocalShopClient.onLocalShopMapShowBriefInfo
 * through the CoreBus dispatcher. loadMapBriefInfo creates one per request. An
 * OffstoreMapDetailInfoModel reply is passed on, any other reply becomes a null model with a null
 * error, and a MarketError becomes a null model with that error.
 */
package com.dalnovex.marketcore.offstore;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.offstore.model.OffstoreMapDetailInfoModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class MapBriefResultCallback implements GsonRequest.Listener {
	
	final OffstoreApiClient owner;
	MapBriefResultCallback(OffstoreApiClient owner)	{
        this.owner = owner;
        
    }
	@Override
	public void onSuccess(Object response) {
        if (response!=null 
        		&& response instanceof OffstoreMapDetailInfoModel)
        {
        	OffstoreMapDetailInfoModel tempModel = (OffstoreMapDetailInfoModel)response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ILocalShopClient.class,
                            "onLocalShopMapShowBriefInfo",tempModel,null);
        }
        else
        {
        	// An empty or wrongly typed reply is still reported, as null with null, so a listener
        	// cannot tell it apart from an empty result.
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onLocalShopMapShowBriefInfo",null,null); 
        }
    }

    @Override
    public void onError(final Exception error) {
        // Only MarketError failures are dispatched. Others stop here.
        if (error !=null && error instanceof MarketError)
        {
        	MarketError e = (MarketError)error;
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onLocalShopMapShowBriefInfo",null,e);
        }
    }
	
}
