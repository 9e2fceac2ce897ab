/*
 * Marker for the service interfaces CoreRegistry maps and caches.
 */
package com.dalnovex.marketcore;

public interface CoreService {
}
