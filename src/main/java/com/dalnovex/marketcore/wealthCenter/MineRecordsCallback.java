/*
 * Handles the reply to a paged records request and calls onMineRecords(model, type, error) on
 * IWealthCenterClient listeners through the client dispatcher. In every outcome it passes back the
 * record type that the request was made with. A RecordsModel body is passed with a null error.
 * Other or null bodies are passed with null data. A MarketError is passed with null data and the
 * error.
 */
package com.dalnovex.marketcore.wealthCenter;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.wealthCenter.model.RecordsModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class MineRecordsCallback implements GsonRequest.IErrorResponse {

    final WealthCenterRequester requester;
    /**
     * The type given to the requester at call time. It is echoed on every dispatch so that each
     * result is paired with the type it was requested for.
     */
    final int type;

    MineRecordsCallback(WealthCenterRequester wealthCenterRequester, int type) {
        this.requester = wealthCenterRequester;
        this.type = type;
    }

    @Override
    public void onSuccess(Object response) {
        // instanceof is false for null, so null and wrongly typed bodies both dispatch null data
        // along with the type.
        if (response != null && response instanceof RecordsModel) {
            RecordsModel model = (RecordsModel) response;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onMineRecords", model, type, null);
        } else {
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onMineRecords", null, type, null);
        }

    }

    @Override
    public void onError(Exception error) {
        if (error != null && error instanceof MarketError) {
            MarketError me = (MarketError) error;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onMineRecords", null, type, me);
        }
    }
}
