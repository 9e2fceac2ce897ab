/*
 * Shows the seller data page: a header titled 数据 with a back button handled by
 * SellerDataBackListener. The static initToolbar factory creates the page. onViewCreated calls
 * loadData once the views exist, and the click handler has no cases of its own.
 */
package com.dalnovex.marketseller.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;

public class SellerDataFragment extends BaseEmptyFragment implements
        View.OnClickListener {
    protected static final String TAG = SellerDataFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;

    /**
     * Returns a new fragment with no arguments. Its views are set up later, in initViews, from
     * onCreateView.
     */
    public static Fragment initToolbar() {
        return new SellerDataFragment();
    }

    public SellerDataFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initViews reads from rootView, so it must follow the inflation.
        rootView = inflater.inflate(R.layout.fragment_seller_data_layout, container, false);
        initViews();
        return rootView;
    }

    private void initViews(){
        //返回
        rootView.findViewById(R.id.common_back).setOnClickListener(new SellerDataBackListener(this));

        TextView title = (TextView) rootView.findViewById(R.id.common_title);
        title.setText("数据");



    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    public void loadData(){

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            default:
                break;
        }
    }
}
