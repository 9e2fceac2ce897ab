/*
 * Click handler for CommonPopupDialog's cancel button: it runs the cancel item's callback when one
 * exists, then dismisses the popup; a null item only dismisses.
 */
package com.dalnovex.market.dialog;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
  final CommonPopupDialog dialog;
  final PopupItem item;

  PopupCancelListener(CommonPopupDialog dialog, PopupItem item) {
    this.dialog = dialog;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (item != null && item.callback != null)
      item.callback.onAction();
    dialog.dismiss();
  }
}
