/*
 * Handles the reply to the version request. It first notifies IVersionUpdataClient listeners
 * through the client dispatcher, then records the result in app preferences. A VersionUpdataEntity
 * reply is dispatched as data with a null error and is then saved as one comma-joined string. Any
 * other reply, null included, is dispatched as null/null and nothing is saved, so the previously
 * stored info is left as it was. A MarketError is dispatched as null data with the error and then
 * logged.
 */
package com.dalnovex.marketcore.versionsUpdata;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.versionsUpdata.model.VersionUpdataEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;
import framework.prefs.AppPreferences;

class VersionUpdataCallback implements GsonRequest.IErrorResponse {

    final VersionUpdataRequester requester;

    VersionUpdataCallback(VersionUpdataRequester versionUpdataRequester) {
        this.requester = versionUpdataRequester;
    }


    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof VersionUpdataEntity) {
            VersionUpdataEntity versionUpdataEntity = (VersionUpdataEntity) response;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IVersionUpdataClient.class, "onVersionUpdataInfo", versionUpdataEntity, null);

            // Fields are joined in the fixed order force, url, contents, version; for example
            // force 1, url u, contents c and version 2 give "1,u,c,2". Any reader that splits this
            // string relies on that order and on no field containing a comma. A null field is
            // written as the text "null" by string concatenation. The preference is written only
            // after the dispatch call returns.
            String updataInfo = versionUpdataEntity.getForce()+","+versionUpdataEntity.getUrl()+","
                    +versionUpdataEntity.getContents()+","+versionUpdataEntity.getVersion();
            AppPreferences.getPreferences().setVersionUpdateInfo(updataInfo);

        } else {
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IVersionUpdataClient.class, "onVersionUpdataInfo", null, null);
        }

    }


    @Override
    public void onError(Exception error) {
        if (error != null && error instanceof MarketError) {
            MarketError me = (MarketError) error;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IVersionUpdataClient.class, "onVersionUpdataInfo", null, me);
            // Logging happens after listeners are notified. A non-MarketError exception is neither
            // dispatched nor logged.
            Logger.logException(me);
        }
    }
}
