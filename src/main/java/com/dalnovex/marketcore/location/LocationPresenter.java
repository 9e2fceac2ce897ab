/*
 * Starts the city and area downloads, owns the city index map that CityListParser fills, and
 * writes parsed data into the city and area tables. The city parse uses toPinyinInitials and
 * getIndexLetter to pick a letter and addCityToIndex to collect. It then calls saveCityIndex once
 * to write and clear the map. The area parse calls saveAreas. queryCities, queryLocations and
 * queryAreasByParent post notifier tasks that read tables and dispatch to ILocationClient.
 */
package com.dalnovex.marketcore.location;

import com.android.volley.Request;
import com.dalnovex.contentproviderdemo.dao.AreaDao;
import com.dalnovex.contentproviderdemo.dao.CityDao;
import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.contentproviderdemo.db.entity.CityInfo;
import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import framework.http.VolleyRequests;
import framework.log.Logger;
import framework.task.TaskScheduler;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class LocationPresenter extends BaseCoreClient implements ILocationPresenter {
	
	private static final String TAG = LocationPresenter.class.getSimpleName();
	
	/**
	 * Sets the order in which saveCityIndex writes groups: A to Z, then '#' for titles with no
	 * Latin index letter.
	 */
	private char[] INDEX_LETTERS = { 'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V',
			                   'W','X','Y','Z','#' }; 
	
	/**
	 * Letter-to-cities map built during one city parse and cleared by saveCityIndex after writing;
	 * its own key order is ignored in favour of INDEX_LETTERS.
	 */
	private HashMap<Character,ArrayList<CityInfo>> cityIndexMap = new HashMap<>();

	@Override
	public void requestLocationData(int requestType,int method,String cityUrl, Class<?> clazz, String tag) {    
		
		// The URL and HTTP method come from the caller; CityListListener handles the response and
		// CityListErrorListener handles failures.
		VolleyRequests.sendJsonRequest(method, cityUrl, null, new CityListListener(this), new CityListErrorListener(this));
		
	}

	@Override
	public void requestAreaList() {
	    
		//请求地区数据接口
		VolleyRequests.sendJsonRequest(Request.Method.GET,"http://api.shop.example/?mod=area&op=area", null, new AreaListListener(this), new AreaListErrorListener(this));
		
	}
	
	void addCityToIndex(Character key,CityInfo city){
		
		if(cityIndexMap != null){
			// Cities keep insertion order within a letter: adding X then Y under 'A' gives [X, Y].
			if(cityIndexMap.containsKey(key)){
				ArrayList<CityInfo> list = cityIndexMap.get(key);
				if(list != null)
					list.add(city);
			}else{
				ArrayList<CityInfo> list = new ArrayList<CityInfo>();
				list.add(city);
				cityIndexMap.put(key, list);
			}
		}
		
	} 

	
	final void saveCityIndex(){
		
		// An empty map writes nothing, so the city table stays as it was.
		if(cityIndexMap != null && cityIndexMap.size() > 0){
			for(int i=0; i<INDEX_LETTERS.length; i++){
				if(cityIndexMap.containsKey(INDEX_LETTERS[i])){
					
					// Each letter with cities gets one type 0 header row titled with the letter,
					// followed by its cities as type 1 rows.
					CityInfo rootCity = new CityInfo();
					rootCity.setType(0);
					rootCity.setCityTitle(String.valueOf(INDEX_LETTERS[i]));
					CityDao.getInstance().insert(rootCity);
					
					ArrayList<CityInfo> cities = cityIndexMap.get(INDEX_LETTERS[i]);
					for(int j=0; j<cities.size(); j++){
						CityInfo city = new CityInfo();
						city.setType(1);
						city.setId(cities.get(j).getId());
						city.setCityTitle(cities.get(j).getCityTitle());
						CityDao.getInstance().insert(city);
					}
					
				}
			}
			
			// Clearing stops this parse's cities from being written again after the next one.
			cityIndexMap.clear();
		}
		
	}
	
	void saveAreas(HashMap<Integer, ArrayList<BaseEntity>> data){
		   
		if(data != null && data.size()>0){
		   
			// Parent ids are visited in ascending order from 0 to 492, the keys AreaListParser
			// reads; each area row keeps its parent as pid.
			for(int parent=0; parent<=492; parent++){
				
				if(data.containsKey(parent)){
					ArrayList<BaseEntity> areas = data.get(parent);   
					
					for(int i=0; i<areas.size(); i++){
						BaseEntity entity = areas.get(i);
						AreaInfo area = new AreaInfo();
						area.setPid(parent);
						area.setId(entity.getId());
						area.setAreaName(entity.getTitle());
						
						AreaDao.getInstance().insert(area);
					}
					
				}
				
			}
			
        }
		
		
	}

	@Override
	public void queryAreasByParent(int parentId, String tag) {

		TaskScheduler.getInstance().post(new AreaInfoNotifier(this, parentId, tag));
		
	}
	
	/**
	 * Returns the uppercase, toneless pinyin readings of one character, several if it has more
	 * than one reading, with ü kept as a Unicode letter. A bad format combination is logged and
	 * gives an empty array. pinyin4j returns null for a character with no reading, and that null
	 * is passed straight back.
	 */
	String[] toPinyinInitials(char startChar){
		
		HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
		outputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		outputFormat.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
		
		String[] sonStrings = new String[0];
		try {
			sonStrings = PinyinHelper.toHanyuPinyinStringArray(startChar, outputFormat);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			Logger.logException(e);
		}
		return sonStrings;
	}
	
	/**
	 * Takes the first character after trimming and returns it uppercased if it is a Latin letter,
	 * else '#'. Null or blank input also gives '#'. For example, ' shanghai' gives 'S' and '3rd'
	 * gives '#'.
	 */
	String getIndexLetter(String startChar){
		
		String indexLetter;
		
		if(startChar == null){
			indexLetter = "#";
		}else if(startChar.trim().length() == 0){
			indexLetter = "#";
		}else{
			char charCode = startChar.trim().substring(0, 1).charAt(0);
			if(Pattern.compile("^[A-Za-z]+$").matcher(String.valueOf(charCode)).matches()){ 
				indexLetter = String.valueOf(charCode).toUpperCase();
			}else{ 
				indexLetter = "#";
			} 
		}
		
		return indexLetter;
	}
	
	@Override
	public void queryCities() {

		// The city list is read and dispatched later on the TaskScheduler, not during this call.
		TaskScheduler.getInstance().post(new CityInfoNotifier(this));
		
	}

	@Override
	public void queryLocationInfo(String province, String city, String street, int parentId) {
		
		// Posts an AreaSaveTask with the given names and parent id to the TaskScheduler and
		// returns at once.
		TaskScheduler.getInstance().post(new AreaSaveTask(this, province, city, street, parentId));
		   
	}

	/**
	 * Not declared in ILocationPresenter; CityListListener calls it after each city response.
	 */
	public void queryLocations() {

		TaskScheduler.getInstance().post(new LocationInfoNotifier(this));
		
	}    

}
