/*
 * Sends the four member-invoice requests as POSTs through VolleyRequests. Each request carries a
 * response class for parsing and a new callback that relays the result to IInvoiceClient. When
 * stored login info exists, each method adds the session token as key and client=android;
 * otherwise the request goes out without them. Results arrive only through the callbacks.
 */
package com.dalnovex.marketcore.invoiceCenter;

import android.text.TextUtils;

import com.android.volley.Request;
import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.invoiceCenter.model.AddInvoiceModel;
import com.dalnovex.marketcore.invoiceCenter.model.InvoiceContentModel;
import com.dalnovex.marketcore.invoiceCenter.model.InvoiceModel;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;

public class InvoicePresenter extends BaseCoreClient implements IInvoicePresenter{

	@Override
	public void requestInvoiceList() {

		HashMap<String, String> params = new HashMap<>();
		String loginInfo = AppPreferences.getPreferences().getLoginInfo();
		// The token is the text before the first ';' of the login info: 'abc;xyz' gives key 'abc',
		// and a value with no ';' is used whole.
		if(!TextUtils.isEmpty(loginInfo)){
			params.put("key", loginInfo.split(";")[0]);
			params.put("client", "android");
		}
		VolleyRequests.sendRequest(Request.Method.POST,"?mod=member_invoice&op=invoice_list", InvoiceModel.class, new InvoiceTicketCallback(this), params, null);

	}

	@Override
	public void deleteInvoice(String invid) {

		HashMap<String, String> params = new HashMap<>();
		String loginInfo = AppPreferences.getPreferences().getLoginInfo();
		if(!TextUtils.isEmpty(loginInfo)){
			params.put("key", loginInfo.split(";")[0]);
			params.put("client", "android");
		}
		// inv_id is added even without login info, and a null invid is stored as a null map value.
		params.put("inv_id", invid);
		VolleyRequests.sendRequest(Request.Method.POST,"?mod=member_invoice&op=invoice_del", BaseMsgEntity.class , new DeleteInvoiceCallback(this), params, null);

	}

	@Override
	public void requestInvoiceContent() {

		HashMap<String, String> params = new HashMap<>();
		String loginInfo = AppPreferences.getPreferences().getLoginInfo();
		if(!TextUtils.isEmpty(loginInfo)){
			params.put("key", loginInfo.split(";")[0]);
			params.put("client", "android");
		}
		VolleyRequests.sendRequest(Request.Method.POST,"?mod=member_invoice&op=invoice_content_list", InvoiceContentModel.class , new InvoiceContentCallback(this), params, null);

	}

	@Override
	public void addInvoice(HashMap<String, String> inv_params) {

		String loginInfo = AppPreferences.getPreferences().getLoginInfo();
		if(!TextUtils.isEmpty(loginInfo)){
			// These puts go into the caller's own map, which comes back holding key and client,
			// with any same-named entries overwritten.
			inv_params.put("key", loginInfo.split(";")[0]);
			inv_params.put("client", "android");
		}
		VolleyRequests.sendRequest(Request.Method.POST,"?mod=member_invoice&op=invoice_add", AddInvoiceModel.class , new AddInvoiceCallback(this), inv_params, null);

	}

}
