package com.dalnovex.marketcore.stayStore.model;

/**
 * One store join record: the same fields as a checked store.
 */
public class CheckRecordsItem extends CheckStoreItem {
}
