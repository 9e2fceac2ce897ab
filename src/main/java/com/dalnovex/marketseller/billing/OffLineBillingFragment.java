/*
 * Lets a seller enter an amount and a note and create an offline bill for the store passed as the
 * "storeInfo" argument. Pressing submit checks the inputs, shows a progress dialog and sends
 * store_id, order_amount and message to OfflineBillingApi. The result arrives in onOfflineBilling
 * as an IOfflineBillingClient event. On success it opens BillingResultActivity with the store,
 * amount, note and bill id, then finishes this activity. On failure it shows a toast.
 */
package com.dalnovex.marketseller.billing;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.seller.offlineBilling.IOfflineBillingClient;
import com.dalnovex.marketcore.seller.offlineBilling.OfflineBillingApi;
import com.dalnovex.marketcore.seller.offlineBilling.model.AddBillingInfo;
import com.dalnovex.marketcore.seller.sellerIndex.model.SellerIndexInfo;

import framework.http.MarketError;

import java.util.HashMap;
import java.util.Map;

public class OffLineBillingFragment extends BaseEmptyFragment implements View.OnClickListener {

    protected static final String TAG = OffLineBillingFragment.class.getSimpleName();
    private View rootView;
    /**
     * Set on each submit and dismissed when the result event arrives.
     */
    private ProgressDialog progressDialog = null;
    private EditText amountInput;
    private EditText messageInput;
    /**
     * Taken from the "storeInfo" argument; without it, or without a store id, submit does nothing.
     */
    private SellerIndexInfo.StoreInfo storeInfo;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeInfo = (SellerIndexInfo.StoreInfo) bundle.getSerializable("storeInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_seller_offline_billing_layout, container, false);
        // Despite its name, initToolbar wires the submit button and looks up the two inputs. It
        // must run here, after rootView is inflated.
        initToolbar();
        return rootView;
    }

    private void initToolbar() {
        rootView.findViewById(R.id.btn_submit).setOnClickListener(this);
        amountInput = (EditText) rootView.findViewById(R.id.edt_sum);
        messageInput = (EditText) rootView.findViewById(R.id.edt_des);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachStatusView(rootView.findViewById(R.id.container));
    }

    @Override
    public void onClick(View v) {
        // Only the submit button uses this listener; other ids fall through.
        int id = v.getId();
        switch (id) {
            case R.id.btn_submit:
                submitBilling();
                break;
        }
    }

    /**
     * Validates the inputs, then starts the request. The result comes back later through
     * onOfflineBilling, not through a return value.
     */
    private void submitBilling() {
        // A missing store or store id returns with no message to the user.
        if (storeInfo == null || TextUtils.isEmpty(storeInfo.getStore_id()))
            return;
        // The amount is trimmed first, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(amountInput.getText().toString().trim())) {
            TipToast.showMessage("请输入应付总额");
            return;
        }

        // The dialog is indeterminate and cancelable. Cancelling it only hides it; the request
        // already sent is not stopped.
        progressDialog = ProgressDialog.show(getContext(), "请稍等", "正在生成订单...", true, true);
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("store_id", storeInfo.getStore_id()); //店铺ID
        // The trimmed text is sent as typed; no number format is checked here.
        reqMap.put("order_amount", amountInput.getText().toString().trim()); //价格
        // The note is sent untrimmed and may be empty.
        reqMap.put("message", messageInput.getText().toString()); //订单备注
        CoreBus.getCoreService(OfflineBillingApi.class).addBilling(reqMap);

    }

    @SubscribeEvent(eventClass = IOfflineBillingClient.class)
    public void onOfflineBilling(AddBillingInfo info, MarketError error) {
        // The dialog is dismissed whatever the result, as long as a submit created one.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        //跳转详情页
        if (error == null && info != null && info.getOffbilling_id() != null) {
            Bundle args = new Bundle();
            args.putSerializable("storeInfo", storeInfo);
            // The amount and note are read again from the inputs at result time, not from what was
            // sent.
            args.putString("sum", amountInput.getText().toString().trim());
            args.putString("des", messageInput.getText().toString());
            args.putString("orderId", info.getOffbilling_id());
            BillingResultActivity.start(getActivity(), args);
            // Finishing here removes the entry form, so going back from the result page does not
            // return to it.
            getActivity().finish();
        } else {
            // A failure shows a toast, and the form stays filled so the seller can submit again.
            TipToast.showMessage("开单失败");
        }
    }

}
