/*
 * Sends each store-entry request with a new callback that receives the parsed result type and
 * dispatches it to IStoreEntryClient listeners. Requests with no parameters pass 0 and a null map
 * to VolleyRequests.sendRequest. Form submissions pass 1 and the caller's map. The image upload
 * goes through FileUploader instead and reports to the listener the caller passes, after the
 * stored login info yields a key.
 */
package com.dalnovex.marketcore.storeEntry;

import android.text.TextUtils;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.storeEntry.model.EntryStateEntry;
import com.dalnovex.marketcore.storeEntry.model.StoreEntryEntry;
import com.dalnovex.marketcore.storeEntry.model.StoreJoinConfigInfo;
import com.dalnovex.marketcore.storeEntry.model.StoreJoinPay;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.FileUploader;
import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;

public class StoreEntryApiImpl extends BaseCoreClient implements StoreEntryApi {

    @Override
    public void requestJoinState() {
        VolleyRequests.sendRequest(0,
                "?mod=store_joinin&op=joinin_state",
                EntryStateEntry.class,
                new EntryStateCallback(this),
                null,
                null);
    }


    @Override
    public void requestPersonBase(HashMap<String, String> map) {
        // The caller's map is handed to sendRequest as given; this method adds no keys of its own.
        VolleyRequests.sendRequest(1,
                "?mod=store_joinin&op=person_base",
                StoreEntryEntry.class,
                new PersonBaseCallback(this),
                map,
                null);
    }

    @Override
    public void requestCompanyBase(HashMap<String, String> map) {
        VolleyRequests.sendRequest(1,
                "?mod=store_joinin&op=company_base",
                StoreEntryEntry.class,
                new CompanyBaseCallback(this),
                map,
                null);
    }

    @Override
    public void uploadJoinImage(String filePath, int fileType, FileUploader.JsonResponseListener callback) {
        // When no login info is stored, the method returns without uploading and never calls
        // callback, so the caller gets no response.
        String key = AppPreferences.getPreferences().getLoginInfo();

        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The stored login info is ';'-separated; its first part is sent as the upload key.
        String[] split = key.split(";");

        // For example, stored info ";abc" splits to ["", "abc"], so split[0] is empty and the
        // method returns silently, again without calling callback.
        if (TextUtils.isEmpty(split[0])) {
            return;
        }

        // Stays empty, so no extra form fields go with the file. The file is sent under the field
        // name "file", with the first login part as the key query parameter.
        HashMap<String, String> requestParams = new HashMap<String, String>();
        FileUploader.getInstance().upload(filePath,
                "file",
                "http://mobile.shop.example/?mod=uploads&op=join_images&key=" + split[0],
                fileType,
                callback,
                requestParams);
    }

    @Override
    public void requestJoinConfig() {
        VolleyRequests.sendRequest(0,
                "?mod=store_joinin&op=store_joinin_config",
                StoreJoinConfigInfo.class,
                new JoinConfigCallback(this),
                null,
                null);
    }

    @Override
    public void requestJoinPay(HashMap<String, String> map) {
        VolleyRequests.sendRequest(1,
                "?mod=store_joinin&op=store_joinin_pay",
                StoreJoinPay.class,
                new JoinPayCallback(this),
                map,
                null);
    }

    @Override
    public void requestCoinPay(String params) {
        VolleyRequests.sendRequest(0,
                "?mod=member_payment&op=joinin_pay" + params,
                CoinPayModel.class,
                new CoinPayCallback(this),
                null,
                null);
    }

}
