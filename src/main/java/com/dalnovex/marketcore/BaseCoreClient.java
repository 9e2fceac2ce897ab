/*
 * Base class required of every implementation passed to CoreRegistry.register.
 */
package com.dalnovex.marketcore;

public abstract class BaseCoreClient implements CoreService {

}
