/*
 * Service for verifying and changing the pay password. Results come back through
 * IPayPasswordClient, not as return values.
 */
package com.dalnovex.marketcore.payPassword;

import com.dalnovex.marketcore.CoreService;

public interface PayPasswordApi extends CoreService {
    void verifyPayPassword(String payPwd);

    void changePayPassword(String newPass);
}
