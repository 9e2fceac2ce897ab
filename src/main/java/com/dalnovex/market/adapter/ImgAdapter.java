/*
 * Shows image items in rows of an auto-adjusting image and a delete button, and routes taps on
 * either to an OnImgActionListener. bindView inflates or reuses a row through a tag-cached holder.
 * It then picks the image source and the delete button's visibility from the item's type and the
 * delete mode. With a listener set, each bind attaches new click listeners that carry the row
 * position and read the listener field only at click time.
 */
package com.dalnovex.market.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;
import com.dalnovex.marketcore.stayStore.model.ImgFileItem;
import framework.log.Logger;
import framework.util.ImageUtils;

public class ImgAdapter extends BaseListAdapter<ImgFileItem> {
    private static class ImgViewHolder {
        View root;
        AutoAdjustImageView image;
        ImageButton deleteButton;
    }

    /**
     * Package-private so the two click listener classes can reach it. While it is null, binding
     * attaches no click handlers.
     */
    OnImgActionListener listener;

    public interface OnImgActionListener {
        void onImageClick(int index);

        void onDeleteClick(int index);
    }

    /**
     * -100 is the default and shows the delete button on loaded images. Any other value set
     * through setDeleteMode hides it.
     */
    private int deleteMode = -100;

    public void setDeleteMode(int mode) {
        this.deleteMode = mode;
    }

    public ImgAdapter(Context context) {
        super(context);
    }

    public void setListener(OnImgActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        return bindView(convertView, pos);
    }

    private View bindView(View convertView, final int position) {
        ImgViewHolder holder;
        if (convertView == null) {
            holder = new ImgViewHolder();
            convertView = inflater.inflate(R.layout.item_common_autoadjust_img, null);
            holder.root = convertView;
            holder.image = (AutoAdjustImageView) convertView.findViewById(R.id.imgMain);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.img_delete_one);
            convertView.setTag(holder);
        } else {
            holder = (ImgViewHolder) convertView.getTag();
        }
        ImgFileItem fileItem = getItem(position);
        // Type 0 or below shows the placeholder with no delete button. Type 1 decodes a local file
        // from the path, and type 2 passes the path to loadDefaultImage. For example, type 2 with
        // deleteMode left at -100 shows the loaded image with a visible delete button.
        if (fileItem.getType() <= 0) {
            holder.image.setImageResource(R.mipmap.record_more_placeholder);
            holder.deleteButton.setVisibility(View.GONE);
        } else if (fileItem.getType() == 1) {// 代表来自于本地的Bitmap获得,
            Bitmap bitmap = ImageUtils.loadBitmap(fileItem.getPath());
            holder.image.setImageBitmap(bitmap);
            if (deleteMode == -100)
                holder.deleteButton.setVisibility(View.VISIBLE);
            else
                holder.deleteButton.setVisibility(View.GONE);

        } else if (fileItem.getType() == 2) {
            Logger.debug("imgAdapter", "img path is " + fileItem.getPath());
            loadDefaultImage(fileItem.getPath(), holder.image);
            if (deleteMode == -100)
                holder.deleteButton.setVisibility(View.VISIBLE);
            else
                holder.deleteButton.setVisibility(View.GONE);
        }
        Logger.debug("imgAdapter2", "img path is " + fileItem.getPath());
        if (null != listener) {
            holder.image.setOnClickListener(new ImageClickListener2(this, position));
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

}
