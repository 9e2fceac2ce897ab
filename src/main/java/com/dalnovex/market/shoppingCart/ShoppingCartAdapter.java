/*
 * Adapter for a flat cart list in which each store header (item type 0) is followed by the goods
 * rows (type 1) of that store, as built by ShoppingCartFragment. Selection is stored on the item
 * models. StoreSelectListener and the other click listeners created in getView receive this
 * adapter and the model they act on. updateSelectionAndTotal derives each header's flag from its
 * goods, sums the price and quantity of the selected goods, refreshes the list and dispatches
 * notifyGoodsSum to IShoppingCartClient subscribers. setItems runs that recalculation too, so the
 * totals follow every new list.
 */
package com.dalnovex.market.shoppingCart;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.shoppingcart.IShoppingCartClient;
import com.dalnovex.marketcore.shoppingcart.model.CartShowItem;
import com.dalnovex.marketcore.shoppingcart.model.CartStoreShowItem;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartGoods;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends BaseListAdapter<CartShowItem> {
    public ShoppingCartAdapter(Context context) {
        super(context);
    }

    /**
     * Recalculates after each new list so that the header flags and the totals sent to the
     * fragment match the data.
     */
    @Override
    public void setItems(List<CartShowItem> items) {
        super.setItems(items);

        updateSelectionAndTotal();
    }

    /**
     * Sets every header and goods flag to the same value and redraws. It does not recompute or
     * dispatch totals; updateSelectionAndTotal does that.
     */
    public void selectAll(boolean bool) {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).getItemType() == 0) {
                getItems().get(i).getShopItem().setSelected(bool);
            } else if (getItems().get(i).getItemType() == 1) {
                getItems().get(i).getGoodsItem().setSelected(bool);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Matches goods rows by store id and calls equals on storeId, so storeId must not be null.
     * Headers and totals are not touched here.
     */
    public void selectStoreGoods(String storeId, boolean bool) {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).getItemType() == 1 &&
                    storeId.equals(getItems().get(i).getGoodsItem().getStore_id())) {
                getItems().get(i).getGoodsItem().setSelected(bool);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Collects the cart ids of the selected goods rows in list order. The list is empty when
     * nothing is selected.
     */
    public List<Integer> getSelectedCartIds() {
        List<Integer> cartIds = new ArrayList<Integer>();

        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).getItemType() == 1 &&
                    getItems().get(i).getGoodsItem().isSelected()) {
                cartIds.add(getItems().get(i).getGoodsItem().getCart_id());
            }
        }

        return cartIds;
    }

    /**
     * Same walk as getSelectedCartIds, but it returns the goods models and skips null list
     * entries.
     */
    public List<ShopCartGoods> getSelectedGoods() {
        List<ShopCartGoods> selectedGoods = new ArrayList<ShopCartGoods>();

        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) != null
                    && getItems().get(i).getItemType() == 1
                    && getItems().get(i).getGoodsItem().isSelected()) {
                selectedGoods.add(getItems().get(i).getGoodsItem());
            }
        }
        return selectedGoods;
    }

    /**
     * Walks the list once. xIndex remembers the latest header, and selected stays true until an
     * unselected goods row appears. On reaching the next header, the previous header receives that
     * flag, and the last header is set after the loop. Example: header A, a1 selected (2 × 3.5),
     * a2 unselected, header B, b1 selected (1 × 10) gives A unselected, B selected, sumPrice 17.0,
     * totalNum 3, totalSelected 2. A header with no goods ends up selected.
     */
    public double updateSelectionAndTotal() {
        boolean selected = true;
        int xIndex = 0;
        int totalNum = 0;
        int totalSelected = 0;
        double sumPrice = 0;
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) != null) {
                if (getItems().get(i).getItemType() == 0) {
                    // When the very first entry is a header, this skips writing its flag before
                    // any of its goods have been seen.
                    if (i > 0) {
                        getItems().get(xIndex).getShopItem().setSelected(selected);
                    }
                    selected = true;
                    xIndex = i;
                }
                if (getItems().get(i).getItemType() == 1) {
                    if (!getItems().get(i).getGoodsItem().isSelected()) {
                        selected = false;
                    }
                    if (getItems().get(i).getGoodsItem().isSelected()) {
                        totalSelected++;
                        sumPrice += getItems().get(i).getGoodsItem().getGoods_num()
                                * getItems().get(i).getGoodsItem().getGoods_price();
                        totalNum += getItems().get(i).getGoodsItem().getGoods_num();
                    }
                }
            }
        }

        // Sets the last header's flag. The type-0 check means that when no header exists,
        // getShopItem is never called on the goods item at index 0.
        if (!getItems().isEmpty() && getItems().get(xIndex).getItemType() == 0) {
            getItems().get(xIndex).getShopItem().setSelected(selected);
        }
        notifyDataSetChanged();
        // Dispatched by method name. Subscribers such as ShoppingCartFragment.notifyGoodsSum
        // receive the price, quantity and selected-row count in that order.
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IShoppingCartClient.class, "notifyGoodsSum", sumPrice, totalNum, totalSelected);
        return sumPrice;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position of any other view type returns convertView unchanged, which is null for a
        // fresh row.
        switch (getItemViewType(position)) {
            case 0:
                convertView = createOrBindShopView(convertView, position);
                break;
            case 1:
                convertView = createOrBindGoodsView(convertView, position);
                break;
            default:
                break;
        }

        return convertView;
    }

    private View createOrBindShopView(View convertView, int position) {
        FirstViewHolder shopViewHolder;
        if (convertView == null) {
            shopViewHolder = new FirstViewHolder();
            // Inflated without a parent, so the root's layout attributes from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.shopping_cart_item_first_layout, null);

            shopViewHolder.rootView = convertView;
            shopViewHolder.selectImage =
                    (ImageView) convertView.findViewById(R.id.select_img);
            // The image and title ids are taken from the zxing module's R class, not this app's.
            shopViewHolder.image =
                    (ImageView) convertView.findViewById(com.dalnovex.zxing.R.id.image);
            shopViewHolder.title =
                    (TextView) convertView.findViewById(com.dalnovex.zxing.R.id.title);
            shopViewHolder.markImage =
                    (ImageView) convertView.findViewById(R.id.mark);
            shopViewHolder.lineView = convertView.findViewById(R.id.line);

            convertView.setTag(shopViewHolder);
        } else {
            shopViewHolder = (FirstViewHolder) convertView.getTag();
        }

        // A null store model leaves the row unbound.
        CartStoreShowItem shop = getItem(position).getShopItem();

        if (shop != null) {

            if (!TextUtils.isEmpty(shop.getShopName())) {
                shopViewHolder.title.setText(shop.getShopName());
            } else {
                shopViewHolder.title.setText("");
            }

            if (shop.isSelected()) {
                shopViewHolder.selectImage.setImageResource(R.mipmap.common_selected);
            } else {
                shopViewHolder.selectImage.setImageResource(R.mipmap.common_unselected);
            }

            // A new listener is created on every bind, tying the icon to the store model now at
            // this position, because recycled rows change model.
            shopViewHolder.selectImage.setOnClickListener(new StoreSelectListener(this, shop));
        }

        return convertView;
    }

    private View createOrBindGoodsView(View convertView, int position) {
        SecondViewHolder goodsViewHolder;
        if (convertView == null) {
            goodsViewHolder = new SecondViewHolder();
            convertView = inflater.inflate(R.layout.shopping_cart_item_second_layout, null);

            goodsViewHolder.rootView = convertView;
            goodsViewHolder.selectImage =
                    (ImageView) convertView.findViewById(R.id.second_select);
            goodsViewHolder.image =
                    (ImageView) convertView.findViewById(R.id.second_img);
            goodsViewHolder.title =
                    (TextView) convertView.findViewById(R.id.second_title);
            goodsViewHolder.price =
                    (TextView) convertView.findViewById(R.id.second_price);
            goodsViewHolder.reduceButton =
                    (Button) convertView.findViewById(R.id.second_reduce);
            goodsViewHolder.numsText =
                    (TextView) convertView.findViewById(R.id.second_nums);
            goodsViewHolder.addButton =
                    (Button) convertView.findViewById(R.id.second_add);
            goodsViewHolder.lineView = convertView.findViewById(R.id.line);

            convertView.setTag(goodsViewHolder);
        } else {
            goodsViewHolder = (SecondViewHolder) convertView.getTag();
        }

        ShopCartGoods goods = getItem(position).getGoodsItem();

        if (goods != null) {
            loadDefaultImage(goods.getGoods_image_url(), goodsViewHolder.image);

            if (goods.isSelected()) {
                goodsViewHolder.selectImage.setImageResource(R.mipmap.common_selected);
            } else {
                goodsViewHolder.selectImage.setImageResource(R.mipmap.common_unselected);
            }

            if (!TextUtils.isEmpty(goods.getGoods_name())) {
                goodsViewHolder.title.setText(goods.getGoods_name());
            } else {
                goodsViewHolder.title.setText("");
            }

            // Price and quantity show blank text, not a number, when they are zero or negative.
            if (goods.getGoods_price() > 0) {
                goodsViewHolder.price.setText("" + goods.getGoods_price());
            } else {
                goodsViewHolder.price.setText("");
            }

            if (goods.getGoods_num() > 0) {
                goodsViewHolder.numsText.setText(String.valueOf(goods.getGoods_num()));
            } else {
                goodsViewHolder.numsText.setText("");
            }

            // Each bind replaces all three listeners so they act on this row's goods. The quantity
            // listeners also receive the view holder.
            goodsViewHolder.selectImage.setOnClickListener(new GoodsSelectClickListener(this, goods));
            goodsViewHolder.reduceButton.setOnClickListener(new DecreaseQuantityClickListener(this, goodsViewHolder, goods));
            goodsViewHolder.addButton.setOnClickListener(new IncreaseQuantityClickListener(this, goodsViewHolder, goods));
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        CartShowItem item = getItem(position);

        if (item != null) {
            if (item.getItemType() == 0) {
                return 0;
            } else if (item.getItemType() == 1) {
                return 1;
            }
        }

        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, headers and goods, matching the 0 and 1 returned by getItemViewType.
        return 2;
    }

    /**
     * Holds a header row's views and is stored as the row's tag, so a recycled row skips
     * findViewById.
     */
    private class FirstViewHolder {
        View rootView;
        ImageView image;
        TextView title;
        ImageView selectImage;
        ImageView markImage;
        View lineView;
    }

    /**
     * Holds a goods row's views. It is visible within the package, so listeners given an instance
     * can reach its fields.
     */
    class SecondViewHolder {
        View rootView;
        ImageView selectImage;
        ImageView image;
        TextView title;
        TextView price;
        Button reduceButton;
        TextView numsText;
        Button addButton;
        View lineView;

        private SecondViewHolder() {
        }
    }
}
