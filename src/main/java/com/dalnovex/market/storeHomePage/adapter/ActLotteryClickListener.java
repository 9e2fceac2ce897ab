/*
 * Click handler for a lottery card in ActsAdapter. On click it opens WebViewActivity on a fixed
 * share page and passes the lottery's store id as a query parameter.
 */
package com.dalnovex.market.storeHomePage.adapter;

import android.view.View;

import com.dalnovex.market.comments.WebViewActivity;
import com.dalnovex.marketcore.storeHomePage.model.ActItemLottery;

class ActLotteryClickListener implements View.OnClickListener
{
    /**
     * The adapter is held only so its context can start the web page.
     */
    final ActsAdapter adapter;
    final ActItemLottery lottery;

    ActLotteryClickListener(ActsAdapter adapter, ActItemLottery lottery)
    {
        this.adapter = adapter;
        this.lottery = lottery;
    }

    @Override
    public void onClick(View v)
    {
        WebViewActivity.start(adapter.context, "http://wap.market.example/tmpl/advertising/promotion_lottery_store_share.html?store_id=" + lottery.getStore_id());
    }
}
