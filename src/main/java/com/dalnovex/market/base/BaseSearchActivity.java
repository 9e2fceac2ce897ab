/*
 * Base search screen that sets the shared search layout as content in onCreate; the search
 * listener callbacks are not implemented here, so concrete subclasses supply them.
 */
package com.dalnovex.market.base;

import android.os.Bundle;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.ZberSearchView;

public abstract class BaseSearchActivity extends BaseFragmentActivity implements ZberSearchView.OnSearchListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_common_search_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
