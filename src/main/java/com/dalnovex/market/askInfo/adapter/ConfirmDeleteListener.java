/*
 * Runs when the delete dialog's confirm button is pressed. It builds a parameter map with the
 * post's inquiry type under "type" and its id under "id", both read from the item held by the
 * DeleteClickListener that opened the dialog, and sends the map to deleteMineAskInfo on the
 * AskInfoRequester core service.
 */
package com.dalnovex.market.askInfo.adapter;

import android.content.DialogInterface;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;

import java.util.HashMap;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
	final DeleteClickListener deleteListener;
	
	ConfirmDeleteListener(DeleteClickListener deleteListener) {
		super();
		this.deleteListener = deleteListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HashMap<String, String> param = new HashMap<String, String>();
		// The type is turned into a String because the request map holds only strings.
		param.put("type", String.valueOf(deleteListener.item.getInquire_type()));
		param.put("id", deleteListener.item.getInquire_id());
		CoreBus.getCoreService(AskInfoRequester.class).deleteMineAskInfo(param);
	}

}
