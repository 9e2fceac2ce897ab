/*
 * Keeps the account verification submit button in step with the SMS code field, re-checking after
 * every edit.
 */
package com.dalnovex.market.cashAccount;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables submit while the SMS code field holds non-blank text.
 */
class CodeTextWatcher implements TextWatcher {
    /**
     * The watcher reaches into the fragment's submitButton on each change.
     */
    final AccountVerifFragment fragment;

    CodeTextWatcher(AccountVerifFragment fragment) {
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
        // Trimming first means a field of only spaces counts as empty and leaves submit disabled.
        fragment.submitButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
