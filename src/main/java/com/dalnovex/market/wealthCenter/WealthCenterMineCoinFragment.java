/*
 * Shows the user's coin balances. Once the view exists it sets status 4 and asks WealthCenterApi
 * for coin data, which is delivered to the onMineCoin subscription. Each item's code picks which
 * value and freezed text views it fills. Exchange, recharge and help taps go to listener classes
 * that start other screens, and successful pay-page or exchange events rerun the same load.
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
import com.dalnovex.marketcore.payPage.IPayPageClient;
import com.dalnovex.marketcore.wealthCenter.IWealthCenterClient;
import com.dalnovex.marketcore.wealthCenter.WealthCenterApi;
import com.dalnovex.marketcore.wealthCenter.model.MineCoinModel;

import framework.http.MarketError;

import java.util.List;

public class WealthCenterMineCoinFragment extends BaseScrollFragment {
    private static final String TAG = WealthCenterMineCoinFragment.class.getSimpleName();

    private View rootView;
    private Button exchangeButton;
    private Button rechargeButton;
    private TextView faqView;

    private TextView valueZbText;
    private TextView freezedZbText;
    private TextView valueGoldText;
    private TextView freezedGoldText;
    private TextView valueYuanText;
    private TextView freezedYuanText;

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance() {
        return new WealthCenterMineCoinFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The base class builds the root that is returned; the inflated layout goes inside it
        // through addContentView.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_wealth_mine_coin_layout, null);
        addContentView(view);

        // Views are bound here, before onViewCreated starts the first load, so onMineCoin finds
        // the text fields already set.
        bindViews(view);

        return rootView;
    }

    private void bindViews(View view) {
        valueZbText = (TextView) view.findViewById(R.id.txtValueZb);
        valueGoldText = (TextView) view.findViewById(R.id.txtValueGold);
        valueYuanText = (TextView) view.findViewById(R.id.txtValueYuan);
        freezedZbText = (TextView) view.findViewById(R.id.txtFreezedZb);
        freezedGoldText = (TextView) view.findViewById(R.id.txtFreezedGold);
        freezedYuanText = (TextView) view.findViewById(R.id.txtFreezedYuan);

        exchangeButton = (Button) view.findViewById(R.id.exchange);
        exchangeButton.setOnClickListener(new MineCoinExchangeClickListener(this));

        rechargeButton = (Button) view.findViewById(R.id.rechange);
        rechargeButton.setOnClickListener(new MineCoinRechargeClickListener(this));

        faqView = (TextView) view.findViewById(R.id.txtFAQ);
        faqView.setOnClickListener(new MineCoinHelpClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadData();
    }

    /**
     * Sets status 4 and starts the request; the reply reaches this fragment through onMineCoin,
     * not through a return value.
     */
    private void loadData() {
        showStatus(4);
        CoreBus.getCoreService(WealthCenterApi.class).requestMineCoin();
    }

    /**
     * A non-empty list with no error fills the views and sets status 3, and an empty list sets
     * status 1 even when marketError is set. A null model, a null list or a non-empty list with an
     * error all give status 2.
     */
    @SubscribeEvent(eventClass = IWealthCenterClient.class)
    public void onMineCoin(MineCoinModel mineCoinModel, MarketError marketError) {
        if (mineCoinModel != null && mineCoinModel.getData() != null && mineCoinModel.getData().size() > 0 && marketError == null) {
            showCoinItems(mineCoinModel.getData());
            showStatus(3);
        } else if (mineCoinModel != null && mineCoinModel.getData() != null && mineCoinModel.getData().size() == 0){
            showStatus(1);
        } else {
            showStatus(2);
        }
    }

    /**
     * Routes each item by code: 1001 fills the Zb pair, 2001 the Gold pair and 2002 the Yuan pair.
     * Other codes are skipped, and when a code repeats, the later item's text stays.
     */
    private void showCoinItems(List<MineCoinModel.MineCoinModelItem> models) {
        for (int i = 0; i < models.size(); i++) {
            MineCoinModel.MineCoinModelItem item = models.get(i);
            switch (item.getCode()) {
                case 1001:
                    valueZbText.setText(item.getValue());
                    freezedZbText.setText(item.getFreezed());
                    break;
                case 2001:
                    valueGoldText.setText(item.getValue());
                    freezedGoldText.setText(item.getFreezed());
                    break;
                case 2002:
                    valueYuanText.setText(item.getValue());
                    freezedYuanText.setText(item.getFreezed());
                    break;
            }
        }
    }

    /**
     * Reruns loadData, so status 4 is set and the coin request is sent again.
     */
    @Override
    protected void onStatusShown() {
        loadData();
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads only for errCode 0 with type 5; errCode 0 with type 3, for example, leaves the
     * balances unchanged.
     */
    @SubscribeEvent(eventClass = IPayPageClient.class)
    public void onWxPayPageInfo(int errCode, int type) {
        if (errCode == 0 && type == 5) {
            loadData();
        }
    }

    /**
     * Any pay-page event with errCode 0 reloads the balances; other codes are ignored.
     */
    @SubscribeEvent(eventClass = IPayPageClient.class)
    public void onAliPayPageInfo(int errCode) {
        if (errCode == 0) {
            loadData();
        }
    }

    /**
     * Status 0 reloads the balances after an exchange; any other status does nothing.
     */
    @SubscribeEvent(eventClass = IWealthCenterClient.class)
    public void onExchangePaySuccessfullyInfo(int status) {
        if (status == 0) {
            loadData();
        }
    }
}
