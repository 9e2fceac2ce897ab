/*
 * Main pager presenter built on BaseCoreClient that declares nothing beyond a class-name logging
 * tag.
 */
package com.dalnovex.marketcore.mainpage;

import com.dalnovex.marketcore.BaseCoreClient;

public class MainPagerPresenter extends BaseCoreClient implements MainPagerContract {
    private static final String TAG = MainPagerPresenter.class.getSimpleName();

}
