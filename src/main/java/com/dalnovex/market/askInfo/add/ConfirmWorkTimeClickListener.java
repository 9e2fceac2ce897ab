/*
 * Turns the weekday toggles and the two wheel times into a JSON OffstoreWorkTimeItem stored in
 * fragment.serviceTime, plus a readable summary in fragment.timeView. A weekday counts as checked
 * when its view tag is the Integer 1. fragment.startTime and fragment.endTime are set by the wheel
 * listeners.
 */
package com.dalnovex.market.askInfo.add;

import android.graphics.Color;
import android.view.View;

import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.seller.bind.model.OffstoreWorkTimeItem;

/**
 * Builds the service time from the checked weekdays and the chosen start and end times.
 */
class ConfirmWorkTimeClickListener implements View.OnClickListener {
    final IAddOfferFragment fragment;

    ConfirmWorkTimeClickListener(IAddOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Checked views at indices 0 and 2 give "[1,3,]" once the closing bracket is added: days
        // are 1-based and every entry keeps its comma.
        String selectedWeek = "[";
        for (int i = 0; i < fragment.weekViews.length; i++) {
            int tag = (Integer) fragment.weekViews[i].getTag();
            if (tag == 1) {
                selectedWeek += (i + 1 + ",");
            }
        }

        if (selectedWeek.length() > 1) {
            OffstoreWorkTimeItem item = new OffstoreWorkTimeItem();
            selectedWeek = selectedWeek + "]";
            item.setWeek(selectedWeek);
            // Both times must contain ':' or index 1 throws; "08:30" becomes hour "08", minute
            // "30" and seconds "00".
            String[] times = fragment.startTime.split(":");
            String[] endTimes = fragment.endTime.split(":");
            item.setStart(item.new WorkTime(times[0], times[1], "00"));
            item.setStop(item.new WorkTime(endTimes[0], endTimes[1], "00"));

            fragment.serviceTime = fragment.gson.toJson(item);
            String weekTime = "";
            for (int i = 0; i < fragment.weekViews.length; i++) {
                if (fragment.weekViews[i] != null && (Integer) fragment.weekViews[i].getTag() == 1) {
                    weekTime += fragment.weekViews[i].getText();
                    weekTime += " ";
                }
            }

            // The result looks like "<day1> <day2>  08:30~17:00": one space follows each day, and
            // one more comes before the range.
            weekTime = weekTime + " ";
            weekTime += fragment.startTime;
            weekTime += "~";
            weekTime += fragment.endTime;
            fragment.timeView.setText(weekTime);
            fragment.timeView.setTextColor(Color.rgb(51, 51, 51));
            fragment.timePopup.dismiss();
        } else {
            selectedWeek.substring(0, selectedWeek.length() - 1);
            TipToast.showMessage("请选择工作日期");
        }
    }
}
