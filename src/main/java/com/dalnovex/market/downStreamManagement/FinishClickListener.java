/*
 * A click handler that finishes the activity hosting the given pager fragment; it is attached to
 * that fragment's back button.
 */
package com.dalnovex.market.downStreamManagement;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final DownStreamManagerViewPagerFragment fragment;

    FinishClickListener(DownStreamManagerViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
