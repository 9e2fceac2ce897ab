/*
 * Starts the three classify requests. Each call names a query path, the Gson model to parse into
 * and a new callback that forwards the result to ClassifyClient. Nothing is returned or kept here,
 * so each call is independent and repeated calls send repeated requests.
 */
package com.dalnovex.marketcore.classsify;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.classsify.model.ClassifyMenuModel;
import com.dalnovex.marketcore.classsify.model.ClassifyModel;

import framework.http.VolleyRequests;

import java.util.HashMap;

public class ClassifyPresenterImpl extends BaseCoreClient implements ClassifyPresenter {
    private static final String TAG = ClassifyPresenterImpl.class.getSimpleName();

    @Override
    public void loadRecommendGoods() {
        VolleyRequests.sendRequest(0, "?mod=goods_class&op=rec_goods_list",
                ClassifyModel.class, new ClassifyFirstCallback(this), null, null);
    }

    @Override
    public void loadGoodsByClassify(String goods_class_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The caller's id is sent under the key gc_id. This is the only request in the class that
        // passes parameters, and the other two send null.
        params.put("gc_id", goods_class_id);
        VolleyRequests.sendRequest(0, "?mod=goods_class&op=goods_list",
                ClassifyModel.class, new GoodsByClassifyCallback(this), params, null);
    }

    @Override
    public void loadMenu() {
        VolleyRequests.sendRequest(0, "?mod=goods_class&op=index",
                ClassifyMenuModel.class, new ClassifyMenuCallback(this), null, null);
    }
}
