/*
 * Offstore request client. Each IOffstoreApi method builds a query string, then calls
 * VolleyRequests.sendRequest with the expected reply class and a fresh result callback. That
 * callback later turns the reply into an ILocalShopClient call through the dispatcher. The methods
 * hold no state between calls and return nothing. List, map, brief-info and report requests send
 * their parameters as a map. Homepage, detail and hot-keyword requests send no map and carry
 * everything in the query string.
 */
package com.dalnovex.marketcore.offstore;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.entity.offstore.OffstoreModel;
import com.dalnovex.marketcore.offstore.model.OffstoreHomeInfoModel;
import com.dalnovex.marketcore.offstore.model.OffstoreMapDetailInfoModel;
import com.dalnovex.marketcore.offstore.model.OffstoreMapModel;
import com.dalnovex.marketcore.offstore.model.SearchHotKeywordsModle;

import framework.http.VolleyRequests;

import java.util.HashMap;

public class OffstoreApiClient extends BaseCoreClient implements IOffstoreApi {

	private static final String TAG = OffstoreApiClient.class.getSimpleName();
	
	@Override
	public void loadLocalShopList(int page, HashMap<String,String> params)
	{
		// The page is not added to params here. It goes only into ListResultCallback, which echoes
		// it back, so any paging parameter must already be in params.
		String requestApi = "?mod=offstore&op=list";
        VolleyRequests.
                sendRequest(0,
                		requestApi,
                		OffstoreModel.class,
                		new ListResultCallback(this,page),
                        params,
                        null);
	}
	
	@Override
	public void loadMap(HashMap<String,String> params)
	{
		String requestApi = "?mod=offstore&op=map";
        VolleyRequests.
                sendRequest(0,
                		requestApi,
                		OffstoreMapModel.class,
                		new MapResultCallback(this),
                        params,
                        null);
	}

	@Override
	public void loadMapBriefInfo(HashMap<String,String> params)
	{
		String requestApi = "?mod=offstore&op=outline";
        VolleyRequests.
                sendRequest(0,
                		requestApi,
                		OffstoreMapDetailInfoModel.class,
                		new MapBriefResultCallback(this),
                        params,
                        null);
	}

	@Override
	public void loadOffstoreHomepage(String suffix, final String offstoreId)
	{
		// suffix is appended exactly as given, so it must carry its own leading separator. For
		// example, a suffix of "&id=5" gives "...op=page_detail&id=5".
		String requestApi = "?mod=offstore&op=offstore&op=page_detail"+suffix;
        VolleyRequests.
                sendRequest(0,
                		requestApi,
                		OffstoreHomeInfoModel.class,
                		new HomepageResultCallback(this,offstoreId),
                        null,
                        null);
	}

	@Override
	public void loadOffstoreDetail(String suffix)
	{
		// Same suffix rule as the homepage request. The reply is parsed as OffstoreHomeInfoModel,
		// the same class the homepage request expects, but it is reported through
		// onOffstoreDetailInfo.
		String requestApi = "?mod=offstore&op=offstore&op=page_detail_ex"+suffix;
        VolleyRequests.
                sendRequest(0,
                		requestApi,
                		OffstoreHomeInfoModel.class,
                		new DetailResultCallback(this),
                        null,
                        null);
	}
	
	@Override
	public void loadHotKeywords()
	{
		// Takes no input, so every call sends the same query and gets a fresh
		// HotKeywordsResultCallback.
		String requestApi = "?mod=search&op=hotwords&type=offstore";
        VolleyRequests.
                sendRequest(0,
                		requestApi,
                		SearchHotKeywordsModle.class,
                		new HotKeywordsResultCallback(this),
                        null,
                        null);
	}

	
	@Override
	public void reportOffstore(HashMap<String, String> paramMap) {
		String requestApi = "?mod=member_reports&op=offstore";
		
		// This is the only request here that passes 1 as the first sendRequest argument, where the
		// others pass 0. It sends paramMap and expects a BaseMsgEntity reply.
		VolleyRequests.
	    sendRequest(1,
	    		requestApi,
	    		BaseMsgEntity.class,
	    		new ReportResultCallback(this),
	            paramMap,
	            null);
		
	}


}
