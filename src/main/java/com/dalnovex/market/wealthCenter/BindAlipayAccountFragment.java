/*
 * Shows the account-binding page. onCreateView inflates its layout without a parent, and
 * onViewCreated calls showStatus(4) through initToolbar. initViews and onStatusShown have empty
 * bodies, and onClick falls straight to its default case, so this page reacts to no view.
 */
package com.dalnovex.market.wealthCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;

public class BindAlipayAccountFragment extends BaseEmptyFragment implements View.OnClickListener {

    private static final String TAG = BindAlipayAccountFragment.class.getSimpleName();
    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent the root element's layout params are not resolved against the
        // container; the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_wealth_bind_alipay_account_layout, null);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        showStatus(4);
    }
    @Override
    protected void onStatusShown() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

}
