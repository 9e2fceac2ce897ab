/*
 * Click handler for the confirm dialog's cancel button: it dismisses the manager's current dialog,
 * then calls onCancel when a listener was supplied.
 */
package com.dalnovex.market.dialog;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
  final DialogManager manager;
  final DialogManager.OkCancelListener listener;

  DialogCancelListener(DialogManager manage, DialogManager.OkCancelListener listener) {
    manager = manage;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    manager.dialog.dismiss();
    if (listener != null)
      listener.onCancel();
  }
}
