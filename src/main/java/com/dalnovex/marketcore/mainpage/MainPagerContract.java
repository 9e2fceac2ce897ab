/*
 * Service contract for the main pager; it adds no methods to CoreService.
 */
package com.dalnovex.marketcore.mainpage;

import com.dalnovex.marketcore.CoreService;

public interface MainPagerContract extends CoreService {
}
