package com.dalnovex.market.collect.adapter;

import android.content.Context;
import android.view.View;

import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.collect.CollectPresenter;

/**
 * A favorites row: the delete button cancels the favorite, the row opens its page. type is
 * IntentRouter's: 0 goods, 1 offline store, 2 shop; the collect fragments reload on the reply.
 */
class CollectClickListener implements View.OnClickListener {
    final Context context;
    final int type;
    final String id;
    final boolean cancel;

    CollectClickListener(Context context, int type, String id, boolean cancel) {
        this.context = context;
        this.type = type;
        this.id = id;
        this.cancel = cancel;
    }

    @Override
    public void onClick(View v) {
        if (!cancel) {
            IntentRouter.openDetailPage(context, type, id);
        } else if (type == 0) {
            CoreBus.getCoreService(CollectPresenter.class).cancelCollectGoods(id);
        } else if (type == 1) {
            CoreBus.getCoreService(CollectPresenter.class).cancelCollectOffstore(id);
        } else {
            CoreBus.getCoreService(CollectPresenter.class).cancelCollectStore(id);
        }
    }
}
