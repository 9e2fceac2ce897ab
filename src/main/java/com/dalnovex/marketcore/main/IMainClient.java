/*
 * Listener contract for home-page events: page data results tagged with their page id, and a
 * notice that the index area changed.
 */
package com.dalnovex.marketcore.main;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.main.model.MainModel;

import framework.http.MarketError;

public interface IMainClient extends ICoreClient {

	public void ontMainFirstData(int pageId , MainModel model , MarketError error) ;

	public void ontIndexAreaChange() ;
	
}
