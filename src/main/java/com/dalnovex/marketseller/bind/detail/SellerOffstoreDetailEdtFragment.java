/*
 * Loads one offline store's details by id, fills an editable form with them when the detail event
 * arrives, and sends the edited fields back through the core request service. Each of the seven
 * weekday views carries its selection as an Integer tag (0 off, 1 on); opening and closing hour
 * and minute are kept as strings that feed both the time pickers and submit. The id must be in the
 * arguments under "offstoreId" before onCreate, or nothing is loaded or submitted. submit
 * serialises the work time with Gson, URL-encodes it, shows a progress dialog and calls saveStore;
 * the save result event closes the dialog and either finishes the activity or shows a message.
 */
package com.dalnovex.marketseller.bind.detail;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalnovex.market.adapter.ImageListAdapter;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.GridView4Scroll;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.bind.ISellerBindClient;
import com.dalnovex.marketcore.seller.bind.ISellerBindRequest;
import com.dalnovex.marketcore.seller.bind.model.OffstoreWorkTimeItem;
import com.dalnovex.marketcore.seller.bind.model.SellerOffstoreDetailInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerOffstoreDetailItem;
import com.dalnovex.marketcore.stayStore.model.UriItem;

import framework.http.MarketError;
import framework.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class SellerOffstoreDetailEdtFragment extends BaseEmptyFragment implements View.OnClickListener {

    protected static final String TAG = SellerOffstoreDetailEdtFragment.class.getSimpleName();

    private View rootView;

    /**
     * Read from the arguments in onCreate; when null or empty no detail is requested and submit
     * sends nothing.
     */
    private String offstoreId;
    private EditText storeNameView;
    private EditText storeTellView;
    private EditText storeAddressView;
    private EditText workTimeView;
    /**
     * Index i stands for day number i + 1 in the week string that fillData reads and submit
     * writes, so index 0 is day 1 and index 6 is day 7.
     */
    private TextView[] weekViews = new TextView[7];
    // 营业时间
    TextView startTimeView;
    TextView endTimeView;

    private GridView4Scroll storeImageGrid; // 门店图片
    private ImageListAdapter storeImageAdapter;

    // 添加其他数据
    private EditText contactNameView;
    private EditText qqView;
    private EditText wechatView;

    private EditText manageDesView; // 事项
    private EditText storeDesView; // 门店介绍

    private GridView4Scroll identificationGrid; // 证件
    private ImageListAdapter identificationAdapter;

    // 提交
    private Button submitButton;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            offstoreId = bundle.getString("offstoreId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_seller_offstore_detail_edt_layout,
                container, false);
        View layoutView = rootView.findViewById(R.id.scroll_view);
        // The scroll view is wrapped as the status area, so later showStatus calls switch between
        // it and the other states.
        attachStatusView(layoutView);

        initToolbar();

        return rootView;
    }

    private void initToolbar() {
        storeNameView = (EditText) rootView.findViewById(R.id.edt_store_name);
        // The name is shown but cannot be edited, and submit does not send it.
        storeNameView.setEnabled(false);
        storeTellView = (EditText) rootView.findViewById(R.id.edt_store_tell);
        storeAddressView = (EditText) rootView.findViewById(R.id.edt_store_address);
        workTimeView = (EditText) rootView.findViewById(R.id.edt_store_work_time);
        weekViews[0] = (TextView) rootView.findViewById(R.id.txt_week01);
        weekViews[1] = (TextView) rootView.findViewById(R.id.txt_week02);
        weekViews[2] = (TextView) rootView.findViewById(R.id.txt_week03);
        weekViews[3] = (TextView) rootView.findViewById(R.id.txt_week04);
        weekViews[4] = (TextView) rootView.findViewById(R.id.txt_week05);
        weekViews[5] = (TextView) rootView.findViewById(R.id.txt_week06);
        weekViews[6] = (TextView) rootView.findViewById(R.id.txt_week07);
        for(int i = 0; i < weekViews.length; i++) {
            // 未选中0，选中则为1
            weekViews[i].setTag(0);
            // Each day gets its own listener built with its index, which is the value
            // toggleWeekDay expects.
            weekViews[i].setOnClickListener(new OffstoreEdtItemClickListener(this, i));
        }

        startTimeView = (TextView) rootView.findViewById(R.id.txt_start_time);
        endTimeView = (TextView) rootView.findViewById(R.id.txt_end_time);
        // 开始设定时间监听
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);

        storeImageGrid = (GridView4Scroll) rootView.findViewById(R.id.gridview_store_img);
        storeImageAdapter = new ImageListAdapter(getActivity());
        storeImageAdapter.setDeleteMode(-101);
        storeImageGrid.setAdapter(storeImageAdapter);
        // Store images and licence images use separate listener classes, so each grid's actions
        // can be handled apart.
        storeImageAdapter.setOnImageActionListener(new EdtFirstPicZoomListener(this));

        contactNameView = (EditText) rootView.findViewById(R.id.edt_contect_name);

        qqView = (EditText) rootView.findViewById(R.id.edt_qq);
        wechatView = (EditText) rootView.findViewById(R.id.edt_wechat);

        manageDesView = (EditText) rootView.findViewById(R.id.edt_manage_des);
        storeDesView = (EditText) rootView.findViewById(R.id.edt_store_des);

        identificationGrid = (GridView4Scroll) rootView.findViewById(R.id.gridview_identification_img);
        identificationAdapter = new ImageListAdapter(getActivity());
        identificationGrid.setAdapter(identificationAdapter);
        identificationAdapter.setDeleteMode(-101);
        identificationAdapter.setOnImageActionListener(new EdtSecondPicZoomListener(this));

        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showStatus(4);

        // The detail request is asynchronous; showStatus(4) stays until onSellerOffstoreDetail
        // replaces it with 3, 1 or 2.
        if(!TextUtils.isEmpty(offstoreId)) {
            showStatus(4);
            CoreBus.getCoreService(ISellerBindRequest.class).loadOffstoreDetail(offstoreId);
        }else {
            showStatus(1);
        }
    }

    /**
     * Data is filled only when there is no error and the info holds an item; no error but no item
     * gives status 1, and any error gives status 2.
     */
    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerOffstoreDetail(SellerOffstoreDetailInfo sellerOffstoreDetailInfo,
                                       MarketError error) {
        if(error == null && sellerOffstoreDetailInfo != null
                && sellerOffstoreDetailInfo.getInfoes() != null) {

            fillData(sellerOffstoreDetailInfo.getInfoes(), sellerOffstoreDetailInfo.getImage_path());
            showStatus(3);
        }else if(error == null) {
            TipToast.showMessage("1");
            showStatus(1);
        }else {
            TipToast.showMessage("2");
            showStatus(2);
        }
    }

    /**
     * Dismisses the dialog first, so it closes on every outcome; this expects submit to have
     * created it. Code 0 finishes the activity, another code shows the server's message, and an
     * error or null entity shows a generic failure.
     */
    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerUpdataMyOffstore(BaseMsgEntity baseEntity, MarketError error) {
        progressDialog.dismiss();
        if (error == null && baseEntity != null
                && baseEntity.getCode() == 0) {
            TipToast.showMessage("修改门店信息成功");
            getActivity().finish();
        } else if(error == null && baseEntity != null) {
            TipToast.showMessage(baseEntity.getMessage());
        } else {
            TipToast.showMessage("修改门店信息失败");
        }
    }

    /**
     * Copies each non-empty server field into the form and leaves a field untouched when its value
     * is empty. Image paths from the server are joined to imageBaseUrl.
     */
    private void fillData(SellerOffstoreDetailItem item, String imageBaseUrl) {
        if(item.getWorktime() != null && !TextUtils.isEmpty(item.getWorktime().getWeek())) {
            String weeks = item.getWorktime().getWeek();
            // A week value such as "[2,7]" becomes "2,7", is split on commas, and each number n
            // marks weekViews[n - 1] green with tag 1, so days at indexes 1 and 6 start selected.
            // Each element goes to parseInt unchanged, so it must be a bare integer with no
            // spaces.
            weeks = weeks.replace("[", "");
            weeks = weeks.replace("]", "");
            if(!TextUtils.isEmpty(weeks)) {
                String[] element = weeks.split(",");
                for(int i = 0; i < element.length; i++) {
                    int current = Integer.parseInt(element[i]);
                    // Numbers 8 and above are ignored because there are only seven day views.
                    if(current < 8) {
                        weekViews[current - 1].setBackgroundResource
                                (R.drawable.common_round_green_nomal_drawable);
                        weekViews[current - 1].setTag(1);
                    }
                }
            }
        }

        // Both start and stop must be present; otherwise the times stay "0" and the pickers open
        // at 0:00.
        if(item.getWorktime() != null && item.getWorktime().getStart() != null
                && item.getWorktime().getStop() != null) {
            startHour = item.getWorktime().getStart().getHh();
            startMinute = item.getWorktime().getStart().getMm();

            endHour = item.getWorktime().getStop().getHh();
            endMinute = item.getWorktime().getStop().getMm();

            // Values are shown exactly as received, so 9 and 5 display as "9:5" with no zero
            // padding.
            startTimeView.setText("开始：" + startHour + ":" + startMinute);
            endTimeView.setText("结束：" + endHour + ":" + endMinute);
        }

        if(!TextUtils.isEmpty(item.getName())) {
            storeNameView.setText(item.getName());
        }
        if(!TextUtils.isEmpty(item.getContacts_phone())) {
            storeTellView.setText(item.getContacts_phone());
        }
        if(!TextUtils.isEmpty(item.getWorktime_str())) {
            workTimeView.setText(item.getWorktime_str());
        }
        // Only the street address goes into the edit field, unlike the read-only view, which also
        // prepends the area.
        String address = "";
        if(!TextUtils.isEmpty(item.getAddress())) {
            address = address + item.getAddress();
        }
        if(!TextUtils.isEmpty(address)) {
            storeAddressView.setText(address);
        }

        // The avatar becomes one network image item whose path is imageBaseUrl followed by the
        // image's relative path.
        if(item.getAvatar() != null) {
            UriItem uriItem = new UriItem();
            uriItem.setType(3);
            uriItem.setNetImgPath(imageBaseUrl + item.getAvatar().getImg());
            storeImageUris.add(uriItem);;
        }
        storeImageAdapter.setItems(storeImageUris);

        if(!TextUtils.isEmpty(item.getContacts_qq())) {
            qqView.setText(item.getContacts_qq());
        }
        if(!TextUtils.isEmpty(item.getContacts_wx())) {
            wechatView.setText(item.getContacts_wx());
        }

        if(!TextUtils.isEmpty(item.getContacts_name())) {
            contactNameView.setText(item.getContacts_name());
        }

        if(!TextUtils.isEmpty(item.getDescription())) {
            storeDesView.setText(item.getDescription());
        }
        if(!TextUtils.isEmpty(item.getSphere())) {
            manageDesView.setText(item.getSphere());
        }

        // Each licence path becomes a network image item with the same base URL prefix.
        if(item.getLicence_images() != null) {
            for(int i = 0; i < item.getLicence_images().size(); i++) {
                UriItem uriItem = new UriItem();
                uriItem.setType(3);
                uriItem.setNetImgPath(imageBaseUrl + item.getLicence_images().get(i));
                licenceImageUris.add(uriItem);;
            }
        }
        identificationAdapter.setItems(licenceImageUris);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                getActivity().finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.txt_end_time:
                /* 选择截止时间 */
                new TimePickerDialog(getActivity(),
                        new EndTimeSetListener(this),
                        Integer.parseInt(endHour), Integer.parseInt(endMinute), true).show();
                break;
            case R.id.txt_start_time:
                /* 选择开始时间 */
                new TimePickerDialog(getActivity(),
                        new StartTimeSetListener(this),
                        Integer.parseInt(startHour), Integer.parseInt(startMinute), true).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Flips the tag between 0 and 1 and swaps the background between the green drawable and plain
     * white. Indexes outside 0 to 6 are ignored.
     */
    void toggleWeekDay(int current) {
        if(current >= 0 && current < 7) {
            // 当前是未选中状态
            if((Integer)weekViews[current].getTag() == 0) {
                weekViews[current].setTag(1);
                weekViews[current].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
            }else {
                weekViews[current].setTag(0);
                weekViews[current].setBackgroundColor(Color.rgb(255, 255, 255));
            }
        }
    }

    // 选择后的开始时间
    String startHour = "0";
    String startMinute = "0";
    // 选择后的结束时间
    String endHour = "0";
    String endMinute = "0";

    // 门店图片
    ArrayList<UriItem> storeImageUris = new ArrayList<>();
    // 证件图片
    ArrayList<UriItem> licenceImageUris = new ArrayList<>();

    // 提交表单
    private void submit() {
        // Only runs when an id is known; the id goes into the request under the key "id".
        HashMap<String, String> params = new HashMap<>();
        if(offstoreId != null) {
            params.put("id", offstoreId);

            OffstoreWorkTimeItem timeItem = new OffstoreWorkTimeItem();
            // Builds the week list from the tags: days 1 and 3 selected gives "[1,3," then
            // "[1,3]". With nothing selected the string stays "[", the trim is skipped, and the
            // result is "[]".
            String weekStr = "[";
            for(int i = 0; i < weekViews.length; i++) {
                if((Integer)weekViews[i].getTag() == 1) {
                    weekStr = weekStr + (i + 1) + ",";
                }
            }
            // 去掉最后一个逗号
            if(weekStr.length() > 1) {
                weekStr = weekStr.substring(0, weekStr.length() - 1);
            }
            weekStr = weekStr + "]";
            timeItem.setWeek(weekStr);

            // Rejects a closing time that is not later than the opening time, before any request
            // is sent: 9:30 to 9:30 or 10:00 to 9:45 show a toast and return, while 9:30 to 10:00
            // passes.
            if(Integer.parseInt(endHour) < Integer.parseInt(startHour) ||
                    (endHour.equals(startHour) &&
                            Integer.parseInt(endMinute) <= Integer.parseInt(startMinute))){
                TipToast.showMessage("营业结束时间必须大于开始时间~");
                return;
            }
            // Seconds are always "00". WorkTime is an inner class of OffstoreWorkTimeItem, so it
            // is created through that instance.
            timeItem.setStart(timeItem.new WorkTime(startHour, startMinute, "00"));
            timeItem.setStop(timeItem.new WorkTime(endHour, endMinute, "00"));
            Gson gson = new Gson();
            String worktime = gson.toJson(timeItem);
            Logger.debug(TAG, worktime);
            try {
                // The JSON is URL-encoded before it goes into the map. Every Java platform
                // supports UTF-8, so the catch branch does not run in practice.
                worktime = URLEncoder.encode(worktime, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("worktime", worktime);



            // Every editable field is sent trimmed, even when empty. The store name and the images
            // are not part of the request.
            params.put("contacts_phone", storeTellView.getText().toString().trim());
            params.put("address", storeAddressView.getText().toString().trim());
            params.put("contacts_name", contactNameView.getText().toString().trim());
            params.put("contacts_qq", qqView.getText().toString().trim());
            params.put("contacts_wx", wechatView.getText().toString().trim());
            params.put("sphere", manageDesView.getText().toString().trim());
            params.put("description", storeDesView.getText().toString().trim());

            // 进度条
            progressDialog = ProgressDialog.show(getContext(), "请稍等", "正在提交数据...", true, true);
            // The result comes back in onSellerUpdataMyOffstore, which closes the dialog opened
            // just before this call.
            CoreBus.getCoreService(ISellerBindRequest.class).saveStore(params);
        }

    }

    /**
     * Created by submit and dismissed by the save result handler.
     */
    private ProgressDialog progressDialog = null;

}
