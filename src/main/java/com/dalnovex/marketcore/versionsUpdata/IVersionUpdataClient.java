/*
 * Listener contract that VersionUpdataCallback reaches by method name, passing a
 * VersionUpdataEntity or null, then a MarketError or null.
 */
package com.dalnovex.marketcore.versionsUpdata;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.versionsUpdata.model.VersionUpdataEntity;

import framework.http.MarketError;

public interface IVersionUpdataClient extends ICoreClient{
    public void onVersionUpdataInfo(VersionUpdataEntity data, MarketError error);
}
