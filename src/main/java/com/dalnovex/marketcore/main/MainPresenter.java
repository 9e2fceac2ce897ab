package com.dalnovex.marketcore.main;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.main.model.MainModel;

import framework.http.VolleyRequests;

public class MainPresenter extends BaseCoreClient implements MainService {
	 private static final String  logTag = MainPresenter.class.getSimpleName() ;
	 
	 
	@Override
	public void loadMainData(int pageId) {
		// pageId is requested and also travels with the callback to tag the result.
		VolleyRequests.<MainModel> sendRequest(0,
				"?mod=index&op=index&page_id=" + pageId,
				MainModel.class, new MainCallback(this , pageId), null, null);
		
	}

}
