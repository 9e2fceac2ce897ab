/*
 * Implements ShopClassifyPresenter; apart from a tag taken from its simple class name, it declares
 * nothing.
 */
package com.dalnovex.marketcore.shopClassify;

import com.dalnovex.marketcore.BaseCoreClient;

public class ShopClassifyPresenterImpl extends BaseCoreClient implements ShopClassifyPresenter {
    private static final String TAG = ShopClassifyPresenterImpl.class.getSimpleName();


}
