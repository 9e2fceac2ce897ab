/*
 * Renders the home screen's list of MainBlockShowItem blocks, each kind with its own layout.
 * getItemViewType maps an item's type string to a code from 0 to 14, and getView dispatches on
 * that code to one bind method, with several codes and any unmatched type getting a blank layout.
 * Every bind method inflates its layout only when the list offers no recycled view, caches child
 * views in a holder stored as the view's tag, and then, for most kinds, fills them from the item.
 * Tap handling lives in small listener classes in this package that keep a reference to this
 * adapter and read its listener field when tapped, forwarding the entry's action to
 * ActionItemListener.onActionItemSelected.
 */
package com.dalnovex.market.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.listener.ActionItemListener;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;
import com.dalnovex.market.ui.widget.GridView4Scroll;
import com.dalnovex.market.viewpager.InfiniteBannerView;
import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;
import com.dalnovex.marketcore.entity.block.GoodsBlock;
import com.dalnovex.marketcore.entity.block.HomeFour;
import com.dalnovex.marketcore.entity.block.HomeOne;
import com.dalnovex.marketcore.entity.block.HomeThree;
import com.dalnovex.marketcore.entity.block.HomeTwo;
import com.dalnovex.marketcore.entity.block.MainBlockShowItem;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import framework.log.Logger;
import framework.util.DistanceFormatter;

import java.util.ArrayList;

/**
 * Items come from BaseListAdapter, which also supplies the inflater, imageLoader, getContext and
 * the loadImage and loadDefaultImage helpers used below.
 */
public class MainItemAdapter extends BaseListAdapter<MainBlockShowItem>
{
    /**
     * Accent colors for the small block beside a title; bindHome1 uses index 1, bindHome2 and
     * bindHome4 index 2, bindHome3 index 3 and bindGoods index 4.
     */
    private int[] colors = { Color.rgb(252, 45, 45), Color.rgb(160, 45, 252),
            Color.rgb(252, 137, 51), Color.rgb(79, 45, 252),
            Color.rgb(0, 138, 51),
            Color.rgb(245, 45, 252) };

    public MainItemAdapter(Context context)
    {
        super(context);
    }

    /**
     * Package-private so the listener classes in this package can read it; each looks it up
     * through owner when tapped instead of copying it, so replacing it also redirects handlers
     * already attached.
     */
    ActionItemListener listener;

    /**
     * May be called after rows are bound, since handlers read the field at tap time, except that
     * store rows only get a handler if the field was non-null when they were bound.
     */
    public void setListener(ActionItemListener listener)
    {
        this.listener = listener;
    }

    /**
     * Relies on the list recycling views per view type: a convertView passed here was built for
     * the same code, which is what makes each bind method's cast of getTag to its own holder class
     * hold.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        View view = null;
        // Codes 0, 1, 10, 11, 13 and any other value fall to bindEmpty; for example a "page_top"
        // item gets code 1 and renders the blank layout.
        switch (getItemViewType(position))
        {
            case 0:
                view = bindEmpty(convertView, position);
                break;
            case 1:
                view = bindEmpty(convertView, position);
                break;
            case 2:
                view = bindAdvList(convertView, position);
                break;
            case 3:
                view = bindClassify1(convertView, position);
                break;
            case 4:
                view = bindClassify2(convertView, position);
                break;
            case 5:
                view = bindClassify3(convertView, position);
                break;
            case 6:
                view = bindHome1(convertView, position);
                break;
            case 7:
                view = bindHome2(convertView, position);
                break;
            case 8:
                view = bindHome3(convertView, position);
                break;
            case 9:
                view = bindHome4(convertView, position);
                break;
            case 10:
                view = bindEmpty(convertView, position);
                break;
            case 11:
                view = bindEmpty(convertView, position);
                break;
            case 12:
                view = bindGoods(convertView, position);
                break;
            case 13:
                view = bindEmpty(convertView, position);
                break;
            case 14:
                view = bindOffStores(convertView, position);
                break;
            default:
                view = bindEmpty(convertView, position);
                break;
        }

        return view;
    }

    /**
     * Each type string is compared with equals in a fixed order and the first match wins, while a
     * null or unmatched type yields 0. "goods_ex" and "goods" both yield 12, so they share the
     * goods layout and its recycled views, while "goods2" yields 11 and "stores" 13, both rendered
     * blank. Matching is exact and case-sensitive, and the classify strings are "clasify1" to
     * "clasify3", so any other spelling yields 0.
     */
    @Override
    public int getItemViewType(int position)
    {
        MainBlockShowItem item = this.getItem(position);

        // For example "home3" fails the first seven tests and returns 8, which getView sends to
        // bindHome3.
        return item.getType() != null && "page_top".equals(item.getType()) ? 1
                : item.getType() != null && "adv_list".equals(item.getType()) ? 2
                        : item.getType() != null && "clasify1".equals(item.getType()) ? 3
                                : item.getType() != null && "clasify2".equals(item
                                        .getType()) ? 4
                                                : item.getType() != null
                                                        && "clasify3".equals(
                                                                item.getType()) ? 5
                                                                        : item.getType() != null
                                                                                && "home1"
                                                                                        .equals(item
                                                                                                .getType()) ? 6
                                                                                                        : item
                                                                                                                .getType() != null
                                                                                                                && "home2"
                                                                                                                        .equals(item
                                                                                                                                .getType()) ? 7
                                                                                                                                        : item
                                                                                                                                                .getType() != null
                                                                                                                                                && "home3"
                                                                                                                                                        .equals(item
                                                                                                                                                                .getType()) ? 8
                                                                                                                                                                        : item
                                                                                                                                                                                .getType() != null
                                                                                                                                                                                && "home4"
                                                                                                                                                                                        .equals(item
                                                                                                                                                                                                .getType()) ? 9
                                                                                                                                                                                                        : item
                                                                                                                                                                                                                .getType() != null
                                                                                                                                                                                                                && "goods_ex"
                                                                                                                                                                                                                        .equals(item
                                                                                                                                                                                                                                .getType()) ? 12
                                                                                                                                                                                                                                        : item
                                                                                                                                                                                                                                                .getType() != null
                                                                                                                                                                                                                                                && "goods2"
                                                                                                                                                                                                                                                        .equals(item
                                                                                                                                                                                                                                                                .getType()) ? 11
                                                                                                                                                                                                                                                                        : item
                                                                                                                                                                                                                                                                                .getType() != null
                                                                                                                                                                                                                                                                                && "goods"
                                                                                                                                                                                                                                                                                        .equals(item
                                                                                                                                                                                                                                                                                                .getType()) ? 12
                                                                                                                                                                                                                                                                                                        : item
                                                                                                                                                                                                                                                                                                                .getType() != null
                                                                                                                                                                                                                                                                                                                && "stores"
                                                                                                                                                                                                                                                                                                                        .equals(item
                                                                                                                                                                                                                                                                                                                                .getType()) ? 13
                                                                                                                                                                                                                                                                                                                                        : item
                                                                                                                                                                                                                                                                                                                                                .getType() != null
                                                                                                                                                                                                                                                                                                                                                && "offstores"
                                                                                                                                                                                                                                                                                                                                                        .equals(item
                                                                                                                                                                                                                                                                                                                                                                .getType()) ? 14
                                                                                                                                                                                                                                                                                                                                                                        : 0;
    }

    /**
     * The list requires every code from getItemViewType to be below this count and keeps one
     * recycle pool per code; the largest code returned is 14, so the count must be at least 15.
     */
    @Override
    public int getViewTypeCount()
    {
        return 15;
    }

    /**
     * Binds an "adv_list" item to an auto-playing banner; the BannerAdapter is created once per
     * inflated view and kept in the holder, so a recycled view only receives new items, a new
     * click listener and another startAutoPlay call.
     */
    private View bindAdvList(View convertView, int position)
    {
        BannerHolder holder;
        if (convertView == null)
        {
            holder = new BannerHolder();
            convertView = inflater
                    .inflate(R.layout.fragment_main_type_adv_list_layout,
                            null);
            holder.rootView = convertView;

            holder.banner = (InfiniteBannerView) convertView
                    .findViewById(R.id.banner_list);
            holder.adapter = new BannerAdapter(getContext());
            holder.banner.setListAdapter(holder.adapter);
            holder.logoLayout = (LinearLayout) convertView
                    .findViewById(R.id.banner_logo);
            convertView.setTag(holder);
        }
        else
        {
            // The cast holds because this view was built by this method for code 2.
            holder = (BannerHolder) convertView.getTag();
        }
        // Each bind method expects the block matching its code to be present on the item; of them,
        // only bindOffStores checks for null.
        MainBlockShowItem item = getItem(position);
        // This raw list goes both to the banner adapter and to the click listener, so both read
        // the same entries.
        ArrayList advListData = item.getAdvList().getData();
        Logger.debug("MainItemAdapter", "advListData.size()" + advListData.size());
        holder.adapter.setItems(advListData);
        holder.banner.setOnItemClickListener(new BannerItemClickListener(this,advListData));
        holder.banner.startAutoPlay();

        return convertView;
    }

    /**
     * Fills a "clasify1" grid with a fresh ClassifyOneAdapter on every bind; the holder keeps only
     * the grid, not the adapter.
     */
    private View bindClassify1(View convertView, int position)
    {
        Classify01Holder holder;
        if (convertView == null)
        {
            holder = new Classify01Holder();
            convertView = inflater
                    .inflate(R.layout.fragment_main_type_classify01_layout,
                            null);
            holder.grid = (GridView4Scroll) convertView
                    .findViewById(R.id.gridview);
            holder.rootView = convertView;

            convertView.setTag(holder);
        }
        else
        {
            holder = (Classify01Holder) convertView.getTag();
        }
        MainBlockShowItem item = getItem(position);
        ArrayList<BaseActionEntity> itemData = item.getClasifyOne().getData();
        ClassifyOneAdapter adapter = new ClassifyOneAdapter(getContext());

        holder.grid.setAdapter(adapter);
        // The click listener holds this bind's adapter and reads its items when tapped, so taps
        // resolve against the entries set on the next line.
        holder.grid.setOnItemClickListener(new ClassifyItemClickListener(this,adapter));
        adapter.setItems(itemData);
        return convertView;
    }

    /**
     * Inflates the "clasify2" layout and binds no item data, so every such row looks the same.
     */
    private View bindClassify2(View convertView, int position)
    {
        Classify02Holder holder;
        if (convertView == null)
        {
            holder = new Classify02Holder();
            convertView = inflater
                    .inflate(R.layout.fragment_main_type_classify02_layout,
                            null);
            holder.rootView = convertView;

            convertView.setTag(holder);
        }
        else
        {
            holder = (Classify02Holder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Inflates the "clasify3" layout and, like bindClassify2, binds no item data.
     */
    private View bindClassify3(View convertView, int position)
    {
        Classify03Holder holder;
        if (convertView == null)
        {
            holder = new Classify03Holder();
            convertView = inflater
                    .inflate(R.layout.fragment_main_type_classify03_layout,
                            null);
            holder.rootView = convertView;

            convertView.setTag(holder);
        }
        else
        {
            holder = (Classify03Holder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Shows a "home1" item as an optional title bar and one image that reports the item's action
     * when tapped.
     */
    private View bindHome1(View convertView, int position)
    {
        HomeOneHolder holder;
        if (convertView == null)
        {
            holder = new HomeOneHolder();
            convertView = inflater
                    .inflate(R.layout.fragment_main_type_home01_layout, null);
            holder.rootView = convertView;

            holder.titleLayout = (FrameLayout) convertView
                    .findViewById(R.id.titleLayout);
            holder.image = (AutoAdjustImageView) convertView
                    .findViewById(R.id.imgMain);

            convertView.setTag(holder);
        }
        else
        {
            holder = (HomeOneHolder) convertView.getTag();
        }
        MainBlockShowItem item = getItem(position);
        HomeOne one = item.getHomeOne();

        // A null or empty title hides the whole bar with GONE, which also collapses its space; a
        // recycled view gets VISIBLE back here when the next item has a title.
        if (one.getTitle() != null && !TextUtils.isEmpty(one.getTitle()))
        {
            holder.titleLayout.setVisibility(View.VISIBLE);
            // Title text and accent block are looked up inside titleLayout on each bind, because
            // the holder caches only the layout.
            TextView titleView = (TextView) holder.titleLayout
                    .findViewById(R.id.title);
            View block = holder.titleLayout.findViewById(R.id.block);
            {
                block.setBackgroundColor(colors[1]);
                titleView.setText(one.getTitle());
            }
        }
        else
        {
            holder.titleLayout.setVisibility(View.GONE);
        }

        // Both branches call loadImage with the same default drawable in all three drawable
        // arguments; only the URL differs, and it is null when the action or its image URL is
        // missing.
        BaseActionEntity action = one.getData();
        if (action != null && action.getImgurl() != null)
        {
            loadImage(action.getImgurl(), holder.image,
                    R.drawable.default_img_bg, R.drawable.default_img_bg,
                    R.drawable.default_img_bg);
        }
        else
        {
            loadImage(null, holder.image,
                    R.drawable.default_img_bg, R.drawable.default_img_bg,
                    R.drawable.default_img_bg);
        }

        // A new handler is set on every bind, replacing the one a recycled view carried; it reads
        // one.getData() only when tapped.
        holder.image.setOnClickListener(new HomeOneClickListener(this,one));

        return convertView;
    }

    /**
     * Fills up to three image slots of a "home2" item from two.getData() in order; each filled
     * slot gets its own tap handler carrying that slot's index.
     */
    private View bindHome2(View convertView, int position)
    {
        HomeTwoHolder holder;
        if (convertView == null)
        {
            holder = new HomeTwoHolder();
            convertView = inflater
                    .inflate(R.layout.fragment_main_type_home02_layout, null);
            holder.rootView = convertView;

            holder.titleLayout = (FrameLayout) convertView
                    .findViewById(R.id.titleLayout);
  
            // Slot order decides where entries land: entry 0 on imgLeft, entries 1 and 2 on
            // imgRight01 and imgRight02.
            holder.images = new AutoAdjustImageView[3];
            holder.images[0] = (AutoAdjustImageView) convertView
                    .findViewById(R.id.imgLeft);
            holder.images[1] = (AutoAdjustImageView) convertView
                    .findViewById(R.id.imgRight01);
            holder.images[2] = (AutoAdjustImageView) convertView
                    .findViewById(R.id.imgRight02);

            convertView.setTag(holder);
        }
        else
        {
            holder = (HomeTwoHolder) convertView.getTag();
        }
        MainBlockShowItem item = getItem(position);
        HomeTwo two = item.getHomeTwo();

        if (two.getTitle() != null && !TextUtils.isEmpty(two.getTitle()))
        {
            holder.titleLayout.setVisibility(View.VISIBLE);
            TextView titleView = (TextView) holder.titleLayout
                    .findViewById(R.id.title);
            View block = holder.titleLayout.findViewById(R.id.block);
            {
                // Same accent color as home4 blocks.
                block.setBackgroundColor(colors[2]);
                titleView.setText(two.getTitle());
            }
        }
        else
        {
            holder.titleLayout.setVisibility(View.GONE);
        }

        ArrayList<BaseActionEntity> datas = two.getData();
        for (int i = 0; i < datas.size(); i++)
        {
            // Only three slots exist, so with five entries the loop binds indices 0 to 2 and stops
            // at 3.
            if (i > 2)
            {
                break;
            }
            imageLoader.displayImage(datas.get(i).getImgurl(), holder.images[i],
                    R.drawable.default_img_bg, R.drawable.default_img_bg,
                    R.drawable.default_img_bg);

            // One handler per slot, so a tap on slot i reports the action of datas.get(i).
            holder.images[i].setOnClickListener(new HomeTwoClickListener(this,datas,i));
        }
        // Starts where the data ran out: with two entries it only handles slot 2, and with three
        // or more it does not run at all. Passing null and removing the handler keeps a recycled
        // view's spare slot from acting on an entry of a previously bound row.
        for (int i = datas.size(); i < 3; i++)
        {
            imageLoader.displayImage(null, holder.images[i],
                    R.drawable.default_img_bg, R.drawable.default_img_bg,
                    R.drawable.default_img_bg);
            holder.images[i].setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Shows a "home3" item as an optional title and a grid fed by a fresh HomeThreeAdapter on each
     * bind.
     */
    private View bindHome3(View convertView, int position)
    {
        HomeThreeHolder holder;
        if (convertView == null)
        {
            holder = new HomeThreeHolder();
            convertView = inflater
                    .inflate(R.layout.fragment_main_type_home03_layout, null);
            holder.rootView = convertView;

            holder.titleLayout = (FrameLayout) convertView
                    .findViewById(R.id.titleLayout);
            holder.grid = (GridView4Scroll) convertView
                    .findViewById(R.id.gridview);

            convertView.setTag(holder);
        }
        else
        {
            holder = (HomeThreeHolder) convertView.getTag();
        }
        MainBlockShowItem item = getItem(position);
        HomeThree three = item.getHomeThree();

        if (three.getTitle() != null && !TextUtils.isEmpty(three.getTitle()))
        {
            holder.titleLayout.setVisibility(View.VISIBLE);
            TextView titleView = (TextView) holder.titleLayout
                    .findViewById(R.id.title);
            View block = holder.titleLayout.findViewById(R.id.block);
            {
                block.setBackgroundColor(colors[3]);
                titleView.setText(three.getTitle());
            }
        }
        else
        {
            holder.titleLayout.setVisibility(View.GONE);
        }

        ArrayList<BaseActionEntity> itemData = three.getData();
        HomeThreeAdapter adapter = new HomeThreeAdapter(getContext());

        holder.grid.setAdapter(adapter);
        adapter.setItems(itemData);
        return convertView;
    }

    /**
     * Same scheme as bindHome2 for a "home4" item: up to three slots, truncation after index 2,
     * and spare slots cleared.
     */
    private View bindHome4(View convertView, int position)
    {
        HomeFourHolder holder;
        if (convertView == null)
        {
            holder = new HomeFourHolder();
            convertView = inflater
                    .inflate(R.layout.fragment_main_type_home04_layout, null);
            holder.rootView = convertView;

            holder.titleLayout = (FrameLayout) convertView
                    .findViewById(R.id.titleLayout);
            // Here the slot order is imgLeft01, imgLeft02, imgRight, so entry 2 lands on the
            // right-hand image.
            holder.images = new AutoAdjustImageView[3];
            holder.images[0] = (AutoAdjustImageView) convertView
                    .findViewById(R.id.imgLeft01);
            holder.images[1] = (AutoAdjustImageView) convertView
                    .findViewById(R.id.imgLeft02);
            holder.images[2] = (AutoAdjustImageView) convertView
                    .findViewById(R.id.imgRight);

            convertView.setTag(holder);
        }
        else
        {
            holder = (HomeFourHolder) convertView.getTag();
        }
        MainBlockShowItem item = getItem(position);
        HomeFour three = item.getHomeFour();

        if (three.getTitle() != null && !TextUtils.isEmpty(three.getTitle()))
        {
            holder.titleLayout.setVisibility(View.VISIBLE);
            TextView titleView = (TextView) holder.titleLayout
                    .findViewById(R.id.title);
            View block = holder.titleLayout.findViewById(R.id.block);
            {
                block.setBackgroundColor(colors[2]);
                titleView.setText(three.getTitle());
            }
        }
        else
        {
            holder.titleLayout.setVisibility(View.GONE);
        }

        ArrayList<BaseActionEntity> datas = three.getData();
        // Same three-slot limit as in bindHome2; entries past index 2 are not shown.
        for (int i = 0; i < datas.size(); i++)
        {
            if (i > 2)
            {
                break;
            }
            imageLoader.displayImage(datas.get(i).getImgurl(), holder.images[i],
                    R.drawable.default_img_bg, R.drawable.default_img_bg,
                    R.drawable.default_img_bg);
            holder.images[i].setOnClickListener(new HomeFourClickListener(this,datas,i));

        }
        // With fewer than three entries the remaining slots lose their image and handler, so a
        // recycled row does not report an old entry.
        for (int i = datas.size(); i < 3; i++)
        {
            imageLoader.displayImage(null, holder.images[i],
                    R.drawable.default_img_bg, R.drawable.default_img_bg,
                    R.drawable.default_img_bg);
            holder.images[i].setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Shows a code 12 item, from "goods" or "goods_ex", as an optional title plus a grid fed by a
     * fresh GoodsBlockAdapter.
     */
    private View bindGoods(View convertView, int position)
    {
        GoodsHolder holder;
        if (convertView == null)
        {
            holder = new GoodsHolder();
            convertView = inflater
                    .inflate(R.layout.fragment_main_type_goods_layout, null);
            holder.rootView = convertView;

            holder.titleLayout = (FrameLayout) convertView
                    .findViewById(R.id.titleLayout);
            holder.grid = (GridView4Scroll) convertView
                    .findViewById(R.id.gridview);

            convertView.setTag(holder);
        }
        else
        {
            holder = (GoodsHolder) convertView.getTag();
        }
        MainBlockShowItem item = getItem(position);
        GoodsBlock block = item.getGoodsBlock();

        // TextUtils.isEmpty treats null as empty, so a missing title hides the bar just like an
        // empty one.
        if (!TextUtils.isEmpty(block.getTitle()))
        {
            holder.titleLayout.setVisibility(View.VISIBLE);
            TextView titleView = (TextView) holder.titleLayout
                    .findViewById(R.id.title);
            View b = holder.titleLayout.findViewById(R.id.block);
            {
                b.setBackgroundColor(colors[4]);
                titleView.setText(block.getTitle());
            }
        }
        else
        {
            holder.titleLayout.setVisibility(View.GONE);
        }

        GoodsBlockAdapter adapter = new GoodsBlockAdapter(getContext());

        holder.grid.setAdapter(adapter);
        adapter.setItems(block.getData());
        // The handler keeps the block and reads block.getData() at tap time, matching the data
        // given to the adapter two lines above.
        holder.grid.setOnItemClickListener(new GoodsItemClickListener(this,block));
        return convertView;
    }

    /**
     * Shows an "offstores" item as a store card with picture, name, five-star rating, address,
     * category, distance and comment and trade counts, and makes the card tappable when the item
     * carries action data.
     */
    private View bindOffStores(View convertView, int position)
    {
        OffStoreHolder holder;
        if (convertView == null)
        {
            holder = new OffStoreHolder();
            convertView = inflater
                    .inflate(
                            R.layout.item_local_shop_list_show_content_layout,
                            null);
            holder.rootView = convertView;

            holder.mainImage = (ImageView) convertView
                    .findViewById(R.id.mainImg);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            // OffStoreHolder allocates five star slots, which map to img_star01 through img_star05
            // here.
            holder.stars[0] = (ImageView) convertView
                    .findViewById(R.id.img_star01);
            holder.stars[1] = (ImageView) convertView
                    .findViewById(R.id.img_star02);
            holder.stars[2] = (ImageView) convertView
                    .findViewById(R.id.img_star03);
            holder.stars[3] = (ImageView) convertView
                    .findViewById(R.id.img_star04);
            holder.stars[4] = (ImageView) convertView
                    .findViewById(R.id.img_star05);
            holder.mark = (TextView) convertView.findViewById(R.id.mark);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.distance = (TextView) convertView
                    .findViewById(R.id.distance);
            holder.classify = (TextView) convertView
                    .findViewById(R.id.classify);
            holder.msgNum = (TextView) convertView
                    .findViewById(R.id.msgNum);
            holder.tradNum = (TextView) convertView
                    .findViewById(R.id.tradNum);

            convertView.setTag(holder);
        }
        else
        {
            holder = (OffStoreHolder) convertView.getTag();
        }
        MainBlockShowItem item = getItem(position);
        BlockOffStoreItem storeItem = item.getOffStoreItem();
        // With a null store item nothing is rebound, so the card keeps the state it was inflated
        // with or last shown in.
        if (storeItem != null)
        {
            // Reset first because setOnClickListener makes a view clickable; without this, a
            // recycled card whose new item has no action would still forward the previous store's
            // action.
            holder.rootView.setOnClickListener(null);
            holder.rootView.setClickable(false);
            // The card becomes tappable only when the action has non-empty data and the adapter
            // listener is already set at bind time.
            if (storeItem.getAction() != null
                    && !TextUtils.isEmpty(storeItem.getAction().getData()))
            {
                if (listener != null)
                {
                    holder.rootView.setOnClickListener(new OffStoreClickListener(this,storeItem));
                }
            }
            if (!TextUtils.isEmpty(storeItem.getAvatar()))
            {
                loadDefaultImage(storeItem.getAvatar(), holder.mainImage);
            }
            if (!TextUtils.isEmpty(storeItem.getName()))
            {
                holder.title.setText(storeItem.getName());
            }
            // Negative scores skip the rating entirely, leaving both mark text and stars
            // untouched.
            if (storeItem.getScore() >= 0)
            {
                double score = storeItem.getScore();

                // The score is shown followed by a fixed suffix, so 3.5 appears as "3.5" plus that
                // suffix.
                holder.mark.setText(storeItem.getScore() + "分");
                // Each star is first set full when i + 1 <= score and empty otherwise, then the
                // check below turns it half when score - i lies strictly between 0 and 1. For a
                // score of 3.5, stars 0 to 2 are full, star 3 is half because 3.5 - 3 = 0.5, and
                // star 4 stays empty since 3.5 - 4 is negative.
                for (int i = 0; i < holder.stars.length; i++)
                {
                    if (i + 1 <= score)
                    {
                        holder.stars[i]
                                .setImageResource(R.drawable.icon_star_posi);
                    }
                    else
                    {
                        holder.stars[i]
                                .setImageResource(R.drawable.icon_star_nega);
                    }
                    if (score - i > 0 && score - i < 1)
                    {
                        holder.stars[i]
                                .setImageResource(R.drawable.icon_star_half);
                    }
                }
            }
            // Area text, or "" when missing, is written first so the append below never builds on
            // text left by a recycled view; area "A" with address "B" gives "AB".
            if (!TextUtils.isEmpty(storeItem.getArea_info()))
            {
                holder.address.setText(storeItem.getArea_info());
            }
            else
            {
                holder.address.setText("");
            }
            if (!TextUtils.isEmpty(storeItem.getAddress()))
            {
                holder.address.setText(holder.address.getText()
                        + storeItem.getAddress());
            }

            if (!TextUtils.isEmpty(storeItem.getSc_name()))
            {
                holder.classify.setText(storeItem.getSc_name());
            }
            // The distance arrives as a string and is parsed with Double.valueOf, so a non-numeric
            // value throws NumberFormatException out of getView; the parsed number is shown
            // through DistanceFormatter.
            if (!TextUtils.isEmpty(storeItem.getDistance()))
            {
                Double dis = Double.valueOf(storeItem.getDistance());

                holder.distance
                        .setText(DistanceFormatter.formatDistance(dis.doubleValue()));
            }
            // Comment and trade counts arrive as strings and are shown only when non-empty, each
            // followed by its own fixed suffix.
            if (!TextUtils.isEmpty(storeItem.getComment()))
            {
                holder.msgNum.setText(storeItem.getComment() + "人评论");
            }
            if (!TextUtils.isEmpty(storeItem.getTrade()))
            {
                holder.tradNum.setText(storeItem.getTrade()
                        + "笔交易");
            }
        }

        return convertView;
    }

    /**
     * Blank row for codes 0, 1, 10, 11, 13 and any other code; it inflates a fixed layout and
     * binds nothing.
     */
    private View bindEmpty(View convertView, int position)
    {
        EmptyHolder holder;
        if (convertView == null)
        {
            holder = new EmptyHolder();
            convertView = inflater
                    .inflate(R.layout.fragment_main_type_empty_layout, null);
            holder.rootView = convertView;

            convertView.setTag(holder);
        }
        else
        {
            holder = (EmptyHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Holders cache the views a bind method finds once per inflated view; each holder is stored as
     * that view's tag and cast back when the view is reused for the same code.
     */
    private class BannerHolder
    {
        View rootView;
        LinearLayout logoLayout;

        InfiniteBannerView banner;
        /**
         * Created with the view and reused across binds, unlike the grid adapters of the other
         * blocks, which are rebuilt on every bind.
         */
        BannerAdapter adapter;

    }

    /**
     * Keeps only the grid, since its adapter is replaced on every bind.
     */
    private class Classify01Holder
    {
        View rootView;

        GridView4Scroll grid;
    }

    /**
     * This holder and Classify03Holder keep only the root because those rows bind no data.
     */
    private class Classify02Holder
    {
        View rootView;
    }

    private class Classify03Holder
    {
        View rootView;
    }

    private class HomeOneHolder
    {
        View rootView;
        FrameLayout titleLayout;

        AutoAdjustImageView image;
    }

    private class HomeTwoHolder
    {
        View rootView;
        FrameLayout titleLayout;
        /**
         * Filled by bindHome2 in the order imgLeft, imgRight01, imgRight02.
         */
        AutoAdjustImageView[] images;
    }

    private class HomeThreeHolder
    {
        View rootView;
        FrameLayout titleLayout;
        GridView4Scroll grid;
    }

    private class HomeFourHolder
    {
        View rootView;
        FrameLayout titleLayout;
        /**
         * Filled by bindHome4 in the order imgLeft01, imgLeft02, imgRight.
         */
        AutoAdjustImageView[] images;
    }

    private class GoodsHolder
    {
        View rootView;
        FrameLayout titleLayout;
        GridView4Scroll grid;
    }

    private class OffStoreHolder
    {
        View rootView;
        ImageView mainImage;
        TextView title;
        /**
         * Allocated with the holder so bindOffStores can assign indices 0 to 4 directly; the
         * rating loop runs over this length.
         */
        ImageView[] stars = new ImageView[5];
        TextView mark;
        TextView address;
        TextView distance;
        TextView classify;
        TextView msgNum;
        TextView tradNum;
    }

    private class EmptyHolder
    {
        View rootView;
    }
}
