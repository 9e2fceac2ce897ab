/*
 * Loads one offstore application by id and fills a mostly read-only form and map with it. In edit
 * mode it also lets the user replace two licence images and resubmit the contact fields.
 * onViewCreated sends the load request, and the subscriber onSellerApplyOffstoreDetail passes the
 * result to fillForm, which records memberId and the bare image names in imagePaths. Picking an
 * image goes through onClick, showPhotoPicker and onActivityResult, which queues the file in
 * imageFiles under the slot saved in uploadIndex. submit checks the contact fields;
 * uploadNextImage then takes queued images one at a time and calls submitUpdate once imageFiles is
 * empty, and the save outcome is handled in onSellerOffstoreBindUpdata.
 */
package com.dalnovex.marketseller.bind.detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.dialog.PopupItem;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;
import com.dalnovex.market.util2.DateFormatter;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.zoomPic.ZoomActivity;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.bind.ISellerBindClient;
import com.dalnovex.marketcore.seller.bind.ISellerBindRequest;
import com.dalnovex.marketcore.seller.bind.model.SellerApplyOffstoreDetailInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerApplyOffstoreDetailItem;
import com.dalnovex.marketcore.stayStore.model.ImgFileItem;
import com.dalnovex.marketcore.zoomPic.model.ZoomPicItem;
import com.zhihu.matisse.Matisse;

import framework.image.ImageLoaderManager;
import framework.http.MarketError;
import framework.log.Logger;
import framework.util.ImageUtils;
import framework.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc : 申请门店详情
 */
public class SellerApplyOffstoreDetailFragment extends BaseEmptyFragment implements View.OnClickListener {
    protected static final String TAG = SellerApplyOffstoreDetailFragment.class.getSimpleName();

    private View rootView;
    private String offstoreId;
    /**
     * Only the value 2 is ever checked, so 1 or any other value behaves the same as the default 0.
     */
    private int openType;
    //操作类别，提交时作为 operate 参数
    private String operateType = "1";
    /**
     * Taken from the loaded detail. It stays null until fillForm sees a non-empty member id, and
     * submit refuses to go on while it is null.
     */
    private String memberId;

    private UiSettings uiSettings;
    private BaiduMap baiduMap;
    private EditText storeNameEdit;
    private EditText phoneEdit,classifyEdit,recordTimeEdit;
    private TextView addressView;
    private EditText contactNameEdit, contactPhoneEdit, reasonEdit;
    private Button submitButton;

    /**
     * One view per licence image slot. Indexes 0 and 1 match btn_upload_01 and btn_upload_02, and
     * they are also the keys used in imageFiles and imagePaths.
     */
    private ImageView[] uploadImageViews = new ImageView[2];
    /**
     * Set in onClick before the picker opens; onActivityResult reads it to know which slot the
     * returned image fills.
     */
    private int uploadIndex;


    private Uri photoUri;
    /**
     * Base name of the camera file; onActivityResult looks for it at the external storage root +
     * "/" + photoName + ".jpg".
     */
    String photoName;
    /**
     * Images picked in this session that are waiting for upload, keyed by slot; uploadNextImage
     * removes each entry as it processes it.
     */
    HashMap<Integer, ImgFileItem> imageFiles = new HashMap<Integer, ImgFileItem>();
    /**
     * Server image names by slot, without the imagePath prefix; submitUpdate joins them into
     * licence_images.
     */
    HashMap<Integer, String> imagePaths = new HashMap<Integer, String>();

    private ProgressDialog loadingDialog = null;
    ScrollView scrollView;


    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            offstoreId = args.getString("offstoreId");
            openType = args.getInt("openType",0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_seller_offstore_new_bind_layout, container, false);
        attachStatusView(rootView.findViewById(R.id.scroll_view));

        initToolbar();

        return rootView;
    }

    private TextureMapView mapView;
    private void initToolbar() {
        storeNameEdit = (EditText) rootView.findViewById(R.id.edt_store_name);
        recordTimeEdit = (EditText) rootView.findViewById(R.id.edt_store_record_time);
        classifyEdit = (EditText) rootView.findViewById(R.id.edt_store_classify);
        phoneEdit = (EditText) rootView.findViewById(R.id.edt_store_tell);
        addressView = (TextView) rootView.findViewById(R.id.txt_store_address);
        contactNameEdit = (EditText) rootView.findViewById(R.id.edt_contect_name);
        contactPhoneEdit = (EditText) rootView.findViewById(R.id.edt_contect_tell);
        reasonEdit = (EditText) rootView.findViewById(R.id.edt_bind_des);

        mapView = (TextureMapView) rootView.findViewById(R.id.b_map_view);
        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        View childAt = mapView.getChildAt(0);
        childAt.setOnTouchListener(new MapTouchListener(this));

        // Reassigned here so the array always holds the image views of the current view hierarchy.
        uploadImageViews = new ImageView[2];
        uploadImageViews[0] = (AutoAdjustImageView) rootView.findViewById(R.id.btn_upload_01);
        uploadImageViews[1] = (AutoAdjustImageView) rootView.findViewById(R.id.btn_upload_02);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        // Store name, record time, classification and store phone come from the server and stay
        // non-focusable in every mode.
        storeNameEdit.setFocusable(false);
        recordTimeEdit.setFocusable(false);
        classifyEdit.setFocusable(false);
        uiSettings.setAllGesturesEnabled(false);
        phoneEdit.setFocusable(false);
        // Mode 2 (edit) lets the image slots take clicks. In every other mode (view) contact
        // name, phone and reason are locked and submit is hidden.
        if (openType == 2) {
            for (int i = 0; i < uploadImageViews.length; i++) {
                uploadImageViews[i].setOnClickListener(this);
            }
        } else {
            contactNameEdit.setFocusable(false);
            contactPhoneEdit.setFocusable(false);
            reasonEdit.setFocusable(false);
            submitButton.setVisibility(View.GONE);
        }


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showStatus(4);
        // With no id there is nothing to request, so the status goes to 1 without any network
        // call.
        if (!TextUtils.isEmpty(offstoreId)) {
            showStatus(4);
            CoreBus.getCoreService(ISellerBindRequest.class).loadApplyOffstoreDetail(offstoreId);
        } else {
            showStatus(1);
        }
    }

    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerApplyOffstoreDetail(SellerApplyOffstoreDetailInfo applyOffstoreDetailInfo, MarketError error) {
        // The form is filled only when there is no error and the response carries an item. A
        // missing item without an error gives status 1, and any error gives status 2.
        if (error == null && applyOffstoreDetailInfo != null && applyOffstoreDetailInfo.getInfoes() != null) {
            fillForm(applyOffstoreDetailInfo.getInfoes(),applyOffstoreDetailInfo.getImage_path());
            showStatus(3);
        } else if (error== null) {
            showStatus(1);
        } else {
            showStatus(2);
        }
    }

    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerOffstoreBindUpdata(BaseMsgEntity baseMsgEntity, MarketError error) {
        // Dismissed first, so the dialog closes on every outcome, errors included.
        ProgressDialogHelper.dismissProgressDialog(progressDialog);
        // Code 0 is the only success; a response with a non-zero code shows the server's own
        // message instead.
        if (error== null && baseMsgEntity != null && baseMsgEntity.getCode() == 0 ) {
            if ("1".equals(operateType)) {
                TipToast.showMessage("修改申请提交成功，请耐心等待审核");
            } else TipToast.showMessage("修改申请提交成功，请耐心等待审核");
            TipToast.showMessage("修改成功");
        } else if (error == null && baseMsgEntity != null ) {
            TipToast.showMessage(baseMsgEntity.getMessage());
        }  else  {
            // With an error or no response at all, the failure text is chosen by operateType.
            if ("1".equals(operateType)) {
                TipToast.showMessage("修改申请提交失败");
            } else TipToast.showMessage("申诉申请提交失败");
        }


    }
    /**
     * Each field is set only when the server value is non-empty, so a blank value leaves the
     * layout's default text in place.
     */
    private void fillForm(SellerApplyOffstoreDetailItem item, String imagePath) {
        if (!TextUtils.isEmpty(item.getMember_id())) {
            memberId = item.getMember_id();
        }
        // Both coordinates must be positive, so 0, 0 or any negative value leaves the map at its
        // default position with no marker.
        if (item.getLat() > 0.0 && item.getLng() > 0.0) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(item.getLat(), item.getLng()));
            baiduMap.setMapStatus(mapStatusUpdate);
            addMarker(item.getLat(), item.getLng());
        }
        if (!TextUtils.isEmpty(item.getName())) {
            storeNameEdit.setText(item.getName());
        }
        if (!TextUtils.isEmpty(item.getS_createtime())) {
            recordTimeEdit.setText(DateFormatter.formatDate(item.getS_createtime()));
        }
        if (!TextUtils.isEmpty(item.getContacts_phone())) {
            phoneEdit.setText(item.getContacts_phone());
        }
        if (!TextUtils.isEmpty(item.getSc_name())) {
            classifyEdit.setText(item.getSc_name());
        }
        // Area info and street address are joined with no separator, e.g. "AreaA" and "Road 5"
        // give "AreaARoad 5". If both are empty, the view keeps its default text.
        String address = "";
        if (!TextUtils.isEmpty(item.getArea_info())) {
            address += item.getArea_info();
        }
        if (!TextUtils.isEmpty(item.getAddress())) {
            address += item.getAddress();
        }
        if (!TextUtils.isEmpty(address)) {
            addressView.setText(address);
        }
        if (item.getS_licence_images() != null) {
            List<String> images = item.getS_licence_images();
            // Only the first two names fill slots, since there are two views; a list of three
            // shows two and ignores the third.
            for (int i =0; i< images.size(); i++) {
                if (i < 2) {
                    // The display URL is imagePath + name, while imagePaths keeps only the bare
                    // name, so submitUpdate sends the names exactly as the server returned them.
                    ImageLoaderManager.getInstance().displayImage(imagePath + images.get(i), uploadImageViews[i]);
                    ImgFileItem imgFileItem = new ImgFileItem();
                    imgFileItem.setType(1);
                    imgFileItem.setPath(imagePath + images.get(i));
                    imagePaths.put(i, item.getS_licence_images().get(i));
                }

            }
        }

        if (!TextUtils.isEmpty(item.getS_contacts_name())) {
            contactNameEdit.setText(item.getS_contacts_name());
        }
        if (!TextUtils.isEmpty(item.getS_contacts_phone())) {
            contactPhoneEdit.setText(item.getS_contacts_phone());
        }
        if (!TextUtils.isEmpty(item.getReason())) {
            reasonEdit.setText(item.getReason());
        }
    }

    ProgressDialog progressDialog = null;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                getActivity().finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_upload_01:
                // imageFiles holds only images picked in this session. A slot that shows a loaded
                // server image therefore still opens the picker; once a new image has been picked,
                // the slot opens ZoomActivity instead.
                if (!imageFiles.containsKey(0)) {
                    uploadIndex = 0;
                    photoUri =null;
                    showPhotoPicker();
                } else {
                    ZoomPicItem item = new ZoomPicItem();
                    // Type 1 maps to zoom type 1 and anything else maps to 2; images added by
                    // onActivityResult are always type 1.
                    if (imageFiles.get(0).getType() == 1) {
                        item.setTpye(1);
                    } else {
                        item.setTpye(2);
                    }
                    item.setPath(imageFiles.get(0).getPath());
                    ZoomActivity.start(getActivity(), item);
                }
                break;
            case R.id.btn_upload_02:
                if (!imageFiles.containsKey(1)) {
                    uploadIndex = 1;
                    photoUri =null;
                    showPhotoPicker();
                } else {
                    ZoomPicItem item = new ZoomPicItem();
                    if (imageFiles.get(1).getType() == 1) {
                        item.setTpye(1);
                    } else {
                        item.setTpye(2);
                    }
                    item.setPath(imageFiles.get(1).getPath());
                    ZoomActivity.start(getActivity(), item);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // mapView is null if onCreateView never ran; the map is destroyed before super.onDestroy.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();

    }

    /**
     * Desc 增加添加maker
     */
    private void addMarker(double lat, double lng) {
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.local_shop_defaults_icon);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(new LatLng(lat, lng))
                .icon(bitmap)
                .zIndex(9)
                .draggable(true);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    /**
     * The callbacks receive this fragment. onActivityResult treats request code 1 as a camera file
     * and request code 2 as a Matisse album selection.
     */
    private void showPhotoPicker() {

        List<PopupItem> popupItems = new ArrayList<PopupItem>();
        popupItems.add(new PopupItem("拍照", new CameraOptionCallback(this)));
        popupItems.add(new PopupItem("相册", new AlbumOptionCallback(this)));
        DialogManager dialogManager = new DialogManager(getActivity());
        dialogManager.showCommonPopupDialog(null, popupItems, "取消", true, true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is RESULT_CANCELED, so a cancelled camera or album leaves the slot
        // unchanged.
        if (resultCode == 0) {
            return;
        }
        String path = null;
        switch (requestCode) {
            case 1:
                // The camera result carries no file data, so the file is located again from
                // photoName.
                Uri camerPhotoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + photoName + ".jpg"));
                path = camerPhotoUri.getPath();
                break;
            case 2:
                List<Uri> mSelected = Matisse.obtainResult(data);
                // Only the first selected item is used.
                path = UriUtils.getFilePathFromUri(mSelected.get(0), getActivity().getContentResolver());
                break;
        }
        // The new item replaces any earlier pick for the same slot, because the map is keyed by
        // uploadIndex.
        ImgFileItem imageItem = new ImgFileItem();
        imageItem.setType(1);
        imageItem.setPosition(uploadIndex);
        imageItem.setPath(path);
        imageFiles.put(uploadIndex, imageItem);
        // The preview is loaded from the local file right away; nothing is uploaded until submit.
        Bitmap bitmap = ImageUtils.loadBitmap(path);
        uploadImageViews[uploadIndex].setImageBitmap(bitmap);
    }

    private void submit() {
        // memberId comes from the loaded detail, so a submit before loading has finished stops
        // here.
        if (memberId == null) {
            TipToast.showMessage("error：member id is null!");
            return;
        }
        if (TextUtils.isEmpty(contactNameEdit.getText().toString().trim())) {
            TipToast.showMessage("请填写您的姓名");
            return;
        }
        // The reason field is not checked and may be sent empty.
        if (TextUtils.isEmpty(contactPhoneEdit.getText().toString().trim())) {
            TipToast.showMessage("请填写您的联系电话");
            return;
        }
        // The dialog is closed by submitUpdate, or in onSellerOffstoreBindUpdata.
        progressDialog = ProgressDialogHelper.createProgressDialog(
                getActivity(), getString(R.string.dialog_loading));
        // When no images were picked, this goes straight to submitUpdate.
        uploadNextImage();
    }

    /**
     * Each call takes and removes one entry, so repeated calls drain the map one image at a time.
     * Type 2 entries are not uploaded. If the user is logged in and more remain, the next one is
     * tried. Otherwise RefreshRunnable is posted. An empty map submits the update at once.
     */
    final void uploadNextImage() {
        if (imageFiles != null && imageFiles.size() > 0) {
            // 每次只取出一张待处理的图片
            for (Map.Entry<Integer, ImgFileItem> entry : imageFiles.entrySet()) {
                // The loop breaks right after removing this entry and never advances the iterator
                // again. The for-each only picks one entry, in HashMap order, which is not
                // necessarily slot order.
                ImgFileItem item = imageFiles.remove(entry.getKey());

                if (item.getType() == 2) {
                    if (isLoggedIn() && imageFiles != null && imageFiles.size() > 0) {
                        uploadNextImage();
                    } else {
                        getHandler().post(new RefreshRunnable(this));
                    }
                } else {
                    String path = item.getPath();
                    // The compressed copy, not the original file, is what gets uploaded, together
                    // with the slot position, memberId and offstoreId.
                    String imgUri = ImageUtils.compressImage(getActivity(), path);
                    CoreBus.getCoreService(ISellerBindRequest.class).uploadImage(imgUri, item.getPosition(), new ApplyUploadListener(this), memberId, offstoreId);
                }
                break;
            }
        } else {
            submitUpdate();
        }
    }

    final void submitUpdate() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("operate", operateType);
        param.put("id", offstoreId);
        param.put("contacts_name", contactNameEdit.getText().toString().trim());
        param.put("contacts_phone", contactPhoneEdit.getText().toString().trim());
        param.put("reason", reasonEdit.getText().toString().trim());
        String uri = "";
        // Keys 0 to 8 are checked in order, though fillForm only fills 0 and 1. For example, {0:
        // "a.jpg", 1: "b.jpg"} builds "a.jpg|b.jpg|", which the trim below turns into
        // "a.jpg|b.jpg"; an empty map sends an empty string.
        for (int i = 0; i < 9; i++) {
            if (imagePaths.containsKey(i)) {
                uri += imagePaths.get(i)+"|";
            }
        }
        if (uri.length() > 0) {
            uri = uri.substring(0, uri.length()-1);
        }
        param.put("licence_images", uri);
        Logger.debug(TAG, param.toString());
        ProgressDialogHelper.dismissProgressDialog(progressDialog);
        CoreBus.getCoreService(ISellerBindRequest.class).saveStateEdit(param);
    }

}
