/*
 * Runs on the TaskScheduler to load from AreaDao the areas whose area_p_uid equals parentId. It
 * then dispatches them with the caller's tag to ILocationClient.notifyAreaInfo.
 */
package com.dalnovex.marketcore.location;

import com.dalnovex.contentproviderdemo.dao.AreaDao;
import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import java.util.List;

class AreaInfoNotifier implements Runnable{

	final LocationPresenter presenter;
	final int parentId;
	final String tag;
	
	AreaInfoNotifier(LocationPresenter presenter, int parentId, String tag){
		super();
		this.presenter = presenter;
		this.parentId = parentId;
		this.tag = tag;
	}
	
	@Override
	public void run() {
		
		// The tag plays no part in the query; it only travels with the result to the client.
		List<AreaInfo> areas = AreaDao.getInstance().query("area_p_uid = ?", new String[]{ String.valueOf(parentId)  }, null);   
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILocationClient.class, "notifyAreaInfo", areas, tag);
		
	}

}
