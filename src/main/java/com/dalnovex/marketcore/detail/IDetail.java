/*
 * Declares nothing beyond ICoreClient, so it only names a client type.
 */
package com.dalnovex.marketcore.detail;

import com.dalnovex.marketcore.ICoreClient;

public interface IDetail extends ICoreClient {
}
