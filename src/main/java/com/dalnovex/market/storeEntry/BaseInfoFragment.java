/*
 * A store-entry application form for store name, phone, region, detail address, contact name, ID
 * number, ID card photos and, when entryType is 2, a business licence image. It is prefilled from
 * an EntryStateEntry argument. The region comes from an area query answered by notifyAreaInfo, and
 * images come back through onActivityResult into the slot named by uploadPosition. On submit the
 * fields are checked in order and the picked images are uploaded one at a time through
 * uploadImages. submitInfo then sends either a company or a person request, whose reply arrives in
 * onStoreEntryIndividualInfo.
 */
package com.dalnovex.market.storeEntry;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.addressList.adapter.AreaPopupAdapter;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.dialog.PopupItem;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.stayStore.IStayStoreClient;
import com.dalnovex.marketcore.stayStore.model.UriItem;
import com.dalnovex.marketcore.storeEntry.IStoreEntryClient;
import com.dalnovex.marketcore.storeEntry.StoreEntryApi;
import com.dalnovex.marketcore.storeEntry.model.EntryStateEntry;
import com.dalnovex.marketcore.storeEntry.model.StoreEntryEntry;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.util.ImageUtils;
import framework.util.PhoneValidator;
import framework.util.UriUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BaseInfoFragment extends BaseEmptyFragment implements View.OnClickListener{
    static final String TAG = BaseInfoFragment.class.getSimpleName();

    /**
     * The timestamp suffix gives each instance its own tag, so notifyAreaInfo can ignore area
     * results requested by anything else.
     */
    String requestTag = TAG + System.currentTimeMillis();
    private View rootView;

    private EditText companyNameEdit, contactsPhoneEdit, detailAddressEdit,contactNameEdit,contactsCardEdit,inviteCodeEdit;
    private LinearLayout businessLicenseLayout;//商户营业执照
    /**
     * Slot index is shared with the image maps: 0 is the ID card front, 1 the back, 2 the business
     * licence.
     */
    private AutoAdjustImageView[] imageViews = new AutoAdjustImageView[3];
    private Button submitButton;
    /**
     * Value 2 selects the company flow (licence shown, required and sent, company request); any
     * other value uses the person flow.
     */
    private int entryType;
    private EntryStateEntry entryState;
    TextView addressView;
    private AlertDialog.Builder dialogBuilder;// 弹出省市的dialog。
    Dialog dialog;
    private AreaPopupAdapter addressAdapter;//省市弹出框
    /**
     * submit rejects the form while any of these three is null.
     */
    String provinceId, cityId, areaId;

    /**
     * Keyed by slot 0 to 2; picking again for a slot overwrites its entry, so each slot holds at
     * most one image.
     */
    private HashMap<Integer, UriItem> pendingImages = new HashMap<Integer, UriItem>();//等待上传的图片
    /**
     * Drained one entry per uploadImages call until empty.
     */
    HashMap<Integer, UriItem> uploadQueue = new HashMap<Integer, UriItem>();//正在上传的图片
    /**
     * Read by submitInfo to fill the image fields of the request.
     */
    HashMap<Integer, String> uploadedPaths = new HashMap<Integer, String>();//已经上传成功的图片地址
    ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    int locateMode;
    String emptyText = "";

    ProgressDialog loadingDialog;

    //拍照照片的路径。
    String photoName;
    private Uri photoUri; //Camera
    //判断当前在哪个布局上操作的图片，
    private int uploadPosition;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments entryState stays null and entryType stays 0, so the form starts empty
        // in the person flow.
        Bundle bundle = getArguments();
        if (bundle != null) {
            entryState = (EntryStateEntry) bundle.getSerializable("entryStateEntry");
            entryType = bundle.getInt("entryType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_individual_store_entry_layout,container,false);
        // initViews must run first because fillData writes into the views it looks up.
        initViews();
        fillData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachStatusView(rootView.findViewById(R.id.record_llt));
    }

    private void initViews(){
        companyNameEdit = (EditText)rootView.findViewById(R.id.name);
        contactsPhoneEdit = (EditText)rootView.findViewById(R.id.contacts_phone);
        addressView = (TextView)rootView.findViewById(R.id.address1);
        detailAddressEdit = (EditText)rootView.findViewById(R.id.edt_detail_address);
        contactNameEdit = (EditText)rootView.findViewById(R.id.contact_name);
        contactsCardEdit = (EditText)rootView.findViewById(R.id.contacts_cid);
        inviteCodeEdit = (EditText)rootView.findViewById(R.id.invitation_code);
        businessLicenseLayout = (LinearLayout)rootView.findViewById(R.id.ll_business_license);
        imageViews[0] = (AutoAdjustImageView)rootView.findViewById(R.id.btn_upload_cid01);
        imageViews[1] = (AutoAdjustImageView)rootView.findViewById(R.id.btn_upload_cid02);
        imageViews[2] = (AutoAdjustImageView)rootView.findViewById(R.id.btn_upload_permit);
        // The licence row is only visible in the company flow, matching the extra check in submit.
        if (entryType == 2){
            businessLicenseLayout.setVisibility(View.VISIBLE);
        }else {
            businessLicenseLayout.setVisibility(View.GONE);
        }
        submitButton = (Button) rootView.findViewById(R.id.submit);
        addressView.setOnClickListener(this);
        imageViews[0].setOnClickListener(this);
        imageViews[1].setOnClickListener(this);
        imageViews[2].setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Fills only non-empty fields so layout hints stay visible, and does nothing when entryState
     * or its data is null.
     */
    private void fillData(){
        if(entryState != null && entryState.getData() != null){
            final EntryStateEntry.EntryData entryData = entryState.getData();
            if(entryData.getCompany_name() != null && !TextUtils.isEmpty(entryData.getCompany_name())){
                companyNameEdit.setText(entryData.getCompany_name());
            }
            if(entryData.getContacts_phone() != null && !TextUtils.isEmpty(entryData.getContacts_phone())){
                contactsPhoneEdit.setText(entryData.getContacts_phone());
            }
            if(entryData.getCompany_address() != null && !TextUtils.isEmpty(entryData.getCompany_address())){
                addressView.setText(entryData.getCompany_address());
                // The darker colour marks the address view as holding a real value rather than its
                // placeholder.
                addressView.setTextColor(Color.rgb(51, 51, 51));
            }
            // The region ids are taken only as a complete set; a partial set leaves them null so
            // submit asks for the region again.
            if(entryData.getCompany_city_id() != null && entryData.getCompany_province_id() != null && entryData.getCompany_area_id() != null){
                provinceId = entryData.getCompany_province_id();
                cityId = entryData.getCompany_city_id();
                areaId = entryData.getCompany_area_id();
            }
            if(entryData.getCompany_address_detail() != null && !TextUtils.isEmpty(entryData.getCompany_address_detail())){
                detailAddressEdit.setText(entryData.getCompany_address_detail());
            }
            if(entryData.getContacts_name() != null && !TextUtils.isEmpty(entryData.getContacts_name())){
                contactNameEdit.setText(entryData.getContacts_name());
            }
            if(entryData.getContacts_card_number() != null && !TextUtils.isEmpty(entryData.getContacts_card_number())){
                contactsCardEdit.setText(entryData.getContacts_card_number());
            }
            // Server images are stored as type 3 with their relative path, so submit's presence
            // checks pass without a new pick and uploadImages reuses the path instead of
            // uploading. The display URL is image_path followed by that relative path.
            if(entryData.getContacts_card_face() != null && !TextUtils.isEmpty(entryData.getContacts_card_face())){
                UriItem uriitem = new UriItem();
                uriitem.setPosition(0);
                uriitem.setType(3);
                uriitem.setNetImgPath(entryData.getContacts_card_face());
                pendingImages.put(0, uriitem);
                imageLoader.displayImage(entryState.getImage_path()+entryData.getContacts_card_face(), imageViews[0],
                        com.dalnovex.marketcore.R.drawable.default_img_bg,
                        com.dalnovex.marketcore.R.drawable.default_img_bg,
                        com.dalnovex.marketcore.R.drawable.default_img_bg);
            }
            if(entryData.getContacts_card_back() != null && !TextUtils.isEmpty(entryData.getContacts_card_back())){
                UriItem uriitem = new UriItem();
                uriitem.setPosition(1);
                uriitem.setType(3);
                uriitem.setNetImgPath(entryData.getContacts_card_back());
                pendingImages.put(1, uriitem);
                imageLoader.displayImage(entryState.getImage_path()+entryData.getContacts_card_back(), imageViews[1],
                        com.dalnovex.marketcore.R.drawable.default_img_bg,
                        com.dalnovex.marketcore.R.drawable.default_img_bg,
                        com.dalnovex.marketcore.R.drawable.default_img_bg);
            }
            if(entryData.getBusiness_licence_number_electronic() != null && !TextUtils.isEmpty(entryData.getBusiness_licence_number_electronic())){
                UriItem uriitem = new UriItem();
                uriitem.setPosition(2);
                uriitem.setType(3);
                uriitem.setNetImgPath(entryData.getBusiness_licence_number_electronic());
                pendingImages.put(2, uriitem);
                imageLoader.displayImage(entryState.getImage_path()+entryData.getBusiness_licence_number_electronic(), imageViews[2],
                        com.dalnovex.marketcore.R.drawable.default_img_bg,
                        com.dalnovex.marketcore.R.drawable.default_img_bg,
                        com.dalnovex.marketcore.R.drawable.default_img_bg);
            }
            if(entryData.getInvite_code() != null && !TextUtils.isEmpty(entryData.getInvite_code())){
                inviteCodeEdit.setText(entryData.getInvite_code());
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit://下一步
                submit();
                break;
            case R.id.address1://选择门店地址
                locateMode = 0;
                // The old ids are cleared so the form cannot be submitted with a stale region
                // while a new one is chosen.
                provinceId = null;
                cityId = null;
                areaId = null;
                loadingDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
                // Parent id 0 asks for the top level of areas; the reply arrives in notifyAreaInfo
                // under requestTag.
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(0, requestTag);
                break;
            case R.id.btn_upload_cid01://上传身份证正面
                startImagePick(0);
                break;
            case R.id.btn_upload_cid02://上传身份证反面
                startImagePick(1);
                break;
            case R.id.btn_upload_permit://上传营业执照电子版
                startImagePick(2);
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failing one shows a message. Nothing is sent
     * until all pass, including a valid ID number and images in slots 0 and 1.
     */
    private void submit(){

        if (!isLoggedIn()) {
            showToast("请先登录!");
        }else if(TextUtils.isEmpty(companyNameEdit.getText().toString().trim())){
            TipToast.showMessage("请输入店铺名称！");
        }else if(TextUtils.isEmpty(contactsPhoneEdit.getText().toString().trim())){
            TipToast.showMessage("请输入店铺联系方式！");
        }else if(TextUtils.isEmpty(addressView.getText().toString().trim()) || provinceId == null || cityId == null || areaId == null){
            TipToast.showMessage("请选择店铺所在地！");
        }else if(TextUtils.isEmpty(detailAddressEdit.getText().toString().trim())){
            TipToast.showMessage("请输入店铺详细地址！");
        }else if(TextUtils.isEmpty(contactNameEdit.getText().toString().trim())){
            TipToast.showMessage("请输入您的姓名");
        }else{
            String cardNumber = contactsCardEdit.getText().toString().trim();
            if(TextUtils.isEmpty(cardNumber)){
                TipToast.showMessage("请输入您的身份证号码");
            }else if(!PhoneValidator.isValidIdCard(cardNumber)){
                TipToast.showMessage("请输入合法的身份证号码");
            }else if(!pendingImages.containsKey(0)){
                TipToast.showMessage("请上传身份证正面照");
            }else if(!pendingImages.containsKey(1)){
                TipToast.showMessage("请上传身份证反面照");
            }else if(entryType == 2 && !pendingImages.containsKey(2)){
                TipToast.showMessage("请上传企业营业执照");
            }else{
                loadingDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
                // Assigns a copy, so pendingImages keeps every picked image.
                uploadQueue = new HashMap<Integer, UriItem>(pendingImages);
                uploadImages();
            }
        }
    }



    /**
     * Handles one queue entry per call. A type 3 entry only records its server path and then
     * recurses or calls submitInfo. A type 1 or type 2 entry is resolved to a file path,
     * compressed and passed to uploadJoinImage with its slot, and the next step is left to
     * UploadCallback, which receives this fragment. An empty queue just closes the loading dialog.
     */
    final void uploadImages() {
        if (uploadQueue != null && uploadQueue.size() > 0) {
            Iterator<HashMap.Entry<Integer, UriItem>> iter = uploadQueue.entrySet().iterator();
            if (iter.hasNext()) {
                HashMap.Entry<Integer, UriItem> entry = iter.next();
                UriItem uriItem = uploadQueue.remove(entry.getKey());// 移除上传队列中的第一个元素。
                if (uriItem.getType() == 3) {//说明路径已经是服务器的路径。直接设置到服务器返回的路径中。
                    uploadedPaths.put(uriItem.getPosition(), uriItem.getNetImgPath());
                    // Recursion continues only while logged in and entries remain; otherwise the
                    // form is submitted with the paths gathered so far.
                    if (isLoggedIn() && (uploadQueue != null && uploadQueue.size() > 0)) {
                        uploadImages();
                    } else {
                        submitInfo();
                    }
                    return;
                }
                String uriPath = null;

                // Type 1 is a gallery content Uri that needs the content resolver; type 2 is a
                // camera file Uri whose path is used directly.
                if (uriItem.getType() == 1) {
                    uriPath = UriUtils.getFilePathFromUri(uriItem.getUri(), getActivity().getContentResolver());
                    uriPath = ImageUtils.compressImage(getActivity(), uriPath);
                } else if (uriItem.getType() == 2) {
                    uriPath = uriItem.getUri().getPath();
                    uriPath = ImageUtils.compressImage(getActivity(), uriPath);
                }

                CoreBus.getCoreService(StoreEntryApi.class).uploadJoinImage(uriPath, uriItem.getPosition(), new UploadCallback(this));
            }
        } else {
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
    }

    /**
     * Builds the request from the current field text and region ids. Image fields are added only
     * for slots present in uploadedPaths, the licence only in the company flow, and the invite
     * code only when not blank.
     */
    final void submitInfo(){
        HashMap<String, String> data = new HashMap<>();
        data.put("store_name",  companyNameEdit.getText().toString().trim());
        data.put("telephone",  contactsPhoneEdit.getText().toString().trim());
        data.put("province_id", provinceId);
        data.put("city_id", cityId);
        data.put("area_id", areaId);
        data.put("address", addressView.getText().toString().trim());
        data.put("address_detail", detailAddressEdit.getText().toString().trim());
        data.put("person_name", contactNameEdit.getText().toString().trim());
        data.put("person_card", contactsCardEdit.getText().toString().trim());
        if (uploadedPaths.containsKey(0)) {
            data.put("person_card_face", uploadedPaths.get(0));
        }
        if (uploadedPaths.containsKey(1)) {
            data.put("person_card_back", uploadedPaths.get(1));
        }
        if(entryType == 2){
            if (uploadedPaths.containsKey(2)) {
                data.put("licence_image", uploadedPaths.get(2));
            }
        }

        String invitecode = inviteCodeEdit.getText().toString().trim();
        if(!TextUtils.isEmpty(invitecode)){
            data.put("invite_code", invitecode);
        }

        // The reply to either request is expected in onStoreEntryIndividualInfo.
        if(entryType == 2){
            CoreBus.getCoreService(StoreEntryApi.class).requestCompanyBase(data);
        }else{
            CoreBus.getCoreService(StoreEntryApi.class).requestPersonBase(data);
        }
    }

    /**
     * Success needs a non-null entry, code 0 and no error. Any other code with no error shows the
     * server's message; a null entry or an error shows a generic failure. The loading dialog is
     * closed in every case.
     */
    @SubscribeEvent(eventClass = IStoreEntryClient.class)
    public void onStoreEntryIndividualInfo(StoreEntryEntry storeEntryEntry, MarketError error) {
        if (storeEntryEntry != null && storeEntryEntry.getCode() == 0 && error == null) {
            // State 20 reopens StoreEntryActivity using the type the server returned, mapping 2 to
            // 2 and anything else to 1. Other states report the application as sent and tell
            // IStayStoreClient listeners to refresh via onUpLoadStoreList.
            if(storeEntryEntry.getState() == 20){
                if(storeEntryEntry.getType() == 2){
                    StoreEntryActivity.start(getContext(), 2, 0);
                }else{
                    StoreEntryActivity.start(getContext(), 1, 0);
                }
            }else{
                TipToast.showMessage("已提交入驻申请，请耐心等待审核！");
                CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onUpLoadStoreList");
            }
            // Both success branches close the hosting activity; failures keep the form open for
            // another try.
            getActivity().finish();
        } else if (storeEntryEntry != null && error == null) {
            TipToast.showMessage(storeEntryEntry.getMessage());
        } else {
            TipToast.showMessage("抱歉，提交失败~");
        }
        ProgressDialogHelper.dismissProgressDialog(loadingDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still showing when the fragment is destroyed.
        ProgressDialogHelper.dismissProgressDialog(loadingDialog);
    }

    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyAreaInfo(List<AreaInfo> result, String tag) {
        // Results with another tag are ignored entirely, including the dialog dismissal.
        if (requestTag.equals(tag)) {
            if (result != null && result.size() > 0) {
                showAreaDialog(result);
            } else {
                TipToast.showMessage("没有地址~");
                // Shown as two separate calls to TipToast.showMessage, one after the other.
                TipToast.showMessage("");
            }
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
    }

    /**
     * Builds a cancelable dialog whose list is filled with the given areas; taps are handled by
     * AreaItemClickListener, which receives this fragment.
     */
    private void showAreaDialog(List<AreaInfo> infoList) {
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
        // The content view is set after show() so the custom list layout replaces the one
        // AlertDialog installs when it is shown.
        window.setContentView(R.layout.address_list_fragment);
        ListView list = (ListView) window.findViewById(R.id.address_listview);
        addressAdapter = new AreaPopupAdapter(getActivity());
        list.setAdapter(addressAdapter);
        list.setOnItemClickListener(new AreaItemClickListener(this));
        addressAdapter.setItems(infoList);
    }

    /**
     * Offers camera or gallery as the image source; the chosen callback receives this fragment.
     */
    private void showImageSourceDialog() {
        List<PopupItem> popupItems = new ArrayList<PopupItem>();
        popupItems.add(new PopupItem("拍照", new CameraCaptureCallback(this)));
        popupItems.add(new PopupItem("相册", new ImagePickCallback(this)));
        DialogManager dialogManager = new DialogManager(getActivity());
        dialogManager.showCommonPopupDialog(null, popupItems, "取消", true, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling leaves the slot's previous image and pendingImages entry unchanged.
        if (resultCode == Activity.RESULT_CANCELED) {//返回键
        } else {
            switch (requestCode) {
                // Request code 2 is the gallery result read through Matisse; only the first
                // returned Uri is used, as a type 1 item.
                case 2:
                    int position_a = uploadPosition;
                    List<Uri> uriList = com.zhihu.matisse.Matisse.obtainResult(data);
                    UriItem uriItem_a = new UriItem();
                    uriItem_a.setType(1);
                    uriItem_a.setUri(uriList.get(0));
                    uriItem_a.setPosition(position_a);
                    pendingImages.put(position_a, uriItem_a);

                    Bitmap bitmap_a = loadBitmap(uriItem_a);
                    ByteArrayOutputStream bao_a = new ByteArrayOutputStream();
                    bitmap_a.compress(Bitmap.CompressFormat.JPEG, 75, bao_a);
                    imageViews[position_a].setImageBitmap(bitmap_a);
                    break;
                case 1:
                    // Request code 1 is the camera result; the file is rebuilt as external storage
                    // plus photoName plus ".jpg", so photoName must match the name used when the
                    // camera was started.
                    photoUri = Uri.fromFile( new File( Environment.getExternalStorageDirectory()+"/"+ photoName +".jpg"));
                    int position = uploadPosition;
                    UriItem uriItem = new UriItem();
                    uriItem.setType(2);
                    uriItem.setUri(photoUri);
                    uriItem.setPosition(position);
                    pendingImages.put(position, uriItem);

                    Bitmap bitmap = loadBitmap(uriItem);
                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bao);
                    imageViews[position].setImageBitmap(bitmap);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Records the target slot before the source dialog opens, because onActivityResult reads
     * uploadPosition to know where the result goes.
     */
    private void startImagePick(int position) {
        uploadPosition = position;
        showImageSourceDialog();
    }

    /**
     * Type 2 items use the file Uri path as is; any other type goes through the content resolver,
     * as uploadImages does for type 1.
     */
    private Bitmap loadBitmap(UriItem uriItem) {
        String imagePath = null;
        if (uriItem.getType() == 2) {
            imagePath = uriItem.getUri().getPath();
        } else {
            imagePath = UriUtils.getFilePathFromUri(uriItem.getUri(), getContext().getContentResolver());
        }
        return ImageUtils.loadBitmap(imagePath);
    }

}
