/*
 * Edits or creates one delivery address. The form is bound in onCreateView and, when the arguments
 * carry an AddressListItem under "address_id", prefilled from it. Tapping the area text starts a
 * three-step picker: a location query for parent 0 returns areas through notifyAreaInfo,
 * showAreaDialog lists them, and AreaItemClickListener records the pick, queries the next level
 * and closes the dialog. The shared areaLevel, selected ids and requestTag tie these steps
 * together. Saving checks the fields in order, builds a parameter map and calls editAddress or
 * addAddress, and the IEditAddressClient callbacks end the busy state and close the activity on
 * success.
 */
package com.dalnovex.market.addressList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.addressList.adapter.AreaPopupAdapter;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.addressList.IEditAddressClient;
import com.dalnovex.marketcore.addressList.IEditAddressPresenter;
import com.dalnovex.marketcore.addressList.model.AddressListItem;
import com.dalnovex.marketcore.addressList.model.EditAddressModel;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;

import framework.http.MarketError;
import framework.log.Logger;
import framework.util.PhoneValidator;

import java.util.HashMap;
import java.util.List;

public class EditAddressFragment extends BaseEmptyFragment implements
        View.OnClickListener
{
    private static final String TAG = EditAddressFragment.class
            .getSimpleName();
    private View rootView;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    /**
     * Package-private so AreaItemClickListener can write the chosen area name into this view and
     * dismiss the dialog.
     */
    TextView areaText;
    Dialog areaDialog;
    private Button defaultButton;
    private Button saveButton;
    private AddressListItem editingItem;
    private AreaPopupAdapter areaAdapter;

    /**
     * Committed ids that save checks and sends. They are set by fillEditForm or by
     * AreaItemClickListener, and they stay null for a new address until a city has been picked.
     */
    String provinceId;
    String areaId;


    String cityId;

    /**
     * Depth of the open picker: 0 for provinces, 1 for cities, 2 for districts. A click on the
     * area text resets it to 0, and AreaItemClickListener increments it on each pick.
     */
    int areaLevel;

    /**
     * Ids picked in the current pass; they are copied to the committed ids once a city or district
     * is picked.
     */
    String selectedProvinceId;

    String selectedCityId;

    String selectedAreaId;

    private int fragmentIndex;

    /**
     * Unique per fragment instance, so notifyAreaInfo ignores area results requested by anyone
     * else.
     */
    String requestTag = TAG + System.currentTimeMillis();

    /**
     * Names collected during the picker pass, separated by spaces, such as "A B C".
     */
    String  areaName = "";
    private AlertDialog.Builder dialogBuilder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            fragmentIndex = args.getInt("fragment_index");
            // The "address_id" key holds the whole serialized AddressListItem, not just an id.
            // When it is present, saving edits that item instead of adding a new one.
            editingItem = (AddressListItem) args
                    .getSerializable("address_id");
        }
        Logger.debug(TAG, fragmentIndex + "");
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Passing true attaches the layout to the container directly, and the method itself
        // returns null.
        rootView = inflater.inflate(R.layout.fragment_edit_info_layout,
                container, true);
        // The views must be bound before fillEditForm writes into them.
        initToolbar();
        attachStatusView(rootView);
        fillEditForm();
        return null;
    }

    private void initToolbar() {
        nameEdit = (EditText) rootView.findViewById(R.id.login_acount);
        phoneEdit = (EditText) rootView.findViewById(R.id.phone_nuus);
        areaText = (TextView) rootView.findViewById(R.id.txt_area);
        areaText.setOnClickListener(this);
        addressEdit = (EditText) rootView.findViewById(R.id.address_edit);
        defaultButton = (Button) rootView.findViewById(R.id.defult_address);
        saveButton = (Button) rootView.findViewById(R.id.button_save);
        defaultButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // The tag holds an Integer 0 or 1 for "not default" or "default", and save later sends it
        // as the is_default string.
        defaultButton.setTag(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_area://选择省市区
                // Each tap restarts the picker from the top level. It queries parent 0 under this
                // fragment's requestTag, and the result arrives in notifyAreaInfo.
                areaLevel = 0;
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(0,requestTag);
                break;
            case R.id.defult_address://设置默认地址
                // Toggles the tag between 0 and 1 and swaps the selected and unselected background
                // to match.
                if (((Integer)defaultButton.getTag()) == 0) {
                    defaultButton.setTag(1);
                    defaultButton.setBackgroundResource(R.mipmap.common_selected);

                } else {
                    defaultButton.setTag(0);
                    defaultButton.setBackgroundResource(R.mipmap.common_unselected);

                }
                break;

            case R.id.button_save://保存地址信息
                // The checks run in the order name, phone, phone format, area ids, then detailed
                // address. The first failure shows its toast and leaves isValid false, so nothing
                // is sent.
                HashMap<String, String> editHashMap = new HashMap<String, String>();
                boolean isValid = false;
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())){
                    TipToast.showMessage("请输入您的姓名");
                } else {
                    editHashMap.put("true_name", nameEdit.getText().toString().trim());
                    if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())){
                        TipToast.showMessage("请输入您的联系方式");
                    } else {
                        if (!PhoneValidator.isValidPhone(phoneEdit.getText().toString().trim())){
                            TipToast.showMessage("手机号码格式不对！");
                        } else{
                            editHashMap.put("mob_phone", phoneEdit.getText().toString().trim());
                            // The check needs all three ids. After only a province and a city are
                            // picked, areaId still holds the value it had before.
                            if (provinceId == null || cityId == null || areaId == null) {
                                TipToast.showMessage("请输入您所在省市区");
                            } else{
                                editHashMap.put("province_id", "" + provinceId);
                                editHashMap.put("area_id", "" + areaId);
                                editHashMap.put("city_id", "" + cityId);
                                // area_info is taken from the displayed text, which is either the
                                // picker's joined names or the loaded item's area info.
                                editHashMap.put("area_info", "" + areaText.getText().toString().trim());
                                if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
                                    TipToast.showMessage("请输入您的详细地址");
                                } else {
                                    editHashMap.put("address", addressEdit.getText().toString().trim());
                                    // The tag's Integer 0 or 1 is sent as "0" or "1".
                                    editHashMap.put("is_default", String.valueOf(defaultButton.getTag().toString()));
                                    isValid = true;
                                }
                            }
                        }
                    }
                }
                if (isValid) {
                    // With a loaded item, its member_id and address_id are added and the address
                    // is edited; without one, a new address is added.
                    if (editingItem != null) {
                        editHashMap.put("member_id", editingItem.getMember_id());
                        editHashMap.put("address_id", editingItem.getAddress_id());
                        CoreBus.getCoreService(IEditAddressPresenter.class)
                                .editAddress(editHashMap);
                    } else {
                            CoreBus.getCoreService(IEditAddressPresenter.class)
                                    .addAddress(editHashMap);
                    }
                    // Sets the busy status code 4. Both IEditAddressClient callbacks below set it
                    // back to code 3 whatever the result.
                    showStatus(4);
                }
                break;
            default:
                break;
        }


    }

    /**
     * A model with no error counts as success and closes the activity. A lone error shows the
     * failure toast, and an error together with a model shows nothing.
     */
    @SubscribeEvent(eventClass = IEditAddressClient.class)
    public void onUpdateAddressInfo(EditAddressModel editAddressModel,
                                    MarketError error) {
        showStatus(3);
        if (error == null && editAddressModel != null) {
            TipToast.showMessage("更新地址成功");
            getActivity().finish();
        } else if (error != null && editAddressModel == null) {
            TipToast.showMessage("更新地址异常");
        } else if (error == null && editAddressModel == null){
            TipToast.showMessage("");
        }
    }

    /**
     * Same result handling as onUpdateAddressInfo, with the create-address messages.
     */
    @SubscribeEvent(eventClass = IEditAddressClient.class)
    public void onEditAddressInfo(EditAddressModel editAddressModel,
                                  MarketError error) {
        showStatus(3);
        if (error == null && editAddressModel != null) {
            TipToast.showMessage("新建地址成功");
            getActivity().finish();
        } else if (error != null && editAddressModel == null) {
            TipToast.showMessage("新建地址异常");
        } else if (error == null && editAddressModel == null) {
            TipToast.showMessage("");
        }
    }

    /**
     * Prefills the form from the item being edited. Copying its province, city and area ids lets
     * save pass the area check without reopening the picker. Only an is_default of exactly "1"
     * marks the default button; any other value, including null, leaves it unselected.
     */
    private void fillEditForm() {
        if (editingItem != null) {
            provinceId = editingItem.getProvince_id();
            areaId = editingItem.getArea_id();
            cityId = editingItem.getCity_id();
            nameEdit.setText(editingItem.getTrue_name());
            phoneEdit.setText(editingItem.getMob_phone());
            areaText.setText(editingItem.getArea_info());
            addressEdit.setText(editingItem.getAddress());
            addressEdit.setTextColor(Color.rgb(51, 51, 51));

            if ("1".equals(editingItem.getIs_default())) {
                defaultButton.setTag(1);
                defaultButton.setBackgroundResource(R.mipmap.common_selected);
            } else {
                defaultButton.setTag(0);
                defaultButton.setBackgroundResource(R.mipmap.common_unselected);
            }
        }
    }

    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyAreaInfo(List<AreaInfo> areaInfos, String requestTag) {
        // Results for other request tags are dropped. An empty or null list opens no dialog, which
        // ends the picker at that level.
        if (this.requestTag.equals(requestTag)) {
            if (areaInfos != null && areaInfos.size() > 0) {
                showAreaDialog(areaInfos);
            } else {
                TipToast.showMessage("");
                TipToast.showMessage("");
            }
        }
    }

    private void showAreaDialog(List<AreaInfo> areaInfos) {
        // Each call builds a fresh dialog. AreaItemClickListener dismisses the previous one before
        // the next level's query result arrives.
        dialogBuilder  =  new AlertDialog.Builder(getActivity());
        areaDialog = dialogBuilder.create();
        if (areaDialog.isShowing()) {
            areaDialog.hide();
        }
        areaDialog = dialogBuilder.create();
        areaDialog.setCancelable(true);
        areaDialog.setCanceledOnTouchOutside(true);
        // The content is set on the window after show().
        areaDialog.show();
        Window window = areaDialog.getWindow();
        window.setContentView(R.layout.address_list_fragment);
        ListView addressListView = (ListView) window.findViewById(R.id.address_listview);
        areaAdapter = new AreaPopupAdapter(getActivity());
        addressListView.setAdapter(areaAdapter);
        addressListView.setOnItemClickListener(new AreaItemClickListener(this));
        // Items are set after the click listener is attached, so each pick in this list goes to
        // AreaItemClickListener with the current areaLevel.
        areaAdapter.setItems(areaInfos);
    }

    /**
     * Drops the edited item and the index when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        editingItem = null;
        fragmentIndex = 0;
    }
}
