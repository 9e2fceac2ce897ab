/*
 * Stores the end time picked in the dialog as two-digit hour and minute strings on
 * SellerOffstoreDetailEdtFragment and shows them in endTimeView.
 */
package com.dalnovex.marketseller.bind.detail;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final SellerOffstoreDetailEdtFragment fragment;

    EndTimeSetListener(SellerOffstoreDetailEdtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // %02d pads single digits, so 9 and 5 become "09" and "05", shown as 结束：09:05.
        fragment.endHour = String.format("%02d", hourOfDay);
        fragment.endMinute = String.format("%02d", minute);
        fragment.endTimeView.setText("结束：" + fragment.endHour + ":" + fragment.endMinute);
    }
}
