package com.dalnovex.marketcore.detailInfo;

import com.dalnovex.marketcore.BaseCoreClient;

/**
 * Empty class joining BaseCoreClient with IDetailInfoPresenter; it adds no members.
 */
public class DetailInfoPresenter extends BaseCoreClient implements IDetailInfoPresenter{}
