/*
 * Collects a need and publishes it: name, price, unit, category, description, validity, contact
 * phone, service way and photos. Photos live as slots in imageItems, and onActivityResult fills
 * them from the camera or the gallery. submit validates the fields in order and queues the filled
 * slots in pendingUploads. uploadNextImage then handles them one at a time, and postInquiry builds
 * the request map from the form and uploadedImageUrls. Category choices come from two event-bus
 * responses, filtered by requestTag, that fill a two-level popup; the publish result arrives in
 * onAskInfoAddOffer.
 */
package com.dalnovex.market.askInfo.add;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.dalnovex.market.adapter.AddressAdapter;
import com.dalnovex.market.adapter.ImageListAdapter;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.askInfo.adapter.AskClassifyOneAdapter;
import com.dalnovex.market.askInfo.adapter.AskClassifyTwoAdapter;
import com.dalnovex.market.askInfo.success.AskInfoSuccessActivity;
import com.dalnovex.market.base.BaseScrollFragment;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.dialog.PopupItem;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.GridView4Scroll;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.askInfo.model.AskAddressItem;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.stayStore.model.UriItem;
import com.zhihu.matisse.Matisse;

import framework.http.MarketError;
import framework.log.Logger;
import framework.prefs.AppPreferences;
import framework.util.ImageUtils;
import framework.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IAddNeedFragment extends BaseScrollFragment implements View.OnClickListener
{
    protected final static String TAG = IAddNeedFragment.class.getSimpleName();

    /**
     * Unique per instance through the creation time, so the tag checks ignore classify responses
     * requested by other screens.
     */
    String        requestTag = TAG + System.currentTimeMillis();
    ProgressDialog loadingDialog;

    private View rootView;

    private EditText nameEdit, priceEdit, descEdit, unitEdit, phoneEdit;

    /**
     * Service way sent as service_type: 1 for the offline choice, which is the default highlighted
     * in initViews, and 2 for online.
     */
    private int offerWay = 1;
    TextView    classifyText, endTimeText;
    /**
     * Index of imageItems that the next camera or gallery result writes to.
     */
    int currentImageIndex;
    String     classifyId, classifyParentId;
    /**
     * Image slots shown by the grid. A type of zero or less marks an empty slot, 1 a gallery pick
     * and 2 a camera shot, and the uploader skips type 3 slots.
     */
    ArrayList<UriItem> imageItems        = new ArrayList<>();
    private TextView[] offerWayViews;
    private GridView4Scroll   imageGrid;
    ImageListAdapter imageAdapter;
    private Button            submitButton;
    private ListView     durationListView;
    private AddressAdapter durationAdapter;
    ArrayList<String>         durationOptions    = new ArrayList<>();
    /**
     * Filled slots still to upload, keyed by their imageItems index; rebuilt on every submit.
     */
    HashMap<Integer, UriItem> pendingUploads     = new HashMap<>();
    /**
     * Uploaded image URLs keyed by slot index; postInquiry reads them in index order 0 to 8.
     */
    HashMap<Integer, String>  uploadedImageUrls  = new HashMap<>();
    String         imageFileName;
    Uri            cameraImageUri;
    Uri            cropImageUri;
    PositionedPopup endTimePopup;
    private View     endTimePopupView;
    private AskAddressItem address;
    PositionedPopup classifyPopup;
    private View     classifyPopupView;
    private AskClassifyInfo         classifyInfo;
    private AskClassifyTwoAdapter subClassifyAdapter;

    private ImageListAdapter.ImageActionListener imageAdapterListener = new PicAdapterListener(this);

    @Override
    protected String getPageName()
    {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Seeds the list with one empty slot, so the grid has a slot for the first photo and
        // submit's check of item 0 has something to read.
        imageItems.add(new UriItem());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // initViews looks widgets up in rootView, so the form is added with addContentView before
        // initViews runs.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        View mainView = inflater.inflate(R.layout.fragment_ask_info_add_need_layout, null);
        addContentView(mainView);
        fillAddress();
        initViews();

        return rootView;
    }

    /**
     * Builds the default address from saved preferences. The area id string is split on ';', and
     * parts 0, 1 and 2 become the province, city and district ids, so "11;22;33" gives 11, 22 and
     * 33. Latitude, longitude and street come from the last known location and stay unset when
     * there is none. With no saved area id, address stays null and submit refuses to post.
     */
    private void fillAddress()
    {
        // 初始化默认收货地址
        if (!TextUtils.isEmpty(AppPreferences.getPreferences().getLocationAreaId()))
        {
            String address_id[] = AppPreferences.getPreferences().getLocationAreaId().split(";");
            // An empty first part, as in ";22;33", leaves address null.
            if (!TextUtils.isEmpty(address_id[0]))
            {
                this.address = new AskAddressItem();
                address.setPrivinceId(address_id[0]);
                address.setCityId(address_id[1]);
                address.setDistrictId(address_id[2]);
                // Area names are stored with the same ';' separators; spaces replace them in the
                // area_info that postInquiry sends.
                address.setAreaInfo(AppPreferences.getPreferences().getLocationAreaStr().replace(";", " "));
                BDLocation mLastLocation = MarketApplication.getInstance().getLastLocation();
                if (mLastLocation != null)
                {
                    address.setAskLat(String.valueOf(mLastLocation.getLatitude()));
                    address.setAskLng(String.valueOf(mLastLocation.getLongitude()));
                    address.setAddress(mLastLocation.getStreet());
                }
            }
        }
    }

    private void initViews()
    {
        nameEdit = (EditText)rootView.findViewById(R.id.edt_name);
        priceEdit = (EditText)rootView.findViewById(R.id.edt_price);
        descEdit = (EditText)rootView.findViewById(R.id.edt_des);
        classifyText = (TextView)rootView.findViewById(R.id.txt_classify);
        unitEdit = (EditText)rootView.findViewById(R.id.edt_unit);
        classifyText.setOnClickListener(this);
        endTimeText = (TextView)rootView.findViewById(R.id.txt_end_time);
        endTimeText.setOnClickListener(this);
        phoneEdit = (EditText)rootView.findViewById(R.id.edt_phone);

        //初始化选择上门达方式
        this.offerWayViews = new TextView[]{
                (TextView)rootView.findViewById(R.id.txt_offer_way_offline),
                (TextView)rootView.findViewById(R.id.txt_offer_way_online)
        };
        // Offline is preselected to match the default offerWay of 1.
        offerWayViews[0].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
        offerWayViews[0].setOnClickListener(this);
        offerWayViews[1].setOnClickListener(this);

        //初始图片控件
        imageGrid = (GridView4Scroll)rootView.findViewById(R.id.gridview_img);
        imageAdapter = new ImageListAdapter(getActivity());
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.setItems(imageItems);
        imageAdapter.setOnImageActionListener(imageAdapterListener);

        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        showStatus(3);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.txt_classify:
                // Only starts the category query; the popup opens in onAskClassifyOneInfo when the
                // response with requestTag arrives.
                CoreBus.getCoreService(AskInfoRequester.class).loadClassifyOne(requestTag);
                break;
            case R.id.txt_offer_way_offline:
                this.offerWayViews[0].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
                this.offerWayViews[1].setBackgroundColor(Color.rgb(255, 255, 255));
                offerWay = 1;
                break;
            case R.id.txt_offer_way_online:
                this.offerWayViews[1].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
                this.offerWayViews[0].setBackgroundColor(Color.rgb(255, 255, 255));
                offerWay = 2;
                break;
            case R.id.txt_end_time:
                showEndTimePicker();
                break;
            default:
                break;
        }
    }

    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskInfoAddOffer(BaseMsgEntity entity, MarketError marketError)
    {
        ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        // The loading dialog is dismissed for every outcome. Success opens the success screen and
        // closes this form. A server code other than 0 shows the server's message, and an error or
        // a missing body shows a generic failure toast.
        if (marketError == null && entity != null && entity.getCode() == 0)
        {
            AskInfoSuccessActivity.start(getActivity());
            getActivity().finish();
        }
        else if (marketError == null && entity != null)
        {
            TipToast.showMessage(entity.getMessage());
        }
        else
        {
           TipToast.showMessage("发布服务失败");
        }
    }

    String endTime;
    /**
     * Builds the validity popup the first time only, so the six duration options are added once
     * and never duplicated. Every call then reloads the adapter, sets a fresh item listener and
     * shows the popup.
     */
    private void showEndTimePicker()
    {
        if (this.endTimePopup == null)
        {
            this.endTimePopup = new PositionedPopup(getActivity());
            this.endTimePopupView = LayoutInflater.from(getActivity()).inflate(R.layout.common_str_list_layout, null);
            this.durationAdapter = new AddressAdapter(getActivity());
            this.durationListView = (ListView)endTimePopupView.findViewById(R.id.address_listview);
            this.durationListView.setAdapter(this.durationAdapter);
            // Each option is a day count followed by 天, the form that postInquiry parses back into
            // seconds.
            durationOptions.add("1天");
            durationOptions.add("7天");
            durationOptions.add("15天");
            durationOptions.add("20天");
            durationOptions.add("30天");
            durationOptions.add("60天");
            this.endTimePopup.show(endTimePopupView);
        }

        this.durationAdapter.setItems(durationOptions);
        this.durationListView.setOnItemClickListener(new NeedSpinnerItemClickListener(this));
        this.endTimePopup.showPopup();
    }

    /**
     * Returns true for anything that is not a whole number or is negative. "0" and "25" pass,
     * while "-1", "12.5" and values beyond int range fail.
     */
    private static boolean isInvalidPrice(String text)
    {
        try
        {
            return Integer.parseInt(text) < 0;
        }
        catch (NumberFormatException e)
        {
            return true;
        }
    }

    /**
     * Checks run in the order shown and stop at the first failure with a single toast, so the user
     * sees only the earliest problem; the phone is not checked. On success the filled slots are
     * queued and the upload chain starts behind a loading dialog.
     */
    private void submit()
    {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim()))
        {
            TipToast.showMessage("请给您的需求起一个名字");
        }
        else if (TextUtils.isEmpty(priceEdit.getText().toString().trim()))
        {
            TipToast.showMessage("请输入您的价格");
        }
        else if (isInvalidPrice(priceEdit.getText().toString().trim()))
        {
            TipToast.showMessage("您输入的价格非法");
        }
        else if (TextUtils.isEmpty(unitEdit.getText().toString().trim()))
        {
            TipToast.showMessage("请输入单位");
        }
        else if (classifyId == null || classifyParentId == null)
        {
            TipToast.showMessage("请选择需求分类");
        }
        else if (TextUtils.isEmpty(descEdit.getText().toString().trim()))
        {
            TipToast.showMessage("请描述您的需求");
        }
        else if (address == null)
        {
            TipToast.showMessage("请选择地址");
        }
        else if (TextUtils.isEmpty(endTime))
        {
            TipToast.showMessage("请选择需求有效期");
        }
        else if (imageItems.get(0).getType() <= 0)
        {
            TipToast.showMessage("请添加图片来描述您的需求");
        }
        else
        {
            // Clearing first drops leftovers from an earlier attempt, and only slots with type
            // above 0 are queued. For example, slots of types 1, 2 and 0 queue indexes 0 and 1.
            pendingUploads.clear();
            for (int i = 0; i < imageItems.size(); i++)
            {
                Logger.debug(TAG,""+imageItems.get(i).getType());
                if (imageItems.get(i).getType() > 0)
                {
                    pendingUploads.put(i, imageItems.get(i));
                }
            }
            loadingDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
            uploadNextImage();
        }


    }

    /**
     * Handles one queued slot per call. With the queue empty, it closes the loading dialog and
     * posts the inquiry. Otherwise it removes one entry and moves straight on past type 3 slots.
     * Any other slot is compressed and uploaded with a NeedUploadCallback bound to this fragment,
     * which receives the result.
     */
    final void uploadNextImage()
    {
        if (pendingUploads == null || pendingUploads.size() <= 0)
        {
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
            postInquiry();
            return;
        }
        Map.Entry<Integer, UriItem> moveEntry = null;
        // 取出下一张待上传的图片
        for (Iterator<Map.Entry<Integer, UriItem>> it = pendingUploads.entrySet().iterator(); it.hasNext(); )
        {
            moveEntry = it.next();
            break;
        }

        if (moveEntry != null)
        {
            // Removing the entry before the upload means the next call moves on to another slot.
            UriItem uriItem = pendingUploads.remove(moveEntry.getKey());

            //类型为3的图片不上传
            if (uriItem.getType() == 3)
            {
                if (pendingUploads != null && pendingUploads.size() > 0)
                {
                    uploadNextImage();
                }
                else
                {
                   postInquiry();
                }
            }
            else
            {
                String imgPath = null;
                //根据照片类型，获取Uri路径
                if (uriItem.getType() == 1)
                {
                    String filePath = UriUtils.getFilePathFromUri(uriItem.getUri(), getActivity().getContentResolver());
                    imgPath =
                           ImageUtils.compressImage(getActivity(), filePath);
                }
                else if (uriItem.getType() == 2)
                {
                    String filePath = uriItem.getUri().getPath();
                    imgPath = ImageUtils.compressImage(getActivity(), filePath);
                }
                // The slot's stored position, not the map key, is passed with the upload;
                // onActivityResult sets both to the same index.
                CoreBus.getCoreService(AskInfoRequester.class).uploadImage(imgPath, uriItem.getPosition() , new NeedUploadCallback(this));
            }
        }
    }

    /**
     * Called once the upload queue is empty, and relies on submit's checks: address is non-null
     * and endTime has a form like 7天.
     */
    final void postInquiry()
    {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("inquire_type", "1");
        requestMap.put("inquire_name", nameEdit.getText().toString());
        requestMap.put("ic_id", classifyId);
        requestMap.put("ic_pid", classifyParentId);
        requestMap.put("service_type", String.valueOf(offerWay));
        // address is non-null here because submit refuses to continue without it.
        requestMap.put("area_id", address.getDistrictId());
        requestMap.put("city_id", address.getCityId());
        requestMap.put("province_id", address.getPrivinceId());
        requestMap.put("area_info", address.getAreaInfo());
        requestMap.put("address", address.getAddress());
        requestMap.put("tel_phone", phoneEdit.getText().toString().trim());
        requestMap.put("inquire_lat", address.getAskLat());
        requestMap.put("inquire_lng", address.getAskLng());
        requestMap.put("inquire_price", priceEdit.getText().toString().trim());
        requestMap.put("description", descEdit.getText().toString());
        requestMap.put("inquire_unit",  unitEdit.getText().toString().trim());
        requestMap.put("inquire_time", " ");
        // Converts days to seconds and adds the current Unix time in seconds. "7天" gives 7 * 86400
        // = 604800 seconds past now, and the largest option, 60 days, gives 5184000, which fits in
        // int.
        long time = Integer.parseInt(endTime.replace("天","")) * 24 * 60 * 60 +(System.currentTimeMillis() / 1000);
        requestMap.put("end_time",
                String.valueOf(time));
        requestMap.put("inquire_range", "0");
        String imageList = "";
        // Joins the URLs of slots 0 to 8 in index order with '|' and drops the trailing separator.
        // URL a at slot 0 and URL c at slot 2 give "a|c"; with no URLs, image_list is left out.
        for (int i = 0; i < 9; i++)
        {
            if (uploadedImageUrls.containsKey(i))
            {
                imageList += uploadedImageUrls.get(i) + "|";

            }
        }

        if (imageList.length() > 0)
        {
            requestMap.put("image_list", imageList.substring(0, imageList.length() - 1));
        }
        Logger.debug(TAG,requestMap.toString());
        CoreBus.getCoreService(AskInfoRequester.class).addOffer(requestMap);

    }


    /**
     * Answers the first-level category query and drops responses for other tags. An empty list or
     * an error shows a toast. Otherwise the popup is built once, a fresh first-level adapter is
     * attached, the selection resets to the first entry and that entry's second-level list is
     * requested. The popup is shown at the end whenever it exists, even after a failed reload.
     */
    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskClassifyOneInfo(String tag , AskClassifyInfo askClassifyInfo, MarketError marketError)
    {
       if (!tag.equals(requestTag)){
           return;
       }
        this.classifyInfo = askClassifyInfo;
        if (askClassifyInfo == null || askClassifyInfo.getList() == null || askClassifyInfo.getList().size() <= 0 || marketError != null)
        {
            TipToast.showMessage("查询分类失败~");
        }
        else
        {
            if (this.classifyPopup == null)
            {
                this.classifyPopup = new PositionedPopup(getActivity());
                this.classifyPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_common_store_classify_layout, null);
                classifyPopup.show(classifyPopupView);

            }
            ListView listView = (ListView)classifyPopupView.findViewById(R.id.listview);
            classifyAdapter = new AskClassifyOneAdapter(getActivity());
            classifyAdapter.setImageBaseUrl(askClassifyInfo.getIcon_path());
            classifyAdapter.setItems(askClassifyInfo.getList());
            listView.setAdapter(classifyAdapter);
            listView.setOnItemClickListener(new NeedClassifyClickListener(this, askClassifyInfo));
            // Clearing the old selected flag before moving selectedPosition to 0 keeps a single
            // item marked as selected.
            askClassifyInfo.getList().get(askClassifyInfo.getSelectedPosition()).setSelected(false);
            askClassifyInfo.setSelectedPosition(0);
            askClassifyInfo.getList().get(askClassifyInfo.getSelectedPosition()).setSelected(true);
            // onAskClassifyTwoInfo fills the grid once this second-level request returns with the
            // same tag.
            CoreBus.getCoreService(AskInfoRequester.class).loadClassifyTwo(requestTag, askClassifyInfo.getList().get(0).getIc_id());
            GridView gridView = (GridView)classifyPopupView.findViewById(com.dalnovex.zxing.R.id.gridview);
            subClassifyAdapter = new AskClassifyTwoAdapter(getActivity());
            gridView.setAdapter(subClassifyAdapter);
            gridView.setOnItemClickListener(new NeedCategoryClickListener(this));
        }

        ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        if (this.classifyPopup != null)
        {
            this.classifyPopup.showPopup();
        }
    }

    AskClassifyOneAdapter classifyAdapter;

    /**
     * Fills the second-level grid only while the category popup is open, so responses that arrive
     * after it closes are dropped. A failed or empty response clears the grid instead of leaving
     * the previous category's items.
     */
    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskClassifyTwoInfo(String tag , AskClassifyInfo askClassifyInfo, MarketError marketError)
    {
        if (!tag.equals(requestTag)){
            return;
        }
        if (!this.classifyPopup.isPopupShowing())
        {
            return;
        }
        else
        {
            if (this.subClassifyAdapter == null){
                return;
            }
            if (askClassifyInfo == null || askClassifyInfo.getList() == null || askClassifyInfo.getList().size() <= 0 || marketError != null)
            {
                TipToast.showMessage("查询二级分类失败~");
                subClassifyAdapter.setItems(new ArrayList<AskClassifyItem>());
            }
            else
            {
                if (subClassifyAdapter != null){
                    subClassifyAdapter.setItems(askClassifyInfo.getList());
                }

            }
        }

        ProgressDialogHelper.dismissProgressDialog(loadingDialog);

    }


    /**
     * Shows a list of two sources, camera and album, each handled by a callback that receives this
     * fragment.
     */
    final void showImagePicker()
    {
        List<PopupItem> itemList = new ArrayList<>();
        itemList.add(new PopupItem("拍照", new CameraPermissionCallback(this)));
        itemList.add(new PopupItem("相册", new PickImageCallback(this)));

        DialogManager dialogManager = new DialogManager(getActivity());
        dialogManager.showCommonPopupDialog(null, itemList, "取消", true, true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker leaves imageItems untouched.
        if (resultCode != Activity.RESULT_CANCELED)
        {
            switch (requestCode)
            {
                // Request 1 is the camera. The target slot becomes type 2 and points at
                // imageFileName.jpg in external storage. A new empty slot is appended when the
                // list has fewer than 9 slots and its last one is now filled, so filling the only
                // slot of a one-slot list grows it to two.
                case 1:
                    int position = currentImageIndex;
                    // 创建File对象，用于存储拍照后的图片
                    File outputImage = new File(Environment.getExternalStorageDirectory() + "/" + this.imageFileName + ".jpg");

                    //将File对象转换为Uri
                    cameraImageUri = Uri.fromFile(outputImage);
                    if (cameraImageUri != null)
                    {
                        imageItems.get(position).setType(2);
                        imageItems.get(position).setUri(cameraImageUri);
                        imageItems.get(position).setPosition(position);
                    }
                    if (imageItems.size() < 9 && imageItems.get(imageItems.size() - 1).getType() > 0)
                    {
                        imageItems.add(new UriItem());
                    }
                    // Passing the list again makes the grid show the change.
                    imageAdapter.setItems(imageItems);


                    break;
                // Request 2 is the gallery. The picked URIs fill slots from currentImageIndex
                // onward as type 1, and the list grows as needed; index 2 with three picks fills
                // slots 2, 3 and 4.
                case 2:

                    int oldimageIndex = currentImageIndex;
                    List<Uri> uris = Matisse.obtainResult(data);
                    for (int i = 0; i < uris.size(); i++)
                    {
                        if (imageItems.size() <= oldimageIndex + i)
                        {
                            imageItems.add(new UriItem());
                        }
                        imageItems.get(oldimageIndex + i).setType(1);
                        imageItems.get(oldimageIndex + i).setUri(uris.get(i));
                        imageItems.get(oldimageIndex + i).setPosition(oldimageIndex + i);
                    }

                    // As on the camera path, one empty slot is appended while the list is under
                    // nine and its last slot is filled; at nine filled slots no empty slot is
                    // added.
                    if (imageItems.size() < 9 && imageItems.get(imageItems.size() - 1).getType() > 0)
                    {
                        imageItems.add(new UriItem());
                    }
                    imageAdapter.setItems(imageItems);
                    break;
            }

        }
    }

}
