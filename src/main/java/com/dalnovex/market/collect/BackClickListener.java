/*
 * Finishes the held MyCollectActivity when the view it listens to is clicked, closing the
 * collection screen.
 */
package com.dalnovex.market.collect;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyCollectActivity activity;

    BackClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
