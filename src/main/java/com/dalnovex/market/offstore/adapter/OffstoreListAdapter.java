/*
 * Binds store entries to list rows. Each row can show the store image, name, numeric score with
 * five star icons, category, area, address, distance, comment count and trade count. Row views are
 * recycled through a ViewHolder kept in each view's tag. The image URL is baseUrl followed by the
 * item's avatar path. baseUrl is empty until setBaseUrl is called, so it should be set before rows
 * are drawn. Each field is written only when the item has a value for it.
 */
package com.dalnovex.market.offstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.entity.offstore.OffstoreItem;

import framework.util.DistanceFormatter;

public class OffstoreListAdapter extends BaseListAdapter<OffstoreItem> {

    /**
     * Joined directly before each avatar path with no separator, so its trailing slash, if needed,
     * must be included.
     */
    private String baseUrl = "";

    public OffstoreListAdapter(Context context) {
        super(context);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout root's own layout params are not
            // applied from the list.
            convertView = inflater.inflate(R.layout.item_local_shop_list_show_content_layout, null);
            viewHolder.view = convertView;
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.mainImg);
            viewHolder.idText = (TextView) convertView.findViewById(R.id.p_c_id);
            viewHolder.titleText = (TextView) convertView.findViewById(com.dalnovex.zxing.R.id.title);
            viewHolder.starImages[0] = (ImageView) convertView.findViewById(R.id.img_star01);
            viewHolder.starImages[1] = (ImageView) convertView.findViewById(R.id.img_star02);
            viewHolder.starImages[2] = (ImageView) convertView.findViewById(R.id.img_star03);
            viewHolder.starImages[3] = (ImageView) convertView.findViewById(R.id.img_star04);
            viewHolder.starImages[4] = (ImageView) convertView.findViewById(R.id.img_star05);
            viewHolder.markText = (TextView) convertView.findViewById(R.id.mark);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.address);
            viewHolder.distanceText = (TextView) convertView.findViewById(R.id.distance);
            viewHolder.classifyText = (TextView) convertView.findViewById(R.id.classify);
            viewHolder.msgNumText = (TextView) convertView.findViewById(R.id.msgNum);
            viewHolder.tradNumText = (TextView) convertView.findViewById(R.id.tradNum);
            viewHolder.collectImage = (ImageView) convertView.findViewById(R.id.collect);
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OffstoreItem item = getItem(position);
        // A null item returns the row without binding any field.
        if (item == null)
            return convertView;
        if (!TextUtils.isEmpty(item.getAvatar())) {
            // The image loads only when the avatar is non-empty.
            loadDefaultImage(baseUrl + item.getAvatar(), viewHolder.imageView);
        }
        if (!TextUtils.isEmpty(item.getName()))
            viewHolder.titleText.setText(item.getName());
        // A negative score skips both the score text and the stars.
        if (item.getScore() >= 0.0) {
            double rate = item.getScore();
            // The score prints as a double with a suffix, so 4 shows as "4.0分".
            viewHolder.markText.setText(item.getScore() + "分");
            // Star i, for i from 0 to 4, is full when i+1 ≤ rate and empty otherwise. It is then
            // switched to half when rate lies strictly between i and i+1. For rate 3.5, stars 0–2
            // are full, star 3 is half and star 4 is empty. For rate 3.0, star 3 stays empty
            // because 3.0−3 is not above 0.
            for (int i = 0; i < viewHolder.starImages.length; i++) {
                if (i + 1 <= rate) {
                    viewHolder.starImages[i].setImageResource(R.drawable.icon_star_posi);
                } else {
                    viewHolder.starImages[i].setImageResource(R.drawable.icon_star_nega);
                }
                if (rate - i > 0 && rate - i < 1) {
                    viewHolder.starImages[i].setImageResource(R.drawable.icon_star_half);
                }
            }
        }

        if (!TextUtils.isEmpty(item.getSc_pname()))
            viewHolder.idText.setText(item.getSc_pname());

        // Area info and street address are joined with no separator. If both are empty, the text
        // is set to an empty string.
        String address = "";
        if (!TextUtils.isEmpty(item.getArea_info()))
            address += item.getArea_info();
        if (!TextUtils.isEmpty(item.getAddress()))
            address += item.getAddress();
        viewHolder.addressText.setText(address);
        if (!TextUtils.isEmpty(item.getSc_name()))
            viewHolder.classifyText.setText(item.getSc_name());

        if (!TextUtils.isEmpty(item.getDistance())) {
            // The distance arrives as a string. Double.valueOf throws NumberFormatException for
            // non-numeric text, and the parsed value is formatted by DistanceFormatter.
            Double distance = Double.valueOf(item.getDistance());
            viewHolder.distanceText.setText(DistanceFormatter.formatDistance(distance));
        }
        // Comment and trade counts are shown as the raw strings with a unit suffix.
        if (!TextUtils.isEmpty(item.getComment()))
            viewHolder.msgNumText.setText(item.getComment() + "人评论");
        if (!TextUtils.isEmpty(item.getTrade()))
            viewHolder.tradNumText.setText(item.getTrade() + "笔交易");

        return convertView;
    }

    /**
     * Holds a row's child views. starImages has exactly five slots, matching the five star views
     * looked up in getView.
     */
    private class ViewHolder {

        View view;
        ImageView imageView;
        TextView idText;
        TextView titleText;
        TextView markText;
        TextView addressText;
        TextView distanceText;
        TextView classifyText;
        TextView msgNumText;
        TextView tradNumText;
        ImageView collectImage;
        ImageView[] starImages = new ImageView[5];
    }
}
