/*
 * Runs one store form in four modes chosen by the openType argument: 0 and 1 leave the fields
 * editable, while 2 and 3 load an existing store and show it read-only. onCreate reads the
 * arguments and the saved location, onViewCreated binds the views and creates the presenter, and
 * user actions are then handed to presenter calls, while the contract methods here (finishPage,
 * reloadData, setStatus and others) do the screen work. Server replies arrive through the
 * SubscribeEvent handlers, filtered by requestTag where a tag is passed. Images live in
 * imageItems, with index 0 as the door photo and usually an empty add slot last. uploadIds maps
 * each grid index to a server id. Submitting validates the form and queues the filled images in
 * uploadQueue, which finishPage works through one entry per call, and reloadData turns the fields
 * and ids into the add or modify request.
 */
package com.dalnovex.market.stayStore.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.adapter.ImgAdapter;
import com.dalnovex.market.addressList.adapter.AreaPopupAdapter;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.dialog.PopupItem;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.stayStore.mvp.CheckRecordsContract;
import com.dalnovex.market.stayStore.mvp.CheckRecordsPresenter;
import com.dalnovex.market.stayStore.storeClassify.StoreClassifyPopup;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.GridView4Scroll;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.zoomPic.ZoomActivity;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.ImageItem;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.stayStore.IStayStoreClient;
import com.dalnovex.marketcore.stayStore.StoreApi;
import com.dalnovex.marketcore.stayStore.model.CheckRecordsDetailItem;
import com.dalnovex.marketcore.stayStore.model.CheckStoreDetailItem;
import com.dalnovex.marketcore.stayStore.model.DetailAddressItem;
import com.dalnovex.marketcore.stayStore.model.ImgFileItem;
import com.dalnovex.marketcore.stayStore.model.StoreModel;
import com.dalnovex.marketcore.storeClassify.IStoreClassifyClient;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;
import com.dalnovex.marketcore.zoomPic.model.ZoomPicItem;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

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
 * 录入门店界面(面对面录入 和 查看门店信息)
 */
public class RecordStoreTmpFragment extends BaseEmptyFragment implements View.OnClickListener
        , ImgAdapter.OnImgActionListener, CheckRecordsContract.View2 {

    /**
     * Used as the page name for statistics, as the log tag, and as the prefix of requestTag.
     */
    static String TAG = RecordStoreTmpFragment.class.getSimpleName();
    /**
     * Store name field; submit stops with a message while it is empty.
     */
    @BindView(R.id.receive_qq_name)
    EditText edtOffstoreName;
    @BindView(R.id.btn_detail_address)
    TextView txtAddress;                    // TextView 商家详细地址
    @BindView(R.id.classify)
    TextView txtOffstoreClassify;           // TextView 门店所属经营类别
    @BindView(R.id.contact_name)
    EditText edtContactsName;               // EditText 联系人姓名
    @BindView(R.id.contacts_phone)
    EditText edtContextsPhone;              // EditText 联系人电话
    @BindView(R.id.contacts_weichat_account)
    EditText edtContactsWeichat;            // EditText 微信号
    @BindView(R.id.contacts_qq_account)
    EditText edtContactQQ;                  // EditText QQ号
    @BindView(R.id.remark)
    EditText edtDes;                        // EditText 自定义备注
    /**
     * Submit button; setSubmitEnabled(false) hides it in the read-only modes.
     */
    @BindView(R.id.submit)
    Button btnSubmit;                       // Button 提交按钮
    /**
     * Grid that shows imageItems through imageAdapter.
     */
    @BindView(R.id.gvImages)
    GridView4Scroll gvImages;
    /**
     * Shows the province/city/district text; reloadData sends this text as area_info, and
     * openDetailAddress copies it into detailAddress.
     */
    @BindView(R.id.address1)
    TextView txtArea;                    // TextView 所在地区 城市/省份

    /* 选择商家所属类别弹出框对象 **/
    StoreClassifyPopup classifyPicker;

    /* 选择商家所在位置(城市/区县) 弹出框对象 **/
    Dialog dialog;

    /*业务Id**/
    private String storeId;

    /*详细地址对象**/
    DetailAddressItem detailAddress;

    /* 区域地址列表 适配器 **/
    private AreaPopupAdapter addressAdapter;

    /*选择区域/店铺类别 ProgressDialog**/
    private ProgressDialog loadingDialog;

    /*图片上传适配器**/
    private ImgAdapter imageAdapter;

    /*当前选中的照片位置**/
    private int selectedPosition;

    /*当前选中的门店类别Id**/
    String classifyId;

    /*门店上级类别Id**/
    String classifyParentId;

    /*当前区域 省份编号**/
    String provinceId;

    /*当前区域 城市编号**/
    String cityId;

    /*当前区域 区/县编号**/
    String areaId;

    /*店铺类别数据集合**/
    private List<StoreClassifyItem> classifyList;

    /* 门店类别Icon下载地址 **/
    private String classifyIconPath;

    /*页面交互逻辑对象**/
    CheckRecordsPresenter presenter;

    /**
     * 请求代码标示
     */
    String requestTag = TAG + System.currentTimeMillis();

    /**
     * 最多上传图片数
     */
    private final int maxImageCount = 9;

    /**
     * 图片数据对象
     */
    private List<ImgFileItem> imageItems = new ArrayList<>();

    /**
     * 选择图片集合
     */
    private HashMap<Integer, ImgFileItem> selectedImages = new HashMap<>();

    /**
     * 当前上传图片(Key:图片位置下标, value:图片资源)
     */
    HashMap<Integer, ImgFileItem> uploadQueue = new HashMap<>();

    /**
     * 当前上传成功的图片id(Key:图片位置下标, value:对应图片id)
     */
    HashMap<Integer, String> uploadIds = new HashMap<>();

    /**
     * 页面打开方式
     */
    private int openType = 0;

    /**
     * 区域选择已进行到的级别：0 省份，1 城市，2 区/县
     */
    int openCount = 0;

    /**
     * 区域名称
     */
    String provinceName;

    String cityName;

    String districtName;

    /**
     * 用户定位所在地区
     */
    String locationText;

    /**
     * 用于拍照图片命名
     */
    private String photoName;

    /**
     * Holds the ButterKnife bindings made in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * 页面统计名称
     */
    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Reads the store id and mode, prepares the image list, and presets the area ids from the
     * saved location before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An empty or missing id means a new store: initToolbar then loads nothing, and
            // reloadData calls addStore instead of modifyStore.
            storeId = bundle.getString("check_store_id");
            // Defaults to 0 when the argument is missing; the switch in setupViews makes 0 and 1
            // editable and 2 and 3 read-only.
            openType = bundle.getInt("openType", 0);
        }

        // 如果页面是录入页面或者编辑页面
        if (openType == 0 || openType == 1) {
            // Only the editable modes start with an empty add slot; in modes 2 and 3 the grid
            // holds only the images loaded from the server.
            imageItems.add(new ImgFileItem());
        }

        // 如果用户所在区域编号不为空
        String[] locationAreaIds = null;
        // The saved value is a ';'-separated triple, so "a;b;c" gives provinceId a, cityId b and
        // areaId c, and the form starts with the user's area already chosen.
        if (AppPreferences.getPreferences().getLocationAreaId() != null) {
            locationAreaIds = AppPreferences.getPreferences().getLocationAreaId().split(";");
        }

        if (locationAreaIds != null) {

            provinceId = locationAreaIds[0];
            cityId = locationAreaIds[1];
            areaId = locationAreaIds[2];

            // This display text is the one setupViews later puts into txtArea.
            BDLocation bdLocation = MarketApplication.getInstance().getLastLocation();
            locationText = bdLocation.getProvince() + " " + bdLocation.getCity() + " " + bdLocation.getDistrict();
        }
    }

    /**
     * Inflates the form, registers the scroll view with the base class status view, and binds the
     * annotated fields before returning the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.record_store_layout, container, false);
        attachStatusView(view.findViewById(R.id.recordStroe_scrollview));
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * setupViews must run first because it creates the presenter that the next call uses; in the
     * other order presenter would still be null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        presenter.initToolbar();
    }

    /**
     * 初始化界面
     */
    private void setupViews() {

        // Created before anything else here; initToolbar in onViewCreated and every click handler
        // depend on it.
        presenter = new CheckRecordsPresenter(this);

        //设置监听事件
        txtAddress.setOnClickListener(this);

        // 初始化所在区域
        if (!TextUtils.isEmpty(locationText)) {
            // The hint is replaced only when onCreate found a location; the dark grey colour is
            // the one used throughout this form for a real value.
            txtArea.setText(locationText);
            txtArea.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        }

        // Starts empty. showRecordDetail, showStoreDetail or the detail-address event fill it, and
        // submit checks its address and coordinates.
        detailAddress = new DetailAddressItem();

        // 初始化图片控件
        imageAdapter = new ImgAdapter(getActivity());
        // This fragment receives the adapter's image clicks (onImageClick) and delete clicks
        // (onDeleteClick).
        imageAdapter.setListener(this);
        gvImages.setAdapter(imageAdapter);
        imageAdapter.setItems(imageItems);

        btnSubmit.setOnClickListener(this);

        // Any openType outside 0 to 3 matches no case, so setSubmitEnabled is never called and the
        // category and area fields get no click listener.
        switch (openType) {

            // 录入门店
            case 0:
                presenter.setSubmitEnabled(true);
                break;

            // 编辑我的录入的门店信息
            case 1:
                presenter.setSubmitEnabled(true);
                break;

            // 查看我的录入的门店
            case 2:
                presenter.setSubmitEnabled(false);
                // Read-only modes pass the adapter the delete mode value -101.
                imageAdapter.setDeleteMode(-101);
                break;

            // 查看门店详情
            case 3:
                presenter.setSubmitEnabled(false);
                imageAdapter.setDeleteMode(-101);
                break;
        }
    }

    /**
     * Unbinds the views; unbinder is still null if onCreateView never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 设置请求进度状态
     */
    @Override
    public void setProgressVisible(boolean isShow) {
        // The first show request only creates the dialog through the helper, and later requests
        // reuse it and call show() again. Hiding goes through the helper with the current dialog,
        // which is still null if no show request came first.
        if (isShow) {
            if (loadingDialog == null) {
                loadingDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
            } else {
                loadingDialog.show();
            }
        } else {
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
    }

    /**
     * 请求门店详情信息
     */
    @Override
    public void initToolbar() {

        // 请求门店信息
        if (!TextUtils.isEmpty(storeId) &&
                (openType == 2
                || openType == 1)) {

            // In modes 1 and 2, with a store id, this switches the status view and calls
            // presenter.deleteRecord(storeId). Mode 3 calls presenter.updateRecord(storeId)
            // instead. Mode 0, or an empty id, requests nothing and keeps the blank form.
            showStatus(4);
            presenter.deleteRecord(storeId);

            // 请求已录入门店信息
        } else if (!TextUtils.isEmpty(storeId) && openType == 3) {

            showStatus(4);
            presenter.updateRecord(storeId);
        }
    }

    /**
     * [设置页面是否可编辑]
     *
     * @param enabled 可编辑状态
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        // The category and area listeners are set only here, so in read-only modes those two
        // fields never respond. The detail-address listener from setupViews stays in every mode,
        // so that screen still opens and receives openType.
        if (enabled) {
            edtOffstoreName.setEnabled(true);
            txtOffstoreClassify.setOnClickListener(this);
            txtArea.setOnClickListener(this);
            edtContactsName.setEnabled(true);
            edtContextsPhone.setEnabled(true);
            edtContactsWeichat.setEnabled(true);
            edtContactQQ.setEnabled(true);
            edtDes.setEnabled(true);
            btnSubmit.setOnClickListener(this);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            edtOffstoreName.setEnabled(false);
            edtContactsName.setEnabled(false);
            edtContextsPhone.setEnabled(false);
            edtContactsWeichat.setEnabled(false);
            edtContactQQ.setEnabled(false);
            edtDes.setEnabled(false);
            btnSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * [显示录入门店信息]
     *
     * @param storeDetailModel 我的门店详情实体
     */
    @Override
    public void showRecordDetail(CheckRecordsDetailItem storeDetailModel) {

        // Each field is filled only from a non-empty value, so missing values keep the hint text.
        // Unlike showStoreDetail, this also keeps the category ids, so an edited record passes
        // submit's category check without a new choice.
        CheckRecordsDetailItem.RecordCheckStoreItemInfo storeInfo = storeDetailModel.getInfo();

        String path = storeDetailModel.getPath();

        if (!TextUtils.isEmpty(storeInfo.getName())) {
            edtOffstoreName.setText(storeInfo.getName());
        }

        if (!TextUtils.isEmpty(storeInfo.getSc_name())) {
            txtOffstoreClassify.setText(storeInfo.getSc_name());
            txtOffstoreClassify.setTextColor(Color.rgb(0x33, 0x33, 0x33));

            classifyParentId = storeInfo.getSc_pid();
            classifyId = storeInfo.getSc_id();
        }

        if (!TextUtils.isEmpty(storeInfo.getArea_info())) {
            txtArea.setText(storeInfo.getArea_info());
            txtArea.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            // The ids are stored with the area text so submit's area check passes and reloadData
            // sends them unchanged.
            provinceId = storeInfo.getProvince_id();
            cityId = storeInfo.getCity_id();
            areaId = storeInfo.getArea_id();
        }

        if (!TextUtils.isEmpty(storeInfo.getContacts_name())) {
            edtContactsName.setText(storeInfo.getContacts_name());
        }

        if (!TextUtils.isEmpty(storeInfo.getContacts_phone())) {
            edtContextsPhone.setText(storeInfo.getContacts_phone());
        }

        if (!TextUtils.isEmpty(storeInfo.getContacts_wx())) {
            edtContactsWeichat.setText(storeInfo.getContacts_wx());
        }

        if (!TextUtils.isEmpty(storeInfo.getContacts_qq())) {
            edtContactQQ.setText(storeInfo.getContacts_qq());
        }

        if (!TextUtils.isEmpty(storeInfo.getDescription())) {
            edtDes.setText(storeInfo.getDescription());
        }

        //设置经纬度
        if (!TextUtils.isEmpty(storeInfo.getLat()) && !TextUtils.isEmpty(storeInfo.getLng())) {
            // Coordinates are taken only when both are present; submit rejects any latitude or
            // longitude that is not above zero.
            detailAddress.setLat(Double.valueOf(storeInfo.getLat()));
            detailAddress.setLng(Double.valueOf(storeInfo.getLng()));
        }

        // The display address is built from the parts that are present: address "X Rd 5", floor
        // "3" and door "301" give "X Rd 5 3楼301". It replaces the plain address set just before.
        String tmp = "";

        if (!TextUtils.isEmpty(storeInfo.getAddress())) {
            txtAddress.setText(storeInfo.getAddress());
            detailAddress.setAddress(storeInfo.getAddress());
            tmp = tmp + storeInfo.getAddress();
        }

        if (!TextUtils.isEmpty(storeInfo.getLocate_floor())) {
            detailAddress.setFloor_num(storeInfo.getLocate_floor());
            tmp = tmp + " " + storeInfo.getLocate_floor() + "楼";
        }

        if (!TextUtils.isEmpty(storeInfo.getLocate_door())) {
            detailAddress.setDoor_num(storeInfo.getLocate_door());
            tmp = tmp + storeInfo.getLocate_door();
        }

        // 设置地址
        txtAddress.setText(tmp);
        txtAddress.setTextColor(Color.rgb(0x33, 0x33, 0x33));

        // 门牌照片
        if (storeInfo.getAvatar() != null && !TextUtils.isEmpty(storeInfo.getAvatar().getImg())) {

            // The door photo always goes to grid index 0 and uploadIds key 0, which reloadData
            // sends as the avatar; its stored id is the image name itself. Type 2 marks a server
            // image, which finishPage does not upload again.
            String imgPath = path + storeInfo.getAvatar().getImg();
            uploadIds.put(0, String.valueOf(storeInfo.getAvatar().getImg()));

            ImgFileItem imgFileItem = new ImgFileItem();
            imgFileItem.setType(2);
            imgFileItem.setPath(imgPath);
            imageItems.add(0, imgFileItem);
        }

        // 门店图片
        if (storeInfo.getImages() != null) {

            ArrayList<ImageItem> images = storeInfo.getImages();

            // 是编辑模式并且是图片是9张, 删除最后一个空对象(addItem)
            if (openType == 1 && images.size() == 8) {
                // The door photo plus eight shop images reach the nine-image limit, so in edit
                // mode the trailing add slot is dropped first: [door, add] becomes [door] before
                // the eight images go in.
                imageItems.remove(imageItems.size() - 1);
            }

            for (int i = 0; i < images.size(); i++) {

                if (images.get(i) != null && !TextUtils.isEmpty(images.get(i).getFile_name())) {

                    String imgPath = path + images.get(i).getFile_name();
                    // Shop images use uploadIds keys 1 and up, each holding the server upload_id;
                    // when a door photo is present these keys match the grid indexes.
                    uploadIds.put(i + 1, String.valueOf(images.get(i).getUpload_id()));

                    ImgFileItem imgFileItem = new ImgFileItem();
                    imgFileItem.setType(2);
                    imgFileItem.setPath(imgPath);

                    // 如果临时数组大小没有超过数量限制
                    if (i + 1 < maxImageCount) {
                        // Inserting at min(i + 1, size) keeps the add slot last: from [door, add],
                        // image 0 goes to index 1 giving [door, img0, add], and image 1 to index 2
                        // giving [door, img0, img1, add].
                        imageItems.add(Math.min(i + 1, imageItems.size()), imgFileItem);

                        // 临时数组大小超过数量限制时,修改原数组
                    } else {
                        // Reached only from the ninth shop image on (i + 1 >= 9). Instead of
                        // growing the list, it overwrites the entry already at that index.
                        imageItems.get(i + 1).setType(2);
                        imageItems.get(i + 1).setPath(imgPath);
                    }
                }
            }
        }

        // Passes the rebuilt list back to the adapter so the grid redraws.
        imageAdapter.setItems(imageItems);
    }

    /**
     * [显示已录入门店信息]
     *
     * @param storeDetail 已录入门店详情实体
     */
    @Override
    public void showStoreDetail(CheckStoreDetailItem storeDetail) {

        // Follows the same fill rules and image layout as showRecordDetail, except that the
        // category ids are not kept; only the category name is shown.
        CheckStoreDetailItem.RecordCheckStoreItemInfo baseInfo = storeDetail.getInfo();

        String path = storeDetail.getPath();

        if (!TextUtils.isEmpty(baseInfo.getName())) {
            edtOffstoreName.setText(baseInfo.getName());
        }

        if (!TextUtils.isEmpty(baseInfo.getSc_name())) {
            txtOffstoreClassify.setText(baseInfo.getSc_name());
            txtOffstoreClassify.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        }

        if (!TextUtils.isEmpty(baseInfo.getArea_info())) {
            txtArea.setText(baseInfo.getArea_info());
            txtArea.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            provinceId = baseInfo.getProvince_id();
            cityId = baseInfo.getCity_id();
            areaId = baseInfo.getArea_id();
        }

        if (!TextUtils.isEmpty(baseInfo.getContacts_name())) {
            edtContactsName.setText(baseInfo.getContacts_name());
        }

        if (!TextUtils.isEmpty(baseInfo.getContacts_phone())) {
            edtContextsPhone.setText(baseInfo.getContacts_phone());
        }

        if (!TextUtils.isEmpty(baseInfo.getContacts_wx())) {
            edtContactsWeichat.setText(baseInfo.getContacts_wx());
        }

        if (!TextUtils.isEmpty(baseInfo.getContacts_qq())) {
            edtContactQQ.setText(baseInfo.getContacts_qq());
        }

        if (!TextUtils.isEmpty(baseInfo.getDescription())) {
            edtDes.setText(baseInfo.getDescription());
        }

        //设置经纬度
        if (!TextUtils.isEmpty(baseInfo.getLat()) && !TextUtils.isEmpty(baseInfo.getLng())) {
            detailAddress.setLat(Double.valueOf(baseInfo.getLat()));
            detailAddress.setLng(Double.valueOf(baseInfo.getLng()));
        }

        String tmp = "";

        if (!TextUtils.isEmpty(baseInfo.getAddress())) {
            txtAddress.setText(baseInfo.getAddress());
            detailAddress.setAddress(baseInfo.getAddress());
            tmp = tmp + baseInfo.getAddress();
        }

        if (!TextUtils.isEmpty(baseInfo.getLocate_floor())) {
            detailAddress.setFloor_num(baseInfo.getLocate_floor());
            tmp = tmp + " " + baseInfo.getLocate_floor() + "楼";
        }

        if (!TextUtils.isEmpty(baseInfo.getLocate_door())) {
            detailAddress.setDoor_num(baseInfo.getLocate_door());
            tmp = tmp + baseInfo.getLocate_door();
        }

        // 设置地址
        txtAddress.setText(tmp);
        txtAddress.setTextColor(Color.rgb(0x33, 0x33, 0x33));

        // 门牌照片
        if (baseInfo.getAvatar() != null && !TextUtils.isEmpty(baseInfo.getAvatar().getImg())) {

            // As in showRecordDetail, the door photo takes grid slot 0 and uploadIds key 0.
            String imgPath = path + baseInfo.getAvatar().getImg();
            uploadIds.put(0, String.valueOf(baseInfo.getAvatar().getImg()));

            ImgFileItem imgFileItem = new ImgFileItem();
            imgFileItem.setType(2);
            imgFileItem.setPath(imgPath);
            imageItems.add(0, imgFileItem);
        }

        // 门店图片
        if (baseInfo.getImages() != null) {

            ArrayList<ImageItem> images = baseInfo.getImages();

            // 是编辑模式并且是图片是9张
            if (openType == 1 && images.size() == 8) {
                imageItems.remove(imageItems.size() - 1);
            }

            for (int i = 0; i < images.size(); i++) {

                if (images.get(i) != null && !TextUtils.isEmpty(images.get(i).getFile_name())) {

                    String imgPath = path + images.get(i).getFile_name();
                    uploadIds.put(i + 1, String.valueOf(images.get(i).getUpload_id()));

                    ImgFileItem imgFileItem = new ImgFileItem();
                    imgFileItem.setType(2);
                    imgFileItem.setPath(imgPath);

                    // 如果临时数组大小没有超过数量限制
                    if (i + 1 < maxImageCount) {
                        // Uses the same insertion rule as showRecordDetail, so an add slot, if
                        // present, stays at the end.
                        imageItems.add(Math.min(i + 1, imageItems.size()), imgFileItem);

                        // 临时数组大小超过数量限制时,修改原数组
                    } else {
                        imageItems.get(i + 1).setType(2);
                        imageItems.get(i + 1).setPath(imgPath);
                    }
                }
            }
        }

        imageAdapter.setItems(imageItems);
    }

    /**
     * [显示商家所属类别, 调出选择商家类别Popup窗口]
     */
    @Override
    public void showStoreClassify(List<StoreClassifyItem> classifyList, String classifyIconPath) {
        // The popup and its selection listener are created once and reused; each call refills the
        // popup with the given list and icon path before showing it.
        if (classifyPicker == null) {
            classifyPicker = new StoreClassifyPopup(getActivity());
            classifyPicker.setOnClassifySelectedListener(new ClassifySelectListener(this));
        }
        classifyPicker.showItems(classifyList, classifyIconPath);
        classifyPicker.show();
    }

    /**
     * [显示地址列表]
     *
     * @param areaInfos 商家所在城市区域数据集合
     */
    @Override
    public void showAreas(List<AreaInfo> areaInfos) {
        // Each call builds a fresh dialog for the given area list and stores it in the dialog
        // field, replacing any earlier reference.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        dialog = builder.create();
        if (dialog.isShowing()) {
            dialog.hide();
        }
        dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The layout is set on the window after show(), which replaces the dialog's own content
        // with the area list.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.address_list_fragment);
        ListView listView = (ListView) window.findViewById(R.id.address_listview);
        addressAdapter = new AreaPopupAdapter(getActivity());
        addressAdapter.setItems(areaInfos);
        listView.setAdapter(addressAdapter);
        // Item clicks go to an AreaItemClickListener built with this fragment.
        listView.setOnItemClickListener(new AreaItemClickListener(this));
    }

    /**
     * 打开详细地址编辑界面(需先选择完整的省市区)
     */
    @Override
    public void openDetailAddress() {
        // Only null ids block this. onCreate sets them from the saved location, and a loaded
        // record sets them too. The area text is copied into detailAddress so the next screen
        // receives it together with openType.
        if (provinceId != null && cityId != null && areaId != null) {
            detailAddress.setArea(txtArea.getText().toString());
            Logger.debug(TAG, detailAddress.getArea());
            DetailAddressTmpActivity.start(getActivity(), openType, detailAddress);
        } else {
            TipToast.showMessage("请先选择完整的省市区所在地~");
        }
    }

    /**
     * 点击图片展示
     *
     * @param i 点击位置
     */
    @Override
    public void selectTab(int i) {
        // Opens the zoom screen with the tapped image's path and type: 1 for a local file shot or
        // picked here, 2 for a server path. Any other type sends a null path and leaves the zoom
        // type unset.
        ZoomPicItem item = new ZoomPicItem();
        ImgFileItem picItem = imageAdapter.getItem(i);
        String path = null;
        if (picItem.getType() == 1) {
            path = picItem.getPath();
            item.setTpye(1);
        } else if (picItem.getType() == 2) {
            path = picItem.getPath();
            item.setTpye(2);
        }
        item.setPath(path);
        ZoomActivity.start(getActivity(), item);
    }

    /**
     * 弹出选择图片来源(拍照/相册)对话框
     */
    @Override
    public void refreshStores() {
        // Shows the photo-source sheet. The "拍照" entry carries a DismissLoadingCallback and the
        // "相册" entry a ShowLoadingCallback, both built with this fragment, plus a cancel button.
        List<PopupItem> itemList = new ArrayList<>();
        itemList.add(new PopupItem("拍照", new DismissLoadingCallback(this)));
        itemList.add(new PopupItem("相册", new ShowLoadingCallback(this)));
        DialogManager manager = new DialogManager(getActivity());
        manager.showCommonPopupDialog(null, itemList, "取消", true, true);
    }

    /**
     * 调用相机拍照(6.0以上先检查相机权限)
     */
    @Override
    public void takePhoto() {
        // On API 23 and later the camera permission is checked first. A result other than 0
        // (PERMISSION_GRANTED) requests it with code 127, and this call does not start the camera.
        // Otherwise the capture intent writes to a timestamp-named .jpg in external storage under
        // request code 1, which onActivityResult sends on to presenter.showPhotoPicker().
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            if (getActivity().checkSelfPermission("android.permission.CAMERA") != 0) {
                permissions.add("android.permission.CAMERA");
            } else {
                // photoName is kept so showPhotoPicker can rebuild exactly this file path when the
                // camera returns.
                photoName = String.valueOf(System.currentTimeMillis());
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoName + ".jpg")));
                startActivityForResult(intent, 1);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            }
        } else {
            photoName = String.valueOf(System.currentTimeMillis());
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoName + ".jpg")));
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 从相册选择图片
     */
    @Override
    public void pickFromAlbum() {
        // The limit is the room left from the tapped slot to the nine-image cap: tapping index 3
        // allows 9 - 3 = 6 images, which showImages writes into indexes 3 to 8.
        int maxSelectable = maxImageCount - selectedPosition;
        Matisse.from(this).choose(MimeType.ofImage()).a(true).a(maxSelectable)
                .c(getResources().getDimensionPixelSize(com.zhihu.matisse.R.dimen.grid_expected_size)).b(-1).a(0.5F)
                .a(new com.zhihu.matisse.a.a.b()).d(2);
    }

    /**
     * 删除指定位置的图片
     */
    @Override
    public void setStatus(int selectedPosition) {
        // Removes the image and its upload id, then moves each later id down one key so keys keep
        // matching grid indexes. For example, deleting 1 from {0:a, 1:b, 2:c} gives {0:a, 2:c} and
        // then {0:a, 1:c}.
        imageItems.remove(selectedPosition);
        uploadIds.remove(selectedPosition);
        for (int i = selectedPosition + 1; i < maxImageCount; i++) {
            if (uploadIds.containsKey(i)) {
                uploadIds.put(i - 1, uploadIds.remove(i));
            }
        }
        // Renumbers the items from the deleted index on, so each stored position equals its new
        // index; finishPage sends that position with the upload.
        for (int i = selectedPosition; i < imageItems.size(); i++) {
            imageItems.get(i).setPosition(i);
        }
        // Adds an add slot back when the list now ends with a real image, as after deleting from a
        // full grid of nine. A list reduced to a single item gets none.
        if (imageItems.size() > 1 && imageItems.get(imageItems.size() - 1).getType() != 0) {
            imageItems.add(new ImgFileItem());
        }
        imageAdapter.setItems(imageItems);
    }

    /**
     * 拍照展示图片
     */
    @Override
    public void showPhotoPicker() {
        // Writes the new photo into the slot recorded by onImageClick, as a local file (type 1),
        // using the path rebuilt from photoName in takePhoto.
        int id = selectedPosition;
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + photoName + ".jpg"));
        if (uri != null) {
            String path = uri.getPath();
            imageItems.get(id).setType(1);
            imageItems.get(id).setPath(path);
            imageItems.get(id).setPosition(id);
        }
        // A new add slot is appended only while the list has fewer than nine items and its last
        // item is filled, so a full grid shows no add slot.
        if (imageItems.size() < maxImageCount && imageItems.get(imageItems.size() - 1).getType() > 0) {
            imageItems.add(new ImgFileItem());
        }
        imageAdapter.setItems(imageItems);
    }

    /**
     * 展示照片
     *
     * @param selected 需要展示的照片集合
     */
    @Override
    public void showImages(List<Uri> selected) {
        // Places the picked images in order from the tapped slot, growing the list as needed. For
        // example, [a, b, add] with index 2 tapped and three picks fills index 2, appends indexes
        // 3 and 4, and then adds an add slot, giving six items.
        int id = selectedPosition;
        for (int i = 0; i < selected.size(); i++) {
            if (imageItems.size() <= id + i) {
                imageItems.add(new ImgFileItem());
            }
            // The content URI is turned into a file path, which finishPage later compresses and
            // uploads.
            String path = UriUtils.getFilePathFromUri(selected.get(i), getActivity().getContentResolver());
            imageItems.get(id + i).setType(1);
            imageItems.get(id + i).setPath(path);
            imageItems.get(id + i).setPosition(id + i);
        }
        if (imageItems.size() < maxImageCount && imageItems.get(imageItems.size() - 1).getType() > 0) {
            imageItems.add(new ImgFileItem());
        }
        imageAdapter.setItems(imageItems);
    }

    /**
     * 上传队列中的下一张图片
     */
    @Override
    public void finishPage() {
        // Takes one entry from uploadQueue per call and removes it; an empty or null queue does
        // nothing. A server image (type 2) needs no upload: if the user is logged in and entries
        // remain, presenter.finishPage() moves on, otherwise a DismissLoadingRunnable is posted. A
        // local image is compressed and uploaded with its grid position and an
        // UploadResultListener for this fragment.
        if (!(uploadQueue == null || uploadQueue.size() <= 0)) {
            Iterator<Map.Entry<Integer, ImgFileItem>> it = uploadQueue.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry<Integer, ImgFileItem> entry = it.next();
                // The entry is removed from the map itself rather than through the iterator, and
                // the iterator is not used again afterwards.
                ImgFileItem value = uploadQueue.remove(entry.getKey());
                if (value.getType() == 2) {
                    if (isLoggedIn() && uploadQueue != null && uploadQueue.size() > 0) {
                        presenter.finishPage();
                    } else {
                        getHandler().post(new DismissLoadingRunnable(this));
                    }
                } else {
                    // 上传图片
                    String path = value.getPath();
                    String compressPath = ImageUtils.compressImage(getActivity(), path);
                    CoreBus.getCoreService(StoreApi.class).uploadImage(compressPath, value.getPosition(), new UploadResultListener(this));
                }
            }
        }
    }

    /**
     * 提交门店信息
     */
    @Override
    public void reloadData() {

        // Builds the request from the fields, the area ids, detailAddress and uploadIds, then
        // sends it through StoreApi: modifyStore with an added id when storeId is set, addStore
        // otherwise. contacts_email is always empty, and the coordinates are sent as decimal text.
        Logger.debug(TAG, "开始上传信息");

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("name", edtOffstoreName.getText().toString());
        paramMap.put("sc_pid", classifyParentId);
        paramMap.put("sc_id", classifyId);
        paramMap.put("area_info", txtArea.getText().toString().trim());
        paramMap.put("province_id", provinceId);
        paramMap.put("city_id", cityId);
        paramMap.put("area_id", areaId);
        paramMap.put("address", detailAddress.getAddress());
        paramMap.put("locate_floor", detailAddress.getFloor_num());
        paramMap.put("locate_door", detailAddress.getDoor_num());
        paramMap.put("contacts_name", edtContactsName.getText().toString().trim());
        paramMap.put("contacts_phone", edtContextsPhone.getText().toString().trim());
        paramMap.put("contacts_wx", edtContactsWeichat.getText().toString().trim());
        paramMap.put("contacts_qq", edtContactQQ.getText().toString().trim());
        paramMap.put("description", edtDes.getText().toString().trim());
        paramMap.put("contacts_email", "");
        paramMap.put("s_lat", String.valueOf(detailAddress.getLat()));
        paramMap.put("s_lng", String.valueOf(detailAddress.getLng()));

        // Nothing is sent without at least one upload id; the map built above is simply discarded.
        if (uploadIds == null || uploadIds.size() == 0) {
            TipToast.showMessage("请选择门牌照！");
            return;
        }

        if (uploadIds != null && uploadIds.containsKey(0)) {
            // Key 0 becomes {"img":"<id>","desc":"门店门牌照"}, URL-encoded as UTF-8. Every Java
            // platform supports UTF-8, so the catch block does not run in practice.
            String avatar = "{\"img\":\"" + uploadIds.get(0) + "\",\"desc\":\"" + "门店门牌照" + "\"}";
            String encodeAvatar = "";
            try {
                encodeAvatar = URLEncoder.encode(avatar, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            paramMap.put("avatar", encodeAvatar);
        }
        // Keys 1 to 8 become a JSON array in key order with unquoted ids: {0:d, 1:11, 3:13} yields
        // [{"id":11,"desc":"门店描述照"},{"id":13,"desc":"门店描述照"}], and the substring drops the
        // trailing comma. With only one upload id, no image parameter is sent.
        if (uploadIds != null && uploadIds.size() > 1) {
            String images = "[";
            StringBuffer tmp = new StringBuffer();
            for (int i = 1; i < maxImageCount; i++) {
                if (uploadIds.containsKey(i)) {
                    images += "{" + "\"id\":" + uploadIds.get(i) + ",\"desc\":\"" + "门店描述照"
                            + "\"},";
                }
            }
            images = images.substring(0, images.length() - 1) + "]";
            String encodeImges = "";
            try {
                encodeImges = URLEncoder.encode(images, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            paramMap.put("image", encodeImges);
        }

        Logger.debug(TAG, paramMap.toString());

        // 非空表示是修改我录入的门店
        if (!TextUtils.isEmpty(storeId)) {

            if (!TextUtils.isEmpty(storeId)) {
                paramMap.put("id", storeId);
            }

            // 调修改店铺接口
            CoreBus.getCoreService(StoreApi.class).modifyStore(paramMap);

            // 录入门店信息
        } else {

            // 调录入店铺接口
            CoreBus.getCoreService(StoreApi.class).addStore(paramMap);
        }
    }

    /**
     * [提交店铺]
     */
    @Override
    public void submit() {

        // The checks run in order and stop at the first failure: store name, both category ids,
        // all three area ids, detail address, positive coordinates, and finally an image in slot
        // 0.
        if (TextUtils.isEmpty(edtOffstoreName.getText().toString())) {
            TipToast.showMessage("请上传门店照片~");
            return;
        }
        if (TextUtils.isEmpty(classifyParentId) || TextUtils.isEmpty(classifyId)) {
            TipToast.showMessage("请选择门店经营类别~");
            return;
        }
        if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(areaId)) {
            TipToast.showMessage("请门店所在地区~");
            return;
        }
        if (TextUtils.isEmpty(detailAddress.getAddress())) {
            TipToast.showMessage("请输入商家详细地址！");
            return;
        }
        // 未选择门店位置(经纬度无效)
        if (detailAddress.getLat() <= 0 || detailAddress.getLng() <= 0) {
            TipToast.showMessage("请在详细地址编辑界面选择门店位置！");
            return;
        }

        List<ImgFileItem> items = imageAdapter.getItems();
        // Slot 0 holds the door photo, so an add slot or empty item there (type 0 or less) stops
        // the submission and hides any progress dialog.
        if (items.get(0).getType() <= 0) {
            TipToast.showMessage("至少上传一张门店图片~");
            presenter.setProgressVisible(false);
            return;
        } else {
            // Every filled slot, local or server, is queued under its grid index; finishPage later
            // uploads the local ones and passes over the server ones.
            for (int i = 0; i < items.size(); i++) {
                if (imageItems.get(i).getType() > 0) {
                    selectedImages.put(i, imageItems.get(i));
                }
            }
            presenter.setProgressVisible(true);
            // The queue is the selectedImages map itself, not a copy, so each entry finishPage
            // removes also disappears from selectedImages.
            uploadQueue = selectedImages;
            presenter.finishPage();
        }
    }

    /**
     * 图片选择后点击事件
     *
     * @param selectedPosition 展示位置
     */
    @Override
    public void onImageClick(int selectedPosition) {
        // Keeps the tapped index for the later camera, album or delete work, which all start from
        // it. An empty slot (type 0) goes to presenter.refreshStores(), and a filled one to
        // presenter.selectTab() for the zoom view.
        this.selectedPosition = selectedPosition;
        if (imageAdapter.getItems().get(selectedPosition).getType() == 0) {
            presenter.refreshStores();
        } else {
            presenter.selectTab(selectedPosition);
        }
    }

    /**
     * [删除刷新页面]
     *
     * @param deletePos 删除位置
     */
    @Override
    public void onDeleteClick(int deletePos) {
        // Passes the adapter's index unchanged to the presenter.
        presenter.setStatus(deletePos);
    }

    /**
     * A result code of 0 is Activity.RESULT_CANCELED, so a cancelled camera or picker leaves the
     * grid unchanged. Request 1 is the camera started in takePhoto; request 2 carries the Matisse
     * selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0)
            return;
        switch (requestCode) {
            // 拍照返回
            case 1:
                presenter.showPhotoPicker();
                break;
            // 相册选择返回
            case 2:
                List<Uri> selected = Matisse.obtainResult(data);
                presenter.showImages(selected);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.classify: // 商家经营类型

                // Once a category load has succeeded, the cached list is reused and no new request
                // is made; until then each click shows progress and asks again with requestTag.
                if (classifyList == null) {
                    presenter.setProgressVisible(true);
                    presenter.loadStoreClassify(requestTag);
                } else {
                    presenter.showStoreClassify(classifyList, classifyIconPath);
                }
                break;

            case R.id.submit:
                presenter.submit();
                break;

            case R.id.address1: // 所在地区
                // Each click asks again; replies tagged with requestTag are handled in
                // notifyAreaInfo.
                presenter.locateAddress(requestTag);
                break;

            case R.id.btn_detail_address: // 详细地址编辑

                presenter.openDetailAddress();
                break;

        }
    }

    /**
     * Results for other tags are ignored. requestTag joins TAG with the creation time, so
     * instances created at different times do not react to each other's replies. A non-empty list
     * opens the area dialog, an empty or null one shows a message, and the loading dialog is
     * hidden either way.
     */
    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyAreaInfo(List<AreaInfo> infos, String tag) {
        if (requestTag.equals(tag)) {
            if (infos != null && infos.size() > 0) {
                presenter.showAreas(infos);
            } else {
                TipToast.showMessage("没有地址~");
                TipToast.showMessage("");
            }
            presenter.setProgressVisible(false);
        }
    }

    /**
     * 获取经营类别结果
     */
    @SubscribeEvent(eventClass = IStoreClassifyClient.class)
    public void onStoreClassifyOneInfo(StoreClassifyInfo classify, String tag, MarketError error) {
        // On success the list and icon path are cached for later clicks on the category field.
        // After an error or empty data nothing is cached, so the next click requests again.
        // Progress is hidden in every case for this tag.
        if (tag.equals(requestTag)) {
            if (error == null && classify != null && classify.getList() != null) {
                classifyList = classify.getList();
                classifyIconPath = classify.getIcon_path();
                presenter.showStoreClassify(classify.getList(), classify.getIcon_path());
            }
            presenter.setProgressVisible(false);
        }
    }

    /**
     * 编辑详细地址后返回
     */
    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onEdtDetailAddress(DetailAddressItem address) {
        // Replaces detailAddress with the edited object and shows address + " " + floor + "楼" +
        // door. Unlike the detail loaders, this does not skip empty parts, and it checks no tag.
        detailAddress = address;
        txtAddress.setText(address.getAddress() + " " + address.getFloor_num() + "楼" + address.getDoor_num());
        txtAddress.setTextColor(Color.rgb(0x33, 0x33, 0x33));
    }

    /**
     * 录入门店信息返回
     */
    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onRecordStoreInfo(StoreModel storeModel, final MarketError error) {
        // Code 0 with no error counts as success: onUpLoadStoreList is dispatched on
        // IStayStoreClient and the activity closes. A model without error but with another code
        // shows the server's message, and anything else shows a generic failure. Progress is
        // hidden through the presenter in all three cases.
        if (storeModel != null && storeModel.getCode() == 0 && error == null) {
            TipToast.showMessage("恭喜您，录入商家成功！");
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onUpLoadStoreList");
            getActivity().finish();

            // 返回请求失败信息
        } else if (storeModel != null && error == null) {
            TipToast.showMessage(storeModel.getMessage());

            // 失败信息
        } else {
            TipToast.showMessage("抱歉，录入商家失败~");
        }
        presenter.setProgressVisible(false);
    }

    /**
     * 修改门店信息返回
     */
    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onUpdateStoreInfo(StoreModel storeModel, final MarketError error) {

        // Uses the same success rule as onRecordStoreInfo, but no list event is dispatched, and
        // loadingDialog is dismissed directly rather than through the presenter.
        if (storeModel != null && storeModel.getCode() == 0 && error == null) {
            TipToast.showMessage("恭喜您，修改商家成功！");
            getActivity().finish();

            // 返回请求失败信息
        } else if (storeModel != null && error == null) {
            TipToast.showMessage(storeModel.getMessage());

            // 失败信息
        } else {
            TipToast.showMessage("抱歉，修改商家失败~");
        }
        ProgressDialogHelper.dismissProgressDialog(loadingDialog);
    }

    /**
     * 我的录入门店信息返回
     */
    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onCheckRecordsDetail(CheckRecordsDetailItem storeDetail, MarketError error) {

        // 请求成功
        if (storeDetail != null && error == null) {
            // Data with no error: the form is filled through the presenter and the status view is
            // set to 3.
            Logger.debug(TAG, "我的录入信息返回成功...");

            // 刷新显示
            presenter.showRecordDetail(storeDetail);
            showStatus(3);

            // 请求出错
        } else if (error != null && storeDetail == null) {
            showStatus(2);

            // 失败
        } else {
            // Reached both when neither value is set and when both a record and an error arrive.
            showStatus(1);
        }
    }

    /**
     * 已录入门店信息返回
     */
    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onCheckStoreDetail(CheckStoreDetailItem storeDetail, MarketError error) {

        // 请求成功
        if (storeDetail != null && error == null) {
            // Same three-way split as onCheckRecordsDetail, filling the form through
            // presenter.showStoreDetail instead.
            Logger.debug(TAG, "我的门店信息返回成功...");

            // 刷新显示
            presenter.showStoreDetail(storeDetail);
            showStatus(3);

            // 请求出错
        } else if (error != null && storeDetail == null) {
            showStatus(2);

            // 失败
        } else {
            // Covers both-null and both-present results alike.
            showStatus(1);
        }
    }
}
