/*
 * Shows the result of an offline bill: the store avatar and name, the amount and a QR code image.
 * All values come from the arguments set by BillingResultActivity: orderId, storeInfo, sum and
 * des. They are read in onCreate and bound into views in onCreateView. A status view is attached
 * on the container in onViewCreated. The click handler and the logistics subscriber do no work.
 */
package com.dalnovex.marketseller.billing;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.seller.sellerIndex.model.SellerIndexInfo;
import com.dalnovex.marketcore.seller.sellerOrder.ISellerOrderClient;
import com.dalnovex.marketcore.seller.sellerOrder.model.LogisticsItem;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;

public class BillingResultFragment extends BaseEmptyFragment implements View.OnClickListener {

    protected static final String TAG = BillingResultFragment.class.getSimpleName();
    private View rootView;
    private ProgressDialog progressDialog = null;
    /**
     * Serialized store data from the "storeInfo" argument; null leaves every field of the page
     * unfilled.
     */
    private SellerIndexInfo.StoreInfo storeInfo;
    private String orderId;
    private String sum;
    /**
     * Read from the "des" argument but not shown by this fragment.
     */
    private String description;
    private ImageView storeHeadView;
    private TextView storeNameView;
    private TextView sumView;
    private ImageView barcodeView;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are only present when the fragment was given them; with none, all four
        // fields stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            storeInfo = (SellerIndexInfo.StoreInfo) bundle.getSerializable("storeInfo");
            sum = bundle.getString("sum");
            description = bundle.getString("des");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_seller_offline_billing_result_layout, container, false);
        // Binding runs in onCreateView, before onViewCreated attaches the status view.
        bindStoreInfo();
        return rootView;
    }

    /**
     * Looks up the four views and fills them, but only when storeInfo is present. Without it, even
     * the amount and the code stay empty.
     */
    private void bindStoreInfo() {
        storeHeadView = (ImageView) rootView.findViewById(R.id.img_store_head);
        storeNameView = (TextView) rootView.findViewById(R.id.txt_store_name);
        sumView = (TextView) rootView.findViewById(R.id.txt_sum);
        barcodeView = (ImageView) rootView.findViewById(R.id.img_barcode);
        if (storeInfo != null) {
            ImageLoaderManager.getInstance().displayImage(storeInfo.getStore_avatar(), storeHeadView);
            // An empty store name leaves the layout's own text in place.
            if (!TextUtils.isEmpty(storeInfo.getStore_name())) {
                storeNameView.setText(storeInfo.getStore_name());
            }
            if (!TextUtils.isEmpty(sum)) {
                // The amount gets a yen sign prefix; for example, sum "25.50" shows as "￥25.50".
                sumView.setText("￥" + sum);
            }

            // The code image is loaded from a server URL with orderId appended, so the server
            // draws the code for this bill.
            final String imgUrl = "http://mobile.shop.example/?mod=qrcode&op=offorder&offbilling_id=" + orderId;
            ImageLoaderManager.getInstance().displayImage(imgUrl, barcodeView);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachStatusView(rootView.findViewById(R.id.container));
        // The bill is bound in onCreateView, so its content shows at once.
        showStatus(3);
        initToolbar();
    }

    /**
     * Public, but has an empty body; onViewCreated calls it after showing the status.
     */
    public void initToolbar() {

    }

    @Override
    public void onClick(View v) {
        // Reads the id but branches on nothing, so clicks have no effect.
        v.getId();
    }


    /**
     * Registered for ISellerOrderClient events but ignores its arguments.
     */
    @SubscribeEvent(eventClass = ISellerOrderClient.class)
    public void onSelectLogistics0(LogisticsItem item, MarketError error) {
    }

}
