package com.dalnovex.marketcore.main;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.main.model.MainModel;

import framework.http.VolleyRequests;

public class MainPresenter extends BaseCoreClient implements MainService {
	 private static final String  logTag = MainPresenter.class.getSimpleName() ;
	 
	 
	@Override
	public void loadMainData(int pageId) {
		// The URL always requests page_id=0. pageId only travels with the callback to tag the
		// result.
		VolleyRequests.<MainModel> sendRequest(0,
				"?mod=index&op=index&page_id=0",
				MainModel.class, new MainCallback(this , pageId), null, null);
		
	}

}
