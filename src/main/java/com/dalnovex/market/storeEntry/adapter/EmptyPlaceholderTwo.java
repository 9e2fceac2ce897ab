/*
 * Declares an empty package-private class that has no members.
 */
package com.dalnovex.market.storeEntry.adapter;

class EmptyPlaceholderTwo {
}
