/*
 * Opens a confirm dialog when a row's delete text is tapped in the my-issue list, using the owning
 * adapter's context. Confirming goes to ConfirmDeleteListener and cancelling goes to
 * CancelClickListener; each is handed this listener so it can reach the item.
 */
package com.dalnovex.market.askInfo.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;

class DeleteClickListener implements View.OnClickListener{

	/**
	 * The item that was bound to the row when this listener was created.
	 */
	final AskIInfoListItem item;
	
	/**
	 * Adapter whose context builds the dialog.
	 */
	final AskMyIssueAdapter owner;
	
	DeleteClickListener(AskMyIssueAdapter owner, AskIInfoListItem item) {
		super();
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(owner.context)
		.setTitle("是否删除您发布的信息?")
		.setPositiveButton("确定", new ConfirmDeleteListener(this))
		.setNegativeButton("取消", new CancelClickListener(this))
		.show();

	}

}
