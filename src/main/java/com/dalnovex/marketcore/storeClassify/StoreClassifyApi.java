/*
 * Declares three classification loads, each taking an id that comes back unchanged in the matching
 * client callback.
 */
package com.dalnovex.marketcore.storeClassify;

import com.dalnovex.marketcore.CoreService;

public interface StoreClassifyApi extends CoreService {
    //一级分类
    void loadTopLevel(String id);

    //店铺分类列表
    void loadClassList(String classId,String id);

    //二级分类
    void loadSecondLevel(String id);

}
