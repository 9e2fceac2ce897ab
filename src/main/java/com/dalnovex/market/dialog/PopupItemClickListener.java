/*
 * Click handler for a popup row: it runs the item's callback if set, then dismisses the popup. The
 * item must be non-null, which addItem ensures.
 */
package com.dalnovex.market.dialog;

import android.view.View;

class PopupItemClickListener implements View.OnClickListener {
  final CommonPopupDialog dialog;
  final PopupItem item;

  PopupItemClickListener(CommonPopupDialog dialog, PopupItem item) {
    this.dialog = dialog;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (item.callback != null)
      item.callback.onAction();
    dialog.dismiss();
  }
}
