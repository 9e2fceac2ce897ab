/*
 * Volley success handler for the city request. A non-null response is posted to the TaskScheduler
 * as a CityListParser, and the location and city queries are then posted too.
 */
package com.dalnovex.marketcore.location;

import com.android.volley.Response;

import framework.task.TaskScheduler;

class CityListListener implements Response.Listener {
    
	final LocationPresenter presenter;
	
	CityListListener(LocationPresenter presenter){
		super();
		this.presenter = presenter;
	}
	
	@Override
	public void onResponse(Object response) {

		if(response != null){
			TaskScheduler.getInstance().post(new CityListParser(this, response));
			presenter.queryLocations();
			presenter.queryCities();
		}
		
		
	}

}
