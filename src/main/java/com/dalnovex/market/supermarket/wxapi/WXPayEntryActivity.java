package com.dalnovex.market.supermarket.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.payPage.IPayPageClient;

/**
 * Where the WeChat pay app hands back its answer to a payment request: posts it to the pay
 * screens as onWxPayPageInfo(errCode, type) and closes.
 */
public class WXPayEntryActivity extends Activity implements com.b.a.b.g.b {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.b.a.b.g.c.a(this, "YOUR_WECHAT_APP_ID").a(getIntent(), this);
        finish();
    }

    @Override
    public void a(int errCode, int type) {
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IPayPageClient.class, "onWxPayPageInfo", errCode, type);
    }
}
