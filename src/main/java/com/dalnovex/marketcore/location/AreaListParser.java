/*
 * Parses the area-list JSON into id/title entries keyed by parent id. It then replaces the stored
 * area table through LocationPresenter.saveAreas and sets the has-area flag. The whole parse
 * finishes before anything is deleted, so a JSON error or an empty result leaves the old table and
 * flag as they were.
 */
package com.dalnovex.marketcore.location;

import com.dalnovex.contentproviderdemo.dao.AreaDao;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import framework.log.Logger;
import framework.prefs.AppPreferences;

class AreaListParser implements Runnable {
	
	final AreaListListener listener;
	final Object response;
	
	AreaListParser(AreaListListener listener,Object response){
		super();
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		
HashMap<Integer, ArrayList<BaseEntity>> areadData = new HashMap<Integer, ArrayList<BaseEntity>>();
		
		try { 
			JSONObject cityJSONObject = new JSONObject(response.toString());
		    
		    // Any code other than 200 leaves the map empty, and the stored table stays as it is.
		    int code = cityJSONObject.getInt("code");
		    if(code == 200){
	        	JSONObject json = cityJSONObject.getJSONObject("data");
	        	// Only the string keys "0" through "492" under data are read; any other key is
	        	// skipped.
	        	for(int i=0; i<=492; i++){
	        		
	        		if(json.has(String.valueOf(i))){  
	        			ArrayList<BaseEntity> subAreas = new ArrayList<BaseEntity>();
	        			JSONArray array = json.getJSONArray(String.valueOf(i));   
	        			for(int j=0; j<array.length(); j++){     
	        				
	        				BaseEntity areaEntity = new BaseEntity();
	        				// Each element is itself an array of id-as-string then title, so
	        				// ["12","Name"] gives id 12 and title Name.
	        				areaEntity.setId(Integer.valueOf(array.getJSONArray(j).getString(0)));
	        				areaEntity.setTitle(array.getJSONArray(j).getString(1));
	        				subAreas.add(areaEntity);
	        				
	        			}
	        			areadData.put(i, subAreas);
	        		}
	        		
	        	}
	        	
		    }
		} catch (JSONException e) {
			Logger.logException(e);
			return;
		}
		
		if (areadData.isEmpty()) {
			return;
		}
		// Old rows go before saveAreas inserts, so the table holds only this response's areas.
		AreaDao.getInstance().delete(null, null);
		listener.presenter.saveAreas(areadData); 
		AppPreferences.getPreferences().setHasAreaInfo(true);
		
	}

}
