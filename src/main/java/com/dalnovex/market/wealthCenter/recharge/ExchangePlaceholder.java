/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.dalnovex.market.wealthCenter.recharge;

class ExchangePlaceholder {
}
