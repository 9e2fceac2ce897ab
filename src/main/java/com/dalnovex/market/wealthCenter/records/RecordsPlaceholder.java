package com.dalnovex.market.wealthCenter.records;

/**
 * Empty package-private class with no fields or methods.
 */
class RecordsPlaceholder {
}
