package com.dalnovex.market.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.map.mobel.SuggestionResEntity;
import framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

/*
    搜索地图联想词页面
 */
public class SearchAddressActivity extends BaseFragmentActivity implements OnItemClickListener,OnGetSuggestionResultListener{

	/**
	 * Lets the user choose a place for MapActivity from search suggestions. The SuggestionSearch
	 * instance reports to onGetSuggestionResult, which refills the suggestions list the adapter
	 * displays. Tapping a row, or the search button through SearchButtonClickListener, goes
	 * through finishWithResult, which sets an OK result and finishes. A suggestion with
	 * coordinates returns searchType 0 with lat and lng. One without coordinates returns
	 * searchType 1 with a city and a keyword for forward geocoding.
	 */
	public static final String TAG = SearchAddressActivity.class.getSimpleName();
	
	private ImageButton backButton;
	/**
	 * Package-visible so the text watcher and SearchButtonClickListener can reach the typed text.
	 */
	EditText searchEdit;
    private Button searchButton;
	
    SuggestionSearch suggestionSearch = null;
    private SuggestionAdapter adapter;
    private ListView listView;
    /**
     * The single list instance handed to the adapter in onCreate; it is cleared and refilled in
     * place on each suggestion result.
     */
    private List<SuggestionResEntity> suggestions = new ArrayList<SuggestionResEntity>();

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.acivity_search_address_layout);
		initViews();
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch
				.setOnGetSuggestionResultListener(this);
		adapter = new SuggestionAdapter(this, suggestions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// The search instance is destroyed before super.onDestroy runs.
		if (suggestionSearch != null) {
			suggestionSearch.destroy();
		}
		super.onDestroy();
	}
	
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.common_back);
		backButton.setOnClickListener(new SearchBackClickListener(this));
		// 联想文本
		searchEdit = (EditText) findViewById(R.id.search_editText);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		// 搜索按钮
        searchButton = (Button)findViewById(com.dalnovex.zxing.R.id.search_button);
        searchButton.setOnClickListener(new SearchButtonClickListener(this));

		listView = (ListView) findViewById(R.id.id_address_listview);
	}
	

    /**
     * 获取联想词结果回调
     */
	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		Logger.debug("SearchAddressActivity", "onGetSuggestionResult");
		// removeAll with the list itself empties it, dropping the previous rows before new results
		// are added.
		suggestions.removeAll(suggestions); // 清除原有的
		if (res != null && res.getAllSuggestions() != null) {
			for (SuggestionInfo info : res.getAllSuggestions()) {
				// Suggestions without a key are skipped, so the list can hold fewer rows than the
				// result.
				if (info.key != null) {
					SuggestionResEntity item = new SuggestionResEntity(info.key, info.city, info.district);
					
					// 判断是否有坐标，若有坐标存入坐标数据
					LatLng coordinate = info.pt;
					// Only suggestions carrying a point get coordinates; onItemClick relies on
					// this to choose between searchType 0 and 1.
					if (coordinate != null) {
						item.setLatLng(coordinate);
					}
					suggestions.add(item);
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			Logger.debug("SearchAddressActivity", "onGetSuggestionResult is null");
			// The adapter is still notified on an empty result, so the cleared list shows no rows.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// position indexes the same list the adapter shows.
		SuggestionResEntity sug = suggestions.get(position);

		if (sug.getLatLng() != null) {
			finishWithResult(0, sug);
		} else {
			finishWithResult(1, sug);
		}
	}

	/**
	 * @param searchType
	 *            0为找到位置信息后直接增加图标标注 1为未找到位置信息发送城市与地点信息关键字
	 */
	public void finishWithResult(int searchType, SuggestionResEntity sug) {
		// Always finishes the activity. An unknown searchType sets no result, so the caller sees
		// the default canceled result. Case 0 requires sug to carry coordinates.
		switch (searchType) {
		case 0:
			LatLng latLng = sug.getLatLng();
			Intent intent = new Intent();
			intent.putExtra("searchType", 0);
			intent.putExtra("lat", latLng.latitude);
			intent.putExtra("lng", latLng.longitude);
			setResult(RESULT_OK, intent);
			break;
		case 1:
			Intent localintent = new Intent();
			localintent.putExtra("searchType", 1);
			// A district, when present, goes directly before the key without a separator; for
			// example, "Haidian" with "Zhongguancun" gives "HaidianZhongguancun". A null district
			// gives just the key.
			String keyStreet = (sug.getDis() != null ? sug.getDis() : "") + sug.getKey();
			localintent.putExtra("city", sug.getCity());
			localintent.putExtra("key", keyStreet);
			setResult(RESULT_OK, localintent);
			break;
		default:
			break;
		}
		finish();
	}

}
