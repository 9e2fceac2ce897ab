/*
 * Click handler for showCommonListDialog's OK button: it cancels the manager's current dialog,
 * then calls onOk when a listener was supplied.
 */
package com.dalnovex.market.dialog;

import android.view.View;

class TitledOkClickListener implements View.OnClickListener {
  final DialogManager manager;
  final DialogManager.OkListener listener;

  TitledOkClickListener(DialogManager manage, DialogManager.OkListener listener) {
    manager = manage;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    manager.dialog.cancel();
    if (listener != null)
      listener.onOk();
  }
}
