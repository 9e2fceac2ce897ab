/*
 * Click handler that switches the cart between normal and edit mode, using the edit button's
 * Integer tag as the state. Tag 0 changes to 1, relabels the button and shows the edit bottom
 * layout; tag 1 changes back and shows the normal bottom layout.
 */
package com.dalnovex.market.shoppingCart;

import android.view.View;

class EditModeClickListener implements View.OnClickListener {
  final ShoppingCartFragment fragment;

  EditModeClickListener(ShoppingCartFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Object tag = this.fragment.editButton.getTag();
    // A missing or non-Integer tag leaves everything unchanged.
    if(tag != null && (tag instanceof Integer)) {
      if(((int)tag) == 0) {
        this.fragment.editButton.setText("完成");
        this.fragment.editButton.setTag(Integer.valueOf(1));
        this.fragment.bottomLayout.setVisibility(View.GONE);
        this.fragment.editBottomLayout.setVisibility(View.VISIBLE);
         return;
      }

      this.fragment.editButton.setText("编辑");
      this.fragment.editButton.setTag(Integer.valueOf(0));
      this.fragment.bottomLayout.setVisibility(View.VISIBLE);
      this.fragment.editBottomLayout.setVisibility(View.GONE);
    }
  }
}
