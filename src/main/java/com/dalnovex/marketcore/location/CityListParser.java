/*
 * Parses the city JSON into id/title entries grouped by location id, then rebuilds two tables from
 * them. Each group becomes one LocationInfo row whose title packs its cities. Each city is filed
 * under an index letter in the presenter's cityIndexMap using its pinyin and index-letter helpers.
 * saveCityIndex then writes that map as the city table and empties it.
 */
package com.dalnovex.marketcore.location;

import com.dalnovex.contentproviderdemo.dao.CityDao;
import com.dalnovex.contentproviderdemo.dao.LocationDao;
import com.dalnovex.contentproviderdemo.db.entity.CityInfo;
import com.dalnovex.contentproviderdemo.db.entity.LocationInfo;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import framework.log.Logger;

class CityListParser implements Runnable{

	final CityListListener listener;
	final Object response;
	
	CityListParser(CityListListener listener, Object response){
		super();
		this.listener = listener;
		this.response = response;
	}
	
	@Override
	public void run() {
		
		HashMap<Integer, ArrayList<BaseEntity>> locations = new HashMap<Integer, ArrayList<BaseEntity>>();
		
		try {
			JSONObject cityJSONObject = new JSONObject(response.toString());
		    
		    // Any code other than 200 returns before the tables below are cleared.
		    int code = cityJSONObject.getInt("code");
		    if(code == 200){
	        	JSONObject json = cityJSONObject.getJSONObject("data");
	        	// Group keys are read as the strings "0" to "492"; keys outside that range never
	        	// reach either table.
	        	for(int i=0; i<=492; i++){
	        		
	        		if(json.has(String.valueOf(i))){  
	        			ArrayList<BaseEntity> subLocations = new ArrayList<BaseEntity>();
	        			JSONArray array = json.getJSONArray(String.valueOf(i));   
	        			for(int j=0; j<array.length(); j++){     
	        				
	        				BaseEntity cityEntity = new BaseEntity();
	        				// Each city element is an array of id-as-string then title, e.g.
	        				// ["7","Name"] gives id 7.
	        				cityEntity.setId(Integer.valueOf(array.getJSONArray(j).getString(0)));
	        				cityEntity.setTitle(array.getJSONArray(j).getString(1));
	        				subLocations.add(cityEntity);
	        				
	        			}
	        			locations.put(i, subLocations);
	        		}
	        		
	        	}
	        	
		    }else{
		    	return;
		    }
		} catch (JSONException e) {
			Logger.logException(e);
			return;
		}
		
		// Reached only after a successful parse.
		CityDao.getInstance().delete(null, null); 
		LocationDao.getInstance().delete(null, null);
		for(int i=0; i<=492; i++){
			if(locations.containsKey(i)){
				
				ArrayList<BaseEntity> cities = locations.get(i);  
				
				LocationInfo location = new LocationInfo();
				StringBuffer buffer = new StringBuffer();
				// The location row's id is the group key i, not a city id.
				location.setId(i);
				
				for(int j=0; j<cities.size(); j++){
					// Each city appends title;id;, so cities A (1) and B (2) build 'A;1;B;2;', and
					// the trailing ';' is cut below to give 'A;1;B;2'.
					buffer.append(cities.get(j).getTitle()+";"+cities.get(j).getId()+";");

					CityInfo city = new CityInfo();
					city.setId(cities.get(j).getId());
					city.setCityTitle(cities.get(j).getTitle());
					// This object is only collected in the index; saveCityIndex inserts fresh type
					// 1 copies of it under type 0 letter rows.
					city.setType(1);
					
					// The index letter comes from the first pinyin reading of the title's first
					// character; a title with none is indexed by itself, so "Macau" gives 'M'.
					String title = cities.get(j).getTitle().trim();
					String[] initials = title.length() > 0 ? listener.presenter.toPinyinInitials(title.charAt(0)) : null;
					listener.presenter.addCityToIndex(listener.presenter.getIndexLetter(initials != null && initials.length > 0 ? initials[0] : title).charAt(0), city);
				}
				
				// An empty group leaves the buffer empty, so the title becomes "" rather than
				// calling substring with an end of -1.
				location.setLocationinfoTitle(buffer.length() > 0 ? buffer.toString().substring(0, buffer.toString().length()-1) : "");
				location.setType(1);
				
				LocationDao.getInstance().insert(location);
			}
		}
		
		listener.presenter.saveCityIndex();
		
	}
	
}
