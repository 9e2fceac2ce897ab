/*
 * Performs the version lookup as a single VolleyRequests call: the fixed query below is sent with
 * method code 0, the reply is parsed into VersionUpdataEntity, and a new VersionUpdataCallback
 * bound to this requester receives the result.
 */
package com.dalnovex.marketcore.versionsUpdata;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.versionsUpdata.model.VersionUpdataEntity;

import framework.http.VolleyRequests;

import java.util.Map;

public class VersionUpdataRequester extends BaseCoreClient implements VersionUpdataApi {


    @Override
    public void requestVersionUpdata(Map<String, String> versionUpdataMap) {
        // The platform is fixed in the query as android. The caller's map travels separately as
        // the request parameters.
        String subUrl = "?mod=version&op=index&client=android";
        VolleyRequests.sendRequest(
                0,
                subUrl,
                VersionUpdataEntity.class,
                new VersionUpdataCallback(this),
                versionUpdataMap,
                null
        );
    }


}
