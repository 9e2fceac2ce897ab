/*
 * Turns a shopping-cart response into one flat list of typed rows for CommentsFragment. Type 0
 * heads each shop and type 1 is each cart item; type 2 heads the recommendations and type 3 is
 * each recommended item. The list is handed to the fragment at the stored position. On a bad
 * result or an error, the error status is shown only if nothing has loaded yet. Both callbacks end
 * by calling j() on refreshListView and setting footer state 11.
 */
package com.dalnovex.market.comments;

import com.dalnovex.marketcore.shoppingcart.model.ShoppingCartEntity;
import com.dalnovex.marketcore.shoppingcart.model.ShoppingCartItemEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

import java.util.ArrayList;
import java.util.List;

class ShoppingCartCallback implements GsonRequest.Listener {
    final CommentsFragment fragment;
    final int position;

    ShoppingCartCallback(CommentsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        int i;
        // A null or non-cart result shows status 1 only while isLoadDataEnabled is false; this
        // callback sets that flag to true after a successful load, so a list already on screen
        // stays.
        if ((result == null) || (!(result instanceof ShoppingCartEntity))) {
            if (!fragment.isLoadDataEnabled()) {
                fragment.showStatus(1);
            }
        } else {
            ArrayList list = new ArrayList();
            ShoppingCartEntity entity = (ShoppingCartEntity) result;
            List<ShoppingCartEntity.ShopCart> temp = entity.getShopCart();
            // Each shop adds a type-0 row, then one type-1 row per cart item. For example, two
            // shops with 2 and 1 items give the rows 0, 1, 1, 0, 1.
            if (temp != null && temp.size() > 0) {
                for (i = 0; i < temp.size(); i++) {
                    ShoppingCartItemEntity p = new ShoppingCartItemEntity();
                    p.setType(0);
                    list.add(p);
                    for (int j = 0; j < temp.get(i).getData().size(); j++) {
                        ShoppingCartItemEntity k = new ShoppingCartItemEntity();
                        k.setType(1);
                        k.setShoppingCartItem(temp.get(i).getData().get(j));
                        list.add(k);
                    }
                }
            }

            ShoppingCartEntity.Recommend p = entity.getRecommend();
            if ((p != null) && (p.getData().size() > 0)) {
                ShoppingCartItemEntity k = new ShoppingCartItemEntity();
                k.setType(2);
                list.add(k);
                // With 5 recommended items the loop runs for i = 0, 2 and 4. The last pass adds
                // only one type-3 row, because i + 1 = 5 is past the end.
                i = 0;
                // Recommended items are walked two at a time
                while (!((i >= p.getData().size()))) {
                    k = new ShoppingCartItemEntity();
                    k.setType(3);
                    k.setRecommendItemLeft(p.getData().get(i));
                    list.add(k);
                    if ((i + 1) < p.getData().size()) {
                        k = new ShoppingCartItemEntity();
                        k.setType(3);
                        k.setRecommendItemLeft(p.getData().get(i + 1));
                        list.add(k);
                    }
                    i += 2;
                }
            }

            // The rows are passed in before status 3 and the loaded flag are set.
            this.fragment.updateData(position, list, true, true);
            fragment.showStatus(3);
            fragment.setLoadData(true);
        }
        fragment.refreshListView.j();
        fragment.setFooterState(11);
    }

    @Override
    public void onError(Exception e) {
        // An error changes the status only when it is a MarketError, the fragment is visible to
        // the user and nothing has loaded yet.
        if ((e != null) && ((e instanceof MarketError)) && (fragment.getUserVisibleHint())) {
            MarketError marketError = (MarketError) e;
            if (!fragment.isLoadDataEnabled()) {
                fragment.showStatus(2);
            }
        }
        fragment.refreshListView.j();
        fragment.setFooterState(11);
    }
}
