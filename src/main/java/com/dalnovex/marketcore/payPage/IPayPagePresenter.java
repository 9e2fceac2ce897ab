/*
 * Starts pay-page and Alipay result loads; each reply reaches IPayPageClient asynchronously.
 */
package com.dalnovex.marketcore.payPage;

import com.dalnovex.marketcore.CoreService;

import java.util.Map;

public interface IPayPagePresenter  extends CoreService{
    void loadPayPageInfo(Map<String, String> map);

    void loadAliPayResult(Map<String, String> map);
}
