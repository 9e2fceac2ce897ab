/*
 * Forwards the reply to the hot-keyword search request to ILocalShopClient.onSearchHotKeywords
 * through the CoreBus dispatcher. loadHotKeywords builds one per request. A SearchHotKeywordsModle
 * result is passed on as it is. Any other or missing reply becomes a null model with a null error,
 * and a MarketError becomes a null model with that error.
 */
package com.dalnovex.marketcore.offstore;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.offstore.model.SearchHotKeywordsModle;

import framework.http.GsonRequest;
import framework.http.MarketError;

class HotKeywordsResultCallback implements GsonRequest.Listener {
	
	final OffstoreApiClient owner;
	HotKeywordsResultCallback(OffstoreApiClient owner)	{
        this.owner = owner;
        
    }
	@Override
	public void onSuccess(Object response) {
        // The null test is covered by instanceof, which is already false for null, so null falls
        // through to the else branch.
        if (response!=null 
        		&& response instanceof SearchHotKeywordsModle)
        {
        	SearchHotKeywordsModle tempModel = (SearchHotKeywordsModle)response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ILocalShopClient.class,
                            "onSearchHotKeywords",tempModel,null);
        }
        else
        {
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onSearchHotKeywords",null,null); 
        }
    }

    @Override
    public void onError(final Exception error) {
        // Only MarketError reaches onSearchHotKeywords. Other exceptions are dropped without a
        // call.
        if (error !=null && error instanceof MarketError)
        {
        	MarketError e = (MarketError)error;
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onSearchHotKeywords",null,e);
        }
    }
	
}
