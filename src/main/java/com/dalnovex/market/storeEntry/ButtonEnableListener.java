/*
 * Enables the join fragment's submit button while the checkbox is ticked and disables it when
 * unticked, writing straight to the fragment's submitButton field.
 */
package com.dalnovex.market.storeEntry;

import android.widget.CompoundButton;

import com.dalnovex.market.supermarket.R;

class ButtonEnableListener implements CompoundButton.OnCheckedChangeListener{
    final StoreJoinFragment fragment;

    ButtonEnableListener(StoreJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            fragment.submitButton.setEnabled(true);
            // The green background is applied only on the enabling path; unticking changes the
            // enabled state alone.
            fragment.submitButton
                    .setBackgroundResource(R.drawable.common_green_selector);
        } else {
            fragment.submitButton.setEnabled(false);
        }
    }
}
