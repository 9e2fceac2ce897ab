/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalnovex.market.orderinfo.adapter;

class OrderAdapterPlaceholder {
}
