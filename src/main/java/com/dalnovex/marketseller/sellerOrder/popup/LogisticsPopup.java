/*
 * Shows a grid of logistics carriers for the seller to choose from. The constructor keeps the
 * passed list, sets the popup not to close on outside touches while keeping back-press handling
 * enabled, and gives the same list reference to a LogisticsAdapter on the grid. Because of this,
 * grid positions line up with logisticsItems for LogisticsItemClickListener, which dispatches the
 * tapped carrier and dismisses the popup.
 */
package com.dalnovex.marketseller.sellerOrder.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;

import com.dalnovex.market.popup.base.BasePopupWindow;
import com.dalnovex.marketcore.seller.sellerOrder.model.LogisticsItem;
import com.dalnovex.marketseller.goods.adapter.LogisticsAdapter;
import com.dalnovex.zxing.R;

import java.util.ArrayList;

public class LogisticsPopup extends BasePopupWindow {

    private GridView gridView;
    private LogisticsAdapter adapter;
    /**
     * Package-private so that LogisticsItemClickListener can read the tapped item by its grid
     * position.
     */
    ArrayList<LogisticsItem> logisticsItems;
    public LogisticsPopup(Activity context, ArrayList<LogisticsItem> items) {
        super(context);
        this.logisticsItems = items;
        // Outside touches are set not to close the popup, so the seller must pick a carrier or use
        // back.
        setDismissWhenTouchOutside(false);
        setBackPressEnable(true);
        gridView = (GridView) findViewById(R.id.gridview);
        adapter = new LogisticsAdapter(this.getContext());
        gridView.setAdapter(adapter);
        adapter.setItems(items);
        gridView.setOnItemClickListener(new LogisticsItemClickListener(this));
    }

    @Override
    protected Animation getShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(com.dalnovex.market.supermarket.R.layout.popup_window_logistics_list_layout);
    }

    @Override
    public View getAnimaView() {
        return findViewById(com.dalnovex.market.supermarket.R.id.popup_anima);
    }
}
