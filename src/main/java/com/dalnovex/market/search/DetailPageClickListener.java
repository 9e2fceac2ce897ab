package com.dalnovex.market.search;

import android.view.View;

import com.dalnovex.market.util2.IntentRouter;

/**
 * Opens the detail page of one search result: type 0 a goods, type 1 an off-line store.
 */
class DetailPageClickListener implements View.OnClickListener {

    final int type;
    final String id;

    DetailPageClickListener(int type, String id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        IntentRouter.openDetailPage(view.getContext(), type, id);
    }
}
