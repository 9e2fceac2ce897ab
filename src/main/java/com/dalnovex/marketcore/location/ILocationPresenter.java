/*
 * Contract for fetching city and area data over the network and reading it back from local tables.
 * LocationPresenter implements every method by sending a request or posting a task, returning
 * nothing.
 */
package com.dalnovex.marketcore.location;

import com.dalnovex.marketcore.CoreService;

public interface ILocationPresenter extends CoreService {
	
	//获取城市与地区数据
	public void requestLocationData(int requestType,int method,String cityUrl, Class<?> clazz, String tag);	
	
	//请求地区数据
	public void requestAreaList();
	
	//根据parentId查询地区列表
	public void queryAreasByParent(int parentId, String tag);
	   
	public void queryLocationInfo(String province,String city,String street,int parentId);

	//查询城市列表
	public void queryCities();
}
