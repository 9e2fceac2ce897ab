/*
 * Service contract for starting the store-info request, implemented by SellerInfoPresenterImpl.
 */
package com.dalnovex.marketcore.seller.sellerInfo;

import com.dalnovex.marketcore.CoreService;

public interface SellerInfoPresenter extends CoreService {
    void loadSellerInfo();
}
