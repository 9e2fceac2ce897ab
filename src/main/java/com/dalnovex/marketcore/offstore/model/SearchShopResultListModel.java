package com.dalnovex.marketcore.offstore.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * The offline stores found by a search.
 */
public class SearchShopResultListModel extends BaseEntity {
}
