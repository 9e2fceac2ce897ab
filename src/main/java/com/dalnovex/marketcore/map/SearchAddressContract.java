/*
 * Service contract for address search, adding no methods to CoreService.
 */
package com.dalnovex.marketcore.map;

import com.dalnovex.marketcore.CoreService;

public interface SearchAddressContract extends CoreService {
}
