/*
 * Marker core service interface for shop classification; it declares no methods.
 */
package com.dalnovex.marketcore.shopClassify;

import com.dalnovex.marketcore.CoreService;

public interface ShopClassifyPresenter extends CoreService {
}
