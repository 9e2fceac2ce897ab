/*
 * Contract for loading a footprint page; the result comes back through IFootprintClient, not as a
 * return value.
 */
package com.dalnovex.marketcore.footprint;

import com.dalnovex.marketcore.CoreService;

public interface FootprintService extends CoreService {
	/**
	 * 加载指定页面
	 *
	 * @param url 页面的路径
	 */
	void loadPage(int requestCode ,String url);
}
