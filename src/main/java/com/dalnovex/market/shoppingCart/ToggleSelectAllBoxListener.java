/*
 * Click handler for the fragment's editSelectImage, using the image's Integer tag as the state.
 * Tag 0 becomes 1, shows the selected icon and selects every item; tag 1 becomes 0, shows the
 * unselected icon and clears every item.
 */
package com.dalnovex.market.shoppingCart;

import android.view.View;

import com.dalnovex.market.supermarket.R;

class ToggleSelectAllBoxListener implements View.OnClickListener {
  final ShoppingCartFragment fragment;

  ToggleSelectAllBoxListener(ShoppingCartFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
     Object tag = this.fragment.editSelectImage.getTag();
     if(tag != null && (tag instanceof Integer)) {
      if(((int)tag) == 0) {
        this.fragment.editSelectImage.setImageResource(R.mipmap.common_selected);
        this.fragment.editSelectImage.setTag(Integer.valueOf(1));
         // The icon and tag change even without an adapter; only the item selection and total
         // update are skipped then.
         if(this.fragment.adapter != null) {
          this.fragment.adapter.selectAll(true);
          this.fragment.adapter.updateSelectionAndTotal();
           return;
        }

         return;
      }

      this.fragment.editSelectImage.setImageResource(R.mipmap.common_unselected);
      this.fragment.editSelectImage.setTag(Integer.valueOf(0));
       if(this.fragment.adapter == null) {
        return;
      }

      this.fragment.adapter.selectAll(false);
      this.fragment.adapter.updateSelectionAndTotal();
    }
  }
}
