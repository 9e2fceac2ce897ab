/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalnovex.marketseller.goods.adapter;

class TrailingMarker {}
