/*
 * Runs on the TaskScheduler to read every LocationInfo row and dispatch the list by the method
 * name notifyLocationInfo. Each row is one city group with its cities packed into the title.
 */
package com.dalnovex.marketcore.location;

import com.dalnovex.contentproviderdemo.dao.LocationDao;
import com.dalnovex.contentproviderdemo.db.entity.LocationInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import java.util.List;

class LocationInfoNotifier implements Runnable{

	final LocationPresenter presenter;
	
	LocationInfoNotifier(LocationPresenter presenter){
		super();
		this.presenter = presenter;
	}
	
	@Override
	public void run() {
		
		List<LocationInfo> locations = LocationDao.getInstance().query(null, null, null); 
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILocationClient.class, "notifyLocationInfo", locations);
		
	}

}
