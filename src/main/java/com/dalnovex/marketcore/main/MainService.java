/*
 * Service contract for loading home-page data by page id; results arrive through IMainClient.
 */
package com.dalnovex.marketcore.main;

import com.dalnovex.marketcore.CoreService;

public interface MainService extends CoreService {

	public void loadMainData(int pageId) ;
	
}
