/*
 * Popup showing a two-level store classification picker: a list of top-level items beside a grid
 * of their children. showItems groups a flat item list by parent id into itemsByParent.
 * ParentItemClickListener later reads that map to swap the grid contents, and SubItemClickListener
 * passes the tapped child to the registered OnClassifySelectedListener. showItems and both
 * listeners depend on the adapters that createPopupView builds.
 */
package com.dalnovex.market.stayStore.storeClassify;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ListView;

import com.dalnovex.market.storeclassify.StoreClassifyIconAdapter;
import com.dalnovex.market.storeclassify.StoreClassifyTextAdapter;
import com.dalnovex.market.popup.util.AnimationUtil;
import com.dalnovex.market.popup.base.BasePopupWindow;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import framework.log.Logger;

public class StoreClassifyPopup extends BasePopupWindow {

    /**
     * Children grouped by sc_parent_id, where key "0" holds the top-level items. Package-visible
     * so both click listeners can read it.
     */
    Map<String, List<StoreClassifyItem>> itemsByParent;
    static String TAG = StoreClassifyPopup.class.getSimpleName();
    private View contentView;
    StoreClassifyIconAdapter parentAdapter;
    StoreClassifyTextAdapter childAdapter;
    private ListView classifyList;
    private GridView subClassGrid;
    private Context context;
    OnClassifySelectedListener listener;

    /**
     * Outside touches do not close the popup; the back key does. The map starts empty until
     * showItems fills it.
     */
    public StoreClassifyPopup(Activity activity) {
        super(activity);
        context = activity;
        setDismissOnOutsideTouch(false);
        setDismissOnBackPressed(true);
        itemsByParent = new HashMap<>();
    }

    public void setOnClassifySelectedListener(OnClassifySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Example: items A(id 1, parent 0), B(id 2, parent 1) and C(id 3, parent 1) give {"0": [A],
     * "1": [B, C]}. The list then shows A selected, and the grid shows B and C.
     */
    public void showItems(final List<StoreClassifyItem> items, String icon) {
        // Cleared first so that groups from an earlier call do not mix with the new ones.
        itemsByParent.clear();
        for (int i = 0; i < items.size(); i++) {
            StoreClassifyItem storeClassifyItem = items.get(i);
            if (!itemsByParent.containsKey(storeClassifyItem.getSc_parent_id())) {
                List<StoreClassifyItem> itemSubList = new ArrayList<>();
                itemsByParent.put(storeClassifyItem.getSc_parent_id(), itemSubList);
                Logger.debug(TAG, "put key " + storeClassifyItem.getSc_parent_id());
            }
            itemsByParent.get(storeClassifyItem.getSc_parent_id()).add(items.get(i));
        }
        // With an empty input, neither adapter changes. Otherwise a "0" key is required, because
        // its list is read without a null check.
        if (itemsByParent.size() > 0) {
            parentAdapter.setIconBaseUrl(icon);
            parentAdapter.setItems(itemsByParent.get("0"));

            if (itemsByParent.get("0").size() > 0) {
                StoreClassifyItem parent = itemsByParent.get("0").get(0);
                parentAdapter.setSelectedPosition(0);
                // The grid gets the children of the first root item, looked up by that item's
                // sc_id.
                List<StoreClassifyItem> subClassList = itemsByParent.get(parent.getSc_id());
                childAdapter.setItems(subClassList);
            }
        }
    }

    @Override
    protected Animation getEnterAnimation() {
        return getDefaultEnterAnimation();
    }

    @Override
    protected Animation getExitAnimation() {
        return AnimationUtil.createScaleOutAnimation();
    }

    @Override
    public View createContentView() {
        return getPopupView();
    }

    @Override
    public View createPopupView() {
        // Builds the list and the grid, giving each its own click listener; both listeners share
        // this popup's fields.
        View view = inflateView(R.layout.popup_common_store_classify_layout);
        classifyList = view.findViewById(R.id.listview);
        parentAdapter = new StoreClassifyIconAdapter(getContext());
        classifyList.setAdapter(parentAdapter);
        classifyList.setOnItemClickListener(new ParentItemClickListener(this));

        subClassGrid = view.findViewById(com.dalnovex.zxing.R.id.gridview);
        childAdapter = new StoreClassifyTextAdapter(getContext());
        subClassGrid.setAdapter(childAdapter);
        subClassGrid.setOnItemClickListener(new SubItemClickListener(this));
        return view;
    }


    /**
     * Looks up popup_anima on every call and also keeps it in contentView.
     */
    @Override
    public View getAnimaView() {
        contentView = findView(R.id.popup_anima);
        return contentView;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public interface OnClassifySelectedListener {
        void onClassifySelected(StoreClassifyItem item);
    }
}
