/*
 * Single-column list of generated message entries. onViewCreated calls loadMessages, which shows
 * status 4, then sets thirty generated strings through updateData in refresh mode. Last, it posts
 * StoreItemMsgShowTask on the fragment's handler, which switches to status 3 two seconds later.
 * The arguments bundle is checked but never read.
 */
package com.dalnovex.market.storeHomePage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.market.adapter.BaseRecyclerAdapter;
import com.dalnovex.market.base.BaseRecyclerFragment;
import com.dalnovex.market.storeHomePage.adapter.MsgsAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreItemMsgFragment extends BaseRecyclerFragment {

	protected final static String TAG = StoreItemMsgFragment.class.getSimpleName();
	@Override
	protected String getPageName() { return TAG; }

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMessages();
    }

    private void loadMessages() {
        // Fills the list with placeholder items; no request is made.

        showStatus(4);

        List<String> list = new ArrayList<>();
        // Builds thirty labels, from 商品0 through 商品29, each the same prefix plus its index.
        for (int i = 0; i < 30; i++) {
            list.add("商品" + i);
        }
        // MODE_REFRESH with the last flag false, so this call is not treated like a first page.
        updateData(MODE_REFRESH, list, true, false);

        // The data is already set, but status 4 stays visible for two seconds until the task
        // switches to status 3.
        getHandler().postDelayed(new StoreItemMsgShowTask(this), 2000);
    }

    @Override
    protected BaseRecyclerAdapter<String> createRecyclerAdapter() {
        return new MsgsAdapter();
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        // A one-column grid, laying the messages out like a vertical list.
        return new GridLayoutManager(getActivity(), 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
