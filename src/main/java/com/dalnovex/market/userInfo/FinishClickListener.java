/*
 * Back-button handler: finishes the hosting activity, which also closes the profile fragment it
 * holds.
 */
package com.dalnovex.market.userInfo;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    FinishClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
