/*
 * Core service contract for requesting version information, sent with parameters the caller
 * supplies.
 */
package com.dalnovex.marketcore.versionsUpdata;

import com.dalnovex.marketcore.CoreService;

import java.util.Map;

public interface VersionUpdataApi extends CoreService{
    void requestVersionUpdata(Map<String, String> versionUpdataMap);
}
