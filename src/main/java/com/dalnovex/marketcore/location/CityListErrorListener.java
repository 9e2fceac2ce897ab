/*
 * Volley error handler for the city request started by requestLocationData. It only logs a
 * non-null error, so no parse, table change or client notification follows a failure.
 */
package com.dalnovex.marketcore.location;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import framework.log.Logger;

class CityListErrorListener implements Response.ErrorListener {

	final LocationPresenter presenter;
	
	CityListErrorListener(LocationPresenter presenter){
		super();
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {

		if(error != null)
			Logger.logException(error);
		
	}

}
