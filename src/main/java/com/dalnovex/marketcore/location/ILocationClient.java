/*
 * Callbacks the location code dispatches to by method name. The tag given to queryAreasByParent
 * comes back unchanged in notifyAreaInfo alongside the areas.
 */
package com.dalnovex.marketcore.location;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.contentproviderdemo.db.entity.CityInfo;
import com.dalnovex.contentproviderdemo.db.entity.LocationInfo;
import com.dalnovex.marketcore.ICoreClient;

import java.util.List;

public interface ILocationClient extends ICoreClient {
	
	//通知城市列表
	public void notifyLocationInfo(List<LocationInfo> locations,String tag);
	
	public void notifyAreaInfo(List<AreaInfo> areas,String tag);   

	//索引当前城市
	public void onIndexCurrentAreaSelect();
	
	//城市选择
	public void onCitySelect(CityInfo city);

}
