/*
 * Address search presenter built on BaseCoreClient that holds only a class-name logging tag.
 */
package com.dalnovex.marketcore.map;

import com.dalnovex.marketcore.BaseCoreClient;

public class SearchAddressPresenter extends BaseCoreClient implements SearchAddressContract {
    private static final String TAG = SearchAddressPresenter.class.getSimpleName();

}
