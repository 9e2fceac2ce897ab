/*
 * A placeholder fragment that shows status 4 from BaseEmptyFragment in an empty layout and lets
 * its host switch to another status through showState.
 */
package com.dalnovex.market.storeEntry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;

public class LoadingFragment extends BaseEmptyFragment{

    private static final String TAG = LoadingFragment.class.getSimpleName();
    private View rootView;
    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_empty_layout, container, false);
        // The status view is attached to mcontainer here and again to record_llt in onViewCreated,
        // so status 4 is shown before the second attach.
        attachStatusView(rootView.findViewById(R.id.mcontainer));
        showStatus(4);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachStatusView(rootView.findViewById(R.id.record_llt));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passes the given state straight to showStatus, so it accepts the same codes as the base
     * class.
     */
    public void showState(int state){
        showStatus(state);
    }

}
