/*
 * Runs on the TaskScheduler to read every city row and dispatch the list by the method name
 * notifyCityInfo through the IClientDispatcher core service.
 */
package com.dalnovex.marketcore.location;

import com.dalnovex.contentproviderdemo.dao.CityDao;
import com.dalnovex.contentproviderdemo.db.entity.CityInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import java.util.List;

class CityInfoNotifier implements Runnable {

     final LocationPresenter presenter;
	
	CityInfoNotifier(LocationPresenter presenter){
		super();
		this.presenter = presenter;
	}
	
	@Override
	public void run() {

		// The rows include both letter header rows (type 0) and city rows (type 1) written by
		// saveCityIndex.
		List<CityInfo> cities = CityDao.getInstance().query(null, null, null);
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILocationClient.class, "notifyCityInfo", cities);
		
	}

}
