/*
 * Form for changing the receiver details of one order: name, phone, a three-level area and a
 * street address. The hosting activity's arguments supply the order id and the current receiver,
 * which prefill the form. Tapping the area field requests top-level areas; each answer, matched by
 * areaRequestTag, opens a list dialog whose clicks are handled by AreaItemClickListener, which
 * writes back into the package-visible fields areaLevel, areaFullName, selectedArea, areaView and
 * areaDialog. Saving validates the fields and sends them through SellerAddressRequest, and the
 * subscriber methods report the outcome.
 */
package com.dalnovex.marketseller.address;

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
import com.dalnovex.marketcore.addressList.model.EditAddressModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.seller.address.ISellerAddressClient;
import com.dalnovex.marketcore.seller.address.SellerAddressRequest;
import com.dalnovex.marketcore.seller.sellerOrder.model.OrderCommon;

import framework.http.MarketError;
import framework.util.PhoneValidator;

import java.util.HashMap;
import java.util.List;

public class EditSellerAddressFragment extends BaseEmptyFragment implements View.OnClickListener
{
    private static final String TAG = EditSellerAddressFragment.class.getSimpleName();

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private Button saveButton;
    TextView areaView;

    private String orderId;
    /**
     * Receiver details taken from the arguments; when they are null the form starts empty.
     */
    private OrderCommon.ReciverInfo receiverInfo;

    /**
     * Built from the creation time so this fragment's area results can be told apart from results
     * requested with other tags.
     */
    final String areaRequestTag = TAG + System.currentTimeMillis();
    Dialog areaDialog;
    private AlertDialog.Builder dialogBuilder;
    private AreaPopupAdapter areaAdapter;

    /**
     * selectedArea is the value that gets saved, and only a completed three-level pick or the
     * prefill sets it; areaFullName holds the name while it is being built, and areaLevel counts
     * the picks made since the last tap on the area field.
     */
    String selectedArea = "";
    String areaFullName = "";
    int areaLevel;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            orderId=bundle.getString("commonId");//订单id
            receiverInfo=(OrderCommon.ReciverInfo) bundle.getSerializable("reciverInfo");

        }

    }

    @Override
    protected String getPageName()
    {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_edit_seller_address_layout, container, false);

        initViews();

        // Prefill must follow initViews, because it writes into the views that initViews looks up.
        fillForm();

        return rootView;
    }


    private void initViews()
    {
        nameEdit = (EditText) rootView.findViewById(R.id.edt_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.edt_tell);

        areaView = (TextView) rootView.findViewById(R.id.txt_area);
        areaView.setOnClickListener(this);

        addressEdit = (EditText) rootView.findViewById(R.id.edt_address);
        saveButton = (Button) rootView.findViewById(R.id.button_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The status view goes beside the form, so the form must be in its container first.
        attachStatusView(rootView);
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.txt_area:
                // Restarting at level 0 discards any half-finished pick; the level value 0 is also
                // sent as the parent id of the top-level query.
                areaLevel = 0;
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(areaLevel, areaRequestTag);
                break;

            case R.id.button_save:

                // Without an order id nothing can be saved, so the screen closes.
                if(orderId==null){
                    TipToast.showMessage("订单错误");
                    getActivity().finish();
                    return;
                }
                //修改地址
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("order_id",orderId);

                // Checks run in form order and stop at the first failure with a toast; the partly
                // filled map is then dropped and nothing is sent.
                if(TextUtils.isEmpty(nameEdit.getText().toString().trim())){
                    TipToast.showMessage("请输入您的姓名");
                    return;
                }
                data.put("reciver_name",nameEdit.getText().toString().trim());

                if(TextUtils.isEmpty(phoneEdit.getText().toString().trim())){
                    TipToast.showMessage("请输入您的联系方式");
                    return;
                }
                if(!PhoneValidator.isValidPhone(phoneEdit.getText().toString().trim()))
                {
                    TipToast.showMessage("手机号码格式不对！");
                    return;
                }
                data.put("reciver_mob_phone",phoneEdit.getText().toString().trim());

                // This check passes only after a full three-level pick or a prefilled area; a
                // cancelled or partial pick keeps the previous value.
                if(TextUtils.isEmpty(selectedArea)){
                    TipToast.showMessage("请选择地区");
                    return;
                }
                data.put("reciver_area",selectedArea);

                if(TextUtils.isEmpty(addressEdit.getText().toString().trim())){
                    TipToast.showMessage("请输入您的详细地址");
                    return;
                }
                data.put("reciver_street",addressEdit.getText().toString().trim());

                // Nothing else happens on this click; the form stays open until one of the
                // subscriber methods below finishes the activity.
                CoreBus.getCoreService(SellerAddressRequest.class).saveBuyerAddress(data);
                return;
            default:
                break;
        }
    }


    @SubscribeEvent(eventClass = ISellerAddressClient.class)
    public void onEdtReciverAddressInfo(BaseMsgEntity entity, MarketError error){
        showStatus(3); // show content
        // Success requires no error, an entity and code 0. The form values are then dispatched to
        // ISellerAddressClient subscribers under the method name onUpdataReciverAddressUi, and the
        // activity closes. A non-zero code shows the server's message, and anything else shows a
        // generic failure toast.
        if (error == null && entity != null&&entity.getCode()==0) {
            TipToast.showMessage("更新地址成功");
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerAddressClient.class,"onUpdataReciverAddressUi",nameEdit.getText().toString().trim(),phoneEdit.getText().toString().trim(),areaView.getText(),addressEdit.getText().toString().trim());
            getActivity().finish();
        } else if(error == null&&entity != null&&entity.getCode()!=0){
            TipToast.showMessage(entity.getMessage());
        } else{
            TipToast.showMessage("更新失败~");
        }

    }

    @SubscribeEvent(eventClass = IEditAddressClient.class)
    public void onEditAddressInfo(EditAddressModel model, MarketError error)
    {
        showStatus(3); // show content
        // A model with no error shows a toast and closes the screen; the error branches only show
        // a toast and keep the form open.
        if (error == null && model != null) {
            TipToast.showMessage("新建地址成功");
            getActivity().finish();
        } else if(error != null&&model == null){
            TipToast.showMessage("新建地址异常");
        } else if(error == null &&model == null) {
            TipToast.showMessage("抱歉，请检查您的网络~");
        }
    }

    private void fillForm()
    {
        // Only non-empty fields are copied. A prefilled area also sets selectedArea, so saving
        // works without picking again, and it gets the same text colour that a completed pick
        // sets.
        if (receiverInfo != null)
        {
            if(!TextUtils.isEmpty(receiverInfo.getName())){
                nameEdit.setText(receiverInfo.getName());
            }
            if(!TextUtils.isEmpty(receiverInfo.getMob_phone())){
                phoneEdit.setText(receiverInfo.getMob_phone());
            }
            if(!TextUtils.isEmpty(receiverInfo.getArea())){
                areaView.setText(receiverInfo.getArea());
                selectedArea = receiverInfo.getArea();
                areaView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            }
            if(!TextUtils.isEmpty(receiverInfo.getAddress())){
                addressEdit.setText(receiverInfo.getAddress());
            }
        }
    }

    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyAreaInfo(List<AreaInfo> items, String requestTag)
    {
        // Results for other tags are ignored. A null or empty list shows a toast and opens no
        // dialog, which also ends a pick whose area has no children.
        if (areaRequestTag.equals(requestTag))
        {
            if (items != null && items.size() > 0)
            {
                showAreaDialog(items);
            }
            else
            {
                TipToast.showMessage("没有地址~");
            }
        }
    }

    private void showAreaDialog(List<AreaInfo> items)
    {
        // A fresh dialog is built and shown for every level of results.
        dialogBuilder = new AlertDialog.Builder(getActivity());

        areaDialog = dialogBuilder.create();

        if (areaDialog.isShowing())
        {
            areaDialog.hide();
        }

        areaDialog = dialogBuilder.create();
        areaDialog.setCancelable(true);
        areaDialog.setCanceledOnTouchOutside(true);
        areaDialog.show();

        Window window = areaDialog.getWindow();
        window.setContentView(R.layout.address_list_fragment);

        ListView lsv = (ListView) window.findViewById(R.id.address_listview);
        areaAdapter = new AreaPopupAdapter(getActivity());

        lsv.setAdapter(areaAdapter);

        // The listener writes directly into this fragment's fields and closes areaDialog.
        lsv.setOnItemClickListener(new AreaItemClickListener(this));
        areaAdapter.setItems(items);

    }

    @Override
    public void onDestroy()
    {
        // Dismisses an area dialog that is still showing, so its window does not outlive the
        // fragment.
        if (areaDialog != null && areaDialog.isShowing())
        {
            areaDialog.dismiss();
        }
        super.onDestroy();
    }


}
