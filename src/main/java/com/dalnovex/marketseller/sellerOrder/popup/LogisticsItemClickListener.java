/*
 * Handles a tap on a carrier in LogisticsPopup's grid. It dispatches the tapped LogisticsItem to
 * ISellerOrderClient listeners under the event name "onSelectLogistics", then closes the popup.
 * The tap position indexes popup.logisticsItems directly, so that list must stay in the same order
 * as the grid adapter's items.
 */
package com.dalnovex.marketseller.sellerOrder.popup;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.sellerOrder.ISellerOrderClient;

class LogisticsItemClickListener implements AdapterView.OnItemClickListener {
    final LogisticsPopup popup;

    LogisticsItemClickListener(LogisticsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class, "onSelectLogistics", popup.logisticsItems.get(position), null);
        popup.dismiss();
    }
}
