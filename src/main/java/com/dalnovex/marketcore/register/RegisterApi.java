/*
 * Service for requesting an SMS code and registering. Callers build the form fields in the map,
 * which is sent as given.
 */
package com.dalnovex.marketcore.register;

import com.dalnovex.marketcore.CoreService;

import java.util.Map;

public interface RegisterApi extends CoreService {


    void sendSmsCode(Map<String,String> map);

    void register(Map<String,String> map);

}
