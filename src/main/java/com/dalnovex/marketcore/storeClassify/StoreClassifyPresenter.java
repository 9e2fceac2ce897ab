/*
 * Builds a query string for each classification load and sends it through VolleyRequests with
 * StoreClassifyInfo as the parse target. Each request gets its own callback holding the caller's
 * id. The methods return at once, and results arrive later through the callbacks and
 * IClientDispatcher. The top-level and second-level loads differ only in the added level=2
 * parameter.
 */
package com.dalnovex.marketcore.storeClassify;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;

import framework.http.VolleyRequests;

/**
 * Holds no state of its own; the id argument lives only in the callback instance created for each
 * request, so concurrent loads do not overwrite one another's ids.
 */
public class StoreClassifyPresenter extends BaseCoreClient implements StoreClassifyApi {

    @Override
    public void loadSecondLevel(String id) {
        // The same query as loadTopLevel plus level=2, and its callback also reports to
        // onStoreClassifyOneInfo.
        String requestContent ="?mod=store_class&op=index&level=2";

        // 生成请求
        VolleyRequests.sendRequest(
                0,//method
                requestContent,//命令
                StoreClassifyInfo.class,//目标类
                new SecondLevelCallback(this, id),//回调处理
                null,
                null);
    }

    @Override
    public void loadTopLevel(String id) {
        String requestContent ="?mod=store_class&op=index";

        // 生成请求
        VolleyRequests.sendRequest(
                0,//method
                requestContent,//命令
                StoreClassifyInfo.class,//目标类
                new TopLevelCallback(this, id),//回调处理
                null,
                null);
    }

    @Override
    public void loadClassList(String cla, String id) {
        // cla is appended as is: "12" gives ?mod=store_class&op=class_list&sc_id=12, and a null
        // cla gives the literal text sc_id=null.
        String requestContent ="?mod=store_class&op=class_list&sc_id="+cla;

        // 生成请求
        VolleyRequests.sendRequest(
                0,//method
                requestContent,//命令
                StoreClassifyInfo.class,//目标类
                new ClassListCallback(this, id),//回调处理
                null,
                null);
    }
}
