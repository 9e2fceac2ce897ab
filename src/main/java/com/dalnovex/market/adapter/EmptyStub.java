/*
 * Declares an empty package-private class that has no declared members.
 */
package com.dalnovex.market.adapter;

class EmptyStub {
}
