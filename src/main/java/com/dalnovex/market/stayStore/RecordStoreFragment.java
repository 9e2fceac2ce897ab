/*
 * Lets a user enter a new store, edit an existing entry, or view one read-only, depending on the
 * openType argument. Entry modes 0 and 1 make the fields editable and keep a trailing empty photo
 * slot in imageItems. Modes 1 and 2 fetch the join record and mode 3 fetches the show record; the
 * results come back through the @SubscribeEvent handlers and fill the form. Category and area
 * choices are loaded in the same way, and each handler drops any event whose tag differs from
 * requestTag. On submit the form is validated, local photos are uploaded one by one through
 * uploadNextImage, and submitStoreData then sends the fields to addStore, or to modifyStore when
 * checkStoreId is set.
 */
package com.dalnovex.market.stayStore;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.adapter.ImgAdapter;
import com.dalnovex.market.addressList.adapter.AreaPopupAdapter;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.dialog.PopupItem;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.market.storeclassify.StoreClassifyIconAdapter;
import com.dalnovex.market.storeclassify.StoreClassifyTextAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.GridView4Scroll;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.zoomPic.ZoomActivity;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.ImageItem;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.stayStore.IStayStoreClient;
import com.dalnovex.marketcore.stayStore.StoreApi;
import com.dalnovex.marketcore.stayStore.model.CheckRecordsDetailItem;
import com.dalnovex.marketcore.stayStore.model.CheckStoreDetailItem;
import com.dalnovex.marketcore.stayStore.model.DetailAddressItem;
import com.dalnovex.marketcore.stayStore.model.ImgFileItem;
import com.dalnovex.marketcore.stayStore.model.StoreModel;
import com.dalnovex.marketcore.storeClassify.IStoreClassifyClient;
import com.dalnovex.marketcore.storeClassify.StoreClassifyApi;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;
import com.dalnovex.marketcore.zoomPic.model.ZoomPicItem;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 录入商家
 */
public class RecordStoreFragment extends BaseEmptyFragment implements View.OnClickListener, ImgAdapter.OnImgActionListener {

    /**
     * Serves as the page name and as the prefix of requestTag.
     */
    static final String TAG = RecordStoreFragment.class.getSimpleName();
    @Override
    protected String getPageName() {
        return TAG;
    }

    //图片最大个数
    static int MAX_PHOTOS = 9;
    /**
     * The millisecond suffix gives each fragment instance its own tag. The category and area
     * handlers compare the incoming classId with it, so answers to another instance's request are
     * ignored.
     */
    String requestTag = TAG + System.currentTimeMillis();    //请求tag
    Handler handler = new RecordStoreHandler(this);
    int pendingUploadCount;    //正在上传的文件大小

    /**
     * 0 enters a new store and 1 edits one; both are editable. 2 and 3 are read-only. Modes 1, 2
     * and 3 also read check_store_id from the arguments.
     */
    int openType = 0;    //打开方式

    private View rootView;//主视图

    private Button submitButton;    //提交按钮
    private EditText nameEdit;    //店铺名称
    TextView classifyText;    //经营类别
    private TextView addressText;    //详细地址
    TextView areaText;    //区域地址
    private GridView4Scroll photoGrid;   //图片列表
    private ImgAdapter photoAdapter; //图片适配器
    private EditText contactsNameEdit;  //联系人名
    private EditText phoneEdit; //电话
    private EditText weChatEdit;    //微信
    private EditText qqEdit;    //qq
    private EditText descriptionEdit;   //描述

    //门店类别
    private StoreClassifyInfo storeClassifyInfo;                  //门店分类信息
    StoreClassifyIconAdapter classifyAdapter;    //1级分类适配器
    private StoreClassifyTextAdapter subClassifyAdapter;   //2级分类适配器
    PositionedPopup classifyPopup;                    //分类弹框
    private View classifyPopupView;

    //区域弹框
    Dialog areaDialog;        ///选择地址弹框
    private AreaPopupAdapter areaAdapter;

    private AlertDialog.Builder dialogBuilder;

    /**
     * One progress dialog is shared by every action and is reassigned each time one starts.
     * Whichever response handler finishes the action dismisses it, and onDestroy dismisses it too.
     */
    ProgressDialog loadingDialog;
    /**
     * onActivityResult reads this to rebuild the camera output path as external storage root + "/"
     * + name + ".jpg".
     */
    String photoFileName;
    private Uri photoUri;


    //省市区选择
    int areaLevel;
    /**
     * Seeded from the saved location preference and overwritten by a loaded record. submit refuses
     * to continue unless all three are non-null.
     */
    String provinceId, cityId, areaId;
    //当前定位的省市信息
    String locationArea;

    /**
     * Cleared whenever a new province/city/district pick starts from the area text.
     */
    String pickedProvinceName, pickedCityName;
    private String pickedDistrictName;
    private String checkStoreId;    //审核的商家id
    /**
     * Set by onImageClick. A camera result is written into this slot; album results fill this slot
     * and the ones after it.
     */
    int pendingPhotoIndex;   //等待添加图片的Index
    /**
     * submit requires both to be non-empty. In the shown code they are filled from a loaded join
     * record.
     */
    String scPid, scId;  //经营类别id
    private double latitude, longitude;   //店铺经纬度
    /**
     * Holds area, street address, floor, door, latitude and longitude. onEdtDetailAddress replaces
     * it wholesale.
     */
    DetailAddressItem detailAddress;    //详细地址结构化信息

    /**
     * Reads the open mode and seeds the photo list and the location-based area ids before any view
     * exists, so initViews can use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            openType = bundle.getInt("openType", 0);
            if (openType == 2 || openType == 1 || openType == 3) {
                checkStoreId = bundle.getString("check_store_id");
            }
        }
        // The editable modes start with one empty ImgFileItem (type 0), which the grid shows as
        // the slot for adding a photo.
        if (openType == 0 || openType == 1) {
            imageItems.add(new ImgFileItem());
        }
        String[] areaIds = null;
        // The stored id string must hold at least three ';'-separated parts. For example "a;b;c"
        // gives province a, city b and area c.
        if (AppPreferences.getPreferences().getLocationAreaId() != null) {
            areaIds = AppPreferences.getPreferences().getLocationAreaId().split(";");
        }
        if (areaIds != null) {    //定位省市
            provinceId = areaIds[0];
            cityId = areaIds[1];
            areaId = areaIds[2];
            BDLocation location = MarketApplication.getInstance().getLastLocation();
            // Builds the text shown in the area field, for example "P C D" from province P, city C
            // and district D. It also requires a last known location to be present whenever the id
            // preference is set.
            locationArea = location.getProvince() + " " + location.getCity() + " " + location.getDistrict();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.record_store_layout, container, false);
        initViews();
        return rootView;
    }

    /**
     * Creates a fresh detailAddress before anything is pre-filled into it, so the location area
     * copied below lands in the new object.
     */
    private void initViews() {
        detailAddress = new DetailAddressItem();
        submitButton = (Button) rootView.findViewById(R.id.submit);
        nameEdit = (EditText) rootView.findViewById(R.id.name);
        classifyText = (TextView) rootView.findViewById(R.id.classify);
        areaText = (TextView) rootView.findViewById(R.id.address1);
        // Only a located area is pre-filled. It is also stored in detailAddress, keeping the
        // displayed and structured values equal.
        if (!TextUtils.isEmpty(locationArea)) {
            areaText.setText(locationArea);
            areaText.setTextColor(Color.rgb(0X33, 0X33, 0X33));
            detailAddress.setArea(areaText.getText().toString().trim());
        }
        addressText = (TextView) rootView.findViewById(R.id.btn_detail_address);   //详细地址
        // The detail-address listener is attached in every mode, unlike the listeners attached in
        // setEditable.
        addressText.setOnClickListener(new DetailAddressClickListener(this));
        photoGrid = (GridView4Scroll) rootView.findViewById(com.dalnovex.zxing.R.id.gridview);
        photoAdapter = new ImgAdapter(getActivity());
        photoGrid.setAdapter(photoAdapter);
        photoAdapter.setItems(imageItems);
        photoAdapter.setListener(this);
        contactsNameEdit = (EditText) rootView.findViewById(R.id.contacts_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.contacts_phone);
        weChatEdit = (EditText) rootView.findViewById(R.id.contacts_weichat);
        qqEdit = (EditText) rootView.findViewById(R.id.contacts_qq);
        descriptionEdit = (EditText) rootView.findViewById(R.id.description);
        // Modes 2 and 3 make the form read-only and pass -101 to the adapter's delete mode.
        switch (openType) {
            case 0:
                setEditable(true);
                break;
            case 1:
                setEditable(true);
                break;
            case 2:
                setEditable(false);
                photoAdapter.setDeleteMode(-101);
                break;
            case 3:
                setEditable(false);
                photoAdapter.setDeleteMode(-101);
                break;
        }
    }

    /**
     * The true branch attaches the click listeners for category, area and submit. The false branch
     * only disables the fields and hides submit; it does not remove listeners, because initViews
     * calls it once on freshly inflated views.
     */
    public void setEditable(boolean editable) {
        if (editable) {
            nameEdit.setEnabled(true);
            classifyText.setOnClickListener(this);
            areaText.setOnClickListener(this);
            contactsNameEdit.setEnabled(true);
            phoneEdit.setEnabled(true);
            weChatEdit.setEnabled(true);
            qqEdit.setEnabled(true);
            descriptionEdit.setEnabled(true);
            submitButton.setOnClickListener(this);
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(this);
        } else {
            nameEdit.setEnabled(false);
            contactsNameEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            weChatEdit.setEnabled(false);
            qqEdit.setEnabled(false);
            descriptionEdit.setEnabled(false);
            submitButton.setVisibility(View.GONE);
        }
    }

    /**
     * Once the status view is attached, an existing record is fetched for modes 1–3. The loaded
     * data arrives through onCheckRecordsDetail or onCheckStoreDetail, which switch the status
     * view away from 4.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachStatusView(rootView.findViewById(R.id.record_llt));
        if (!TextUtils.isEmpty(checkStoreId) && (openType == 2 || openType == 1)) {
            showStatus(4);
            HashMap<String, String> map = new HashMap<>();
            map.put("id", checkStoreId);
            CoreBus.getCoreService(StoreApi.class).fetchJoinInfo(map);
        } else if (!TextUtils.isEmpty(checkStoreId) && openType == 3) {
            showStatus(4);
            HashMap<String, String> map = new HashMap<>();
            map.put("id", checkStoreId);
            CoreBus.getCoreService(StoreApi.class).fetchShowInfo(map);
        }
    }

    /**
     * The category and area clicks each open the loading dialog and then wait for a subscriber
     * (onStoreClassifyOneInfo or notifyAreaInfo) to dismiss it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.classify:  //店铺类别
                loadingDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
                // Categories already loaded are replayed through the first-level handler with
                // requestTag, so its tag check passes without a new request.
                if (storeClassifyInfo != null) {
                    onStoreClassifyOneInfo(storeClassifyInfo, requestTag, null);
                } else {
                    //1、请求1级分类数据
                    CoreBus.getCoreService(StoreClassifyApi.class).loadTopLevel(requestTag);
                }
                break;
            case R.id.submit:    //提交
                submit();
                break;
            case R.id.address1:
                // A new area pick always restarts at the top level; parent id 0 asks for the
                // provinces.
                areaLevel = 0;
                pickedProvinceName = null;
                pickedCityName = null;
                pickedDistrictName = null;
                loadingDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(0, requestTag);
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: login, name, both category
     * ids, area text plus the three area ids, street address, coordinates, storefront photo. Only
     * when all pass does the photo upload chain start.
     */
    private void submit() {
        if (!isLoggedIn()) {
            showToast("请先登录!");
            return;
        }
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            TipToast.showMessage("请输入门店名称！");
        } else if (TextUtils.isEmpty(scId) || TextUtils.isEmpty(scPid)) {
            TipToast.showMessage("请选择门店经营类别！");
        } else if (TextUtils.isEmpty(areaText.getText().toString().trim()) || provinceId == null || cityId == null || areaId == null) {
            TipToast.showMessage("请选择门店所在地！");
        } else {
            String addressStr = detailAddress.getAddress();
            if (TextUtils.isEmpty(addressStr) && TextUtils.isEmpty(addressStr)) {
                TipToast.showMessage("请输入商家详细地址！");
            } else if (detailAddress.getLat() <= 0 || detailAddress.getLng() <= 0) {  //判断是否有经纬度
                TipToast.showMessage("请在详细地址编辑界面选择门店位置！");
            } else if (imageItems != null && imageItems.get(0).getType() <= 0) {
                TipToast.showMessage("请选择门店描述照！");
            } else {
                if (imageItems == null || imageItems.size() <= 0) {
                    showToast("请选择商家的图片!");
                } else {
                    loadingDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
                    selectedImagesMap.clear();
                    // Every filled slot, local or remote, is keyed by its list index. For example,
                    // the list [remote, local, local, empty] gives keys 0, 1 and 2.
                    for (int index = 0; index < imageItems.size(); index++) {
                        if (imageItems.get(index).getType() > 0) {    //选择的图片 相册类型大于0
                            selectedImagesMap.put(index, imageItems.get(index));
                        }
                    }
                    // Both fields now point to the same map, so the removals in uploadNextImage
                    // drain selectedImagesMap as well.
                    imagesToUpload = selectedImagesMap;
                    uploadNextImage();
                }
            }
        }
    }

    /**
     * Handles one pending entry per call and removes it from imagesToUpload, so the map shrinks on
     * every pass. Remote items (type 2) need no upload and recurse straight to the next entry.
     * Local items are compressed and uploaded, and control returns through the
     * RecordUploadCallback given this fragment. An empty map only dismisses the loading dialog.
     */
    final void uploadNextImage() {
        if (imagesToUpload != null && imagesToUpload.size() > 0) {   //有照片需要上传
            Iterator<Map.Entry<Integer, ImgFileItem>> it = imagesToUpload.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry<Integer, ImgFileItem> current = it.next();
                ImgFileItem imgFileItem = imagesToUpload.remove(current.getKey());
                currentImagePosition = imgFileItem.getPosition();
                if (imgFileItem.getType() == 2) {  //忽略网络图片
                    // When a skipped remote item was the last entry, or the user is no longer
                    // logged in, submitStoreData runs. It is posted to the handler rather than
                    // called directly.
                    if (!isLoggedIn() || imagesToUpload == null || imagesToUpload.size() <= 0) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                submitStoreData();
                            }
                        });
                    } else {
                        uploadNextImage();
                    }
                } else {
                    String filePath = imgFileItem.getPath();
                    String compressPath = ImageUtils.compressImage(getActivity(), filePath);
                    // The slot position goes along with the upload, so the result can be matched
                    // to its slot in the grid.
                    CoreBus.getCoreService(StoreApi.class).uploadImage(compressPath, imgFileItem.getPosition(), new RecordUploadCallback(this));
                }
            }
        } else {
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
    }

    /**
     * Expects loadingDialog to exist, which submit guarantees by creating it before the upload
     * chain. It gathers the form and detailAddress into request parameters and picks add or modify
     * by whether checkStoreId is set.
     */
    final void submitStoreData() {
        loadingDialog.setMessage(getString(R.string.dialog_loading) + "\n提交数据...");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", nameEdit.getText().toString().trim());
        params.put("sc_pid", scPid);
        params.put("sc_id", scId);
        params.put("area_info", areaText.getText().toString().trim());
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("area_id", areaId);
        params.put("address", detailAddress.getAddress());
        params.put("locate_floor", detailAddress.getFloor_num());
        params.put("locate_door", detailAddress.getDoor_num());
        params.put("contacts_name", contactsNameEdit.getText().toString().trim());
        params.put("contacts_phone", phoneEdit.getText().toString().trim());
        params.put("contacts_wx", weChatEdit.getText().toString().trim());
        params.put("contacts_qq", qqEdit.getText().toString().trim());
        params.put("description", descriptionEdit.getText().toString().trim());
        params.put("contacts_email", "");
        params.put("s_lat", String.valueOf(detailAddress.getLat()));
        params.put("s_lng", String.valueOf(detailAddress.getLng()));
        // Stops before any request when no photo id is known, since both image parameters are
        // built from imageUploadIds.
        if (imageUploadIds == null || imageUploadIds.size() == 0) {
            TipToast.showMessage("请选择门牌照！");
            return;
        }
        // Key 0 is the storefront photo. Its id is quoted as a string inside one JSON object,
        // which is then URL-encoded as UTF-8.
        if (imageUploadIds != null && imageUploadIds.containsKey(0)) {//门牌照封装成{"img":"...","desc":"门店门牌照"}
            String imgIdStr = "{\"img\":\"" + imageUploadIds.get(0) + "\",\"desc\":\"门店门牌照\"}";
            String encodeStr = "";
            try {
                encodeStr = URLEncoder.encode(imgIdStr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("avatar", encodeStr);
        }
        // Keys 1 to MAX_PHOTOS-1 (1..8) are the description photos. Their ids go in unquoted, each
        // followed by a comma, and the last comma is replaced with "]". For example, ids {1:"15",
        // 3:"22"} give [{"id":15,…},{"id":22,…}], which is then URL-encoded.
        if (imageUploadIds != null && imageUploadIds.size() > 1) {    //门店描述照 封装成[{"id":...,"desc":"门店描述照"},...]
            String imgIdStr = "[";
            StringBuffer stringBuffer = new StringBuffer();
            for (int index = 1; index < MAX_PHOTOS; index++) {
                if (imageUploadIds.containsKey(index)) {
                    imgIdStr += "{\"id\":" + imageUploadIds.get(index) + ",\"desc\":\"门店描述照\"}" + ",";
                }
            }
            imgIdStr = imgIdStr.substring(0, imgIdStr.length() - 1) + "]";
            String encodeStr = "";
            try {
                encodeStr = URLEncoder.encode(imgIdStr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("image", encodeStr);
        }
        Logger.debug(TAG, params.toString());
        // An id from the fragment arguments means an existing entry is being edited, so it is sent
        // along and modifyStore is used.
        if (!TextUtils.isEmpty(checkStoreId)) {
            if (!TextUtils.isEmpty(checkStoreId)) {
                params.put("id", checkStoreId);
            }
            CoreBus.getCoreService(StoreApi.class).modifyStore(params);
        } else {
            CoreBus.getCoreService(StoreApi.class).addStore(params);
        }
    }

    /**
     * Only code 0 with no error counts as success. On success it notifies other IStayStoreClient
     * subscribers through onUpLoadStoreList and closes the activity. A non-zero code shows the
     * server's message. The loading dialog is dismissed on every path.
     */
    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onRecordStoreInfo(StoreModel response, MarketError error) {
        if (response != null && response.getCode() == 0 && error == null) {
            TipToast.showMessage("恭喜您，录入商家成功！");
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onUpLoadStoreList");
            getActivity().finish();
        } else if (response != null && error == null) {
            TipToast.showMessage(response.getMessage());
        } else {
            TipToast.showMessage("抱歉，录入商家失败~");
        }
        //取消进度条
        ProgressDialogHelper.dismissProgressDialog(loadingDialog);
    }

    /**
     * Follows the same rules as onRecordStoreInfo for a modify request, but sends no list-refresh
     * dispatch on success.
     */
    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onUpdateStoreInfo(StoreModel response, MarketError error) {
        if (response != null && response.getCode() == 0 && error == null) {
            TipToast.showMessage("恭喜您，修改商家成功！");
            getActivity().finish();
        } else if (response != null && error == null) {
            TipToast.showMessage(response.getMessage());
        } else {
            TipToast.showMessage("抱歉，修改商家失败~");
        }
        //取消进度条
        ProgressDialogHelper.dismissProgressDialog(loadingDialog);
    }

    /**
     * Dismisses any dialog still open from a pending request once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ProgressDialogHelper.dismissProgressDialog(loadingDialog);
    }

    //***********************图片上传**********************
    int imageCount;
    /**
     * Updated by uploadNextImage with the position of the item being handled.
     */
    int currentImagePosition;
    //需要上传的图片
    private HashMap<Integer, ImgFileItem> selectedImagesMap = new HashMap<Integer, ImgFileItem>();
    /**
     * Set to selectedImagesMap by submit and drained by uploadNextImage.
     */
    HashMap<Integer, ImgFileItem> imagesToUpload = new HashMap<Integer, ImgFileItem>();

    /**
     * Maps grid slot index to the server id of an uploaded photo; key 0 is the storefront photo.
     * onDeleteClick keeps the keys aligned with imageItems.
     */
    HashMap<Integer, String> imageUploadIds = new HashMap<Integer, String>(); //已上传的图片id
    /**
     * The list behind the photo grid. Type 0 is an empty add slot, type 1 a local file and type 2
     * a remote image. Editable modes keep an empty slot at the end while fewer than MAX_PHOTOS
     * slots are filled.
     */
    List<ImgFileItem> imageItems = new ArrayList<ImgFileItem>();

    //显示获取到的商家信息
    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onCheckRecordsDetail(CheckRecordsDetailItem storeDetailBean, MarketError error) {
        // A bean with no error fills the form. An error with no bean is a failure. Any other mix,
        // for example a bean together with an error, falls to the empty status.
        if (storeDetailBean != null && error == null) {
            fillRecordDetail(storeDetailBean);
            showStatus(3); //成功
        } else if (error != null && storeDetailBean == null) {
            showStatus(2);  //失败
        } else {
            showStatus(1);  //空置
        }
    }

    /**
     * Copies each non-empty field of the join record into the views and state, leaving a field as
     * it was when the record's value is empty. Unlike fillStoreDetail, it also restores the
     * category and area ids, so an edited record can be submitted again.
     */
    private void fillRecordDetail(CheckRecordsDetailItem storeDetailBean) {
        if (storeDetailBean != null && storeDetailBean.getInfo() != null) {
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getName())) {
                nameEdit.setText(storeDetailBean.getInfo().getName());
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getSc_name())) {
                classifyText.setText(storeDetailBean.getInfo().getSc_name());
                classifyText.setTextColor(Color.rgb(0X33, 0X33, 0X33)); //经营类别文字颜色
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getSc_id()) && !TextUtils.isEmpty(storeDetailBean.getInfo().getSc_pid())) {
                scId = storeDetailBean.getInfo().getSc_id();
                scPid = storeDetailBean.getInfo().getSc_pid();
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getProvince_id())) {
                provinceId = storeDetailBean.getInfo().getProvince_id();
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getCity_id())) {
                cityId = storeDetailBean.getInfo().getCity_id();
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getArea_id())) {
                areaId = storeDetailBean.getInfo().getArea_id();
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getArea_info())) {
                areaText.setText(storeDetailBean.getInfo().getArea_info());
                areaText.setTextColor(Color.rgb(0X33, 0X33, 0X33));
            }
            // The displayed address is street + " " + floor + "楼" + door, each part only when
            // present. For example, "Main St", "3", "A2" give "Main St 3楼A2".
            String addressTine = "";
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getAddress())) {
                addressText.setText(storeDetailBean.getInfo().getAddress());
                detailAddress.setAddress(storeDetailBean.getInfo().getAddress());
                addressTine += storeDetailBean.getInfo().getAddress();
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getLocate_floor())) {
                detailAddress.setFloor_num(storeDetailBean.getInfo().getLocate_floor());
                addressTine += " " + storeDetailBean.getInfo().getLocate_floor() + "楼";
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getLocate_door())) {
                detailAddress.setDoor_num(storeDetailBean.getInfo().getLocate_door());
                addressTine += storeDetailBean.getInfo().getLocate_door();
            }
            addressText.setText(addressTine);
            addressText.setTextColor(Color.rgb(0X33, 0X33, 0X33)); //详细地址文字颜色
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getContacts_name())) {
                contactsNameEdit.setText(storeDetailBean.getInfo().getContacts_name());
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getContacts_phone())) {
                phoneEdit.setText(storeDetailBean.getInfo().getContacts_phone());
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getContacts_wx())) {
                weChatEdit.setText(storeDetailBean.getInfo().getContacts_wx());
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getContacts_qq())) {
                qqEdit.setText(storeDetailBean.getInfo().getContacts_qq());
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getDescription())) {
                descriptionEdit.setText(storeDetailBean.getInfo().getDescription());
            }
            // Both coordinates must be present. Double.valueOf throws on text that is not a
            // number.
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getLat()) && !TextUtils.isEmpty(storeDetailBean.getInfo().getLng())) {
                this.latitude = Double.valueOf(storeDetailBean.getInfo().getLat());
                this.longitude = Double.valueOf(storeDetailBean.getInfo().getLng());
                detailAddress.setLat(latitude);
                detailAddress.setLng(longitude);
            }
            // The storefront photo goes to slot 0 as a remote item whose path is the record's base
            // path plus the image name. The image name itself becomes the id for key 0.
            if (storeDetailBean.getInfo().getAvatar() != null && !TextUtils.isEmpty(storeDetailBean.getInfo().getAvatar().getImg())) {
                String pathPhoto = storeDetailBean.getPath() + storeDetailBean.getInfo().getAvatar().getImg();
                imageUploadIds.put(0, String.valueOf(storeDetailBean.getInfo().getAvatar().getImg()));
                ImgFileItem imgFileItem = new ImgFileItem();
                imgFileItem.setType(2);
                imgFileItem.setPath(pathPhoto);
                imageItems.add(0, imgFileItem);
            }
            if (storeDetailBean.getInfo().getImages() != null) {
                ArrayList<ImageItem> imageList = storeDetailBean.getInfo().getImages();
                // In edit mode, eight description photos plus the storefront fill all nine slots,
                // so the trailing add slot is dropped first.
                if (openType == 1 && imageList.size() == MAX_PHOTOS - 1) {
                    imageItems.remove(imageItems.size() - 1);
                }
                // Description photo i goes to slot i+1, and its upload_id is stored under key i+1.
                // Inserting at min(i+1, size) keeps the index in range. Starting from [avatar,
                // empty], two photos give [avatar, p1, empty], then [avatar, p1, p2, empty]. Null
                // or nameless entries are skipped.
                for (int imageIndex = 0; imageIndex < imageList.size(); imageIndex++) {
                    //设置店铺图片
                    if (imageList.get(imageIndex) == null || TextUtils.isEmpty(imageList.get(imageIndex).getFile_name())) {
                        continue;
                    }
                    String pathPhoto = storeDetailBean.getPath() + imageList.get(imageIndex).getFile_name();
                    imageUploadIds.put(imageIndex + 1, String.valueOf(imageList.get(imageIndex).getUpload_id()));
                    ImgFileItem imgFileItem = new ImgFileItem();
                    imgFileItem.setType(2);
                    imgFileItem.setPath(pathPhoto);
                    // A slot at MAX_PHOTOS or beyond is not inserted. The item already at that
                    // index is overwritten with the remote path instead.
                    if (imageIndex + 1 < MAX_PHOTOS) {
                        imageItems.add(Math.min(imageIndex + 1, imageItems.size()), imgFileItem);
                    } else {
                        imageItems.get(imageIndex + 1).setType(2);
                        imageItems.get(imageIndex + 1).setPath(pathPhoto);
                    }
                }
            }
            // Hands the list back to the adapter after all inserts, so the grid redraws once.
            photoAdapter.setItems(imageItems);
        }
    }

    /**
     * Uses the same bean/error-to-status rules as onCheckRecordsDetail, for the show record of
     * mode 3.
     */
    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onCheckStoreDetail(CheckStoreDetailItem storeDetailBean, MarketError error) {
        if (storeDetailBean != null && error == null) {
            fillStoreDetail(storeDetailBean);
            showStatus(3); //成功
        } else if (error != null && storeDetailBean == null) {
            showStatus(2);  //失败
        } else {
            showStatus(1);  //空置
        }
    }

    /**
     * Fills the view-only form from the show record using the same field rules as
     * fillRecordDetail. It does not restore the category or area ids, and it keys description
     * photos by file name instead of upload_id.
     */
    private void fillStoreDetail(CheckStoreDetailItem storeDetailBean) {
        if (storeDetailBean != null && storeDetailBean.getInfo() != null) {
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getName())) {
                nameEdit.setText(storeDetailBean.getInfo().getName());
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getSc_name())) {
                classifyText.setText(storeDetailBean.getInfo().getSc_name());
                classifyText.setTextColor(Color.rgb(0X33, 0X33, 0X33)); //经营类别文字颜色
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getArea_info())) {
                areaText.setText(storeDetailBean.getInfo().getArea_info());
                areaText.setTextColor(Color.rgb(0X33, 0X33, 0X33));
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getContacts_name())) {
                contactsNameEdit.setText(storeDetailBean.getInfo().getContacts_name());
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getContacts_phone())) {
                phoneEdit.setText(storeDetailBean.getInfo().getContacts_phone());
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getContacts_wx())) {
                weChatEdit.setText(storeDetailBean.getInfo().getContacts_wx());
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getContacts_qq())) {
                qqEdit.setText(storeDetailBean.getInfo().getContacts_qq());
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getDescription())) {
                descriptionEdit.setText(storeDetailBean.getInfo().getDescription());
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getLat()) && !TextUtils.isEmpty(storeDetailBean.getInfo().getLng())) {
                this.latitude = Double.valueOf(storeDetailBean.getInfo().getLat());
                this.longitude = Double.valueOf(storeDetailBean.getInfo().getLng());
                detailAddress.setLat(latitude);
                detailAddress.setLng(longitude);
            }
            String addressTine = "";
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getAddress())) {
                addressText.setText(storeDetailBean.getInfo().getAddress());
                detailAddress.setAddress(storeDetailBean.getInfo().getAddress());
                addressTine += storeDetailBean.getInfo().getAddress();
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getLocate_floor())) {
                detailAddress.setFloor_num(storeDetailBean.getInfo().getLocate_floor());
                addressTine += " " + storeDetailBean.getInfo().getLocate_floor() + "楼";
            }
            if (!TextUtils.isEmpty(storeDetailBean.getInfo().getLocate_door())) {
                detailAddress.setDoor_num(storeDetailBean.getInfo().getLocate_door());
                addressTine += storeDetailBean.getInfo().getLocate_door();
            }
            addressText.setText(addressTine);
            addressText.setTextColor(Color.rgb(0X33, 0X33, 0X33)); //详细地址文字颜色
            if (storeDetailBean.getInfo().getAvatar() != null && !TextUtils.isEmpty(storeDetailBean.getInfo().getAvatar().getImg())) {
                String pathPhoto = storeDetailBean.getPath() + storeDetailBean.getInfo().getAvatar().getImg();
                imageUploadIds.put(0, String.valueOf(storeDetailBean.getInfo().getAvatar().getImg()));
                ImgFileItem imgFileItem = new ImgFileItem();
                imgFileItem.setType(2);
                imgFileItem.setPath(pathPhoto);
                imageItems.add(0, imgFileItem);
            }
            if (storeDetailBean.getInfo().getImages() != null) {
                ArrayList<ImageItem> imageList = storeDetailBean.getInfo().getImages();
                // Matches the edit-mode trim in fillRecordDetail, although only mode 3 loads this
                // record in the shown flow.
                if (openType == 1 && imageList.size() == MAX_PHOTOS - 1) {
                    imageItems.remove(imageItems.size() - 1);
                }
                for (int index = 0; index < imageList.size(); index++) {
                    //设置店铺图片
                    if (imageList.get(index) == null || TextUtils.isEmpty(imageList.get(index).getFile_name())) {
                        continue;
                    }
                    String pathPhoto = storeDetailBean.getPath() + imageList.get(index).getFile_name();
                    imageUploadIds.put(index + 1, imageList.get(index).getFile_name());
                    ImgFileItem imgFileItem = new ImgFileItem();
                    imgFileItem.setType(2);
                    imgFileItem.setPath(pathPhoto);
                    if (index + 1 < MAX_PHOTOS) {
                        imageItems.add(Math.min(index + 1, imageItems.size()), imgFileItem);
                    } else {
                        imageItems.get(index + 1).setType(2);
                        imageItems.get(index + 1).setPath(pathPhoto);
                    }
                }
            }
            photoAdapter.setItems(imageItems);
        }
    }


    //**************************门店类别相关*******************************
    //显示1级列表数据
    @SubscribeEvent(eventClass = IStoreClassifyClient.class)
    public void onStoreClassifyOneInfo(StoreClassifyInfo classify, String classId, MarketError error) {
        // Ignores answers to other instances' requests. classId must be non-null, because equals
        // is called on it. The answer is cached even on failure, so a later click replays whatever
        // arrived.
        if (!classId.equals(requestTag))
            return;
        this.storeClassifyInfo = classify;
        if (classify != null && classify.getList() != null && classify.getList().size() > 0 && error == null) {
            //2、初始化分类弹框
            if (classifyPopup == null) {
                classifyPopup = new PositionedPopup(getActivity());
                classifyPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_common_store_classify_layout, null);
                classifyPopup.show(classifyPopupView);
            }
            //显示1级分类数据
            ListView classifyListView = (ListView) classifyPopupView.findViewById(R.id.listview);
            classifyAdapter = new StoreClassifyIconAdapter(getActivity());
            classifyAdapter.setIconBaseUrl(classify.getIcon_path());
            classifyAdapter.setItems(classify.getList());
            classifyListView.setAdapter(classifyAdapter);
            classifyListView.setOnItemClickListener(new StoreClassifyItemClickListener(this, classify));
            //显示1级别列表，并请求第一项的2级分类
            classify.getList().get(classify.getSelectedPosition()).setSelected(false);
            classify.setSelectedPosition(0);
            classify.getList().get(classify.getSelectedPosition()).setSelected(true);
            //请求2级目录信息
            CoreBus.getCoreService(StoreClassifyApi.class).loadClassList(classify.getList().get(0).getSc_id(), requestTag);
            //显示2级别列表初始化
            GridView classifyGridView = (GridView) classifyPopupView.findViewById(com.dalnovex.zxing.R.id.gridview);
            subClassifyAdapter = new StoreClassifyTextAdapter(getActivity());
            classifyGridView.setAdapter(subClassifyAdapter);
            classifyGridView.setOnItemClickListener(new StoreCategoryClickListener(this));
        } else {
            TipToast.showMessage("查询分类失败~");
        }
        //取消进度条
        ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        // The popup is toggled after the loading dialog closes, on both the success and the
        // failure path, whenever a popup exists.
        if (classifyPopup != null) {
            classifyPopup.toggle();
        }
    }

    //显示2级列表数据
    @SubscribeEvent(eventClass = IStoreClassifyClient.class)
    public void onStoreClassifyTwoInfo(StoreClassifyInfo classify, String classId, MarketError error) {
        // Same tag filter as the first-level handler. classifyPopup is used without a null check,
        // so this relies on the first-level handler having created it, which happens before it
        // requests second-level data.
        if (!classId.equals(requestTag))
            return;
        if (classifyPopup.isShowing() && subClassifyAdapter != null) {
            if (classify != null && classify.getList() != null && classify.getList().size() > 0 && error == null) {
                if (subClassifyAdapter != null) {
                    subClassifyAdapter.setItems(classify.getList());
                }
            } else {
                // A failed query empties the grid, so second-level items from a previously
                // selected category do not stay visible.
                TipToast.showMessage("查询二级分类失败~");
                subClassifyAdapter.setItems(new ArrayList<StoreClassifyItem>());
            }
            //取消进度条
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
    }
    //**************************门店类别相关*******************************

    //省市区选择
    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyAreaInfo(List<AreaInfo> areas, String classId) {
        // Handles each level of the province/city/district pick. A non-empty list opens a fresh
        // selection dialog; an empty or null list shows a message. The loading dialog is dismissed
        // for this tag either way.
        if (requestTag.equals(classId)) {
            if (areas != null && areas.size() > 0) {
                showAreaDialog(areas);
            } else {
                TipToast.showMessage("没有地址~");
                TipToast.showMessage("");
            }
            //取消进度条
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
    }

    /**
     * Builds a new cancellable dialog for each level. The content view is set after show() because
     * AlertDialog installs its own layout when first shown, which would replace anything set
     * earlier. Item clicks go to an AreaPickClickListener given this fragment.
     */
    private void showAreaDialog(List<AreaInfo> areas) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        areaDialog = dialogBuilder.create();
        if (areaDialog.isShowing()) {
            areaDialog.hide();
        }
        areaDialog = dialogBuilder.create();
        areaDialog.setCancelable(true);
        areaDialog.setCanceledOnTouchOutside(true);
        areaDialog.show();
        Window dialogViewWindow = areaDialog.getWindow();
        dialogViewWindow.setContentView(R.layout.address_list_fragment);
        ListView areaListView = (ListView) dialogViewWindow.findViewById(R.id.address_listview);
        areaAdapter = new AreaPopupAdapter(getActivity());
        areaListView.setAdapter(areaAdapter);
        areaListView.setOnItemClickListener(new AreaPickClickListener(this));
        areaAdapter.setItems(areas);
    }

    //***********************图片选择**********************
    private void showPhotoPicker() {
        // Offers camera and album, each with a callback given this fragment, plus a cancel entry.
        // The chosen source later returns through onActivityResult with request code 1 or 2.
        List<PopupItem> list = new ArrayList<PopupItem>();
        list.add(new PopupItem("拍照", new CameraCaptureCallback(this)));
        list.add(new PopupItem("相册", new ImagePickCallback(this)));
        DialogManager dialogManager = new DialogManager(getActivity());
        dialogManager.showCommonPopupDialog(null, list, "取消", true, true);
    }

    /**
     * A result code of 0 (cancelled) leaves the list unchanged. Any other result fills slots
     * starting at pendingPhotoIndex, then appends an empty add slot when the last slot is filled
     * and fewer than MAX_PHOTOS slots exist.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 0:
                break;
            default:
                switch (requestCode) {
                    case 1:    //拍照
                        int index = pendingPhotoIndex;
                        // The camera photo is found by rebuilding its file path from photoFileName
                        // rather than from the returned intent.
                        photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + photoFileName + ".jpg"));
                        if (photoUri != null) {
                            String pathPhoto = photoUri.getPath();
                            imageItems.get(index).setType(1);
                            imageItems.get(index).setPath(pathPhoto);
                            imageItems.get(index).setPosition(index);
                        }
                        // For example, with [p0, empty] and pendingPhotoIndex 1, the photo fills
                        // slot 1 and gives [p0, p1]. The size 2 is below 9 and the last slot is
                        // filled, so a new empty slot is appended.
                        if (imageItems.size() < MAX_PHOTOS && imageItems.get(imageItems.size() - 1).getType() > 0) {
                            imageItems.add(new ImgFileItem());
                        }
                        photoAdapter.setItems(imageItems);
                        break;
                    case 2:    //相册
                        int startIndex = pendingPhotoIndex;
                        List<Uri> selectedList = Matisse.obtainResult(data);
                        // Album picks are written to consecutive slots, growing the list when
                        // needed. Starting at 1 on [p0, empty], three picks fill slots 1 to 3; a
                        // fifth, empty slot is then added.
                        for (int i = 0; i < selectedList.size(); i++) {
                            if (imageItems.size() <= startIndex + i) {
                                imageItems.add(new ImgFileItem());
                            }
                            String pathPhoto = UriUtils.getFilePathFromUri(selectedList.get(i), getActivity().getContentResolver());
                            imageItems.get(startIndex + i).setType(1);
                            imageItems.get(startIndex + i).setPath(pathPhoto);
                            imageItems.get(startIndex + i).setPosition(startIndex + i);
                        }
                        if (imageItems.size() < MAX_PHOTOS && imageItems.get(imageItems.size() - 1).getType() > 0) {
                            imageItems.add(new ImgFileItem());
                        }
                        photoAdapter.setItems(imageItems);
                        break;
                }
                break;
        }
    }


    /**
     * Replaces the whole detailAddress with the edited item, coordinates included, and rebuilds
     * the displayed text as street + " " + floor + "楼" + door.
     */
    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onEdtDetailAddress(DetailAddressItem detailAddressItem) {
        this.detailAddress = detailAddressItem;
        String addressTine = detailAddress.getAddress() + " " + detailAddress.getFloor_num() + "楼" + detailAddress.getDoor_num();
        addressText.setText(addressTine);
        addressText.setTextColor(Color.rgb(0X33, 0X33, 0X33));
    }

    /**
     * An empty slot (type 0) remembers its index and opens the source picker. A filled slot opens
     * the zoom screen, passing 1 for a local file and 2 for a remote image, so the zoom screen can
     * load the path the right way.
     */
    @Override
    public void onImageClick(int position) {
        ImgFileItem imageItem = imageItems.get(position);
        if (imageItem.getType() == 0) {
            this.pendingPhotoIndex = position;
            photoUri = null;
            showPhotoPicker();
        } else {
            String path = null;
            ZoomPicItem zoomPicItem = new ZoomPicItem();
            if (imageItem.getType() == 1) {
                path = imageItem.getPath();
                zoomPicItem.setTpye(1);
            } else if (imageItem.getType() == 2) {
                path = imageItem.getPath();
                zoomPicItem.setTpye(2);
            }
            zoomPicItem.setPath(path);
            ZoomActivity.start(getActivity(), zoomPicItem);
        }
    }

    /**
     * Removes the slot and then re-keys imageUploadIds so ids stay aligned with the list. The
     * deleted key is dropped and higher keys shift down by one; for example, deleting 1 from {0:a,
     * 1:b, 2:c} leaves {0:a, 1:c}.
     */
    @Override
    public void onDeleteClick(int position) {
        imageItems.remove(position);
        HashMap<Integer, String> remainingIds = new HashMap<Integer, String>(imageUploadIds);
        imageUploadIds.clear();
        for (Map.Entry<Integer, String> entry : remainingIds.entrySet()) {
            int key = entry.getKey();
            if (key != position) {
                imageUploadIds.put(key > position ? key - 1 : key, entry.getValue());
            }
        }
        // Positions are renumbered from the deleted index on, because uploads report results by
        // position.
        for (int i = position; i < imageItems.size(); i++) {
            imageItems.get(i).setPosition(i);
        }
        // A filled last slot means no add slot remains, for example after deleting from a full
        // grid of nine, so an empty one is appended. A list left with a single item gets no extra
        // slot here.
        if (imageItems.size() > 1 && imageItems.get(imageItems.size() - 1).getType() != 0) {
            imageItems.add(new ImgFileItem());
        }
        photoAdapter.setItems(imageItems);
    }
}
