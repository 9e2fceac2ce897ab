/*
 * Screen for applying to open a store. It loads the join configuration and lets the user enter a
 * store name, pick a store category from a two-level popup, pick a scale from a list dialog and
 * add one or more goods categories; it then submits these and moves on to payment. Requests go out
 * through CoreBus services, and the answers come back to the @SubscribeEvent methods; those that
 * receive a request tag act only when it equals requestTag. Package-visible fields such as
 * selectedClassifyId, pendingValue, selectedGoodsItems and classifyPosition hold the picks that
 * submitJoinInfo reads. Picker listeners in this package are handed this fragment so they can
 * reach those fields.
 */
package com.dalnovex.market.storeEntry;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.comments.WebViewActivity;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.storeclassify.StoreClassifyIconAdapter;
import com.dalnovex.market.storeclassify.StoreClassifyTextAdapter;
import com.dalnovex.market.storeEntry.adapter.ClassifyItemAdapter;
import com.dalnovex.market.storeEntry.adapter.ClassifyShowAdapter;
import com.dalnovex.market.storeEntry.adapter.ScaleItemAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.ListView4Scroll;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.storeClassify.IStoreClassifyClient;
import com.dalnovex.marketcore.storeClassify.StoreClassifyApi;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;
import com.dalnovex.marketcore.storeEntry.IStoreEntryClient;
import com.dalnovex.marketcore.storeEntry.StoreEntryApi;
import com.dalnovex.marketcore.storeEntry.model.ChargeInfo;
import com.dalnovex.marketcore.storeEntry.model.GoodsClassifyItem;
import com.dalnovex.marketcore.storeEntry.model.GoodsClassifyShowItem;
import com.dalnovex.marketcore.storeEntry.model.StoreJoinConfigInfo;
import com.dalnovex.marketcore.storeEntry.model.StoreJoinPay;
import com.dalnovex.marketcore.storeEntry.model.StoreScaleItem;

import framework.http.MarketError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreJoinFragment extends BaseEmptyFragment implements View.OnClickListener, AdapterView.OnItemLongClickListener {

    private final static String TAG = StoreJoinFragment.class.getSimpleName();

    private View rootView;

    // Basic Info Section
    private EditText storeNameEdit;
    /**
     * Package-visible, unlike the private views, so other classes in this package can reach these
     * views directly.
     */
    TextView initLevelText;
    TextView limitStoreNumText;
    private FrameLayout classifyLayout;
    TextView classifyText;
    TextView classifyPriceText;
    private FrameLayout scaleLayout;
    TextView scaleText;
    TextView scalePriceText;
    private ArrayList<StoreClassifyItem> storeClassifyList;
    /**
     * Set from the join config response and null until that response arrives; showScaleDialog
     * passes scaleList to its adapter as it is.
     */
    private ArrayList<StoreScaleItem> scaleList;

    // Goods Classify Section
    private ListView4Scroll goodsListView;
    ClassifyShowAdapter goodsAdapter;
    private TextView serviceCostText;
    private TextView bailCostText;
    private Button addClassifyButton;
    private TextView protocolText;
    private CheckBox agreementCheckBox;
    Button submitButton;
    /**
     * Goods category list from the join config; showClassifyDialog opens nothing while it is null
     * or empty.
     */
    private ArrayList<GoodsClassifyItem> goodsClassifyList;

    /**
     * Cached top-level store categories; while the cache is non-null, a tap on the category row
     * reuses it instead of sending a new request.
     */
    private StoreClassifyInfo classifyInfo;
    private ProgressDialog loadingDialog;
    /**
     * Created on the first successful top-level category response and reused after that.
     */
    PositionedPopup positionedPopup;
    private View popupView;
    StoreClassifyIconAdapter classifyIconAdapter;
    private StoreClassifyTextAdapter classifyTextAdapter;
    ClassifyItemAdapter classifyItemAdapter;

    // Tag that marks the responses belonging to this fragment's requests
    String requestTag = TAG + System.currentTimeMillis();
    /**
     * Chosen store category id; it must be non-empty before submitJoinInfo sends it as sc_id.
     */
    String selectedClassifyId = "";
    /**
     * Sent as sd_id without any check, so "" is submitted unless something else in the package has
     * set it.
     */
    String pendingValue = "";
    private AlertDialog.Builder dialogBuilder;
    /**
     * The dialog most recently opened by the scale or goods-category picker; each new picker
     * dialog replaces it.
     */
    Dialog dialog;

    /**
     * Goods categories the user has added, shown through goodsAdapter; submitting needs at least
     * one, and a long press removes one.
     */
    ArrayList<GoodsClassifyShowItem> selectedGoodsItems = new ArrayList<>();
    /**
     * Reset to 0 each time the goods-category dialog is opened.
     */
    int classifyPosition;
    
    private int mode    = 1;
    private String extraText    = "";

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // bindViews runs here, so the view fields are set before onViewCreated sends the config
        // request whose handler writes to them.
        rootView = inflater.inflate(R.layout.fragment_store_entry_pay_type_layout, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {

        storeNameEdit = (EditText) rootView.findViewById(R.id.edt_store_name);
        initLevelText = (TextView) rootView.findViewById(R.id.txt_init_level);
        limitStoreNumText = (TextView) rootView.findViewById(R.id.txt_limit_store_num);

        
        classifyLayout = (FrameLayout) rootView.findViewById(R.id.fl_store_classify);
        classifyText = (TextView) rootView.findViewById(R.id.txt_store_classify);
        classifyPriceText = (TextView) rootView.findViewById(R.id.txt_store_classify_price);
        
        scaleLayout = (FrameLayout) rootView.findViewById(R.id.fl_store_scale);
        scaleText = (TextView) rootView.findViewById(R.id.txt_store_scale);
        scalePriceText = (TextView) rootView.findViewById(R.id.txt_store_scale_price);

        classifyLayout.setOnClickListener(this);
        scaleLayout.setOnClickListener(this);
        
        goodsListView = (ListView4Scroll) rootView.findViewById(R.id.listview);
        goodsAdapter = new ClassifyShowAdapter(getContext(), selectedGoodsItems);

        serviceCostText = (TextView) rootView.findViewById(R.id.txt_service_cost);
        bailCostText = (TextView) rootView.findViewById(R.id.txt_bail_cost);

        goodsListView.setAdapter(goodsAdapter);
        goodsListView.setOnItemLongClickListener(this);

        addClassifyButton = (Button) rootView.findViewById(R.id.btn_add_classify);
        addClassifyButton.setOnClickListener(this);
        protocolText = (TextView) rootView.findViewById(R.id.txt_protocol);
        protocolText.setOnClickListener(this);
        
        submitButton = (Button) rootView.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        // Starts disabled; the agreement checkbox's ButtonEnableListener receives this fragment
        // and can reach submitButton, which is package-visible.
        submitButton.setEnabled(false);

        agreementCheckBox = (CheckBox) rootView.findViewById(R.id.checkBox);
        agreementCheckBox.setOnCheckedChangeListener(new ButtonEnableListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachStatusView(this.rootView.findViewById(R.id.record_llt));
        // Status 4 is shown while the join config is requested; both IStoreEntryClient handlers
        // set status 3 when their answer arrives.
        showStatus(4);

        CoreBus.getCoreService(StoreEntryApi.class).requestJoinConfig();

    }


    /**
     * On an error or a null config a toast is shown and nothing is filled; otherwise expects a
     * non-null charge list.
     */
    @SubscribeEvent(eventClass = IStoreEntryClient.class)
    public void onStoreJoinConfigInfo(StoreJoinConfigInfo storeJoinConfigInfo, MarketError error) {


        showStatus(3);
        if (error != null || storeJoinConfigInfo == null) {
            TipToast.showMessage("查询入驻信息失败~");
            return;
        }
        // The lists are only stored here; the pickers read them later, when their dialogs open.
        storeClassifyList = storeJoinConfigInfo.getStore_class();
        scaleList = storeJoinConfigInfo.getDimension_list();
        goodsClassifyList = storeJoinConfigInfo.getGoods_class();
        ChargeInfo chargeInfo = storeJoinConfigInfo.getCharge_list();
        // A cost of zero or less shows the free label; for example, a service cost of 0 shows the
        // free text, and 50 shows the label followed by 50.
        if (chargeInfo.getService_cost() <= 0) {
            serviceCostText.setText("服务费：免费");
        } else {
            serviceCostText.setText("服务费：" + chargeInfo.getService_cost());
        }
        if (chargeInfo.getBail_cost() <= 0) {
            bailCostText.setText("质保金：免费");
        } else {
            bailCostText.setText("质保金：" + chargeInfo.getBail_cost());
        }
    }

    @SubscribeEvent(eventClass = IStoreEntryClient.class)
    public void onStoreJoinPay(StoreJoinPay storeJoinPay, MarketError error) {

        showStatus(3);

        // A pay_sn of "-1" takes the success path: a success toast is shown and the activity
        // finishes, so no order dialog is opened.
        if (error == null && storeJoinPay != null && "-1".equals(storeJoinPay.getPay_sn())) {
            TipToast.showMessage("恭喜您，店铺已入驻成功！");
            getActivity().finish();
        } else {
            if (error == null && storeJoinPay != null) {
                // Any other valid answer is passed to OrderDialogFragment as the serializable
                // argument "storeJoinPay" for the payment step.
                DialogFragment fragment = OrderDialogFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putSerializable("storeJoinPay", storeJoinPay);
                fragment.setArguments(bundle);
                fragment.show(getFragmentManager(), TAG);
            } else {
                TipToast.showMessage("提交失败~");
            }

            // Dismisses the loading dialog that submitJoinInfo created; on the "-1" path the
            // activity finishes instead, and onDestroy dismisses it.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submitJoinInfo();
                break;
            case R.id.fl_store_classify:
                // A loading dialog is created for both paths; onStoreClassifyOneInfo dismisses it,
                // including when it is called directly from the cache.
                loadingDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
                if (classifyInfo != null) {
                    // Calls the handler directly with this fragment's tag and no error, so the
                    // popup reopens without a network request.
                    onStoreClassifyOneInfo(classifyInfo, requestTag, null);
                } else {
                    CoreBus.getCoreService(StoreClassifyApi.class).loadTopLevel(requestTag);
                }
                break;
            case R.id.fl_store_scale:
                showScaleDialog();
                break;
            case R.id.btn_add_classify:
                // Each new goods-category pick starts from position 0.
                classifyPosition = 0;
                showClassifyDialog(goodsClassifyList);

                break;
            case R.id.txt_protocol:

                WebViewActivity.start(getActivity(), "http://wap.shop.example/tmpl/article_show.html?article_id=47");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing, so it does not stay up after the fragment is
        // destroyed.
        ProgressDialogHelper.dismissProgressDialog(loadingDialog);
    }

    /**
     * Checks the store name, then the store category, then that at least one goods category is
     * chosen, showing a toast and returning at the first gap. Only after all three pass does it
     * build params and call requestJoinPay, whose answer arrives in onStoreJoinPay.
     */
    private void submitJoinInfo() {

        HashMap<String, String> params = new HashMap<>();
        String storeName = storeNameEdit.getText().toString().trim();

        if (TextUtils.isEmpty(storeName)) {
            TipToast.showMessage("请输入线上店铺名称~");
            return;
        } else {
            params.put("store_name", storeName);
        }
        if (TextUtils.isEmpty(selectedClassifyId)) {
            TipToast.showMessage("请选择店铺分类~");
            return;
        } else {
            params.put("sc_id", selectedClassifyId);
        }
        params.put("sd_id", pendingValue);
        if (null == selectedGoodsItems || selectedGoodsItems.size() <=0) {
            TipToast.showMessage("请选择至少一项经营分类");
            return;
        }

        // Each selected item adds its three levels' ids joined by commas and closed by "|". Items
        // (1,2,3) and (4,5,6) give "1,2,3|4,5,6|", and the names are built the same way.
        String md_ids = "", md_names = "";

        for(int i = 0; i < selectedGoodsItems.size(); i++) {
            GoodsClassifyShowItem selectedGoodsItem = selectedGoodsItems.get(i);
            md_ids += selectedGoodsItem.getClassifyItem01().getGc_id() + ","
                    + selectedGoodsItem.getClassifyItem02().getGc_id() + ","
                    + selectedGoodsItem.getClassifyItem03().getGc_id() + "|";
            md_names += selectedGoodsItem.getClassifyItem01().getGc_name().trim() + ","
                    + selectedGoodsItem.getClassifyItem02().getGc_name().trim() + ","
                    + selectedGoodsItem.getClassifyItem03().getGc_name().trim() + "|";
        }
        // Drops the trailing "|" to give "1,2,3|4,5,6"; the size check above guarantees at least
        // one item, so the string is never empty here.
        md_ids = md_ids.substring(0, md_ids.length() - 1);
        md_names = md_names.substring(0,  md_names.length() - 1);

        params.put("md_ids", md_ids);
        params.put("md_names", md_names);

        // The loading dialog stays up until onStoreJoinPay dismisses it.
        loadingDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
        CoreBus.getCoreService(StoreEntryApi.class).requestJoinPay(params);
    }

    @SubscribeEvent(eventClass = IStoreClassifyClient.class)
    public void onStoreClassifyOneInfo(StoreClassifyInfo classifyInfo, String reqTag, MarketError error) {
        // reqTag must be non-null, since equals is called on it; responses for other requesters
        // are ignored.
        if (reqTag.equals(requestTag)) {
            // The cache is replaced before validation, so a failed or empty response also
            // overwrites it; a null cache makes the next tap send a new request.
            this.classifyInfo = classifyInfo;

            if (classifyInfo == null || classifyInfo.getList() == null || classifyInfo.getList().size() <= 0
                || error != null) {
                TipToast.showMessage("查询分类失败~");

            } else {
                // The popup and its content view are built once; later calls only set new adapters
                // on them.
                if (positionedPopup == null) {
                    positionedPopup = new PositionedPopup(getActivity());
                    popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_common_store_classify_layout, null);
                    positionedPopup.setContentView(popupView);
                }

                // handle first level
                ListView levelList = (ListView) popupView.findViewById(R.id.listview);
                classifyIconAdapter = new StoreClassifyIconAdapter(getActivity());
                classifyIconAdapter.setItems(classifyInfo.getList());
                classifyIconAdapter.setIconBaseUrl(classifyInfo.getIcon_path());
                levelList.setAdapter(classifyIconAdapter);

                levelList.setOnItemClickListener(new ClassifySelectListener(this, classifyInfo));
                // Clears the flag at the previously selected position before forcing position 0,
                // so only the first category is marked each time the popup opens.
                classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(false);
                classifyInfo.setSelectedPosition(0);
                classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(true);
                // The second level of the first category is requested right away;
                // onStoreClassifyTwoInfo fills the grid when the answer arrives.
                CoreBus.getCoreService(StoreClassifyApi.class).loadClassList(classifyInfo.getList().get(0).getSc_id(), requestTag);

                // handle second level
                GridView itemGridView = (GridView)popupView.findViewById(com.dalnovex.zxing.R.id.gridview);
                classifyTextAdapter = new StoreClassifyTextAdapter(getActivity());
                itemGridView.setAdapter(classifyTextAdapter);
                itemGridView.setOnItemClickListener(new ClassifyPickListener(this));
                positionedPopup.show();
            }
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
    }

    @SubscribeEvent(eventClass = IStoreClassifyClient.class)
    public void onStoreClassifyTwoInfo(StoreClassifyInfo classifyInfo, String reqTag, MarketError error) {

        // Acts only for this fragment's tag, while the popup is showing and the grid adapter
        // exists; positionedPopup must already exist, which holds after one successful top-level
        // response.
        if(reqTag.equals(requestTag) && positionedPopup.isShowing() && null != classifyTextAdapter) {
            if (classifyInfo == null || classifyInfo.getList() == null || classifyInfo.getList().size() <= 0
                || error != null) {
                TipToast.showMessage("查询二级分类失败~");
                // On failure the grid is emptied, so it does not keep the previous category's
                // items.
                classifyTextAdapter.setItems(new ArrayList<StoreClassifyItem>());
            } else {
                if (null != classifyTextAdapter) classifyTextAdapter.setItems(classifyInfo.getList());
            }
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
    }

    /**
     * Shows the scale list in a new AlertDialog whose content is the shared list layout;
     * ScalePickListener receives this fragment to handle the selection.
     */
    private void showScaleDialog() {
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
        // Called after show(), so this layout replaces the one AlertDialog installs when it is
        // first shown.
        window.setContentView(R.layout.address_list_fragment);

        ListView listView = (ListView) window.findViewById(R.id.address_listview);
        ScaleItemAdapter areaItemAdapter = new ScaleItemAdapter(getActivity());
        listView.setAdapter(areaItemAdapter);
        listView.setOnItemClickListener(new ScalePickListener(this));
        // scaleList is null until the join config has arrived.
        areaItemAdapter.setItems(scaleList);

    }

    /**
     * Opens nothing when the list is null or empty. A new GoodsClassifyShowItem is created for
     * each dialog and handed to GoodsClassifyPickListener together with this fragment.
     */
    private void showClassifyDialog(ArrayList<GoodsClassifyItem> classifyList) {
        if (classifyList != null && classifyList.size() > 0) {

            final GoodsClassifyShowItem selectedGoodsItem = new GoodsClassifyShowItem();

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
            classifyItemAdapter = new ClassifyItemAdapter(getActivity());
            listView.setAdapter(classifyItemAdapter);
            listView.setOnItemClickListener(new GoodsClassifyPickListener(this, selectedGoodsItem));

            // Items come from the goodsClassifyList field rather than from the classifyList
            // parameter; the one caller passes that same field.
            classifyItemAdapter.setItems(goodsClassifyList);
        }
    }


    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyAreaInfo(List<AreaInfo> list, String reqTag) {
        // For this fragment's tag, a non-empty list goes to showAreaInfo and an empty or null one
        // shows a toast; the loading dialog is dismissed in both cases.
        if (requestTag.equals(reqTag)) {
            if (list != null && list.size() > 0) {
                showAreaInfo(list);

            } else {
                TipToast.showMessage("没有地址~");
                TipToast.showMessage("");
            }
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
    }

    private void showAreaInfo(List<AreaInfo> list) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Removes the goods category at the pressed position and refreshes the list; returning
        // true consumes the long press, so no normal click follows.
        selectedGoodsItems.remove(position);
        goodsAdapter.notifyDataSetChanged();
        return true;
    }
}
