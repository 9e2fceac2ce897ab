package com.dalnovex.marketseller.sellerOrder.adapter;

/**
 * 空的占位类
 * 
 */
class EmptyMarker {
}
