/*
 * Positive-button handler for the birthday date picker: reads the chosen date straight from the
 * picker, keeps it on the fragment so the next picker opens on that date, and submits it.
 */
package com.dalnovex.market.userInfo;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.HashMap;

class BirthdayDialogListener implements DialogInterface.OnClickListener {
    final UserInfoFragment fragment;
    final DatePickerDialog dialog;

    BirthdayDialogListener(UserInfoFragment fragment, DatePickerDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DatePicker dp = this.dialog.getDatePicker();
        fragment.birthYear = dp.getYear();
        fragment.birthMonth = dp.getMonth();
        fragment.birthDay = dp.getDayOfMonth();
        HashMap<String, String> postData = new HashMap<>();
        // DatePicker months count from zero, hence the +1; 5 March 2000 is sent as "2000-3-5",
        // with no zero padding.
        postData.put("member_birthday", fragment.birthYear + "-" + (fragment.birthMonth + 1) + "-" + fragment.birthDay);
        fragment.submitUserInfo(postData);
    }
}
