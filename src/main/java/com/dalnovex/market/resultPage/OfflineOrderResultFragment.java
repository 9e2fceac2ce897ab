/*
 * Shows an order result with its amount, then asks the billing service about a lottery and changes
 * the button to match the answer. onCreate copies submit_amount, store_id and pay_sn from the
 * arguments. onCreateView binds the amount and a finishing button. onViewCreated attaches the
 * status view, shows status 4 and sends the query. The answer comes to onOfflineLotteryInfo. A
 * valid answer relabels the button, redirects it to the lottery only if a promotion is reported,
 * and shows status 3. An error or missing info shows status 2.
 */
package com.dalnovex.market.resultPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.seller.offlineBilling.IOfflineBillingClient;
import com.dalnovex.marketcore.seller.offlineBilling.OfflineBillingApi;
import com.dalnovex.marketcore.seller.offlineBilling.model.LotteryInfo;

import framework.http.MarketError;

public class OfflineOrderResultFragment extends BaseEmptyFragment {
    private static final String TAG = OfflineOrderResultFragment.class.getSimpleName();
    private View rootView;
    private TextView amountText;
    private String submitAmount;
    private Button submitButton;
    /**
     * These fields are package-visible so OfflineLotteryClickListener can build its URL from them.
     * They are set only in onCreate.
     */
    String storeId;
    String paySn;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            submitAmount = bundle.getString("submit_amount");
            storeId = bundle.getString("store_id");
            paySn = bundle.getString("pay_sn");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_offline_order_result_layout, null);
        // Despite its name, initToolbar binds the amount text and the button here, and it needs
        // rootView to be inflated first.
        initToolbar();
        return rootView;
    }

    private void initToolbar() {
        amountText = (TextView) rootView.findViewById(R.id.txt_amount);
        if (submitAmount != null) {
            amountText.setText("￥" + submitAmount);
        }
        submitButton = (Button) rootView.findViewById(R.id.btnSubmit);
        // The default action finishes the activity. It is replaced only when the lottery answer
        // reports an active promotion.
        submitButton.setOnClickListener(new OfflineOrderFinishListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This needs rootView from onCreateView. The scroll view id is taken from the zxing
        // module's R class, not from this app's R.
        attachStatusView(rootView.findViewById(com.dalnovex.zxing.R.id.scrollView));
        showStatus(4);
        loadLotteryInfo();
    }

    private void loadLotteryInfo() {
        OfflineBillingApi api = CoreBus.getCoreService(OfflineBillingApi.class);
        // The answer is not read here. It is delivered to onOfflineLotteryInfo, which subscribes
        // to IOfflineBillingClient events.
        api.getLotteryInfo(storeId, paySn);
    }

    @SubscribeEvent(eventClass = IOfflineBillingClient.class)
    public void onOfflineLotteryInfo(LotteryInfo info, MarketError error) {
        if (error == null && info != null) {
            if (info.isPromotion_state()) {
                submitButton.setText("前往免单抽奖");
                submitButton.setOnClickListener(new OfflineLotteryClickListener(this));
            } else {
                // With no promotion, only the label changes, and the button still finishes the
                // activity.
                submitButton.setText("完成");
            }
            showStatus(3);
        } else {
            showStatus(2);
        }
    }

    @Override
    protected void onStatusShown() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
