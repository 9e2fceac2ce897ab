/*
 * Resolves free-text province, city and district names to area records in a three-level hierarchy
 * read through AreaDao, then saves the matched ids and names to preferences. run walks down one
 * level at a time: top-level rows with parent uid 0, then the children of the matched province,
 * then the children of the matched city. Each lower level is searched only when the level above
 * matched with a positive id. The mode given at construction decides which preference keys receive
 * the result.
 */
package com.dalnovex.marketcore.location;

import com.dalnovex.contentproviderdemo.dao.AreaDao;
import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;

import framework.prefs.AppPreferences;

import java.util.List;

class AreaSaveTask implements Runnable {

	final LocationPresenter host ;
	
	final String city ;
	
	final String district ;
	
	final String province ;
	
	final int mode ;
	
	AreaSaveTask(LocationPresenter host , String province , String city , String district ,int mode){
		this.host = host ;
		this.province = province ;
		this.city = city ;
		this.district = district ;
		this.mode = mode ;
	}
	
	
	@Override
	public void run() {

		// These empty records stand for "no match"; every later step counts a level as matched
		// only when its id is positive.
		AreaInfo currentProvince = new AreaInfo();
		AreaInfo currentCity = new AreaInfo();
		AreaInfo currentDistrict = new AreaInfo();

		List<AreaInfo> listProvince = AreaDao
				.getInstance()
				.query("area_p_uid = ? ",
						new String[] { String.valueOf(0) },
						null);

		// the last matching entry wins
		for (int i = 0; i < listProvince.size(); i++) {
			// Matching is by substring: the input must contain the stored name, so an input of
			// "North Province" matches a stored "North".
			if (province.contains(listProvince.get(i).getAreaName())) {
				currentProvince = listProvince.get(i);
			}
		}

		// Cities are looked up only under a matched province, so a failed province match leaves
		// city and district empty too.
		if (currentProvince.getId() > 0) {
			List<AreaInfo> listAreas = AreaDao
					.getInstance()
					.query("area_p_uid = ? ",
							new String[] { String.valueOf(currentProvince.getId()) },
							null);

			for (int i = 0; i < listAreas.size(); i++) {
				if (city.contains(listAreas.get(i).getAreaName())) {
					currentCity = listAreas.get(i);
				}
			}
		}

		if (currentCity.getId() > 0) {
			List<AreaInfo> listDistrict = AreaDao
					.getInstance()
					.query("area_p_uid = ? ",
							new String[] { String.valueOf(currentCity.getId()) },
							null);

			for (int i = 0; i < listDistrict.size(); i++) {
				if (district.contains(listDistrict.get(i).getAreaName())) {
					currentDistrict = listDistrict.get(i);
				}
			}
		}

		// Builds ids as "p;c;d" and names as "p;c;d;" with blanks for unmatched levels; with only
		// province 5 "Alpha" matched, ids become "5;;" and names "Alpha;;;".
		String areaIds = "";
		String areaAdd = "";

		if (currentProvince.getId() > 0) {
			areaIds = "" + currentProvince.getId();
			areaAdd = "" + currentProvince.getAreaName();
		}
		areaIds += ";";
		areaAdd += ";";
		if (currentCity.getId() > 0) {
			areaIds += currentCity.getId();
			areaAdd += currentCity.getAreaName();
		}
		areaIds += ";";
		areaAdd += ";";
		if (currentDistrict.getId() > 0) {
			areaIds += currentDistrict.getId();
			areaAdd += currentDistrict.getAreaName();
		}
		areaAdd += ";";

		// Mode 0 stores both ids and names as the location area; any other mode stores only the
		// ids as the index area.
		if (mode == 0) {
			AppPreferences.getPreferences().setLocationAreaId(
					areaIds);
			AppPreferences.getPreferences().setLocationAreaStr(
					areaAdd);
		} else {
			AppPreferences.getPreferences().setIndexAreaId(areaIds);
		}

	}

}
