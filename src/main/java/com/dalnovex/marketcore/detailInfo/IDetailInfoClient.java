/*
 * Declares nothing beyond ICoreClient; it only names a client type.
 */
package com.dalnovex.marketcore.detailInfo;

import com.dalnovex.marketcore.ICoreClient;

public interface IDetailInfoClient extends ICoreClient{

}
