/*
 * Builds the form for publishing a service offer and turns it into one request to the ask-info
 * service. Field clicks open pick lists that are built on first use (unit, validity, weekly time),
 * or ask the core services for categories or areas. The category and area replies come back
 * through @SubscribeEvent methods that act only on this fragment's requestTag. Image slots in
 * imageItems start with one empty placeholder and are filled from the camera or the album in
 * onActivityResult. Submitting checks the fields in a fixed order, then copies filled slots into
 * pendingUploads, which uploadNextImage drains one at a time before submitRequest assembles the
 * parameter map.
 */
package com.dalnovex.market.askInfo.add;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.adapter.AddressAdapter;
import com.dalnovex.market.adapter.ImageListAdapter;
import com.dalnovex.market.addressList.adapter.AreaPopupAdapter;
import com.dalnovex.market.addressList.adapter.AreaSelectAdapter;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.askInfo.adapter.AskClassifyOneAdapter;
import com.dalnovex.market.askInfo.adapter.AskClassifyTwoAdapter;
import com.dalnovex.market.askInfo.success.AskInfoSuccessActivity;
import com.dalnovex.market.base.BaseScrollFragment;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.dialog.PopupItem;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.GridView4Scroll;
import com.dalnovex.market.ui.widget.WheelView;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.askInfo.model.AskAddressItem;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.stayStore.model.UriItem;
import com.zhihu.matisse.Matisse;

import framework.http.MarketError;
import framework.log.Logger;
import framework.prefs.AppPreferences;
import framework.util.ImageUtils;
import framework.util.UriUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IAddOfferFragment extends BaseScrollFragment implements View.OnClickListener {
    protected static final String TAG = IAddOfferFragment.class.getSimpleName();

    // ============================== 参数 ==============================
    String requestTag = TAG + System.currentTimeMillis();//唯一Token标识

    @Override
    protected String getPageName() {
        return TAG;
    }

    //============================== 数据 ===========================
    private View rootView;
    /**
     * Created in submitOffer just before the first upload, and dismissed by the upload, category
     * and add-offer reply paths.
     */
    ProgressDialog loadingDialog;
    private EditText nameEdit;
    private EditText priceEdit;
    private EditText descEdit;
    TextView classifyView;
    private EditText unitEdit;
    TextView timeView;
    TextView endTimeView;
    private EditText phoneEdit;
    TextView unusedTextView;
    TextView rangeView;
    private Button submitButton;
    /**
     * Index 0 is the offline choice and index 1 the online one; offline is highlighted at start to
     * match offerWay's initial value of 1.
     */
    private TextView[] offerWayViews;
    private GridView4Scroll imageGrid;
    /**
     * Image slots shown in the grid. A slot whose type is 0 or less counts as empty;
     * onActivityResult sets type 1 for album picks and type 2 for camera shots.
     */
    ArrayList<UriItem> imageItems = new ArrayList<>();
    ImageListAdapter imageAdapter;
    /**
     * Filled from preferences by fillDefaultAddress; while it is null, submitOffer refuses with
     * the invalid-address toast.
     */
    private AskAddressItem addressItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds one empty slot so that slot 0 exists before any image is chosen; submitOffer reads
        // slot 0 to require at least one image.
        imageItems.add(new UriItem());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The form is inflated separately and handed to addContentView, while the base class's
        // view is what gets returned, so every later findViewById searches rootView.
        View root = inflater.inflate(R.layout.fragment_ask_info_add_offer_layout, null);
        addContentView(root);
        // Runs before initViews because it reads only preferences and the last location, never a
        // view.
        fillDefaultAddress();
        initViews();
        return rootView;
    }

    private void fillDefaultAddress() {
        // Nothing is filled when no index area is stored, so addressItem stays null.
        if(!TextUtils.isEmpty(AppPreferences.getPreferences().getIndexAreaId())){
            // The stored index area is "province;city;district", empty parts kept. The three ids
            // fill the default address in that order.
            String[] areaIds = AppPreferences.getPreferences().getIndexAreaId().split(";", -1);
            // An empty province id also leaves addressItem null. Example: a stored value "P;C;D"
            // gives province P, city C and district D.
            if(!TextUtils.isEmpty(areaIds[0])){
                addressItem = new AskAddressItem();
                addressItem.setPrivinceId(areaIds[0]);
                addressItem.setCityId(areaIds[1]);
                addressItem.setDistrictId(areaIds[2]);
                // The stored location area string uses the same ';' separator; each one becomes a
                // space, and the result is later sent as area_info.
                addressItem.setAreaInfo(AppPreferences.getPreferences().getLocationAreaStr().replace(";", " "));
                // Coordinates and street come from the last known location, if any; without one,
                // those three fields keep whatever the new item holds.
                BDLocation location = MarketApplication.getInstance().getLastLocation();
                if (location != null) {
                    addressItem.setAskLat(String.valueOf(location.getLatitude()));
                    addressItem.setAskLng(String.valueOf(location.getLongitude()));
                    addressItem.setAddress(location.getStreet());
                }
            }
        }
    }

    private void initViews() {
        nameEdit = (EditText) rootView.findViewById(R.id.edt_name);
        priceEdit = (EditText) rootView.findViewById(R.id.edt_price);
        descEdit = (EditText) rootView.findViewById(R.id.edt_des);

        classifyView = (TextView) rootView.findViewById(R.id.txt_classify);
        unitEdit = (EditText) rootView.findViewById(R.id.edt_unit);
        classifyView.setOnClickListener(this);

        timeView = (TextView) rootView.findViewById(R.id.txt_time);
        rangeView = (TextView) rootView.findViewById(R.id.txt_range);
        timeView.setOnClickListener(this);
        endTimeView = (TextView) rootView.findViewById(R.id.txt_end_time);
        endTimeView.setOnClickListener(this);
        rangeView.setOnClickListener(this);

        phoneEdit = (EditText) rootView.findViewById(R.id.edt_phone);
        offerWayViews = new TextView[2];
        offerWayViews[0] = (TextView) rootView.findViewById(R.id.txt_offer_way_offline);
        offerWayViews[1] = (TextView) rootView.findViewById(R.id.txt_offer_way_online);
        offerWayViews[0].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
        offerWayViews[0].setOnClickListener(this);
        offerWayViews[1].setOnClickListener(this);

        imageGrid = (GridView4Scroll) rootView.findViewById(R.id.gridview_img);
        imageAdapter = new ImageListAdapter(getActivity());
        imageGrid.setAdapter(imageAdapter);
        // The adapter gets the same list object; onActivityResult calls setItems again after it
        // changes the list.
        imageAdapter.setItems(imageItems);
        imageAdapter.setOnImageActionListener(imageActionListener);

        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }

    //================================ 内容逻辑 ===========================

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showStatus(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitOffer();
                break;
            case R.id.txt_classify:
                // The first-level category reply is handled by onAskClassifyOneInfo, which also
                // opens the category popup.
                CoreBus.getCoreService(AskInfoRequester.class).loadClassifyOne(requestTag);
                break;
            case R.id.txt_unit:
                showUnitPopup();
                break;
            case R.id.txt_offer_way_offline:
                offerWayViews[0].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
                offerWayViews[1].setBackgroundColor(Color.rgb(255, 255, 255));
                // offerWay is sent as service_type: 1 for offline, 2 for online. The other
                // button's background is reset to white so only one looks chosen.
                offerWay = 1;
                break;
            case R.id.txt_offer_way_online:
                offerWayViews[1].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
                offerWayViews[0].setBackgroundColor(Color.rgb(255, 255, 255));
                offerWay = 2;
                break;
            case R.id.txt_end_time:
                showValidityPopup();
                break;
            case R.id.txt_time:
                showTimePopup();
                break;
            case R.id.txt_range:
                // Resets areaMode to 0 so that notifyAreaInfo shows the reply as a single-choice
                // list, starting again from parent id 0.
                areaMode = 0;
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(0, requestTag);
                break;
        }
    }

    /**
     * Handles the add-offer reply. Code 0 opens the success screen and closes the host activity,
     * any other code shows the server message, and an error or missing body shows a generic
     * failure toast. The loading dialog is dismissed first in all three cases.
     */
    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskInfoAddOffer(BaseMsgEntity msgEntity, MarketError error) {
        ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        if (error == null && msgEntity != null && msgEntity.getCode() == 0) {
            AskInfoSuccessActivity.start(getActivity());
            getActivity().finish();
        } else if (error == null && msgEntity != null) {
            TipToast.showMessage(msgEntity.getMessage());
        } else {
            TipToast.showMessage("发布服务失败");
        }
    }

//================================ 操作逻辑 ===========================

    String unitName;
    /**
     * Popup for the unit list; it is built on first use and reused afterwards.
     */
    PositionedPopup classifyPopup;
    private View classifyPopupView;
    private ListView classifyListView;
    private AddressAdapter classifyListAdapter;
    ArrayList<String> unitOptions = new ArrayList<>();

    private void showUnitPopup() {
        // Options are added only while building the popup, so reopening it does not duplicate
        // them.
        if (classifyPopup == null) {
            classifyPopup = new PositionedPopup(getActivity());
            classifyPopupView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.common_str_list_layout, null);
            classifyListAdapter = new AddressAdapter(getActivity());
            classifyListView = (ListView) classifyPopupView.findViewById(R.id.address_listview);
            classifyListView.setAdapter(classifyListAdapter);

            unitOptions.add("年");
            unitOptions.add("月");
            unitOptions.add("日");
            unitOptions.add("时");
            unitOptions.add("分");
            unitOptions.add("次");
            classifyPopup.show(classifyPopupView);
        }

        // Items and the click listener are set again on every open, then toggle shows or hides the
        // popup.
        classifyListAdapter.setItems(unitOptions);
        classifyListView.setOnItemClickListener(new OfferSpinnerItemClickListener(this));
        classifyPopup.toggle();
    }

    /**
     * Validity label such as "7天". submitRequest strips 天 and parses the rest as whole days, so
     * every option must be digits followed by 天.
     */
    String validity;
    PositionedPopup validityPopup;
    private View validityPopupView;
    private ListView validityListView;
    private AddressAdapter validityListAdapter;
    ArrayList<String> validityOptions = new ArrayList<>();

    private void showValidityPopup() {
        if (validityPopup == null) {
            validityPopup = new PositionedPopup(getActivity());
            validityPopupView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.common_str_list_layout, null);
            validityListAdapter = new AddressAdapter(getActivity());
            validityListView = (ListView) validityPopupView.findViewById(R.id.address_listview);
            validityListView.setAdapter(validityListAdapter);

            validityOptions.add("1天");
            validityOptions.add("7天");
            validityOptions.add("15天");
            validityOptions.add("20天");
            validityOptions.add("30天");
            validityOptions.add("60天");
            validityPopup.show(validityPopupView);
        }

        // Same pattern as the unit popup: built once, with items and listener reset on each open
        // before toggling.
        validityListAdapter.setItems(validityOptions);
        validityListView.setOnItemClickListener(new EndTimeItemClickListener(this));
        validityPopup.toggle();
    }

    PositionedPopup timePopup;
    private View timePopupView;
    private WheelView startHourWheel;
    private WheelView endHourWheel;
    private Button anyTimeButton;
    private Button confirmButton;
    /**
     * Seven weekday views; a tag of 1 marks a selected day, and 0 or null an unselected one.
     */
    TextView[] weekViews = new TextView[7];
    /**
     * Twenty-five hour labels from 00:00 through 24:00, shared by both wheels; startTime and
     * endTime start at the first entry.
     */
    private static final String[] TIME_SLOTS = new String[]{
            "00:00","01:00","02:00","03:00","04:00","05:00","06:00","07:00","08:00","09:00","10:00","11:00",
            "12:00","13:00","14:00","15:00","16:00","17:00","18:00","19:00","20:00","21:00","22:00","23:00","24:00"};
    String startTime = TIME_SLOTS[0];
    String endTime = TIME_SLOTS[0];
    Gson gson = new Gson();

    String serviceTime;

    /**
     * Flips the tag of one weekday, then repaints all seven from their tags: the green drawable
     * for 1, white for anything else. Example: clicking an unselected day changes its tag from 0
     * to 1, and it turns green while the others keep their state.
     */
    final void toggleWeekday(int position) {
        if (position < 0 || position > weekViews.length) {
            return;
        }
        // A null tag counts as unselected, so the first toggle on such a view selects it.
        if (weekViews[position].getTag() == null ||
                0 == (int) weekViews[position].getTag()) {
            weekViews[position].setTag(1);
        } else {
            weekViews[position].setTag(0);
        }
        for (int i = 0; i < weekViews.length; i++) {
            if (weekViews[i].getTag() != null && (int) weekViews[i].getTag() == 1) {
                weekViews[i].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
            } else {
                weekViews[i].setBackgroundColor(Color.rgb(255, 255, 255));
            }
        }
    }

    private void showTimePopup() {
        // The popup is built once and later calls only toggle it. Weekday tags persist between
        // opens because they are reset only here.
        if (timePopup == null) {
            timePopup = new PositionedPopup(getActivity());
            timePopupView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.popup_ask_info_add_time_select_layout, null);

            startHourWheel = (WheelView) timePopupView.findViewById(R.id.wheelview01);
            endHourWheel = (WheelView) timePopupView.findViewById(R.id.wheelview02);
            weekViews[0] = (TextView) timePopupView.findViewById(R.id.txt_week01);
            weekViews[1] = (TextView) timePopupView.findViewById(R.id.txt_week02);
            weekViews[2] = (TextView) timePopupView.findViewById(R.id.txt_week03);
            weekViews[3] = (TextView) timePopupView.findViewById(R.id.txt_week04);
            weekViews[4] = (TextView) timePopupView.findViewById(R.id.txt_week05);
            weekViews[5] = (TextView) timePopupView.findViewById(R.id.txt_week06);
            weekViews[6] = (TextView) timePopupView.findViewById(R.id.txt_week07);
            anyTimeButton = (Button) timePopupView.findViewById(R.id.btn_any_time);
            anyTimeButton.setOnClickListener(new SelectAllDayClickListener(this));
            confirmButton = (Button) timePopupView.findViewById(R.id.btn_confirm);
            confirmButton.setOnClickListener(new ConfirmWorkTimeClickListener(this));

            // Each weekday starts unselected and gets a listener built with its own index i.
            for (int i = 0; i < weekViews.length; i++) {
                weekViews[i].setTag(0);//默认无选择
                weekViews[i].setOnClickListener(new PositionClickListener(this, i));
            }

            startHourWheel.setOffset(1);
            startHourWheel.setItems(Arrays.asList(TIME_SLOTS));
            startHourWheel.setOnWheelViewListener(new StartTimeWheelListener(this));
            endHourWheel.setOffset(1);
            endHourWheel.setItems(Arrays.asList(TIME_SLOTS));
            endHourWheel.setOnWheelViewListener(new EndTimeWheelListener(this));

            timePopup.show(timePopupView);
        }
        timePopup.toggle();
    }

    private AlertDialog.Builder dialogBuilder;

    String classifyId;
    String classifyParentId;
    /**
     * 1 means offline and 2 online, matching the button highlighted at start.
     */
    private int offerWay = 1;

    /**
     * Validates fields in order and stops at the first failure with that field's toast; only when
     * every check passes does the upload chain start.
     */
    private void submitOffer() {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            TipToast.showMessage("请给您的服务起一个名字");
        } else if (TextUtils.isEmpty(priceEdit.getText().toString().trim())) {
            TipToast.showMessage("请输入您的服务价格");
        } else if (isInvalidPrice(priceEdit.getText().toString().trim())) {
            TipToast.showMessage("您输入的服务价格非法");
        } else if (classifyId == null || classifyParentId == null) {
            TipToast.showMessage("请选择服务分类");
        } else if (TextUtils.isEmpty(unitEdit.getText().toString().trim())) {
            TipToast.showMessage("请选择单位");
        } else if (TextUtils.isEmpty(validity)) {
            TipToast.showMessage("请选择时间有效期");
        } else if (TextUtils.isEmpty(descEdit.getText().toString().trim())) {
            TipToast.showMessage("请描述您的服务");
        } else if (addressItem == null) {
            TipToast.showMessage("地址无效");
        } else if (TextUtils.isEmpty(serviceTime)) {
            TipToast.showMessage("请选择服务时间");
        } else if (TextUtils.isEmpty(serviceRange)) {
            TipToast.showMessage("请选择服务范围");
        } else if (imageItems.get(0).getType() <= 0) {
            TipToast.showMessage("请添加图片来描述您的服务");
        } else {
            //进行图片上传
            pendingUploads.clear();
            // Collects every filled slot keyed by its index. The map is cleared first so that a
            // second submit does not keep entries from an earlier one.
            for (int i = 0; i <imageItems.size() ; i++) {
                Logger.debug(TAG,""+imageItems.get(i).getType());
                if (imageItems.get(i).getType() > 0) {
                    pendingUploads.put(i, imageItems.get(i));
                }
            }
            // The dialog exists before the first upload so the upload and submit path can dismiss
            // it.
            loadingDialog = ProgressDialogHelper.createProgressDialog(
                    getActivity(), getString(R.string.dialog_loading));
            uploadNextImage();
        }
    }

    /**
     * Accepts only whole, non-negative numbers that fit an int. Example: "12" passes, "-3" fails
     * the sign test, and "12.5" or "99999999999" throw NumberFormatException and also count as
     * invalid.
     */
    private static boolean isInvalidPrice(String text) {
        try {
            return Integer.parseInt(text) < 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    Dialog dialog;

    /**
     * Chooses how notifyAreaInfo shows an area reply: below 2 as a single-choice list, 2 or more
     * as the multi-select dialog.
     */
    int areaMode;

    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyAreaInfo(List<AreaInfo> areaInfos, String requestTag) {
        // Area replies carrying another tag are ignored; a null or empty list shows a no-address
        // toast instead of a dialog.
        if (this.requestTag.equals(requestTag)) {
            if (areaInfos != null && areaInfos.size() > 0) {
                if (areaMode < 2) {
                    showAreaList(areaInfos);
                } else {
                    showMultiAreaDialog(areaInfos);
                }

            } else {
                TipToast.showMessage("没有地址~");
            }
        }
    }

    private AreaPopupAdapter addressAdapter;
    AreaSelectAdapter areaAdapter;

    /**
     * Shows a new dialog on each call with the list of areas; item clicks go to
     * OfferAreaClickListener, which holds this fragment.
     */
    private void showAreaList(List<AreaInfo> areaInfos) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialog = dialogBuilder.create();
        if (dialog.isShowing()) {
            dialog.hide();
        }
        dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.address_list_fragment);
        ListView addressListview = (ListView) window.findViewById(R.id.address_listview);
        addressAdapter = new AreaPopupAdapter(getActivity());
        addressListview.setAdapter(addressAdapter);
        addressListview.setOnItemClickListener(new OfferAreaClickListener(this));
        addressAdapter.setItems(areaInfos);
    }

    /**
     * Multi-select variant: besides the list, the confirm and all buttons are made visible, and
     * each button's listener is given this reply's full area list.
     */
    private void showMultiAreaDialog(final List<AreaInfo> areaInfos) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialog = dialogBuilder.create();
        if (dialog.isShowing()) {
            dialog.hide();
        }
        dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.address_list_sellect_fragment);
        ListView addressListview = (ListView) window.findViewById(R.id.address_listview);
        Button btn_comfirm = (Button) window.findViewById(R.id.btn_popup_area_comfit);
        Button btn_all = (Button) window.findViewById(R.id.btn_popup_area_all);
        btn_comfirm.setVisibility(View.VISIBLE);
        btn_all.setVisibility(View.VISIBLE);
        areaAdapter = new AreaSelectAdapter(getActivity());
        addressListview.setAdapter(areaAdapter);
        addressListview.setOnItemClickListener(new AreaSelectListener(this));
        btn_all.setOnClickListener(new AllAreaConfirmListener(this, areaInfos));
        btn_comfirm.setOnClickListener(new SelectedAreaConfirmListener(this, areaInfos));
        areaAdapter.setItems(areaInfos);
    }

    /**
     * Handles first-level categories for this fragment's tag. On success it keeps the info, fills
     * the popup list, marks item 0 selected and requests that item's second level; on failure it
     * shows a toast. In both cases the loading dialog is dismissed and, if the popup exists,
     * toggled.
     */
    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskClassifyOneInfo(String tag, AskClassifyInfo classifyInfo, MarketError error) {
        if (tag.equals(requestTag)) {
            this.classifyInfo = classifyInfo;
            if (classifyInfo == null || classifyInfo.getList() == null ||
                    classifyInfo.getList().size() <= 0 || error != null) {
                TipToast.showMessage("查询分类失败~");
            } else {
                // The popup view is inflated once; its list and grid adapters are replaced on each
                // reply.
                if (classifyDialog == null) {
                    classifyDialog = new PositionedPopup(getActivity());
                    classifyDialogView = LayoutInflater.from(getActivity()).inflate(
                            R.layout.popup_common_store_classify_layout, null);
                    classifyDialog.show(classifyDialogView);
                }

                ListView listView = (ListView) classifyDialogView.findViewById(R.id.listview);
                classifyItemAdapter = new AskClassifyOneAdapter(getActivity());
                classifyItemAdapter.setImageBaseUrl(classifyInfo.getIcon_path());
                classifyItemAdapter.setItems(classifyInfo.getList());
                listView.setAdapter(classifyItemAdapter);
                listView.setOnItemClickListener(new OfferClassifyClickListener(this, classifyInfo));
                // The flag at the previously stored position is cleared before the selection moves
                // to 0, so the old item loses its mark.
                classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(false);
                classifyInfo.setSelectedPosition(0);
                classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(true);
                // The second level is requested for the first item, and the reply is handled by
                // onAskClassifyTwoInfo.
                CoreBus.getCoreService(AskInfoRequester.class).loadClassifyTwo(requestTag,
                        classifyInfo.getList().get(0).getIc_id());

                // A new second-level adapter is set on each reply and starts empty until
                // onAskClassifyTwoInfo fills it.
                GridView gridView = (GridView) classifyDialogView.findViewById(com.dalnovex.zxing.R.id.gridview);
                subClassifyAdapter = new AskClassifyTwoAdapter(getActivity());
                gridView.setAdapter(subClassifyAdapter);
                gridView.setOnItemClickListener(new OfferCategoryClickListener(this));
            }
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);

            if (classifyDialog != null) {
                classifyDialog.toggle();
            }
        }
    }

    AskClassifyOneAdapter classifyItemAdapter;
    private AskClassifyTwoAdapter subClassifyAdapter;
    PositionedPopup classifyDialog;
    private View classifyDialogView;
    private AskClassifyInfo classifyInfo;

    /**
     * Second-level replies are used only for this tag, while the category popup is showing and its
     * grid adapter exists. A failed or empty reply clears the grid with an empty list.
     */
    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskClassifyTwoInfo(String tag, AskClassifyInfo classifyInfo, MarketError error) {
        if (tag.equals(requestTag) && classifyDialog.isShowing() && subClassifyAdapter != null) {
            if (classifyInfo == null || classifyInfo.getList() == null ||
                    classifyInfo.getList().size() <= 0 || error != null) {
                TipToast.showMessage("查询二级分类失败~");
                subClassifyAdapter.setItems(new ArrayList<AskClassifyItem>());
            } else {
                if (subClassifyAdapter != null) {
                    subClassifyAdapter.setItems(classifyInfo.getList());
                }
            }
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
    }

    /**
     * Offers camera or album through a common popup with a cancel entry; each choice is a launcher
     * object that holds this fragment.
     */
    final void showPhotoPicker() {
        List<PopupItem> popupItems = new ArrayList<>();
        popupItems.add(new PopupItem("拍照", new CameraCaptureLauncher(this)));
        popupItems.add(new PopupItem("相册", new PhotoPickerOpener(this)));
        DialogManager dialogManager = new DialogManager(getActivity());
        dialogManager.showCommonPopupDialog(null, popupItems, "取消", true, true);
    }

    Uri photoUri;
    Uri cameraUri;
    /**
     * Base name of the camera file; onActivityResult rebuilds the shot's uri as this name plus
     * ".jpg" in the external storage root.
     */
    String photoName;
    /**
     * First slot that an album or camera result is written to.
     */
    int pickIndex;

    private ImageListAdapter.ImageActionListener imageActionListener = new AskImageItemListener(this);

    /**
     * Slots still waiting to upload, keyed by slot index; uploadNextImage removes one per call.
     */
    HashMap<Integer, UriItem> pendingUploads = new HashMap<>();
    /**
     * Uploaded image URLs keyed by slot index; submitRequest joins those at indexes 0 to 8.
     */
    HashMap<Integer, String> uploadedUrls = new HashMap<>();

    /**
     * Builds the form parameters from the views and the picked values and sends them with
     * addOffer; the reply arrives in onAskInfoAddOffer. It relies on validity, serviceTime,
     * addressItem and the category ids being set, which submitOffer checks first.
     */
    final void submitRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put("inquire_type", "0");
        params.put("inquire_name", nameEdit.getText().toString());
        params.put("ic_id", classifyId);
        params.put("ic_pid", classifyParentId);
        params.put("service_type", String.valueOf(offerWay));
        params.put("area_id", addressItem.getDistrictId());
        params.put("city_id", addressItem.getCityId());
        params.put("province_id", addressItem.getPrivinceId());
        params.put("area_info", addressItem.getAreaInfo());
        params.put("address", addressItem.getAddress());
        params.put("tel_phone", phoneEdit.getText().toString().trim());
        params.put("inquire_lat", addressItem.getAskLat());
        params.put("inquire_lng", addressItem.getAskLng());
        params.put("inquire_price", priceEdit.getText().toString().trim());
        params.put("description", descEdit.getText().toString());
        params.put("inquire_unit", unitEdit.getText().toString().trim());
        // end_time is a Unix time in seconds: the days from validity times 86400, plus the current
        // second. Example: "7天" adds 7 * 86400 = 604800 seconds.
        params.put("end_time", String.valueOf(Integer.parseInt(
                validity.replace("天", "")) * 24 * 60 * 60 +
                System.currentTimeMillis()/1000));
        // serviceTime is sent in its UTF-8 URL-encoded form. If the encoding
        // call throws, the unencoded value is sent.
        String encodedTime = serviceTime;
        try {
            encodedTime = URLEncoder.encode(serviceTime, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("inquire_time", encodedTime);
        params.put("inquire_range", serviceRange);
        // Joins uploaded URLs in slot order with '|'. Example: URLs a and c at slots 0 and 2 give
        // "a|c" once the trailing separator is cut; with no URLs, image_list is left out.
        String images = "";
        for (int i = 0; i < 9; i++) {
            if (uploadedUrls.containsKey(i)) {
                images += uploadedUrls.get(i) + "|";
            }
        }
        if (images.length() > 0) {
            images = images.substring(0, images.length() - 1);
            params.put("image_list", images);
        }
        Logger.debug(TAG, params.toString());
        CoreBus.getCoreService(AskInfoRequester.class).addOffer(params);
    }

    //逐张上传图片，全部处理完后提交
    final void uploadNextImage() {
        // Each call removes one entry from pendingUploads. Type 3 entries are skipped without
        // uploading, while types 1 and 2 are compressed and sent with uploadImage. After starting
        // an upload this method does not move on by itself.
        if (pendingUploads != null && pendingUploads.size() > 0) {
            Iterator<Map.Entry<Integer, UriItem>> iterator = pendingUploads.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<Integer, UriItem> item = iterator.next();
                int key = item.getKey();
                // The entry is removed before any upload starts, so the same slot is not picked
                // again when this method is re-entered.
                UriItem uploadItem = pendingUploads.remove(key);
                if (uploadItem.getType() == 3) {
                    if (pendingUploads != null && pendingUploads.size() > 0) {
                        uploadNextImage();
                    } else {
                        submitRequest();
                    }
                } else {
                    String sampleFilePath = null;
                    // Type 1 is an album content uri that must be resolved to a file path; type 2
                    // is a camera file uri whose path is used directly.
                    if (uploadItem.getType() == 1) {
                        String realPath = UriUtils.getFilePathFromUri(uploadItem.getUri(), getActivity().getContentResolver());
                        sampleFilePath = ImageUtils.compressImage(getActivity(), realPath);
                    } else if (uploadItem.getType() == 2) {
                        String realPath = uploadItem.getUri().getPath();
                        sampleFilePath = ImageUtils.compressImage(getActivity(), realPath);
                    }
                    // The compressed file goes out with the slot's position and an
                    // OfferUploadCallback that holds this fragment.
                    CoreBus.getCoreService(AskInfoRequester.class).uploadImage(sampleFilePath, uploadItem.getPosition(),
                            new OfferUploadCallback(this));
                }
            }

        } else {
            // With no uploads left, the loading dialog is dismissed and the offer is submitted.
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
            submitRequest();
        }
    }

    /**
     * Empty until a range is chosen, and submitOffer refuses while it is empty.
     */
    String serviceRange = "";

    /**
     * Fills image slots from a picker result. Request code 2 reads the album uris through Matisse
     * and code 1 uses the camera file; a cancelled result changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 2: {
                if (resultCode != Activity.RESULT_CANCELED) {
                    int index = pickIndex;
                    List<Uri> pickList = Matisse.obtainResult(intent);
                    // Album picks are written from pickIndex onward, growing the list when needed.
                    // Example: pickIndex 0, one empty slot and three picks fill slots 0 to 2 with
                    // type 1, then an empty slot is appended, giving four.
                    for (int i = 0; i < pickList.size(); i++) {
                        if (imageItems.size() <= index + i) {
                            imageItems.add(new UriItem());
                        }
                        imageItems.get(index + i).setType(1);
                        imageItems.get(index + i).setUri(pickList.get(i));
                        imageItems.get(index + i).setPosition(index + i);
                    }
                    // A new empty slot is appended only while fewer than nine exist and the last
                    // one is filled.
                    if (imageItems.size() < 9) {
                        if (imageItems.get(imageItems.size() - 1).getType() > 0) {
                            imageItems.add(new UriItem());
                        }
                    }
                    imageAdapter.setItems(imageItems);
                }
            }
            break;
            case 1:
                if (resultCode != Activity.RESULT_CANCELED) {
                    int index = pickIndex;
                    // The camera result is not read from the intent. The uri is rebuilt from
                    // photoName and written to the slot at pickIndex with type 2.
                    cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + photoName + ".jpg"));
                    if (cameraUri != null) {
                        imageItems.get(index).setType(2);
                        imageItems.get(index).setUri(cameraUri);
                        imageItems.get(index).setPosition(index);
                    }
                    if (imageItems.size() < 9) {
                        if (imageItems.get(imageItems.size() - 1).getType() > 0) {
                            imageItems.add(new UriItem());
                        }
                    }
                    imageAdapter.setItems(imageItems);
                }
                break;
        }
    }
}
