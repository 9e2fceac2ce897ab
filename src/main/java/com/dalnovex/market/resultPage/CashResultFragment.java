/*
 * Shows a fixed result page that reads no arguments. onCreateView inflates the layout and binds
 * its button to close the host activity. onViewCreated then sets the base status to 4.
 */
package com.dalnovex.market.resultPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;

public class CashResultFragment extends BaseEmptyFragment {
    private static final String TAG = CashResultFragment.class.getSimpleName();
    private View rootView;
    private Button submitButton;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout params are not
        // applied. The fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_wealth_submit_cash_layout, null);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        submitButton = (Button) view.findViewById(R.id.btnSubmit);
        // The listener keeps this fragment and finishes its activity on each click.
        submitButton.setOnClickListener(new CashResultFinishListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        // The status is set once, after the view exists, and is never changed on this page.
        showStatus(4);
    }

    @Override
    protected void onStatusShown() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
