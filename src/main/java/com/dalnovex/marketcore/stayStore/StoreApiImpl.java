/*
 * Implements StoreApi by handing each store request to VolleyRequests, together with the model
 * class to parse and a new callback that later dispatches the outcome to IStayStoreClient. Image
 * upload instead goes through FileUploader and uses the caller's listener. The list and delete
 * calls append a caller-built query string to the URL, while the detail, add and modify calls pass
 * a parameter map. Every method returns at once.
 */
package com.dalnovex.marketcore.stayStore;

import android.text.TextUtils;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.stayStore.model.CheckRecordsDetailItem;
import com.dalnovex.marketcore.stayStore.model.CheckRecordsModel;
import com.dalnovex.marketcore.stayStore.model.CheckStoreDetailItem;
import com.dalnovex.marketcore.stayStore.model.CheckStoreModel;
import com.dalnovex.marketcore.stayStore.model.DeleteStoreModel;
import com.dalnovex.marketcore.stayStore.model.StoreModel;

import framework.http.FileUploader;
import framework.http.FileUploader.JsonResponseListener;
import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;

public class StoreApiImpl extends BaseCoreClient implements StoreApi {

    @Override
    public void uploadImage(String filePath, int requestType, JsonResponseListener listener) {
        String info = AppPreferences.getPreferences().getLoginInfo();
        if (!TextUtils.isEmpty(info)){
            String token = info.split(";")[0];
            if (!TextUtils.isEmpty(token)) {
                FileUploader jsonUploader = FileUploader.getInstance();
                HashMap<String, String> params = new HashMap<>();
                // Sent as a fixed form field alongside the file, which is uploaded under the field
                // name "file".
                params.put("mod_id", "7");
                String URL = "https://mobile.shop.example/?mod=uploads&op=images&key=" + token;
                jsonUploader.upload(filePath, "file", URL, requestType, listener, params);
            }
        }
    }

    @Override
    public void fetchStores(int position, String param) {
        // param is concatenated raw, so it must begin with '&'. For example, "&k=v" yields
        // "?mod=member_offstore&op=stores&k=v".
        String URL = "?mod=member_offstore&op=stores" + param;
        VolleyRequests.sendRequest(0, URL, CheckStoreModel.class, new MineStoreCallback(this, position), null, null);
    }

    @Override
    public void fetchJoins(int position, String param, int status) {
        String URL = "?mod=member_offstore&op=joins" + param;
        // This method does not add status to the URL. status travels only in StoreListCallback,
        // where it picks the event to dispatch.
        VolleyRequests.sendRequest(0, URL, CheckRecordsModel.class, new StoreListCallback(this, status, position), null, null);
    }

    @Override
    public void deleteJoin(String param, int position) {
        String URL = "?mod=member_offstore&op=delJoin" + param;
        VolleyRequests.sendRequest(0, URL, DeleteStoreModel.class, new DeleteStoreCallback(this, position), null, null);
    }

    @Override
    public void fetchJoinInfo(HashMap<String, String> param) {
        VolleyRequests.sendRequest(0, "?mod=member_offstore&op=joinInfo", CheckRecordsDetailItem.class, new CheckRecordsDetailCallback(this), param, null);
    }

    @Override
    public void fetchShowInfo(HashMap<String, String> param) {
        VolleyRequests.sendRequest(0, "?mod=member_offstore&op=showInfo", CheckStoreDetailItem.class, new CheckStoreDetailCallback(this), param, null);
    }

    @Override
    public void modifyStore(HashMap<String, String> param) {
        // Passes 1 as the first sendRequest argument, unlike the fetch and delete calls, which
        // pass 0. The fields go in param instead of the URL.
        VolleyRequests.sendRequest(1, "?mod=member_offstore&op=modify", StoreModel.class, new UpdateStoreCallback(this), param, null);

    }

    @Override
    public void addStore(HashMap<String, String> param) {
        VolleyRequests.sendRequest(1, "?mod=member_offstore&op=add", StoreModel.class, new RecordStoreCallback(this), param, null);
    }

}
