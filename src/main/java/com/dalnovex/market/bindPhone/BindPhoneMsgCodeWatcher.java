/*
 * Keeps the bind-phone submit button in step with the SMS code field, re-checking after every
 * edit.
 */
package com.dalnovex.market.bindPhone;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables submit while the SMS code field holds non-blank text.
 */
class BindPhoneMsgCodeWatcher implements TextWatcher {
    /**
     * The watcher reaches into the fragment's submitButton on each change.
     */
    final BindPhoneFragment fragment;

    BindPhoneMsgCodeWatcher(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means a code of only spaces, such as "  ", still leaves submit disabled.
        fragment.submitButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
