/*
 * Converts a shop search reply into an onSearchShopInfo event for ISearchClient, tagging it with
 * the requestId given when the search started.
 */
package com.dalnovex.marketcore.search;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.search.model.SearchShopModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class SearchShopCallback implements GsonRequest.Listener {

    final SearchApiImpl owner;
    /**
     * Held per callback instance, so each outstanding shop search answers with the id it was
     * started with.
     */
    final int requestId;

    SearchShopCallback(SearchApiImpl owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(Object response) {
        // Unparsable or wrongly typed bodies still produce an event, as (requestId, null, null),
        // so the waiting client learns which search ended.
        if (response == null || !(response instanceof SearchShopModel)) {
            // The string must equal ISearchClient's onSearchShopInfo, and the arguments match its
            // (int, model, error) order.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISearchClient.class, "onSearchShopInfo", requestId, null, null);
            return;
        }
        SearchShopModel model = (SearchShopModel) response;
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISearchClient.class, "onSearchShopInfo", requestId, model, null);
    }

    @Override
    public void onError(Exception error) {
        // Only a MarketError is dispatched, with the requestId, and then logged.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISearchClient.class, "onSearchShopInfo", requestId, null, marketError);
            Logger.logException(marketError);
        }
    }
}
