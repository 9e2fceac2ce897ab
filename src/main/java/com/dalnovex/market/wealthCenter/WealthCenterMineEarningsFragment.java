/*
 * Shows the user's diamond earnings. Once the view exists it sets status 4 and asks
 * WealthCenterApi for diamond data, which arrives at the onMineDismond subscription as the same
 * MineCoinModel type used for coins. Only items with code 3001 are shown, filling the value,
 * freezed and today's earning texts. The cash and help views start other screens through listener
 * classes, and onStatusShown reloads.
 */
package com.dalnovex.market.wealthCenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalnovex.market.base.BaseScrollFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.wealthCenter.IWealthCenterClient;
import com.dalnovex.marketcore.wealthCenter.WealthCenterApi;
import com.dalnovex.marketcore.wealthCenter.model.MineCoinModel;

import framework.http.MarketError;

import java.util.List;

public class WealthCenterMineEarningsFragment extends BaseScrollFragment {
    private static final String TAG = WealthCenterMineEarningsFragment.class.getSimpleName();

    private View rootView;
    private Button submitButton;
    private TextView faqView;

    private TextView dismondValueText;
    private TextView dismondFreezedText;
    private TextView todayEarningText;

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance() {
        return new WealthCenterMineEarningsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The returned root comes from the base class; the inflated layout is added into it with
        // addContentView.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_wealth_mine_earnings_layout, null);
        addContentView(view);

        // Views are bound here, before onViewCreated starts the load, so onMineDismond finds the
        // text fields already set.
        bindViews(view);

        return rootView;
    }

    private void bindViews(View view) {
        dismondValueText = (TextView) view.findViewById(R.id.txtValueDismond);
        dismondFreezedText = (TextView) view.findViewById(R.id.txtFreezedDismond);
        todayEarningText = (TextView) view.findViewById(R.id.txtTodayEarning);

        submitButton = (Button) view.findViewById(R.id.submit);
        submitButton.setOnClickListener(new MineEarningsCashClickListener(this));

        faqView = (TextView) view.findViewById(R.id.txtFAQ);
        faqView.setOnClickListener(new MineEarningsHelpClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadData();
    }

    private void loadData() {
        showStatus(4);
        CoreBus.getCoreService(WealthCenterApi.class).requestMineDiamond();
    }

    @SubscribeEvent(eventClass = IWealthCenterClient.class)
    public void onMineDismond(MineCoinModel mineCoinModel, MarketError marketError) {
        if (mineCoinModel != null && mineCoinModel.getData() != null && mineCoinModel.getData().size() > 0 && marketError == null) {
            showEarningItems(mineCoinModel.getData());
            showStatus(3);
        } else if (mineCoinModel != null && mineCoinModel.getData() != null && mineCoinModel.getData().size() == 0){
            showStatus(1);
        } else {
            showStatus(2);
        }
    }

    /**
     * Scans every item but uses only code 3001. If that code appears twice, the later item's
     * values win; if it is missing, the texts keep their earlier content while status 3 is still
     * set.
     */
    private void showEarningItems(List<MineCoinModel.MineCoinModelItem> models) {
        for (int i = 0; i < models.size(); i++) {
            MineCoinModel.MineCoinModelItem item = models.get(i);
            switch (item.getCode()) {
                case 3001:
                    dismondValueText.setText(item.getValue());
                    dismondFreezedText.setText(item.getFreezed());
                    todayEarningText.setText(item.getDaily());
                    break;
            }
        }
    }

    /**
     * Reruns loadData, so status 4 is set and diamond data is requested again.
     */
    @Override
    protected void onStatusShown() {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
