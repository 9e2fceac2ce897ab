/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalnovex.market.offstore.adapter;

class ListPlaceholder {
}
