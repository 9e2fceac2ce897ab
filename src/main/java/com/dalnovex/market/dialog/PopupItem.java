/*
 * Describes one popup row: its label, the callback run on tap, and a type that picks the row
 * layout.
 */
package com.dalnovex.market.dialog;

import com.dalnovex.market.supermarket.R;

public class PopupItem {
  public interface ItemCallback {
    public void onAction();
  }

  public int layoutRes;
  public String text;
  public ItemCallback callback;
  public int type;

  public PopupItem(String text, ItemCallback callback) {
    this(text, 0, callback);
  }

  public PopupItem(String text, int type, ItemCallback callback) {
    this.text = text;
    this.callback = callback;
    this.type = type;
    // Type 2 selects the warning layout; any other type, including the default 0, gets the normal
    // one.
    if (type == 2)
      layoutRes = R.layout.layout_common_popup_dialog_warn_button;
    else
      layoutRes = R.layout.layout_common_popup_dialog_button;
  }
}
