/*
 * Sits between a store-record page and core services. Most methods only forward to the same-named
 * View2 method. deleteRecord, updateRecord, loadStoreClassify and locateAddress instead start
 * requests on services fetched from CoreBus. None of those request methods returns or receives a
 * result here, so the show* methods are the only entry points through which fetched data reaches
 * the view.
 */
package com.dalnovex.market.stayStore.mvp;

import android.net.Uri;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.stayStore.StoreApi;
import com.dalnovex.marketcore.stayStore.model.CheckRecordsDetailItem;
import com.dalnovex.marketcore.stayStore.model.CheckStoreDetailItem;
import com.dalnovex.marketcore.storeClassify.StoreClassifyApi;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

import java.util.HashMap;
import java.util.List;

/**
 * desc   : 逻辑层次，和界面层次接口
 */
public class CheckRecordsPresenter {

    /**
     * Set once in the constructor; every forwarding method calls it directly, with no null check.
     */
    private final CheckRecordsContract.View2 view;

    public CheckRecordsPresenter(CheckRecordsContract.View2 view) {
        this.view = view;
    }

    public void initToolbar() {
        view.initToolbar();
    }

    public void setProgressVisible(boolean visibility) {
        view.setProgressVisible(visibility);
    }

    public void setSubmitEnabled(boolean b) {
        view.setSubmitEnabled(b);
    }

    /**
     * Builds a one-entry parameter map {"id": joinID} and hands it to StoreApi.fetchJoinInfo. The
     * outcome of the request is not observed in this method.
     */
    public void deleteRecord(String joinID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", joinID);
        CoreBus.getCoreService(StoreApi.class).fetchJoinInfo(params);
    }


    public void showRecordDetail(CheckRecordsDetailItem data) {
        view.showRecordDetail(data);
    }

    /**
     * Same shape as deleteRecord but calls StoreApi.fetchShowInfo; for example, updateRecord("7")
     * sends {"id": "7"}.
     */
    public void updateRecord(String joinId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", joinId);
        CoreBus.getCoreService(StoreApi.class).fetchShowInfo(params);
    }

    public void showStoreDetail(CheckStoreDetailItem data) {
        view.showStoreDetail(data);
    }

    /**
     * Starts a second-level classification load for the given type. The list reaches the page only
     * if something later calls showStoreClassify.
     */
    public void loadStoreClassify(String type) {
        CoreBus.getCoreService(StoreClassifyApi.class).loadSecondLevel(type);
    }

    public void showStoreClassify(List<StoreClassifyItem> data, String icon) {
        view.showStoreClassify(data, icon);
    }


    /**
     * Asks the location service for areas matching the given name under a fixed parent value of 0.
     * This call returns nothing, so any area list reaches the view only through showAreas.
     */
    public void locateAddress(String areaName) {
        CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(0, areaName);
    }

    public void showAreas(List<AreaInfo> areaInfoList) {
        view.showAreas(areaInfoList);
    }

    public void selectTab(int position) {
        view.selectTab(position);
    }

    public void pickFromAlbum() {
        view.pickFromAlbum();
    }

    public void setStatus(int stateWithOutPass) {
        view.setStatus(stateWithOutPass);
    }

    public void showImages(List<Uri> mSelected) {
        view.showImages(mSelected);
    }

    public void refreshStores() {
        view.refreshStores();
    }

    public void submit() {
        view.submit();
    }

    public void openDetailAddress() {
        view.openDetailAddress();
    }

    public void showPhotoPicker() {
        view.showPhotoPicker();
    }

    public void takePhoto() {
        view.takePhoto();
    }

    public void finishPage() {
        view.finishPage();
    }

    public void reloadData() {
        view.reloadData();
    }
}
