/*
 * Negative-button handler for the delete confirm dialog. Its onClick does nothing, so closing the
 * dialog is the only effect.
 */
package com.dalnovex.market.askInfo.adapter;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
	final DeleteClickListener deleteListener;
	
	
	CancelClickListener(DeleteClickListener deleteListener) {
		super();
		this.deleteListener = deleteListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
