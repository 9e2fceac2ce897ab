package com.dalnovex.marketcore.stayStore.model;

/**
 * One of the user's stores in full, in the same shape as a join record.
 */
public class CheckStoreDetailItem extends CheckRecordsDetailItem {
}
