/*
 * Converts a goods search reply into an onSearchGoodsInfo event for ISearchClient, tagged with the
 * requestId of the call that started it.
 */
package com.dalnovex.marketcore.search;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.search.model.SearchGoodsModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class SearchGoodsCallback implements GsonRequest.Listener {

    final SearchApiImpl owner;
    /**
     * Fixed per request, so concurrent searches each report their own id.
     */
    final int requestId;

    SearchGoodsCallback(SearchApiImpl owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(Object response) {
        // A null or non-SearchGoodsModel body is dispatched as (requestId, null, null), so the
        // client can still match and settle that search.
        if (response == null || !(response instanceof SearchGoodsModel)) {
            // The arguments must follow the (int, model, error) order of onSearchGoodsInfo, whose
            // name this string must match.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISearchClient.class, "onSearchGoodsInfo", requestId, null, null);
            return;
        }
        SearchGoodsModel model = (SearchGoodsModel) response;
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISearchClient.class, "onSearchGoodsInfo", requestId, model, null);
    }

    @Override
    public void onError(Exception error) {
        // A MarketError is reported with the same requestId and then logged. Other exceptions
        // leave the search with no reply.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISearchClient.class, "onSearchGoodsInfo", requestId, null, marketError);
            Logger.logException(marketError);
        }
    }
}
