/*
 * Lets the user choose no invoice, one of the saved invoices, or a new invoice with a person or
 * company title and a content picked from a server-supplied list. Requests go out through
 * IInvoicePresenter, and their results come back on the @SubscribeEvent methods for
 * IInvoiceClient. Clicks change invoiceType and titleType, which submit then reads. Each completed
 * path dispatches onUploadInvoiceInfo with an invoice id and a summary and finishes the activity;
 * the new-invoice path does so only after addInvoice answers in onAddInvoice.
 */
package com.dalnovex.market.invoiceCenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnovex.market.adapter.AddressAdapter;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.invoiceCenter.invoice.InvoiceAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.ListView4Scroll;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.invoiceCenter.IInvoiceClient;
import com.dalnovex.marketcore.invoiceCenter.IInvoicePresenter;
import com.dalnovex.marketcore.invoiceCenter.model.AddInvoiceModel;
import com.dalnovex.marketcore.invoiceCenter.model.InvoiceContentModel;
import com.dalnovex.marketcore.invoiceCenter.model.InvoiceModel;

import framework.http.MarketError;
import framework.log.Logger;

import java.util.HashMap;
import java.util.List;

public class InvoiceFragment extends BaseEmptyFragment implements View.OnClickListener,InvoiceAdapter.ItemActionListener{
    private static final String TAG = InvoiceFragment.class.getSimpleName();

    private View rootView;
    private ListView4Scroll listView;
    /**
     * Package-private so DeleteInvoiceListener can read the id to delete; its items carry the
     * selected flags that submit scans.
     */
    InvoiceAdapter invoiceAdapter;

    private ImageView unneedInvoiceIcon;
    private ImageView newInvoiceIcon;
    private View newInvoiceContainer;

    private Button personTypeButton;
    private Button firmTypeButton;

    private View newInvoiceTitleView;
    private View newInvoiceContentView;
    private EditText titleEdit;
    /**
     * AddressSelectListener writes the chosen content here; submit compares the text with a fixed
     * prompt string to tell whether anything was chosen.
     */
    TextView contentText;

    private Button submitButton;

    private ProgressDialog progressDialog;

    /**
     * As an int field it starts at 0, so pressing submit before touching any option dispatches the
     * no-invoice result.
     */
    private int invoiceType; //inoviceType == 0 代表不需要发票，inoviceType == 1代表选择的已有的发票 ， inoviceType == 2 代表新建发票
    /**
     * Also starts at 0, so the new-invoice form uses the person branch of submit until the firm
     * button is pressed.
     */
    private int titleType;  //titleType == 0 代表个人，titleType == 1 代表公司

    private AlertDialog.Builder dialogBuilder;
    private AddressAdapter addressAdapter;
    /**
     * Replaced on every showAddressList call; AddressSelectListener dismisses whichever one is
     * current.
     */
    Dialog dialog;

    /**
     * Set by submit just before addInvoice and read later in onAddInvoice, because that callback
     * takes only the id from its model.
     */
    private String invoiceSummary = "";

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Only creates an instance; InvoiceActivity sets the arguments afterwards.
     */
    public static Fragment initToolbar() {
        Fragment fragment = new InvoiceFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching, since the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_take_ticket_layout, container, false);

        initViews();

        return rootView;
    }

    /**
     * Must run after rootView is inflated, as every lookup goes through it. The fragment is the
     * click target for all interactive views and the adapter's row listener.
     */
    private void initViews(){
        listView = (ListView4Scroll) rootView.findViewById(R.id.listview);
        invoiceAdapter = new InvoiceAdapter(getActivity());
        invoiceAdapter.setListener(this);
        listView.setAdapter(invoiceAdapter);

        submitButton = (Button) rootView.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        unneedInvoiceIcon = (ImageView) rootView.findViewById(R.id.img_unneed_invoice);
        unneedInvoiceIcon.setOnClickListener(this);
        newInvoiceIcon = (ImageView) rootView.findViewById(R.id.img_new_invoice);
        newInvoiceIcon.setOnClickListener(this);
        newInvoiceContainer = rootView.findViewById(R.id.ll_new_invoice_container);

        personTypeButton = (Button) rootView.findViewById(R.id.btn_type_persion);
        personTypeButton.setOnClickListener(this);
        firmTypeButton = (Button) rootView.findViewById(R.id.btn_type_firm);
        firmTypeButton.setOnClickListener(this);

        newInvoiceTitleView = rootView.findViewById(R.id.ll_new_invoice_title);
        newInvoiceContentView = rootView.findViewById(R.id.ll_new_invoice_content);

        titleEdit = (EditText) rootView.findViewById(R.id.edt_invoice_title);

        contentText = (TextView) rootView.findViewById(R.id.txt_invoice_content);
        contentText.setOnClickListener(this);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first list request is made once the views exist, so onTakeTicketData always has an
        // adapter to fill.
        CoreBus.getCoreService(IInvoicePresenter.class).requestInvoiceList();
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.submit:
                submit();
                break;
            case R.id.img_unneed_invoice:
                // The -1 is ignored for types 0 and 2, which never read a row position.
                setInvoiceType(0,-1);
                break;
            case R.id.img_new_invoice:
                setInvoiceType(2,-1);
                break;
            case R.id.btn_type_persion:
                setTitleType(0);
                break;
            case R.id.btn_type_firm:
                setTitleType(1);
                break;
            case R.id.txt_invoice_content:
                // Does not open the chooser directly; onInvoiceContent opens it once the content
                // list arrives.
                CoreBus.getCoreService(IInvoicePresenter.class).requestInvoiceContent();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDeleteClick(int position) {
        // The row position is captured in DeleteInvoiceListener now and used only if the user
        // confirms.
        new AlertDialog.Builder(getContext()).setTitle("是否删除该发票信息?")
                .setNegativeButton("取消", new CancelDeleteListener(this))
                .setPositiveButton("确定",new DeleteInvoiceListener(this, position)).show();
    }

    @Override
    public void onSelectClick(int position) {
        // Selecting a saved row switches to type 1 and marks only that row.
        setInvoiceType(1,position);
    }

    @SubscribeEvent(eventClass = IInvoiceClient.class)
    public void onTakeTicketData(InvoiceModel model, MarketError error){
        // Code "202" is handled as lost login: showStatus(1) is called and a toast is shown
        // instead of updating the list.
        if (error != null && TextUtils.equals("202", error.getCode())) {
            showStatus(1);
            TipToast.showMessage("登录信息已失效");
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }else if (error == null && null != model) {
            Logger.debug(TAG, model.getInvoice_list().size()+"");
            // removeAll with the list itself empties it in place, so entries from the previous
            // load, such as a just-deleted invoice, are gone before the new items are set.
            invoiceAdapter.getItems().removeAll(invoiceAdapter.getItems());
            invoiceAdapter.setItems(model.getInvoice_list());
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }else{
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    @SubscribeEvent(eventClass = IInvoiceClient.class)
    public void onDeleteInvoice(BaseMsgEntity entity,MarketError error){
        if (error != null && TextUtils.equals("202", error.getCode())){
            showStatus(1);
            TipToast.showMessage("登录信息已失效");
            if (progressDialog != null){
                progressDialog.dismiss();
            }
        }else if ( error == null && entity.getCode() == 0){
            CoreBus.getCoreService(IInvoicePresenter.class).requestInvoiceList();
        }else{
            TipToast.showMessage("删除失败");
            if (progressDialog != null){
                progressDialog.dismiss();
            }
        }
    }

    @SubscribeEvent(eventClass = IInvoiceClient.class)
    public void onInvoiceContent(InvoiceContentModel model ,MarketError error){
        if (error == null && null != model){
            // Opens the chooser dialog with the returned strings, in the order received.
            showAddressList(model.getInvoice_content_list());
        }else{
            TipToast.showMessage("请求发票内容失败");
            if (progressDialog != null){
                progressDialog.dismiss();
            }
        }
    }

    @SubscribeEvent(eventClass = IInvoiceClient.class)
    public void onAddInvoice(AddInvoiceModel model,MarketError error){
        if(error == null && null != model){
            // A response without an id does nothing and leaves the screen open with no message.
            if (model.getInv_id() != null){
                // Sends the same event as submit, with the new id and the summary saved before the
                // request.
                CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onUploadInvoiceInfo", model.getInv_id(),invoiceSummary);
                getActivity().finish();
            }
        }else{
            TipToast.showMessage("删除失败");
            if (progressDialog != null){
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Works like a radio group: each case sets both icons, clears every row's selected flag and
     * redraws the list. For example, tapping row 2 gives invoiceType 1, all rows false except row
     * 2, both icons unselected and the new-invoice form hidden. Type 2 is the only case that shows
     * the form.
     */
    private void setInvoiceType(int inoviceType,int position){
        this.invoiceType = inoviceType;
        switch (inoviceType){
            case 0:
                unneedInvoiceIcon.setImageResource(R.mipmap.common_selected);
                newInvoiceIcon.setImageResource(R.mipmap.common_unselected);
                newInvoiceContainer.setVisibility(View.GONE);
                for (int i=0;i<invoiceAdapter.getItems().size();i++) {
                    invoiceAdapter.getItems().get(i).setSelected(false);
                }
                invoiceAdapter.notifyDataSetChanged();
                break;
            case 1:
                unneedInvoiceIcon.setImageResource(R.mipmap.common_unselected);
                newInvoiceIcon.setImageResource(R.mipmap.common_unselected);
                newInvoiceContainer.setVisibility(View.GONE);
                for (int i=0;i<invoiceAdapter.getItems().size();i++) {
                    invoiceAdapter.getItems().get(i).setSelected(false);
                }
                // position must be a valid index into the adapter's current items.
                invoiceAdapter.getItems().get(position).setSelected(true);
                invoiceAdapter.notifyDataSetChanged();
                break;
            case 2:
                newInvoiceIcon.setImageResource(R.mipmap.common_selected);
                unneedInvoiceIcon.setImageResource(R.mipmap.common_unselected);
                for (int i=0;i<invoiceAdapter.getItems().size();i++) {
                    invoiceAdapter.getItems().get(i).setSelected(false);
                }
                invoiceAdapter.notifyDataSetChanged();
                newInvoiceContainer.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Only the firm type needs a typed title, so the title input is hidden for person.
     */
    private void setTitleType(int titleType){
        this.titleType = titleType;
        switch (titleType){
            case 0:
                personTypeButton.setBackgroundResource(R.drawable.common_button_pressed_drawable);
                firmTypeButton.setBackgroundResource(R.drawable.common_button_gray_drawable);
                newInvoiceTitleView.setVisibility(View.GONE);
                break;
            case 1:
                personTypeButton.setBackgroundResource(R.drawable.common_button_gray_drawable);
                firmTypeButton.setBackgroundResource(R.drawable.common_button_pressed_drawable);
                newInvoiceTitleView.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Builds a fresh dialog on each call and stores it in the dialog field for
     * AddressSelectListener.
     */
    private void showAddressList(List<String> list){
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialog = dialogBuilder.create();
        if (dialog.isShowing()){
            dialog.hide();
        }
        dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true); // Sets whether this dialog is canceled when touched outside the window's bounds. If setting to true, the dialog is set to be cancelable if not already set.
        // The custom layout is set on the window after show, because AlertDialog installs its own
        // content while first being shown and would replace a layout set earlier.
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.address_list_fragment);

        ListView addressListView = (ListView) window.findViewById(R.id.address_listview);
        addressAdapter = new AddressAdapter(getActivity());
        addressListView.setAdapter(addressAdapter);

        addressListView.setOnItemClickListener(new AddressSelectListener(this));
        // Every item must be a String, since AddressSelectListener casts the clicked item to one.
        addressAdapter.setItems(list);
    }

    private void submit(){
        switch (invoiceType){
                //inoviceType == 0 代表不需要发票，inoviceType == 1代表选择了已有的发票 ， inoviceType == 2 代表新建发票
            case 0:
                // The no-invoice case sends id "0" with a fixed text instead of a real invoice id.
                CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onUploadInvoiceInfo", "0","不需要发票");
                getActivity().finish();
                break;
            case 1:
                // Each selected row dispatches and finishes the activity. setInvoiceType leaves at
                // most one row selected, so this normally fires once; if no row is selected, as
                // after a reload, nothing happens.
                for (int i=0;i<invoiceAdapter.getItems().size();i++){
                    if (invoiceAdapter.getItems().get(i).isSelected()){
                        String invoiceId = invoiceAdapter.getItems().get(i).getInv_id();
                        String title = invoiceAdapter.getItems().get(i).getInv_title();
                        String content = invoiceAdapter.getItems().get(i).getInv_content();
                        // For title T and content C the summary is "T C".
                        String summary = title +" "+content;
                        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onUploadInvoiceInfo", invoiceId,summary);
                        getActivity().finish();
                    }
                }
                break;
            case 2:
                // New invoice: validate, build the params and call addInvoice; the dispatch and
                // finish wait for onAddInvoice.
                HashMap<String,String> params = new HashMap<>();
                // The company branch checks the typed title first and then the content. Either
                // failure shows a toast and returns without a request.
                if (titleType == 1){
                    String invoiceTitle = titleEdit.getText().toString();
                    if (TextUtils.isEmpty(invoiceTitle)){
                        TipToast.showMessage("请输入单位名称~");
                        return;
                    }
                    String invoiceContent = contentText.getText().toString();
                    if ("请选择".equals(invoiceContent)){
                        TipToast.showMessage("请选择发票内容~");
                        return;
                    }
                    invoiceSummary = invoiceTitle;
                    invoiceSummary = invoiceSummary + " "+invoiceContent;
                    params.put("inv_title_select", "company");
                    params.put("inv_title",invoiceTitle);
                    params.put("inv_content",invoiceContent);
                    CoreBus.getCoreService(IInvoicePresenter.class).addInvoice(params);
                }else{
                    // Person invoices need only the content; the title is sent as a fixed string,
                    // and the same string starts the summary.
                    String invoiceContent = contentText.getText().toString();
                    if ("请选择".equals(invoiceContent)){
                        TipToast.showMessage("请选择发票内容~");
                        return;
                    }
                    invoiceSummary = "个人";
                    invoiceSummary = invoiceSummary+" "+invoiceContent;
                    params.put("inv_title_select", "person");
                    params.put("inv_title","个人");
                    params.put("inv_content",invoiceContent);
                    CoreBus.getCoreService(IInvoicePresenter.class).addInvoice(params);
                }
                break;
        }
    }

}
