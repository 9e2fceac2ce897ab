/*
 * Volley success handler for the area-list request. A non-null response is handed to an
 * AreaListParser posted on the TaskScheduler, and a null one is ignored.
 */
package com.dalnovex.marketcore.location;

import com.android.volley.Response;

import framework.task.TaskScheduler;

class AreaListListener implements Response.Listener {

	final LocationPresenter presenter;
	AreaListListener(LocationPresenter presenter){
		super();
		this.presenter = presenter;
	}
	
	@Override
	public void onResponse(Object response) {

		if(response != null)
			TaskScheduler.getInstance().post(new AreaListParser(this, response));    
		
	}

}
