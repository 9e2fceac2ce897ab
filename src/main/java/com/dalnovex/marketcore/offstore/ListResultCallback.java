/*
 * Delivers the parsed reply to a paged store list request to
 * ILocalShopClient.onLocalShopListShowData through the CoreBus dispatcher. The page number given
 * to loadLocalShopList is stored and sent first in every dispatch. A model, a null or a
 * MarketError follows it, in the (page, model, error) order the interface method declares.
 */
package com.dalnovex.marketcore.offstore;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.offstore.OffstoreModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class ListResultCallback implements GsonRequest.Listener {
	
	final OffstoreApiClient owner;
	/**
	 * Kept so that every outcome, including failure, reports its page. A caller that loads pages 1
	 * and 2 can then place each reply correctly.
	 */
	final int page;
	
	ListResultCallback(OffstoreApiClient owner, int page) {
        this.owner = owner;
        this.page=page;
    }
	
	@Override
	public void onSuccess(Object response) {
        if (response!=null 
        		&& response instanceof OffstoreModel)
        {
        	OffstoreModel tempModel = (OffstoreModel)response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ILocalShopClient.class,
                            "onLocalShopListShowData",page,tempModel,null);
        }
        else
        {
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onLocalShopListShowData",page,null,null); 
        }
    }

    @Override
    public void onError(final Exception error) {
        // A null error or a non-MarketError exception leads to no dispatch, so the listener for
        // that page gets no call.
        if (error !=null && error instanceof MarketError)
        {
        	MarketError e = (MarketError)error;
        	CoreBus.getCoreService(IClientDispatcher.class)
            .dispatch(ILocalShopClient.class,
                    "onLocalShopListShowData",page,null,e);
        }
    }
	
}
