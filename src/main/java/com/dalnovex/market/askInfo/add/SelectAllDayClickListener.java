/*
 * Writes a seven-day, 00:00:00 to 23:59:59 OffstoreWorkTimeItem as JSON into fragment.serviceTime,
 * shows a fixed label and closes the time popup.
 */
package com.dalnovex.market.askInfo.add;

import android.graphics.Color;
import android.view.View;

import com.dalnovex.marketcore.seller.bind.model.OffstoreWorkTimeItem;

/**
 * Sets the service time to every day of the week, around the clock.
 */
class SelectAllDayClickListener implements View.OnClickListener {
    final IAddOfferFragment fragment;

    SelectAllDayClickListener(IAddOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OffstoreWorkTimeItem item = new OffstoreWorkTimeItem();
        item.setWeek("[1,2,3,4,5,6,7]");
        item.setStart(item.new WorkTime("00", "00", "00"));
        item.setStop(item.new WorkTime("23", "59", "59"));
        // ConfirmWorkTimeClickListener fills the same field, so whichever of the two runs last
        // decides the saved service time; this one ignores the wheel times and the weekday
        // toggles.
        fragment.serviceTime = fragment.gson.toJson(item);
        fragment.timeView.setText("随时");
        fragment.timeView.setTextColor(Color.rgb(51, 51, 51));
        fragment.timePopup.dismiss();
    }
}
