/*
 * Declares the callbacks a store-record page must offer so CheckRecordsPresenter can drive it.
 * They cover results to display (record detail, store detail, areas, classification lists, picked
 * images) and UI actions such as progress, submit state, tab choice, photo picking, reloading and
 * closing the page. The presenter forwards each of its same-named methods to these.
 */
package com.dalnovex.market.stayStore.mvp;

import android.net.Uri;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.stayStore.model.CheckRecordsDetailItem;
import com.dalnovex.marketcore.stayStore.model.CheckStoreDetailItem;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

import java.util.List;

public interface CheckRecordsContract {

    /**
     * Implemented by the page itself. Every method returns void, so results only travel from the
     * presenter into the page.
     */
    interface View2 {
        void showRecordDetail(CheckRecordsDetailItem responseError);

        void showStoreDetail(CheckStoreDetailItem data);

        void showAreas(List<AreaInfo> areaInfoList);

        void showStoreClassify(List<StoreClassifyItem> data, String icon);

        void setProgressVisible(boolean b);

        void setSubmitEnabled(boolean b);

        void initToolbar();
        void showImages(List<Uri> mSelected);

        void pickFromAlbum();

        void selectTab(int i);

        void refreshStores();

        void setStatus(int stateWithOutPass);

        void submit();

        void openDetailAddress();

        void showPhotoPicker();

        void takePhoto();

        void finishPage();

        void reloadData();
    }
}
