/*
 * Service contract with a single call that starts the phone info request; results arrive through
 * IBindPhoneClient.
 */
package com.dalnovex.marketcore.bindPhone;

import com.dalnovex.marketcore.CoreService;

public interface PhoneInfoApi extends CoreService {

    void requestPhoneInfo();
}
