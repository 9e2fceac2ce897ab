/*
 * Shows and edits the signed-in member's profile: avatar, nickname, sex, birthday, area, member IM
 * id, QR code and address list. Each row opens a dialog or helper whose listener builds a small
 * map of form fields and calls submitUserInfo, which shows a loading dialog and sends the edit.
 * onEditInfo then refetches the profile, and onUserInfo refills the rows, closes the dialog and
 * rewrites the cached login info. Package-private fields such as dialog, areaLevel, photoName and
 * loadingDialog are the state shared with those listener classes. Avatar changes chain three
 * activity results: capture or pick, crop, then upload.
 */
package com.dalnovex.market.userInfo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.adapter.AddressAdapter;
import com.dalnovex.market.addressList.AddressListActivity;
import com.dalnovex.market.addressList.adapter.AreaPopupAdapter;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.dialog.PopupItem;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.userInfo.adjustimage.AdjustImagePopup;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.login.LoginService;
import com.dalnovex.marketcore.stayStore.model.UriItem;
import com.dalnovex.marketcore.userInfo.IUserInfoClient;
import com.dalnovex.marketcore.userInfo.UserInfoPresenter;
import com.dalnovex.marketcore.userInfo.model.UserInfoModel;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.prefs.AppPreferences;
import framework.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class UserInfoFragment extends BaseEmptyFragment implements View.OnClickListener {
    static final String TAG = UserInfoFragment.class.getSimpleName();

    private View rootView;
    private LinearLayout heardLayout;
    private LinearLayout nicknameLayout;
    private LinearLayout sexLayout;
    private LinearLayout birthLayout;
    private LinearLayout areaLayout;
    private LinearLayout inviteCodeLayout;
    private LinearLayout barcodeLayout;
    private LinearLayout addressLayout;

    private ImageView avatarView;
    private TextView nicknameView;
    private TextView sexView;
    private TextView birthView;
    /**
     * Package-private because AreaItemListener writes the joined area text into it.
     */
    TextView areaView;
    private TextView inviteCodeView;
    /**
     * Shared with the listeners and UploadCallback; submitUserInfo creates it only when none is
     * showing, so an upload and its follow-up edit share one dialog.
     */
    ProgressDialog loadingDialog;
    private UserInfoModel userInfo;
    private AddressAdapter sexAdapter;
    /**
     * The currently shown sex or area list dialog; it is replaced each time one opens and is
     * dismissed by the item listeners.
     */
    Dialog dialog;
    private AlertDialog.Builder dialogBuilder;
    /**
     * pickedUri and cameraUri record the source of the image being cropped; the crop result
     * handler checks cameraUri first.
     */
    private Uri pickedUri;
    private Uri cameraUri;
    /**
     * File name of the last camera capture, without extension, set by CameraPickListener before
     * the camera starts and read back when result 1 arrives.
     */
    String photoName;
    /**
     * The three ids are collected one per level by AreaItemListener and sent together once the
     * district is chosen.
     */
    String provinceId;
    String cityId;
    String areaId;
    /**
     * Current depth of the area picker: 0 province, 1 city, 2 district; reaching 3 means the
     * selection is complete.
     */
    int areaLevel;
    String areaText;
    /**
     * Unique per fragment instance; notifyAreaInfo drops results that carry any other tag, so area
     * queries made elsewhere cannot open this picker.
     */
    String locationTag = TAG + System.currentTimeMillis();

    private AdjustImagePopup avatarPicker;
    /**
     * Indexed by member_sex minus one, in the same order as the sex dialog list.
     */
    private String[] sexOptions = {"男", "女", "保密"};

    Calendar calendar = Calendar.getInstance();
    /**
     * The birthday picker starts at today's date; BirthdayDialogListener overwrites these fields
     * with each chosen date.
     */
    int birthYear = calendar.get(Calendar.YEAR);
    int birthMonth = calendar.get(Calendar.MONTH);
    int birthDay = calendar.get(Calendar.DAY_OF_MONTH);
    private AreaPopupAdapter areaAdapter;

    public UserInfoFragment() {
        areaText = "";
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_userinfo_layout, container, false);
        attachStatusView(rootView.findViewById(R.id.fl_container));
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The profile is requested on each view creation; the answer arrives later through
        // onUserInfo, which changes the status again.
        showStatus(4);
        CoreBus.getCoreService(UserInfoPresenter.class).fetchUserInfo();
    }

    private void initViews() {
        ((TextView) rootView.findViewById(R.id.common_title)).setText("个人资料");
        rootView.findViewById(R.id.common_back).setOnClickListener(new FinishClickListener(this));

        heardLayout = (LinearLayout) rootView.findViewById(R.id.ll_heard);
        nicknameLayout = (LinearLayout) rootView.findViewById(R.id.ll_nickname);
        sexLayout = (LinearLayout) rootView.findViewById(R.id.ll_sex);
        birthLayout = (LinearLayout) rootView.findViewById(R.id.ll_brith);
        areaLayout = (LinearLayout) rootView.findViewById(R.id.ll_area);
        inviteCodeLayout = (LinearLayout) rootView.findViewById(R.id.ll_invite_code);
        barcodeLayout = (LinearLayout) rootView.findViewById(R.id.ll_barcode);
        addressLayout = (LinearLayout) rootView.findViewById(R.id.ll_address);

        // All eight rows and the avatar image route into onClick, which dispatches on the view id.
        heardLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        inviteCodeLayout.setOnClickListener(this);
        barcodeLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        avatarView = (ImageView) rootView.findViewById(R.id.img_heard);
        avatarView.setOnClickListener(this);
        nicknameView = (TextView) rootView.findViewById(R.id.txt_nickname);
        sexView = (TextView) rootView.findViewById(R.id.txt_sex);
        birthView = (TextView) rootView.findViewById(R.id.txt_birth);
        areaView = (TextView) rootView.findViewById(R.id.txt_area);
        inviteCodeView = (TextView) rootView.findViewById(R.id.txt_invite_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_heard:
                showAvatarChoiceDialog();
                break;
            case R.id.img_heard:
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar_thumb())) {
                    // The timestamp query makes every preview URL distinct, so an image cache
                    // keyed by URL cannot return an older avatar.
                    showAvatarPreview(userInfo.getAvatar_thumb() + "?t=" + System.currentTimeMillis());
                }
                break;
            case R.id.ll_nickname:
                showNicknameDialog();
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_brith:
                showBirthdayDialog();
                break;
            // Resetting areaLevel restarts the three-step picker from the top level even if an
            // earlier pass stopped midway; results arrive later in notifyAreaInfo.
            case R.id.ll_area:
                //查询省级地区信息
                areaLevel = 0;
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(0, locationTag);
                break;
            case R.id.ll_barcode:
                String barcodeUrl;
                // The cached login info is a semicolon-separated string whose first field serves
                // as the QR code key; with an empty key the page is opened without one.
                String[] info = AppPreferences.getPreferences().getLoginInfo().split(";");
                if (!TextUtils.isEmpty(info[0])) {
                    barcodeUrl = "https://mobile.market.example/?mod=qrcode&op=my_qrcode&key=" + info[0];
                } else {
                    barcodeUrl = "https://mobile.market.example/?mod=qrcode&op=my_qrcode";
                }

                showAvatarPreview(barcodeUrl);
                break;
            case R.id.ll_address:
                // A logged-out user is sent to login instead of the address list.
                if (!CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                    break;
                }
                AddressListActivity.start(getActivity());
                break;
        }
    }

    @SubscribeEvent(eventClass = IUserInfoClient.class)
    public void onUserInfo(UserInfoModel model, MarketError error) {
        // Both outcomes close any showing loading dialog and call showStatus(3); only a successful
        // result updates the rows and the cached login info.
        if (error == null && model != null) {
            userInfo = model;
            //昵称
            if (!TextUtils.isEmpty(model.getMember_nick())) {
                nicknameView.setText(model.getMember_nick());
            }
            //性别
            if (model.getMember_sex() > 0) {
                // Values of 0 or less leave the row unchanged; 1, 2 and 3 map to 男, 女 and 保密.
                sexView.setText(sexOptions[model.getMember_sex() - 1]);
            }
            //生日
            if (!TextUtils.isEmpty(model.getMember_birthday())) {
                birthView.setText(model.getMember_birthday());
            }
            //地区
            if (!TextUtils.isEmpty(model.getMember_areainfo())) {
                areaView.setText(model.getMember_areainfo());
            }
            //会员 IM ID
            if (!TextUtils.isEmpty(model.getMember_imid())) {
                inviteCodeView.setText(model.getMember_imid());
            }
            // Loads the thumbnail URL once an avatar is set, adding a timestamp so a changed
            // avatar is fetched anew.
            if (!TextUtils.isEmpty(model.getMember_avatar())) {
                ImageLoaderManager.getInstance().displayImage(model.getAvatar_thumb() + "?t=" + System.currentTimeMillis(), avatarView);
            }

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Rebuilds the cached login string as id;plat;thumbnail;nickname, keeping the first
            // two stored fields, so the stored string must hold at least two fields. For example
            // "42;p;old.jpg;Ann", with nickname "Bo" now, becomes "42;p;" plus the thumbnail URL
            // plus ";Bo".
            String id = AppPreferences.getPreferences().getLoginInfo().split(";")[0];
            String plat = AppPreferences.getPreferences().getLoginInfo().split(";")[1];
            StringBuffer info = new StringBuffer();
            info.append(id + ";");
            info.append(plat + ";");
            info.append(model.getAvatar_thumb() + ";");
            info.append(model.getMember_nick());
            AppPreferences.getPreferences().setLoginInfo(info.toString());
            showStatus(3);
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            TipToast.showMessage("获取个人资料失败");
            showStatus(3);
        }
    }

    /**
     * A null map is ignored. A loading dialog that is already showing, as after an avatar upload,
     * is reused rather than stacking a second one; in both cases the edit goes to the presenter
     * and the answer comes back in onEditInfo.
     */
    void submitUserInfo(HashMap<String, String> postData) {
        if (postData != null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                CoreBus.getCoreService(UserInfoPresenter.class).editUserInfo(postData);
            } else {
                loadingDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
                CoreBus.getCoreService(UserInfoPresenter.class).editUserInfo(postData);
            }
        }
    }

    @SubscribeEvent(eventClass = IUserInfoClient.class)
    public void onEditInfo(BaseMsgEntity entity, MarketError error) {
        // Code 0 means saved: the profile is fetched again and the loading dialog stays up until
        // onUserInfo closes it. An error, a null entity or any other code closes the dialog and
        // shows a save-failed toast.
        if (error == null && entity != null) {
            if (entity.getCode() == 0) {
                CoreBus.getCoreService(UserInfoPresenter.class).fetchUserInfo();
                showStatus(3);
                return;
            }
        }
        if (loadingDialog != null) {
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
        TipToast.showMessage("保存失败");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that may still be open so it is not left attached to a destroyed
        // activity.
        if (loadingDialog != null) {
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
    }

    /**
     * Offers camera and album sources; the camera item goes through CameraPickListener, which
     * starts request 1.
     */
    private void showAvatarChoiceDialog() {
        ArrayList<PopupItem> items = new ArrayList<>();
        items.add(new PopupItem("拍照", new CameraPickListener(this)));
        items.add(new PopupItem("相册", new AlbumPickListener(this)));
        DialogManager manager = new DialogManager(getActivity());
        manager.showCommonPopupDialog(null, items, "取消", true, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so a cancelled capture, pick or crop ends the chain with
        // no upload.
        if (resultCode == 0) {
            return;
        }

        // Request codes chain the avatar flow: 1 (camera capture) and 2 (picked image) both lead
        // to a crop started as 3, whose result triggers the upload.
        switch (requestCode) {
            case 1:
                // Rebuilds the capture path from photoName, which must still hold the value
                // CameraPickListener set.
                cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + photoName + ".jpg"));
                cropImage(cameraUri);
                break;
            case 2:
                // an earlier camera photo must not take precedence over the picked image
                cameraUri = null;
                pickedUri = data.getData();
                if (pickedUri != null) {
                    cropImage(pickedUri);
                }
                break;
            case 3:
                // The crop writes back into its source URI, so the upload reads that same camera
                // file or picked item; type 2 marks a camera file and type 1 a content URI.
                UriItem uriItem = new UriItem();
                if (cameraUri != null) {
                    uriItem.setType(2);
                    uriItem.setUri(cameraUri);
                } else if (pickedUri != null) {
                    uriItem.setType(1);
                    uriItem.setUri(pickedUri);
                }
                uploadAvatar(uriItem);
                break;
        }
    }

    /**
     * Asks a crop activity for a square 600x600 JPEG written over the source URI; with return-data
     * false the image is not placed in the result intent, so the upload reads it from the URI.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP", null);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 3);
    }

    private void uploadAvatar(UriItem uriItem) {
        String path = null;
        // A picked content URI is resolved to a file path through the content resolver, while a
        // camera URI is a file URI whose path is used as is.
        if (uriItem.getType() == 1) {
            path = UriUtils.getFilePathFromUri(uriItem.getUri(), getActivity().getContentResolver());
        } else if (uriItem.getType() == 2) {
            path = uriItem.getUri().getPath();
        }

        // This loading dialog stays up until UploadCallback reports a failure or the follow-up
        // edit and refresh finish.
        loadingDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
        CoreBus.getCoreService(UserInfoPresenter.class).uploadHeadImage(path, 0, new UploadCallback(this));
    }

    private void showNicknameDialog() {
        AlertDialog.Builder nicknameDialog;
        // A single-line field, prefilled with the current nickname and with the cursor placed at
        // its end.
        final EditText input = new EditText(getContext());
        input.setLines(1);
        input.setText("");
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMember_nick())) {
            input.setText(userInfo.getMember_nick());
            input.setSelection(userInfo.getMember_nick().length());
        }
        nicknameDialog = new AlertDialog.Builder(getContext())
                .setTitle("请输入昵称")
                .setView(input)
                .setPositiveButton("确定", new NicknameDialogListener(this, input));
        nicknameDialog.show();
    }

    private void showSexDialog() {
        // A fresh dialog is built on each open and stored in dialog so that SexItemListener can
        // dismiss it.
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialog = dialogBuilder.create();
        if (dialog.isShowing()) {
            dialog.hide();
        }
        dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The custom layout is set after show(), because an AlertDialog installs its own content
        // when first shown and would replace a layout set earlier.
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.common_str_list_layout);

        ListView listView = (ListView) window.findViewById(R.id.address_listview);
        sexAdapter = new AddressAdapter(getActivity());
        listView.setAdapter(sexAdapter);
        listView.setOnItemClickListener(new SexItemListener(this));

        ArrayList<String> items = new ArrayList<>();
        items.add("男");
        items.add("女");
        items.add("保密");
        // The list order must match sexOptions, because the listener sends position plus one.
        sexAdapter.setItems(items);
    }

    private void showBirthdayDialog() {
        // No date-set listener is passed; instead the positive button is replaced with
        // BirthdayDialogListener, which reads the picker itself. The picker opens on the last
        // chosen date, or on today.
        DatePickerDialog datepicker = new DatePickerDialog(getActivity(), null, birthYear, birthMonth, birthDay);
        datepicker.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new BirthdayDialogListener(this, datepicker));
        datepicker.show();
    }

    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyAreaInfo(List<AreaInfo> areaInfoList, String areaTag) {
        // Results carrying other tags belong to other callers and are dropped.
        if (locationTag.equals(areaTag)) {
            // An empty or null list stops the picker at the current level: the previous dialog is
            // already closed and nothing is submitted.
            if (areaInfoList != null && areaInfoList.size() > 0) {
                showAreaDialog(areaInfoList);
            } else {
                TipToast.showMessage("没有地址~");
                TipToast.showMessage("");
            }
        }
    }

    /**
     * Each level opens a new dialog with its own adapter, and the item listener advances the level
     * through the fragment's shared fields; the same set-content-after-show order as the sex
     * dialog applies.
     */
    private void showAreaDialog(List<AreaInfo> areaInfoList) {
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

        ListView listView = (ListView) window.findViewById(R.id.address_listview);
        areaAdapter = new AreaPopupAdapter(getActivity());
        listView.setAdapter(areaAdapter);
        listView.setOnItemClickListener(new AreaItemListener(this));
        areaAdapter.setItems(areaInfoList);
    }

    public void showAvatarPreview(String avatarUrl) {
        // One popup is created lazily and then reused for both avatar and QR code previews, with
        // only its URL swapped.
        if (avatarPicker == null) {
            avatarPicker = new AdjustImagePopup(getActivity(), avatarUrl);
        } else {
            avatarPicker.setImageUrl(avatarUrl);
        }
        avatarPicker.showPopup();
    }

}
