/*
 * Contract for delivering an event to an ICoreClient interface by method name, with variadic
 * arguments; MainThreadDispatcher implements it.
 */
package com.dalnovex.marketcore.dispatch;

import com.dalnovex.marketcore.CoreService;
import com.dalnovex.marketcore.ICoreClient;

/**
 * 分发者
 *
 */
public interface IClientDispatcher extends CoreService {
    
    void dispatch(Class<? extends ICoreClient> clientClass, String methodName, Object... args);
}
