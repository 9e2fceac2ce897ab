/*
 * Client callback contract for address search; it declares nothing beyond ICoreClient.
 */
package com.dalnovex.marketcore.map;

import com.dalnovex.marketcore.ICoreClient;

public interface ISearchAddressClient extends ICoreClient {
}
