/*
 * A marker interface that extends ICoreClient and declares no methods of its own.
 */
package com.dalnovex.marketcore.zoomPic;

import com.dalnovex.marketcore.ICoreClient;

public interface IZoomPicClient extends ICoreClient{

}
