/*
 * List adapter for store banner slides. It reports a single view type, inflates a banner row once
 * and reuses it through a BannerHolder kept in the view tag, and on each call loads the slide's
 * image URL.
 */
package com.dalnovex.market.storeHomePage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;
import com.dalnovex.marketcore.storeHomePage.model.StoreSlidersItem;

public class BannerAdapter extends BaseListAdapter<StoreSlidersItem>
{

    public BannerAdapter(Context context)
    {
        super(context);
    }

    @Override
    public int getViewTypeCount()
    {
        // With getItemViewType returning only 0, getView always takes the banner branch.
        return 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        return 0;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        View result = view;
        int viewType = getItemViewType(i);
        switch (viewType)
        {
            case 0:
                result = bindBanner(view, i);
                break;
        }
        return result;
    }


    private View bindBanner(View view, int position)
    {
        BannerHolder holder;
        if (view == null)
        {
            holder = new BannerHolder();
            // Inflated with a null parent, so layout attributes on the XML root are not applied.
            view = inflater.inflate(R.layout.store_page_item_index_banner_item, null);
            // These views are looked up with ids from the com.dalnovex.zxing R class, not this
            // app's R.
            holder.image = (AutoAdjustImageView) view.findViewById(com.dalnovex.zxing.R.id.image);
            holder.title = (TextView) view.findViewById(com.dalnovex.zxing.R.id.title);
            view.setTag(holder);
        }
        else
        {
            holder = (BannerHolder) view.getTag();
        }

        // Each call binds only the slide's image URL, using loadDefaultImage from BaseListAdapter.
        loadDefaultImage(getItem(position).getImgUrl(), holder.image);

        return view;
    }

    class BannerHolder
    {
        AutoAdjustImageView image;
        TextView title;
    }
}
