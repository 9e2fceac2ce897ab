/*
 * Hosts the local-shop screen. A list child and a map child share R.id.local_container, and only
 * one is shown at a time. Pressing the classify header requests top-level categories under
 * requestTag. The reply arrives in onStoreClassifyOneInfo, which builds a popup with the top
 * levels in a list and their sub-levels in a grid, and the grid is filled by
 * onStoreClassifyTwoInfo. A sub-level pick pushes its id to both children. Sort titles come from a
 * string array, and a SortAdapter row click sends its id through applySort to the list child. The
 * header's area text is read from the saved location and refreshed on the ontIndexAreaChange
 * event.
 */
package com.dalnovex.market.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovex.market.storeclassify.StoreClassifyIconAdapter;
import com.dalnovex.market.storeclassify.StoreClassifyTextAdapter;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.offstore.OffstoreListFragment;
import com.dalnovex.market.offstore.OffstoreMapFragment;
import com.dalnovex.market.search.SearchActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.popup.base.BasePopupWindow.PopupAnchorCallback;
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.main.IMainClient;
import com.dalnovex.marketcore.storeClassify.IStoreClassifyClient;
import com.dalnovex.marketcore.storeClassify.StoreClassifyApi;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

import framework.http.MarketError;
import framework.log.Logger;
import framework.prefs.AppPreferences;

import java.util.ArrayList;

public class OffstoreFragment extends BaseEmptyFragment implements OnClickListener {
	protected static final String TAG = OffstoreFragment.class.getSimpleName();
	@Override
	protected String getPageName() {
		return TAG;
	}
	
	/**
	 * The creation time is appended so that the tag checks in both classify subscribers skip
	 * replies to requests made by other instances.
	 */
	String requestTag = TAG+ System.currentTimeMillis() ;
	
    public static Fragment initToolbar() {
        return new OffstoreFragment();
    }
	
	private View rootView;
	private View anchorView;
	/**
	 * Read from the "fragment_index" argument and used only for the debug log. initToolbar passes
	 * no arguments, so it stays 0 there.
	 */
	private int fragmentIndex;
	
	public final String listTag = "show_local_shop_list";
	public final String mapTag = "show_local_shop_map";
	
	/**
	 * These are compile-time constants, which lets switchMode use them as case labels.
	 */
	private final int listIndex = 0;
	private final int mapIndex = 1;
	
	Fragment listFragment ;
	Fragment mapFragment;
	
	
	private ImageView modeSwitchImage;
	ImageView classifyArrow;
	private ImageView sortArrow;
	private TextView areaText;
	TextView classifyText;
	private TextView sortText;
	private ImageView searchImage;
	private LinearLayout classifyLayout;
	private LinearLayout sortLayout;
	
	/**
	 * Starts at listIndex, so the first onCreateView shows the list child.
	 */
	private int currentMode = 0;
	
	PopupWindow modelChangePopup;
	/**
	 * The current sub-level id, where empty means no category filter. The map child receives it as
	 * an argument only when it is first created; later changes reach it through setClassifyId.
	 */
	String classifyId = "";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// The sortItems initializer has already run here, so titles can be added before any view
		// exists.
		initSortItems();
		
		// Children restored by the fragment manager after recreation are found by tag, so
		// switchMode shows them again instead of adding duplicates.
		listFragment =	getActivity().getSupportFragmentManager().findFragmentByTag(listTag);
		mapFragment = getActivity().getSupportFragmentManager().findFragmentByTag(mapTag);

		final Bundle extras = getArguments();
		if(extras!=null){
			fragmentIndex = extras.getInt("fragment_index");
		}
		Logger.debug(TAG, ""+fragmentIndex);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_local_shop_layout, container, false);
		
		initViews(rootView);
		// initViews must run first because switchMode sets the image on modeSwitchImage.
		switchMode(currentMode);
		updateCenterText();
		return rootView;
	}
	
	private void initViews(View rootView) {
		anchorView = rootView.findViewById(R.id.popup_refer);
		modeSwitchImage =  ((ImageView) rootView.findViewById(R.id.left_img));
		modeSwitchImage.setOnClickListener(this);
		searchImage = ((ImageView) rootView.findViewById(R.id.right_img));
		searchImage.setOnClickListener(this);
		areaText = ((TextView) rootView.findViewById(R.id.center_txt));
		classifyLayout = (LinearLayout) rootView.findViewById(R.id.classify);
		classifyLayout.setOnClickListener(this);
		
		sortLayout  = ((LinearLayout) rootView.findViewById(R.id.sort));
		sortLayout.setOnClickListener(this);

		
		classifyText = ((TextView) rootView.findViewById(R.id.txt_classify));
		sortText = ((TextView) rootView.findViewById(R.id.txt_sort));
		
		classifyArrow = (ImageView) rootView.findViewById(R.id.img_classify);
		sortArrow = (ImageView) rootView.findViewById(R.id.img_sort);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The tip appears only while the first-open flag is set. Touching the tip clears the flag,
		// in showModelChangeTip.
		if(AppPreferences.getPreferences().isLocalShopFirstOpen()){
			// Posted, so the tip shows once the anchor is attached to a window.
			anchorView.post(new Runnable() {
				@Override
				public void run() {
					showModelChangeTip();
				}
			});
		}
	}
	
	
	private void initSortItems() {
		String[] sortItemsTil = getResources().getStringArray(R.array.offstore_sort_titles);
		
		// Ids start at 1: three titles get ids 1, 2 and 3. SortAdapter compares selectedId to
		// these ids as strings.
		for(int i=0;i<sortItemsTil.length;i++){
			BaseEntity  entity =new BaseEntity();
			entity.setTitle(sortItemsTil[i]);
			entity.setId(i+1);
			sortItems.add(entity);
		}
	}
	
	private void updateCenterText() {
		String info =  AppPreferences.getPreferences().getLocationInfo();
		if(!TextUtils.isEmpty(info)){
			// Fields 2 and 3 are joined with no space: "a;b;c;d" shows "cd". A non-empty value
			// needs at least four fields.
			String[] infos = info.split(";");
			areaText.setText(""+infos[2]+infos[3]);
		}
	}
	
	@SubscribeEvent(eventClass = IMainClient.class)
	public void ontIndexAreaChange() {
		updateCenterText();
	}
	
	private void switchMode(int mode) {
		// Each call builds one transaction. commitAllowingStateLoss lets the commit go through
		// even after the activity has saved its state.
		FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
		switch (mode) {
		case listIndex:
			modeSwitchImage.setImageResource(R.drawable.local_shop_map_show);
			// Each child is created once and then kept; later switches only show one child and
			// hide the other.
			if(listFragment == null){
				listFragment = new OffstoreListFragment();
				trans.add(R.id.local_container, listFragment,listTag);
			}
			trans.show(listFragment);
			if(mapFragment!=null)
			trans.hide(mapFragment);
			trans.commitAllowingStateLoss();
			break;
		case mapIndex:
			modeSwitchImage.setImageResource(R.drawable.local_shop_list_show);
			if(mapFragment == null){
				mapFragment = new OffstoreMapFragment();
				Bundle arg = new Bundle();
				arg.putString("classifyIdKey", classifyId);
				mapFragment.setArguments(arg);
				trans.add(R.id.local_container, mapFragment,mapTag);
			}
			trans.show(mapFragment);
			if(listFragment!=null)
			trans.hide(listFragment);
			trans.commitAllowingStateLoss();
			break;

		default:
			TipToast.showMessage("is default");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_img:
			// toggle between list and map mode
			if (currentMode == mapIndex) {
				currentMode = listIndex;
				switchMode(currentMode);
			} else if(currentMode == listIndex){
				currentMode = mapIndex;
				switchMode(currentMode);
			}
			
			break;
		case R.id.right_img:
			SearchActivity.start(getContext(), 1);
			break;
		case R.id.classify:
			if(classifyLayout!=null){				
				// Once categories are cached, a click replays them through the subscriber with a
				// null error. This rebuilds the list adapter and selects the first real category
				// again.
				if(classifyInfo!=null){
					onStoreClassifyOneInfo(classifyInfo, requestTag, null);
				}else{
					CoreBus.getCoreService(StoreClassifyApi.class).loadTopLevel(requestTag);
				}
			}
			break;
		case R.id.sort:
			if(sortItems!=null && sortLayout!=null)
			showSortPopup(sortItems);
			break;
		default:
			break;
		}
	}
			
	
	PositionedPopup classifyPopup;
	private View classifyPopupView;
	StoreClassifyInfo classifyInfo ;
	StoreClassifyIconAdapter classifyAdapter;
	@SubscribeEvent(eventClass = IStoreClassifyClient.class)
	public void onStoreClassifyOneInfo(StoreClassifyInfo info,String tag,MarketError e) {
		// Replies carrying another tag are ignored, and so is the popup display below.
		if(tag.equals(requestTag)){
			
			// The popup is built only for a non-empty list that arrived without an error.
			if( e == null && info!=null && info.getList()!=null && info.getList().size()>0)
			{
				// The popup and its view are made once. The anchor callback sets the y offset to
				// the anchor's height, and a null anchor returns false.
				if(classifyPopup == null){
					classifyPopup = new PositionedPopup(getActivity()); 
					classifyPopupView = (LayoutInflater.from(getActivity()).inflate(
							R.layout.popup_store_classify_list_layout, null));
				 	classifyPopup.showAt(classifyPopupView, 0);
					// offset the popup by the anchor's height
					classifyPopup.setAnchorCallback(new PopupAnchorCallback() {
						@Override
						public boolean onAnchorReady(View popupView, View anchor,
								boolean isShow) {
							if(anchor!=null){
							classifyPopup.setYOffset(anchor.getHeight());
								 return true;
							}
							return false;
						}
					});
					
				}
				
				// Only the first good reply is cached. A blank entry with an empty sc_id is put at
				// index 0 to act as the no-filter choice. That shifts the previously selected item
				// down by one, so its flag is cleared at selectedPosition + 1.
				if(classifyInfo == null){
					classifyInfo = info;
					classifyInfo.getList().add(0, new StoreClassifyItem("", ""));
					classifyInfo.getList().get(classifyInfo.getSelectedPosition() + 1).setSelected(false);
				}
				
				ListView listView = (ListView)classifyPopupView.findViewById(R.id.listview);
				// A new adapter is made on each reply, always showing the cached list rather than
				// the incoming one.
				classifyAdapter = new StoreClassifyIconAdapter(getActivity());
				classifyAdapter.setIconBaseUrl(classifyInfo.getIcon_path());
				classifyAdapter.setItems(classifyInfo.getList());
				listView.setAdapter(classifyAdapter);
				listView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Tapping the row that is already selected does nothing.
						if(position != classifyInfo.getSelectedPosition()){
							StoreClassifyItem item =  classifyInfo.getList().get(position);
							// The blank entry clears the filter in both children, resets
							// classifyId and closes the popup. It does not move the selection
							// flag.
							if(TextUtils.isEmpty(item.getSc_id())){
								if(listFragment!=null){
									((OffstoreListFragment)listFragment).setScId("");
								}
								if(mapFragment!=null){
									((OffstoreMapFragment)mapFragment).setClassifyId("");
								}
								classifyId = "";
								classifyText.setTextColor(Color.rgb(100, 163, 48));
								classifyText.setText(item.getSc_name());
								
								classifyArrow.setImageResource(R.drawable.common_icon_arrow_down_green);
								classifyPopup.dismissPopup();
							}else{
								// A real category loads its sub-levels under requestTag and moves
								// the selected flag onto the tapped row.
								CoreBus.getCoreService(StoreClassifyApi.class).loadClassList(item.getSc_id(), requestTag);
							
								classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(false);
								classifyInfo.setSelectedPosition(position);
								classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(true);
							}
							classifyAdapter.notifyDataSetChanged();
						}
					}
					
				});
				
				// This resets the selection to index 1, the first real category after the blank
				// entry, and loads its sub-levels so the grid has content when the popup opens.
				// For example, [blank, A, B] selects A.
				info.getList().get(info.getSelectedPosition()).setSelected(false);
				info.setSelectedPosition(1);
				info.getList().get(info.getSelectedPosition()).setSelected(true);
			    CoreBus.getCoreService(StoreClassifyApi.class).loadClassList(info.getList().get(1).getSc_id(), requestTag);
				
				GridView gridView = (GridView) classifyPopupView.findViewById(com.dalnovex.zxing.R.id.gridview);
				// onStoreClassifyTwoInfo fills this adapter. Until this line runs, it drops all
				// replies.
				subClassifyAdapter  = new StoreClassifyTextAdapter(getActivity());
				gridView.setAdapter(subClassifyAdapter);
				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The picked sub-level updates the header and classifyId and is pushed to
						// whichever children exist.
						StoreClassifyItem item = (StoreClassifyItem)parent.getAdapter().getItem(position);
					
						classifyText.setTextColor(Color.rgb(100, 163, 48));
						classifyText.setText(item.getSc_name());
						
						classifyArrow.setImageResource(R.drawable.common_icon_arrow_down_green);
						classifyId = item.getSc_id();
						
						if(listFragment!=null){
							((OffstoreListFragment)listFragment).setScId(item.getSc_id());
						}
						if(mapFragment!=null){
							((OffstoreMapFragment)mapFragment).setClassifyId(item.getSc_id());
						}
						classifyPopup.dismissPopup();
					}
				});
			}
			else
			{
				TipToast.showMessage("");
			}
			// This also runs after an empty or failed reply, reopening a popup that was built
			// earlier.
			if(classifyPopup != null){
				classifyPopup.showBelow(classifyLayout);
			}
		}
	}
	
	private StoreClassifyTextAdapter subClassifyAdapter;
	@SubscribeEvent(eventClass = IStoreClassifyClient.class)
	public void onStoreClassifyTwoInfo(StoreClassifyInfo info,String tag,MarketError e) {
		// Sub-level replies apply only to this instance's tag, and only while the popup is showing
		// and the grid adapter exists.
		if(tag.equals(requestTag) && classifyPopup.isPopupShowing() && subClassifyAdapter!=null)
		{
			if(info!=null && info.getList()!=null && info.getList().size()>0 && e == null)
			{
				if(subClassifyAdapter!=null){
					subClassifyAdapter.setItems(info.getList());
				}
			}
			else
			{
				TipToast.showMessage("");
				// On an error or an empty list the grid is cleared, so stale sub-levels are not
				// shown.
				subClassifyAdapter.setItems(new ArrayList<StoreClassifyItem>());
			}
		}
	}
	
	PositionedPopup sortPopup;
	private View sortPopupView;
	private GridView sortGrid;
	
	private ArrayList<BaseEntity> sortItems = new ArrayList<BaseEntity>();
	/**
	 * The sort id shared by every SortAdapter row. Null means no row is highlighted.
	 */
	String  selectedId;
	private void showSortPopup(ArrayList<BaseEntity> items) {
		// The popup and its adapter are built once, so the items are copied into the adapter only
		// on the first call.
		if (sortPopup == null) {
			
			sortPopup = new PositionedPopup(getActivity());
			
			sortPopupView = (LayoutInflater.from(getActivity()).inflate(
					R.layout.localshop_popup_layout, null));
		 	sortPopup.showAt(sortPopupView,0);
			// offset the popup by the anchor's height
			sortPopup.setAnchorCallback(new PopupAnchorCallback() {
				@Override
				public boolean onAnchorReady(View popupView, View anchor,
						boolean isShow) {
					if(anchor!=null){
					sortPopup.setYOffset(anchor.getHeight());
						 return true;
					}
					return false;
				}
			});
			
			SortAdapter sortAdapter = new SortAdapter(getActivity());
			sortAdapter.setItems(items);
			sortGrid = (GridView) sortPopupView
					.findViewById(R.id.free_mic_grid_view);
			sortGrid.setAdapter(sortAdapter);
		}
		sortPopup.showBelow(sortLayout);
	}
	
	/**
	 * Styles the sort header with the chosen title and passes the id only to the list child, which
	 * is cast without a null check.
	 */
	public void applySort(String sortId,String sortText){
		this.sortText.setTextColor(Color.rgb(100, 163, 48));
		this.sortText.setText(sortText);
		this.sortArrow.setImageResource(R.drawable.common_icon_arrow_down_green);
		((OffstoreListFragment)listFragment).setSortId(sortId);
	}
	
	/**
	 * Shows a full-screen popup over a translucent dark background, dropped from anchorView.
	 */
	public void showModelChangeTip(){
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_window_all_records_nodata_layout, null);
		modelChangePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView img_left_popup_window =  (ImageView) view.findViewById(R.id.img_left_popup_window);
		img_left_popup_window.setImageResource(R.drawable.remind_local_shop_model_chang_left_img);
		img_left_popup_window.setVisibility(View.VISIBLE);
		((ImageView) view.findViewById(R.id.img_center_popup_window)).setImageResource(R.drawable.remind_local_shop_model_chang_center);
		ColorDrawable background = new ColorDrawable(0xb0000000);  
		modelChangePopup.setBackgroundDrawable(background);
		modelChangePopup.showAsDropDown(anchorView, 0, 0);
		modelChangePopup.setFocusable(true);
		
		// The first touch while the popup is showing clears the first-open flag and dismisses it.
		// Returning false leaves the touch unconsumed.
		view.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(modelChangePopup.isShowing()){
					AppPreferences.getPreferences().setLocalShopFirstOpen(false);
					modelChangePopup.dismiss();
				}
				return false;
			}
		});
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Grid adapter for the sort popup. Each row shows a title, marks the row whose id equals
	 * selectedId, and applies its own sort when clicked.
	 */
	class SortAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<BaseEntity> items = new ArrayList<BaseEntity>();

		public SortAdapter(Context context) {
			this.context = context;
		}

		/**
		 * The items are copied into this adapter's own list, so later changes to the caller's list
		 * are not seen.
		 */
		public void setItems(ArrayList<BaseEntity> items) {
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return (items != null ? items.size() : 0);
		}

		@Override
		public Object getItem(int position) {
			return (items != null ? items.get(position) : null);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// The holder is stored under the R.id.local_popup_layout key, and recycled views read
			// it back from there.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.local_popup_layout, null);
				holder.root = convertView;
				holder.textView = (TextView) convertView
						.findViewById(R.id.popup_text);
				holder.focusView = (ImageView) convertView
						.findViewById(R.id.focus_img);
				holder.divider = convertView.findViewById(R.id.line);
				convertView.setTag(R.id.local_popup_layout, holder);
			} else {
				holder = (ViewHolder) convertView
						.getTag(R.id.local_popup_layout);
			}
            BaseEntity item  = (BaseEntity) getItem(position);
			if(!TextUtils.isEmpty(item.getTitle())){
				holder.textView.setText(item.getTitle());
			}
		
			// The row whose id string equals selectedId gets the green text and the visible focus
			// image.
			if (selectedId != null && selectedId.equals(String.valueOf(item.getId()))) {
				holder.textView.setTextColor(Color.rgb(100, 163, 48));
				holder.focusView.setVisibility(View.VISIBLE);
			} else {
				holder.focusView.setVisibility(View.GONE);
			}
			
			final String title = item.getTitle();
			final String id = item.getId()+"";
			// The click stores the row's id in selectedId, so the next bind highlights this row.
			// It then applies the sort and closes the popup.
			holder.root.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedId = id;
					applySort(selectedId,title);
					sortPopup.dismissPopup();
				}
			});
			
			return convertView;
		}

		private class ViewHolder {
			View root;
			TextView textView;
			ImageView focusView;
			View divider;
		}
	}
	
	
}
