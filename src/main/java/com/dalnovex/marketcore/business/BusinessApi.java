/*
 * Contract for submitting business data as a string map; results go to
 * IBusinessClient.onBusinessData.
 */
package com.dalnovex.marketcore.business;

import com.dalnovex.marketcore.CoreService;

import java.util.Map;

public interface BusinessApi extends CoreService{
    void submitBusiness(Map<String, String> params);
}
