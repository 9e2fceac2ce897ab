/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package com.dalnovex.market.storeclassify;

class StoreClassifyPlaceholder {

}
