/*
 * List adapter that mixes area header rows and offline store rows from OffStoreItemShow items.
 * getItemViewType maps each item's type to 0 for a header or 1 for a store, and getView picks the
 * binder from that. Both binders reuse rows through holders kept in the view tag, and they blank
 * every field before filling the ones the data provides. Store rows put imageBaseUrl in front of
 * the avatar and attach an OffStoreClickListener that opens the store's detail page.
 */
package com.dalnovex.market.storeHomePage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;
import com.dalnovex.marketcore.storeHomePage.model.AreaInfoModel;
import com.dalnovex.marketcore.storeHomePage.model.OffStoreItemShow;

import framework.util.DistanceFormatter;

public class OffStoreAdapter extends BaseListAdapter<OffStoreItemShow>
{
    /**
     * Starts empty, so until setImageBaseUrl is called each avatar URL is the avatar path alone.
     */
    private String imageBaseUrl = "";

    public OffStoreAdapter(Context context)
    {
        super(context);
    }

    public void setImageBaseUrl(String baseUrl)
    {
        imageBaseUrl = baseUrl;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        View result;
        int viewType = getItemViewType(i);

        switch (viewType)
        {
            case 1:
                result = bindStore(view, i);
                break;
            case 0:
                result = bindAreaTitle(view, i);
                break;
            // Type -1 falls through to the header binder, the same as type 0.
            default:
                result = bindAreaTitle(view, i);
        }

        return result;
    }


    @Override
    public int getItemViewType(int position)
    {
        OffStoreItemShow item = getItem(position);
        if (item != null)
        {
            if (item.getItemType() == 0)
            {
                return 0;
            }
            else if (item.getItemType() == 1)
            {
                return 1;
            }
        }
        // -1 is returned for a null item or for an item type other than 0 or 1.
        return -1;
    }

    @Override
    public int getViewTypeCount()
    {
        // Types 0 and 1 fit the range below this count. -1 is ListView's ignore value, so rows of
        // that type are not recycled.
        return 2;
    }


    private View bindAreaTitle(View view, int position)
    {
        CityHolder holder;
        if (view == null)
        {
            holder = new CityHolder();
            view = inflater.inflate(R.layout.item_store_list_title_show_content_layout, null);
            holder.root = view;

            holder.cityText = (TextView) view.findViewById(com.dalnovex.zxing.R.id.title);
            holder.storeNumText = (TextView) view.findViewById(R.id.des);

            view.setTag(holder);

        }
        else
        {
            holder = (CityHolder) view.getTag();
        }

        AreaInfoModel item = getItem(position).getAreaItem();
        // Both texts are cleared first, so a recycled header shows nothing where data is missing.
        holder.cityText.setText("");
        holder.storeNumText.setText("");
        if (item != null)
        {
            if (!TextUtils.isEmpty(item.getCity_name()))
            {
                holder.cityText.setText(item.getCity_name());
            }
            if (item.getStoreNums() > 0)
            {
                // For example, 12 stores give a line with 12 between fixed labels; a count of zero
                // or less leaves the text blank.
                holder.storeNumText.setText("总共" + item.getStoreNums() + "门店");
            }
        }
        return view;
    }

    private View bindStore(View view, int position)
    {
        StoreHolder holder;
        if (view == null)
        {
            holder = new StoreHolder();
            view = inflater.inflate(R.layout.item_local_shop_list_show_content_layout, null);
            holder.root = view;

            holder.mainImage = (ImageView) view.findViewById(R.id.mainImg);
            holder.title = (TextView) view.findViewById(com.dalnovex.zxing.R.id.title);
            holder.mark = (TextView) view.findViewById(R.id.mark);
            holder.address = (TextView) view.findViewById(R.id.address);
            holder.distance = (TextView) view.findViewById(R.id.distance);
            holder.classify = (TextView) view.findViewById(R.id.classify);
            holder.msgNum = (TextView) view.findViewById(R.id.msgNum);
            holder.tradNum = (TextView) view.findViewById(R.id.tradNum);
            holder.collect = (ImageView) view.findViewById(R.id.collect);

            view.setTag(holder);
        }
        else
        {
            holder = (StoreHolder) view.getTag();
        }
        final BlockOffStoreItem item = getItem(position).getOffStoreItem();

        // A new listener on each bind keeps a reused row opening the store it now shows.
        holder.root.setOnClickListener(new OffStoreClickListener(this, item));
        // Through the loader, so a load still pending for the row's earlier store is dropped.
        loadImage(null, holder.mainImage, R.drawable.default_img_bg, R.drawable.default_img_bg, R.drawable.default_img_bg);
        holder.title.setText("");
        holder.mark.setText("");
        holder.address.setText("");
        holder.distance.setText("");
        holder.classify.setText("");
        holder.msgNum.setText("");
        holder.tradNum.setText("");


        if (item != null)
        {

            if (!TextUtils.isEmpty(item.getAvatar()))
            {
                // The real image is requested only when the avatar is non-empty; otherwise the
                // default image set above stays.
                loadDefaultImage(imageBaseUrl + item.getAvatar(), holder.mainImage);
            }
            if (!TextUtils.isEmpty(item.getName()))
            {
                holder.title.setText(item.getName());
            }
            // A score of 0 still shows; only a negative score leaves the mark blank.
            if (item.getScore() >= 0)
            {
                holder.mark.setText(item.getScore() + "分");
            }
            if (!TextUtils.isEmpty(item.getAddress()))
            {
                holder.address.setText(item.getAddress());
            }
            if (!TextUtils.isEmpty(item.getSc_name()))
            {
                holder.classify.setText("分类：" + item.getSc_name());
            }
            if (!TextUtils.isEmpty(item.getDistance()))
            {
                // Distance arrives as text and is parsed here, so "1500" becomes 1500.0 before
                // DistanceFormatter formats it. Text that is not a number makes Double.valueOf
                // throw NumberFormatException.
                Double distance = Double.valueOf(item.getDistance());

                holder.distance.setText(DistanceFormatter.formatDistance(distance.doubleValue()));
            }
            if (!TextUtils.isEmpty(item.getComment()))
            {
                holder.msgNum.setText(item.getComment() + "人评论");
            }
            if (!TextUtils.isEmpty(item.getTrade()))
            {
                holder.tradNum.setText(item.getTrade() + "笔交易");
            }
        }

        return view;
    }

    /**
     * Caches the store row's views so bindStore can reach them without searching the view tree
     * again.
     */
    private class StoreHolder
    {
        View root;
        ImageView mainImage;
        TextView title;
        TextView mark;
        TextView address;
        TextView distance;
        TextView classify;
        TextView msgNum;
        TextView tradNum;
        ImageView collect;

    }

    private class CityHolder
    {
        View root;
        TextView cityText;
        TextView storeNumText;
    }
}
