/*
 * Drives a three-level goods category picker inside the fragment's dialog.
 * fragment.classifyPosition counts the levels chosen so far. A tap at level 0 or 1 stores the item
 * in the shared GoodsClassifyShowItem and replaces the dialog list with that item's children. The
 * third tap stores the leaf, closes the dialog and appends the show item to the fragment's
 * selected list, unless a matching leaf is already there.
 */
package com.dalnovex.market.storeEntry;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.storeEntry.model.GoodsClassifyItem;
import com.dalnovex.marketcore.storeEntry.model.GoodsClassifyShowItem;

class GoodsClassifyPickListener implements AdapterView.OnItemClickListener{
    final StoreJoinFragment fragment;
    final GoodsClassifyShowItem classifyShowItem;

    GoodsClassifyPickListener(StoreJoinFragment fragment, GoodsClassifyShowItem classifyShowItem) {
        this.fragment = fragment;
        this.classifyShowItem = classifyShowItem;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        GoodsClassifyItem item = (GoodsClassifyItem) parent.getAdapter()
                .getItem(position);
        if (item != null) {
            // Example: starting at 0, three taps raise the position to 3 and fill items 01, 02 and
            // 03 in that order.
            if (fragment.classifyPosition == 0) {
                fragment.classifyPosition++;
                classifyShowItem.setClassifyItem01(item);
                fragment.classifyItemAdapter.setItems(item.getChild());
            } else if (fragment.classifyPosition == 1) {
                fragment.classifyPosition++;
                classifyShowItem.setClassifyItem02(item);
                fragment.classifyItemAdapter.setItems(item.getChild());
            } else if (fragment.classifyPosition == 2) {
                fragment.classifyPosition++;
                classifyShowItem.setClassifyItem03(item);
            }
            // This test sits outside the chain above, so the third tap runs completion in the same
            // call that sets level three.
            if (fragment.classifyPosition == 3) {
                fragment.dialog.dismiss();
                for(int i =0;i<fragment.selectedGoodsItems.size();i++){
                    // Only level-three items are compared; on a match a toast is shown and nothing
                    // is added.
                    if(classifyShowItem.getClassifyItem03().getGc_id()==fragment.selectedGoodsItems.get(i).getClassifyItem03().getGc_id()){
                        TipToast.showMessage("该商品分类已在选取列表中~");
                        return;
                    }
                }
                // The instance given to the constructor is the one added to the list.
                fragment.selectedGoodsItems.add(classifyShowItem);
                fragment.goodsAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
};
