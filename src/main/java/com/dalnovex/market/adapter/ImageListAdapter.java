/*
 * Shows a list of UriItem images, one per row, and picks how to load each one by its type. Type 0
 * or below gets a placeholder, types 1 and 2 get a local bitmap, and type 3 gets a network load.
 * The delete button shows only on real images, and only while deleteMode is -100. When an
 * ImageActionListener is set, taps on the image or the delete button report the row position to
 * it.
 */
package com.dalnovex.market.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;
import com.dalnovex.marketcore.stayStore.model.UriItem;

import framework.util.ImageUtils;
import framework.util.UriUtils;

import java.io.ByteArrayOutputStream;

/**
 *图片显示
 */
public class ImageListAdapter  extends BaseListAdapter< UriItem>{

    private static class ImageViewHolder{
        View itemView;
        AutoAdjustImageView image;
        ImageButton deleteButton;

    }

    /**
     * -100 is the default and the only value that shows delete buttons; any other value hides
     * them.
     */
    private int deleteMode = -100;

    public void setDeleteMode(int deleteMode) {
        this.deleteMode = deleteMode;
    }

    public interface ImageActionListener{
        void onImageClick(int position);
        void onImageDelete(int position);
    }

    ImageActionListener listener;

    public void setOnImageActionListener(ImageActionListener listener){
        this.listener = listener;
    }

    public ImageListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(convertView, position);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    private View getItemView(View convertView, int position){
        ImageViewHolder holder ;
        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = inflater.inflate(R.layout.item_common_autoadjust_img, null);
            holder.itemView = convertView;
            holder.image = (AutoAdjustImageView) convertView.findViewById(R.id.imgMain);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.img_delete_one);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        UriItem item = getItem(position);
        // A type not handled below, such as 4, leaves the image and the button as the recycled row
        // had them.
        if (item.getType() <= 0){
            // Placeholder rows never show a delete button.
            holder.image.setImageResource(R.mipmap.record_more_placeholder);
            holder.deleteButton.setVisibility(View.GONE);
        }else if (item.getType() == 2){
            Bitmap bitmap = loadBitmap(item);
            holder.image.setImageBitmap(bitmap);
            if (this.deleteMode == -100){
                holder.deleteButton.setVisibility(View.VISIBLE);
            }else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        }else if (item.getType() == 1){
            // Type 1 decodes from a file path found for the URI through the content resolver.
            Bitmap bitmap = loadBitmap(item);
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG,75,bs);
            holder.image.setImageBitmap(bitmap);
            if (this.deleteMode == -100){
                holder.deleteButton.setVisibility(View.VISIBLE);
            }else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        }else if (item.getType() == 3){
            loadDefaultImage(item.getNetImgPath(),holder.image);
            if (this.deleteMode == -100){
                holder.deleteButton.setVisibility(View.VISIBLE);
            }else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        }

        // Listeners are made on each bind so they carry the row's current position.
        if (listener != null){
            holder.image.setOnClickListener(new ImageClickListener(this,position));
            holder.deleteButton.setOnClickListener(new ImageDeleteListener(this,position));
        }
        return convertView;
    }

    private Bitmap loadBitmap(UriItem item){
        // Type 2 reads the URI's own path. Every other type, here only type 1, goes through
        // UriUtils with the content resolver to get a file path.
        return ImageUtils.loadBitmap(item.getType() == 2 ?
                item.getUri().getPath() : UriUtils.getFilePathFromUri(item.getUri(),getContext().getContentResolver()));
    }

}
