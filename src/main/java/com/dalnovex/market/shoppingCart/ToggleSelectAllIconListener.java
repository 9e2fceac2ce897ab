/*
 * Click handler for the fragment's selectImage. It works like the editSelectImage toggle, except
 * that the state is a Boolean tag: false turns to true with the selected icon and selects all
 * items, and true does the reverse.
 */
package com.dalnovex.market.shoppingCart;

import android.view.View;

import com.dalnovex.market.supermarket.R;

class ToggleSelectAllIconListener implements View.OnClickListener {
  final ShoppingCartFragment fragment;

  ToggleSelectAllIconListener(ShoppingCartFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Object tag = this.fragment.selectImage.getTag();
     // Any tag that is not a Boolean, including null, makes the click a no-op.
     if(tag != null && (tag instanceof Boolean)) {
      if(!(((boolean)tag))) {
        this.fragment.selectImage.setImageResource(R.mipmap.common_selected);
        this.fragment.selectImage.setTag(Boolean.valueOf(true));
         if(this.fragment.adapter != null) {
          this.fragment.adapter.selectAll(true);
          this.fragment.adapter.updateSelectionAndTotal();
           return;
        }

         return;
      }

      this.fragment.selectImage.setImageResource(R.mipmap.common_unselected);
      this.fragment.selectImage.setTag(Boolean.valueOf(false));
       if(this.fragment.adapter == null) {
        return;
      }

      this.fragment.adapter.selectAll(false);
      this.fragment.adapter.updateSelectionAndTotal();
    }
  }
}
