/*
 * Dialog button listener that passes a typed positive amount, together with the type fixed when
 * the dialog was built, to RechangeFragment.selectNumber.
 */
package com.dalnovex.market.wealthCenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class RechangeAmountDialogListener implements DialogInterface.OnClickListener {
    final RechangeFragment fragment;
    final EditText amountInput;
    final int type;

    RechangeAmountDialogListener(RechangeFragment fragment, EditText amountInput, int type) {
        this.fragment = fragment;
        this.amountInput = amountInput;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String number = amountInput.getText().toString();

        // Blank text and amounts of zero or less are ignored, so "0" changes nothing while "30"
        // calls selectNumber(type, 30).
        if (number != null && !TextUtils.isEmpty(number) && Integer.parseInt(number) > 0) {
            fragment.selectNumber(type, Integer.parseInt(number));
        }
    }
}
