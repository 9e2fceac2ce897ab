/*
 * Shows the logged-in user's cart as store headers and goods rows, with a summary bar at the
 * bottom. Loading starts in onViewCreated or in onStatusShown. loadCartData shows status 4 and
 * asks ShoppingCartPresenter for the cart. Results arrive through the @SubscribeEvent methods,
 * which flatten the model into CartShowItem entries, switch the status view and pass the list to
 * the base list fragment. ShoppingCartAdapter reports totals back through notifyGoodsSum, which
 * updates the select-all icon and the summary texts. Successful delete, add and order results
 * trigger a reload.
 */
package com.dalnovex.market.shoppingCart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.myOrder.IMyOrderClient;
import com.dalnovex.marketcore.myOrder.model.MyOrderInfoModel;
import com.dalnovex.marketcore.shoppingcart.IShoppingCartClient;
import com.dalnovex.marketcore.shoppingcart.ShoppingCartPresenter;
import com.dalnovex.marketcore.shoppingcart.model.AddShopCartModel;
import com.dalnovex.marketcore.shoppingcart.model.CartShowItem;
import com.dalnovex.marketcore.shoppingcart.model.CartStoreShowItem;
import com.dalnovex.marketcore.shoppingcart.model.DeleteModel;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartGoods;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartModel;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartStoreItem;
import com.dalnovex.marketcore.shoppingcart.model.UpdateModel;

import framework.http.MarketError;
import framework.log.Logger;

import java.util.ArrayList;

public class ShoppingCartFragment extends BaseListFragment<CartShowItem> {

    private static final String logTag = ShoppingCartFragment.class.getSimpleName();

    LinearLayout bottomLayout;

    LinearLayout editBottomLayout;

    private TextView sumTextView, selectTextView;

    private Button checkOutButton;

    /**
     * Read from the fragment_index argument. It stays 0 when arguments are absent, and here it is
     * only logged.
     */
    private int fragmentIndex;

    private ViewGroup contentView;

    ImageView selectImage, editSelectImage;

    private Button editCheckOutButton;

    TextView editButton;

    private ImageButton backButton;

    /**
     * The cart_count from the last non-empty load. notifyGoodsSum compares it with the
     * selected-row count to choose the select-all icon.
     */
    private int cartCount;

    ShoppingCartAdapter adapter;

    /**
     * The last quantity and price received through notifyGoodsSum.
     */
    int totalCount;
    double totalPrice;

    @Override
    protected String getPageName() {
        return logTag;
    }

    /**
     * Intentionally does nothing: the cart is fetched only through loadCartData, not through the
     * base class's paging.
     */
    @Override
    protected void loadData(int page, int pageSize, String kw, Class<?> parserClass, String tag) {
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    /**
     * Hides the list footer and starts another cart load.
     */
    @Override
    protected void onStatusShown() {
        setFooterState(STATE_HIDE_ALL);
        loadCartData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentIndex = bundle.getInt("fragment_index");
        }
        Logger.debug(logTag, "" + fragmentIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The cart layout is inflated first so the base list view can be placed inside it.
        contentView = (ViewGroup) inflater.inflate(R.layout.shopping_cart_layout,
                container, false);

        bottomLayout = (LinearLayout) contentView.findViewById(R.id.shopping_cart_bottom);
        editBottomLayout = (LinearLayout) contentView.findViewById(R.id.shopping_cart_edit_bottom);

        // super.onCreateView receives contentView as its container, and the returned view is then
        // added explicitly with the rules below.
        View baseContentView = super.onCreateView(inflater, contentView, savedInstanceState);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // BELOW and ABOVE take effect only because contentView is a RelativeLayout, and the
        // referenced ids must be children of it.
        params.addRule(RelativeLayout.BELOW, R.id.shopping_cart_top);
        params.addRule(RelativeLayout.ABOVE, R.id.bottom_layout);

        contentView.addView(baseContentView, params);

        editButton = (TextView) contentView.findViewById(R.id.shopping_cart_edit);
        selectImage = (ImageView) contentView.findViewById(R.id.select);
        selectTextView = (TextView) contentView.findViewById(R.id.select_txt);

        sumTextView = (TextView) contentView.findViewById(R.id.sum_textview);
        checkOutButton = (Button) contentView.findViewById(R.id.check_out);

        editSelectImage = (ImageView) contentView.findViewById(R.id.edit_select);
        editCheckOutButton = (Button) contentView.findViewById(R.id.edit_check_out);

        backButton = (ImageButton) contentView.findViewById(R.id.common_back);
        backButton.setOnClickListener(new BackClickListener(this));

        // Tags hold view state. selectImage's tag is the Boolean select-all state that
        // notifyGoodsSum keeps in sync, while editButton and editSelectImage start with the
        // Integer 0.
        selectImage.setTag(false);

        selectImage.setOnClickListener(new ToggleSelectAllIconListener(this));

        editButton.setTag(0);

        editButton.setOnClickListener(new EditModeClickListener(this));

        editSelectImage.setTag(0);

        editSelectImage.setOnClickListener(new ToggleSelectAllBoxListener(this));

        editCheckOutButton.setOnClickListener(new EditCheckOutClickListener(this));

        checkOutButton.setOnClickListener(new CheckoutClickListener(this));

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh is turned off and the footer hidden, because the whole cart comes from a
        // single load.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        setFooterState(STATE_HIDE_ALL);
        loadCartData();
    }

    /**
     * Only a logged-in user triggers a network load. Otherwise a toast is shown and the list stays
     * as it was.
     */
    private void loadCartData() {
        if (isLoggedIn()) {
            showStatus(4);
            CoreBus.getCoreService(ShoppingCartPresenter.class).loadShoppingCart();
        } else {
            TipToast.showMessage("显示本地购物车！");
        }
    }

    @SubscribeEvent(eventClass = IShoppingCartClient.class)
    public void onShoppingcartInfo(final ShopCartModel shopCartModel, MarketError error) {
        if (error == null && shopCartModel != null
                && shopCartModel.getCart_list() != null) {
            // An empty cart_list shows status 1 and leaves both the list data and cartCount
            // unchanged.
            if (shopCartModel.getCart_list().size() <= 0) {
                showStatus(1);
            } else {
                cartCount = shopCartModel.getCart_count();
                ArrayList<ShopCartStoreItem> shoppingCartStoreItems = shopCartModel.getCart_list();
                ArrayList<CartShowItem> datas = new ArrayList<CartShowItem>();
                CartShowItem item;
                for (int i = 0; i < shoppingCartStoreItems.size(); i++) {
                    CartStoreShowItem cartStoreShowItem = new CartStoreShowItem();
                    cartStoreShowItem.setShopName(shoppingCartStoreItems.get(i).getStore_name());
                    cartStoreShowItem.setStoreId(shoppingCartStoreItems.get(i).getStore_id());
                    item = new CartShowItem(0, cartStoreShowItem);
                    datas.add(item);
                    ArrayList<ShopCartGoods> shopCartGoods = shoppingCartStoreItems.get(i).getGoods();
                    for (int j = 0; j < shopCartGoods.size(); j++) {
                        item = new CartShowItem(1, shopCartGoods.get(j));
                        datas.add(item);
                    }
                }
                showStatus(3);
                // Replaces the list in refresh mode, after the status view has been switched.
                updateData(MODE_REFRESH, datas, true, true);
                setLoadData(true);
            }
        } else {
            // Status 2 is shown only for an error with no model. Any other failure, including a
            // model whose cart_list is null, shows status 1.
            if (error != null && shopCartModel == null) {
                showStatus(2);
            } else {
                showStatus(1);
            }
        }
    }

    @SubscribeEvent(eventClass = IShoppingCartClient.class)
    public void ondeleteShoppingCartInfo(final DeleteModel deleteModel, MarketError error) {
        // A successful delete (code 0) reloads the whole cart instead of editing the list locally.
        if (error == null && deleteModel != null
                && deleteModel.getCode() == 0) {
            loadCartData();
            TipToast.showMessage("");
        } else {
            TipToast.showMessage("");
        }
    }

    @SubscribeEvent(eventClass = IShoppingCartClient.class)
    public void onAddShoppingCartInfo(final AddShopCartModel addModelModel, MarketError error) {
        if (error == null && addModelModel != null
                && addModelModel.getCode() == 0) {
            // Kept as the main screen's tab, the cart shows what was added.
            loadCartData();
            TipToast.showMessage("");
        } else {
            TipToast.showMessage("");
        }
    }

    @SubscribeEvent(eventClass = IShoppingCartClient.class)
    public void onUpdateShoppingCartInfo(final UpdateModel updateModel, MarketError error) {
        if (error == null && updateModel != null
                && updateModel.getCode() == 0) {
        } else {
            TipToast.showMessage("");
        }
    }

    @SubscribeEvent(eventClass = IShoppingCartClient.class)
    public void notifyGoodsSum(double sumPrice, int goodsNum, final int selectNum) {
        if (sumPrice >= 0 && goodsNum >= 0) {
            totalPrice = sumPrice;
            totalCount = goodsNum;
            if (cartCount == selectNum) {
                selectImage.setImageResource(R.mipmap.common_selected);
                selectImage.setTag(true);
            } else {
                selectImage.setImageResource(R.mipmap.common_unselected);
                selectImage.setTag(false);
            }
            checkOutButton.setText("" + String.valueOf(goodsNum) + ")");
            sumTextView.setText("" + String.valueOf(sumPrice));
        }
    }

    @SubscribeEvent(eventClass = IMyOrderClient.class)
    public void onMyOrderInfo(final MyOrderInfoModel orderInfoModel,
                              MarketError error) {
        if (error == null && orderInfoModel != null) {
            // As the main screen's tab the cart stays and shows what the order left in it.
            if (getActivity() instanceof ShoppingCartActivity) {
                getActivity().finish();
            } else {
                loadCartData();
            }
        }
    }

    @Override
    protected BaseListAdapter<CartShowItem> createAdapter() {
        adapter = new ShoppingCartAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
