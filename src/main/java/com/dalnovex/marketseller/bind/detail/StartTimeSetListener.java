/*
 * Stores the start time picked in the dialog as two-digit hour and minute strings on
 * SellerOffstoreDetailEdtFragment and shows them in startTimeView.
 */
package com.dalnovex.marketseller.bind.detail;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final SellerOffstoreDetailEdtFragment fragment;

    StartTimeSetListener(SellerOffstoreDetailEdtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // %02d pads single digits, so 8 and 0 become "08" and "00", shown as 开始：08:00.
        fragment.startHour = String.format("%02d", hourOfDay);
        fragment.startMinute = String.format("%02d", minute);

        fragment.startTimeView.setText("开始：" + fragment.startHour + ":" + fragment.startMinute);
    }
}
