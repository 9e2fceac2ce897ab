/*
 * Marker bounding which event classes CoreBus.post accepts.
 */
package com.dalnovex.marketcore;

public interface ICoreClient {
}
