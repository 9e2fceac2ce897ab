/*
 * Shows a read-only offline store detail on a form and map, collects the applicant's contact
 * fields and up to two proof images, and submits a bind or appeal request. onViewCreated requests
 * the detail, and onSellerOffstoreDetail fills the fields and sets memberId, which submitForm
 * requires. Picked images land in imageItems by slot. uploadNextImage drains that map one entry
 * per call, and once it is empty, submitBindRequest sends the form with the server paths held in
 * imagePaths. Before the uploads, a bind can pass through a chain of @SubscribeEvent payment
 * callbacks, where payType picks WeChat or Alipay and a successful pay result resumes
 * uploadNextImage.
 */
package com.dalnovex.marketseller.bind.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.dialog.PopupItem;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;
import com.dalnovex.market.util2.DateFormatter;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.zoomPic.ZoomActivity;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.payPage.IPayPageClient;
import com.dalnovex.marketcore.payPage.model.AliPayResultModel;
import com.dalnovex.marketcore.payPage.model.WxPayResultModel;
import com.dalnovex.marketcore.seller.bind.ISellerBindClient;
import com.dalnovex.marketcore.seller.bind.ISellerBindRequest;
import com.dalnovex.marketcore.seller.bind.model.BindCreatePaySnInfo;
import com.dalnovex.marketcore.seller.bind.model.BindGetToPayInfo;
import com.dalnovex.marketcore.seller.bind.model.BindPayStateInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerOffstoreDetailInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerOffstoreDetailItem;
import com.dalnovex.marketcore.stayStore.model.ImgFileItem;
import com.dalnovex.marketcore.stayStore.model.UriItem;
import com.dalnovex.marketcore.wealthCenter.IWealthCenterClient;
import com.dalnovex.marketcore.wealthCenter.WealthCenterApi;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;
import com.dalnovex.marketcore.zoomPic.model.ZoomPicItem;
import com.zhihu.matisse.Matisse;

import framework.http.MarketError;
import framework.log.Logger;
import framework.task.TaskScheduler;
import framework.util.ImageUtils;
import framework.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SellerOffstoreNewBindFragment extends BaseEmptyFragment implements View.OnClickListener {
    /**
     * Used both as the page name and as the log tag.
     */
    protected static final String TAG = SellerOffstoreNewBindFragment.class.getSimpleName();
    /**
     * Package-private. onActivityResult builds the camera result path from it for request code 1.
     */
    String tempFileName;
    /**
     * Cleared before each new image pick.
     */
    private Uri photoUri;
    String offstoreId;
    private int openType;
    /**
     * Defaults to "1", meaning bind. onCreate overwrites it from the "operate" argument. If that
     * key is absent the value becomes null, and every "1".equals check then takes the appeal
     * branch.
     */
    private String operateType = "1";
    private String memberId;
    private EditText storeNameEdit;
    private EditText recordTimeEdit;
    private EditText classifyEdit;
    private EditText tellEdit;
    private TextView addressText;
    private EditText contactNameEdit;
    private EditText contactTellEdit;
    private EditText bindDesEdit;
    private TextureMapView mapView;
    ScrollView scrollView;
    private BaiduMap baiduMap;
    private UiSettings uiSettings;
    private Button submitButton;

    private View rootView;

    /**
     * Local images waiting to be uploaded, keyed by slot 0 or 1. onActivityResult adds entries,
     * and uploadNextImage removes one per call.
     */
    HashMap<Integer, ImgFileItem> imageItems = new HashMap<>();
    /**
     * Server image paths keyed by position. submitBindRequest joins the entries for keys 0 through
     * 8.
     */
    HashMap<Integer, String> imagePaths = new HashMap<>();
    private ImageView[] uploadImageViews = new ImageView[2];
    /**
     * The slot the current pick is for. onClick sets it and onActivityResult writes into it.
     */
    private int uploadIndex;

    /**
     * Created only in submitForm's appeal branch. Several callbacks dismiss it.
     */
    ProgressDialog progressDialog = null;
    private com.b.a.b.g.a wxApi;
    /**
     * Defaults to "wxpay". The popup icon listeners overwrite it, and
     * onSellerOffstoreBindGetToPayInfo and onCoinPayInfo branch on it.
     */
    String payType = "wxpay";
    /**
     * Built lazily on the first showPayPopup call and reused afterwards.
     */
    private PositionedPopup payPopup;
    private View payPopupView;
    private ImageView wxPayIcon;
    private ImageView alipayIcon;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @SuppressLint("HandlerLeak")
    Handler payResultHandler = new PayResultHandler(SellerOffstoreNewBindFragment.this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the store id, the open type (default 0) and the operate type from the fragment
        // arguments. Without arguments, the defaults above stay.
        Bundle args = getArguments();
        if (args != null) {
            offstoreId = args.getString("offstoreId");
            openType = args.getInt("openType", 0);
            operateType = args.getString("operate");
        }

        // Creates the WeChat API object for the activity and registers the same app id with it, so
        // payByWechat can send pay requests.
        wxApi = com.b.a.b.g.c.a(getActivity(), "YOUR_WECHAT_APP_ID");
        wxApi.a("YOUR_WECHAT_APP_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_seller_offstore_new_bind_layout, container, false);
        // The status views (loading, empty, error, content) are attached over the scroll view, and
        // showStatus switches between them.
        attachStatusView(rootView.findViewById(R.id.scroll_view));
        initToolbar();

        return rootView;
    }

    /**
     * Looks up and wires every form view, not only a toolbar.
     */
    private void initToolbar() {

        storeNameEdit = (EditText) rootView.findViewById(R.id.edt_store_name);
        recordTimeEdit = (EditText) rootView.findViewById(R.id.edt_store_record_time);
        classifyEdit = (EditText) rootView.findViewById(R.id.edt_store_classify);
        tellEdit = (EditText) rootView.findViewById(R.id.edt_store_tell);
        addressText = (TextView) rootView.findViewById(R.id.txt_store_address);
        // Replaces the array made at the field declaration. Both upload buttons send their clicks
        // to this fragment's onClick.
        uploadImageViews = new ImageView[2];
        uploadImageViews[0] = (AutoAdjustImageView) rootView.findViewById(R.id.btn_upload_01);
        uploadImageViews[1] = (AutoAdjustImageView) rootView.findViewById(R.id.btn_upload_02);
        uploadImageViews[0].setOnClickListener(this);
        uploadImageViews[1].setOnClickListener(this);

        contactNameEdit = (EditText) rootView.findViewById(R.id.edt_contect_name);
        contactTellEdit = (EditText) rootView.findViewById(R.id.edt_contect_tell);

        bindDesEdit = (EditText) rootView.findViewById(R.id.edt_bind_des);
        mapView = (TextureMapView) rootView.findViewById(R.id.b_map_view);
        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        // The touch listener goes on the map's first child view, so map drags are not taken over
        // by the surrounding scroll view.
        mapView.getChildAt(0).setOnTouchListener(new NewBindScrollTouchListener(SellerOffstoreNewBindFragment.this));

        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        //设置不可编辑
        storeNameEdit.setFocusable(false);
        recordTimeEdit.setFocusable(false);
        classifyEdit.setFocusable(false);
        // Map gestures are turned off, so the map only shows the store position set in fillDetail.
        uiSettings.setAllGesturesEnabled(false);
        tellEdit.setFocusable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows status 4 until the detail request below answers through onSellerOffstoreDetail.
        showStatus(4);

        ISellerBindRequest sShopMine = CoreBus.getCoreService(ISellerBindRequest.class);
        sShopMine.loadOffstoreDetail(offstoreId);
    }

    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerOffstoreDetail(SellerOffstoreDetailInfo info, MarketError error) {
        // Success needs no error, a non-null info and non-null infoes, and then shows status 3.
        // Otherwise status 1 is shown when there is no error (empty result) and status 2 when
        // there is one.
        if (error == null && info != null && info.getInfoes() != null) {
            fillDetail(info.getInfoes(), info.getImage_path());
            showStatus(3);
        } else {
            if (error == null) {
                showStatus(1);
            } else {
                showStatus(2);
            }

        }
    }

    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerOffstoreBindPayState(BindPayStateInfo info, MarketError error) {
        // "to_recharge" skips payment and goes straight to the uploads, while "need_pay" asks for
        // the charge info. Any other non-empty show_type does nothing and leaves the progress
        // dialog up. An error or an empty show_type dismisses the dialog and shows a toast.
        if (error == null && info != null && !TextUtils.isEmpty(info.getShow_type())) {
            if ("to_recharge".equals(info.getShow_type())) {
                uploadNextImage();
            } else if ("need_pay".equals(info.getShow_type())) {
                ISellerBindRequest sShopMine = CoreBus.getCoreService(ISellerBindRequest.class);
                sShopMine.loadBindCharge(offstoreId);
            }
        } else {
            ProgressDialogHelper.dismissProgressDialog(progressDialog);
            TipToast.showMessage("获取支付账号信息失败");
        }
    }

    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerOffstoreBindPayCreateInfo(BindCreatePaySnInfo info, MarketError error) {
        // A non-empty pay_sn opens the payment popup, which carries it into the pay icon
        // listeners. Both paths dismiss the progress dialog first.
        if (error == null && info != null && !TextUtils.isEmpty(info.getPay_sn())) {
            ProgressDialogHelper.dismissProgressDialog(progressDialog);
            showPayPopup(info.getPay_sn());
        } else {
            ProgressDialogHelper.dismissProgressDialog(progressDialog);
            TipToast.showMessage("生成支付信息失败");
        }
    }

    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerOffstoreBindGetToPayInfo(BindGetToPayInfo info, MarketError error) {
        // Builds the coin-pay query from currency_sn and the chosen method. For example,
        // currency_sn "C1" with payType "alipay" gives "&pay_sn=C1&payment_code=alipay". Any other
        // payType sends nothing.
        if (error == null && info != null && !TextUtils.isEmpty(info.getCurrency_sn())) {
            if ("wxpay".equals(payType)) {
                String payParams = "&pay_sn=" + info.getCurrency_sn() + "&payment_code=wxpay";
                WealthCenterApi iCreditWalletClient = CoreBus.getCoreService(WealthCenterApi.class);
                iCreditWalletClient.requestCoinPay(payParams);
            } else if ("alipay".equals(payType)) {
                String payParams = "&pay_sn=" + info.getCurrency_sn() + "&payment_code=alipay";
                WealthCenterApi iCreditWalletClient = CoreBus.getCoreService(WealthCenterApi.class);
                iCreditWalletClient.requestCoinPay(payParams);
            }
        } else {
            TipToast.showMessage("生成支付信息失败");
        }
    }

    @SubscribeEvent(eventClass = IWealthCenterClient.class)
    public void onCoinPayInfo(CoinPayModel payResModel, MarketError error) {
        // The tn string goes to the SDK in the form each method needs: payByWechat parses it as
        // JSON, while Alipay passes it on as is.
        if (payResModel != null && payResModel.getResult() != null && payResModel.getResult().getTn() != null) {
            Logger.debug(TAG, payResModel.getResult().getTn());
            if (payType.equals("alipay")) {
                payByAlipay(getActivity(), payResModel.getResult().getTn());
            } else if (payType.equals("wxpay")) {
                payByWechat(getActivity(), payResModel.getResult().getTn());
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerOffstoreBindSave(BaseMsgEntity baseMsgEntity, MarketError error) {
        // The dialog is dismissed before branching. Code 0 shows a bind or appeal success toast
        // and closes the activity. A non-zero code shows the server's message. An error or a null
        // body gets a generic failure toast.
        ProgressDialogHelper.dismissProgressDialog(progressDialog);
        if (error == null && baseMsgEntity != null && baseMsgEntity.getCode() == 0) {
            if ("1".equals(operateType)) {
                TipToast.showMessage("绑定申请提交成功，请耐心等待审核");
            } else {
                TipToast.showMessage("申诉申请提交成功，请耐心等待审核");
            }
            getActivity().finish();
        } else if (error == null && baseMsgEntity != null) {
            TipToast.showMessage(baseMsgEntity.getMessage());
        } else {
            if ("1".equals(operateType)) {
                TipToast.showMessage("绑定申请提交失败");
            } else {
                TipToast.showMessage("申诉申请提交失败");
            }
        }
    }

    private void fillDetail(SellerOffstoreDetailItem offStoreDetailItem, String imagePath) {
        // The map is moved and a marker added only when both coordinates are above 0. A store with
        // a zero or negative latitude or longitude gets no marker.
        if (offStoreDetailItem.getLat() > 0 && offStoreDetailItem.getLng() > 0) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(offStoreDetailItem.getLat(), offStoreDetailItem.getLng())));
            addStoreMarker(offStoreDetailItem.getLat(), offStoreDetailItem.getLng());
        }
        // memberId is set only here. If the detail lacks it, submitForm stops with an error toast.
        if (!TextUtils.isEmpty(offStoreDetailItem.getMember_id())) {
            memberId = offStoreDetailItem.getMember_id();
        }
        if (!TextUtils.isEmpty(offStoreDetailItem.getName())) {
            storeNameEdit.setText(offStoreDetailItem.getName());
        }
        if (!TextUtils.isEmpty(offStoreDetailItem.getCreatetime())) {
            recordTimeEdit.setText(DateFormatter.formatDate(offStoreDetailItem.getCreatetime()));
        }
        if (!TextUtils.isEmpty(offStoreDetailItem.getContacts_phone())) {
            tellEdit.setText(offStoreDetailItem.getContacts_phone());
        }

        if (!TextUtils.isEmpty(offStoreDetailItem.getSc_name())) {
            classifyEdit.setText(offStoreDetailItem.getSc_name());
        }

        // Area and street address are joined with no separator. For example, "A" + "B" gives "AB".
        // When both are empty the label keeps its layout text.
        String address = "";
        if (!TextUtils.isEmpty(offStoreDetailItem.getArea_info())) {
            address = address + offStoreDetailItem.getArea_info();
        }
        if (!TextUtils.isEmpty(offStoreDetailItem.getAddress())) {
            address = address + offStoreDetailItem.getAddress();
        }
        if (!TextUtils.isEmpty(address)) {
            addressText.setText(address);
        }

        if (offStoreDetailItem.getAvatar() != null) {
            UriItem imgFileItem = new UriItem();
            imgFileItem.setType(3);
            imgFileItem.setNetImgPath(imagePath + offStoreDetailItem.getAvatar().getImg());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                getActivity().finish();
                break;
            case R.id.btn_submit:
                submitForm();
                break;
            case R.id.btn_upload_01:
                // An empty slot opens the image source choice for that slot. A filled slot opens a
                // full-screen preview instead: item type 1 maps to zoom type 1 and any other type
                // to 2.
                if (!imageItems.containsKey(0)) {
                    uploadIndex = 0;
                    photoUri = null;
                    showImageSourceDialog();
                } else {
                    ZoomPicItem zoomPicItem = new ZoomPicItem();
                    if (imageItems.get(0).getType() == 1) {
                        zoomPicItem.setTpye(1);
                    } else {
                        zoomPicItem.setTpye(2);
                    }
                    zoomPicItem.setPath(imageItems.get(0).getPath());
                    ZoomActivity.start(getActivity(), zoomPicItem);
                }
                break;
            // Same handling as slot 0, for slot 1.
            case R.id.btn_upload_02:
                if (!imageItems.containsKey(1)) {
                    uploadIndex = 1;
                    photoUri = null;
                    showImageSourceDialog();
                } else {
                    ZoomPicItem zoomPicItem = new ZoomPicItem();
                    if (imageItems.get(1).getType() == 1) {
                        zoomPicItem.setTpye(1);
                    } else {
                        zoomPicItem.setTpye(2);
                    }
                    zoomPicItem.setPath(imageItems.get(1).getPath());
                    ZoomActivity.start(getActivity(), zoomPicItem);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before the fragment's own teardown, with a null check in case
        // the view was never created.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 添加标记
     */
    private void addStoreMarker(double lat, double lng) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.local_shop_defaults_icon);
        // The marker sits at z-index 9 and is draggable, though gestures on this map are off.
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lng)).icon(bitmapDescriptor).zIndex(9).draggable(true);
        baiduMap.addOverlay(markerOptions);
    }

    /**
     * 弹出打开方式窗口
     */
    private void showImageSourceDialog() {
        // Offers two sources, camera and album, plus a cancel entry. The chosen action's result
        // comes back through onActivityResult with request code 1 or 2.
        List<PopupItem> items = new ArrayList<>();
        items.add(new PopupItem("拍照", new CameraCaptureAction(this)));
        items.add(new PopupItem("相册", new ImagePickerAction(this)));
        DialogManager dialogManager = new DialogManager(getActivity());
        dialogManager.showCommonPopupDialog(null, items, "取消", true, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED, so a cancelled pick changes nothing.
        if (resultCode != 0) {
            String path = null;
            switch (requestCode) {
                case 1:

                    // Camera shots are read back from external storage as tempFileName plus
                    // ".jpg".
                    Uri originalUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + tempFileName + ".jpg"));
                    path = originalUri.getPath();
                    break;
                case 2:
                    // Only the first item Matisse returns is used, and it is turned into a file
                    // path.
                    Uri selectPhotoUri = (Uri) Matisse.a(data).get(0);
                    path = UriUtils.getFilePathFromUri(selectPhotoUri, getActivity().getContentResolver());
                    break;
            }
            // Picked images are stored as type 1 in the current slot, replacing any earlier item
            // there, and previewed on that slot's button.
            ImgFileItem imgFileItem = new ImgFileItem();
            imgFileItem.setType(1);
            imgFileItem.setPosition(uploadIndex);
            imgFileItem.setPath(path);
            imageItems.put(uploadIndex, imgFileItem);
            Bitmap b = ImageUtils.loadBitmap(path);
            uploadImageViews[uploadIndex].setImageBitmap(b);
        }
    }

    private void submitForm() {
        // memberId comes from fillDetail, so submitting before the detail loads stops here.
        if (memberId == null) {
            TipToast.showMessage("error：member id is null!");
            return;
        }

        if (TextUtils.isEmpty(contactNameEdit.getText().toString().trim())) {
            TipToast.showMessage("请填写您的姓名");
            return;
        }
        if (TextUtils.isEmpty(contactTellEdit.getText().toString().trim())) {
            TipToast.showMessage("请填写您的联系电话");
            return;
        }

        // Needs at least one image, either pending in imageItems or already uploaded in
        // imagePaths.
        if (imageItems.size() <= 0 && imagePaths.size() <= 0) {
            showToast("请上传至少一张证明图片!");
            return;
        }

        // A bind first asks the user to confirm spending 100 coins. An appeal shows the progress
        // dialog and starts the uploads right away.
        if ("1".equals(operateType)) {
            //绑定
            new AlertDialog.Builder(getActivity()).setTitle("注意").setMessage("成功绑定门店将消耗您100金币，是否绑定该门店？")
                    .setPositiveButton("确定", new BindConfirmDialogListener(SellerOffstoreNewBindFragment.this))
                    .setNegativeButton("取消", new NoOpDialogClickListener(SellerOffstoreNewBindFragment.this)).show();
        } else {
            progressDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
            uploadNextImage();
        }
    }

    /**
     * Removes one entry from imageItems per call, taking whatever the HashMap iterator yields
     * first. A type-2 item is not uploaded. Any other item is compressed and uploaded with its
     * slot position, and the outcome goes to NewBindUploadListener. Once the map is empty, the
     * form is submitted. For example, with slots 0 and 1 filled, two calls start two uploads and a
     * third call submits.
     */
    final void uploadNextImage() {
        if (imageItems != null && imageItems.size() > 0) {
            Iterator<Map.Entry<Integer, ImgFileItem>> iterator = imageItems.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<Integer, ImgFileItem> entry = iterator.next();

                ImgFileItem item = imageItems.remove(entry.getKey());
                if (item.getType() == 2) {
                    // With more items left and a logged-in user, the skip recurses at once.
                    // Otherwise the next step is posted to the handler rather than run inline.
                    if (isLoggedIn() && imageItems != null && imageItems.size() > 0) {
                        uploadNextImage();
                    } else {
                        getHandler().post(new NextStepRunnable(SellerOffstoreNewBindFragment.this));
                    }
                } else {
                    String sourcePath = item.getPath();
                    String compressPath = ImageUtils.compressImage(getActivity(), sourcePath);
                    ISellerBindRequest request = CoreBus.getCoreService(ISellerBindRequest.class);
                    NewBindUploadListener listener = new NewBindUploadListener(SellerOffstoreNewBindFragment.this);
                    request.uploadImage(compressPath, item.getPosition(), listener, memberId, offstoreId);
                }
            }
        } else {
            submitBindRequest();
        }
    }

    final void submitBindRequest() {
        // Form parameters for saveStateAdd. operate and id echo the values from the fragment
        // arguments.
        HashMap<String, String> params = new HashMap<>();
        params.put("operate", operateType);
        params.put("id", offstoreId);
        params.put("contacts_name", contactNameEdit.getText().toString().trim());
        params.put("contacts_phone", contactTellEdit.getText().toString().trim());
        params.put("reason", bindDesEdit.getText().toString().trim());
        String img = "";
        // Joins the server paths for keys 0 through 8 in key order with "|" and strips the
        // trailing pipe. For example, {0:"a.jpg", 1:"b.jpg"} gives "a.jpg|b.jpg", and an empty map
        // gives "".
        for (int i = 0; i < 9; i++) {
            if (imagePaths.containsKey(i)) {
                img = img + imagePaths.get(i) + "|";
            }
        }
        params.put("licence_images", img.length() > 0 ? img.substring(0, img.length() - 1) : img);
        // Submission ends the progress dialog here, and the outcome arrives in
        // onSellerOffstoreBindSave.
        ProgressDialogHelper.dismissProgressDialog(progressDialog);
        ISellerBindRequest request = CoreBus.getCoreService(ISellerBindRequest.class);
        request.saveStateAdd(params);
    }

    private void showPayPopup(final String rechargeSn) {
        // Built only on the first call; the click listeners are set on every call so they carry
        // the current pay_sn.
        if (payPopup == null) {
            payPopup = new PositionedPopup(getActivity());
            payPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_seller_bind_pay_layout, null);
            wxPayIcon = (ImageView) payPopupView.findViewById(R.id.img_wxpay);
            alipayIcon = (ImageView) payPopupView.findViewById(R.id.img_alipay);
            payPopup.show(payPopupView);
        }
        // Each call replaces both listeners so they carry the latest pay_sn passed in.
        wxPayIcon.setOnClickListener(new WxPayClickListener(SellerOffstoreNewBindFragment.this, rechargeSn));
        alipayIcon.setOnClickListener(new AlipayClickListener(SellerOffstoreNewBindFragment.this, rechargeSn));
        payPopup.display();
    }

    /**
     * The parameter receives the tn order string from onCoinPayInfo and is handed to PayRunnable
     * through TaskScheduler.
     */
    public void payByAlipay(Activity activity, String goodsName) {
        TaskScheduler.getInstance().post(new PayRunnable(SellerOffstoreNewBindFragment.this, activity, goodsName));
    }

    public void payByWechat(Activity activity, String tn) {
        Gson gson = new Gson();
        // tn must be JSON matching WxPayResultModel. Its fields are copied one to one into the
        // request object, which wxApi then sends.
        WxPayResultModel item = gson.fromJson(tn, WxPayResultModel.class);
        final com.b.a.b.f.a payReq = new com.b.a.b.f.a();
        payReq.c = item.getAppId();
        payReq.d = item.getPartnerid();
        payReq.e = item.getPrepayId();
        payReq.f = item.getNonceStr(); //签名的随机串
        payReq.g = item.getTimeStamp();
        payReq.h = item.getPackageValue();
        payReq.i = item.getSign();

        wxApi.a(payReq);
    }

    @SubscribeEvent(eventClass = IPayPageClient.class)
    public void onWxPayPageInfo(int errCode, int respCode) {
        progressDialog.dismiss();
        Logger.debug(TAG, "respCode：" + respCode);
        if (errCode == 0 && respCode == 5) {
            uploadNextImage();
        } else if (errCode == -2){
        } else {
            Toast.makeText(getActivity(), "抱歉，支付失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @SubscribeEvent(eventClass = IPayPageClient.class)
    public void onPayResultInfo(AliPayResultModel aliPayResultModel, MarketError error) {
        progressDialog.dismiss();
        // Success requires no error and result code 0. It shows a toast and resumes the uploads.
        // Anything else shows a failure toast.
        if (error == null && aliPayResultModel != null && aliPayResultModel.getCode() == 0) {
            Toast.makeText(getActivity(), "恭喜你，支付成功！", Toast.LENGTH_SHORT).show();
            uploadNextImage();
        } else {
            Toast.makeText(getActivity(), "抱歉，支付失败！", Toast.LENGTH_SHORT).show();
        }
        if (progressDialog.isShowing()) ;
    }
}
