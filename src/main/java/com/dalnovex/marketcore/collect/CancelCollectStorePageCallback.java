/*
 * Reports the reply to the store favorite removal from CollectPresenterImpl.cancelCollectStore to
 * ICollectClient.onCancelCollectStorePage. No store id is kept, so clients cannot tell from the
 * call which store it concerns.
 */
package com.dalnovex.marketcore.collect;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CancelCollectStorePageCallback implements GsonRequest.Listener {
    final CollectPresenterImpl presenter;

    CancelCollectStorePageCallback(CollectPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null && data instanceof BaseMsgEntity) {
            BaseMsgEntity entity = (BaseMsgEntity) data;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCancelCollectStorePage",
                    entity, null);
        } else {
            // A missing or mistyped payload still triggers the callback, with the entity and the
            // error both null.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCancelCollectStorePage",
                    null, null);
        }
    }

    @Override
    public void onError(Exception err) {
        // Only a MarketError reaches clients. Any other exception is swallowed without logging.
        if (err!=null && err instanceof MarketError){
            MarketError error = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCancelCollectStorePage",
                    null, error);
        }
    }
}
