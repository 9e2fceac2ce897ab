/*
 * Starts a load whose result arrives through IPayMethodsClient; the caller supplies the request
 * parameters.
 */
package com.dalnovex.marketcore.payMethods;

import com.dalnovex.marketcore.CoreService;

import java.util.Map;

public interface IPayMethodsPresenter extends CoreService{
    void loadPayMethods(Map<String, String> map);
}
