/*
 * Shows one picture full screen in a zoomable PhotoView and closes on any tap. start packs a
 * ZoomPicItem into the launching Intent. onCreate reads it back and picks the loading route from
 * the item's type, then installs ZoomActivityTapListener to finish the activity.
 */
package com.dalnovex.market.zoomPic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.zoomPic.model.ZoomPicItem;
import com.dalnovex.zoomlibrary.PhotoView;

import framework.image.ImageLoaderManager;
import framework.util.ImageUtils;

public class ZoomActivity extends BaseFragmentActivity{
    public static final String TAG = ZoomActivity.class.getSimpleName();
    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private PhotoView photoView;
    private ZoomPicItem zoomPicItem;
    public static void start(Context context, ZoomPicItem path){
        Intent intent = new Intent(context,ZoomActivity.class);
        // Stored as a Serializable extra under "pic_path", the key onCreate reads back with
        // getSerializable.
        intent.putExtra("pic_path",path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(null != intent && null != intent.getExtras()){
            zoomPicItem = (ZoomPicItem) intent.getExtras().getSerializable("pic_path");
        }
        setContentView(R.layout.activity_zoom_pic_layout);
        photoView = (PhotoView) findViewById(R.id.zoom_photo_view);
        if(null != zoomPicItem){
            // Type 2 goes through the shared ImageLoaderManager, and type 1 is decoded by
            // ImageUtils.loadBitmap from the path. Any other type, a null item or a null bitmap
            // leaves the view empty but still tappable.
            if(zoomPicItem.getTpye() == 2){
                imageLoader.displayImage(zoomPicItem.getPath(),photoView);
            }else if(zoomPicItem.getTpye() == 1){
                Bitmap bitmap = ImageUtils.loadBitmap(zoomPicItem.getPath());
                if(null != bitmap){
                    photoView.setImageBitmap(bitmap);
                }
            }
        }
        photoView.setOnViewTapListener(new ZoomActivityTapListener(ZoomActivity.this));
    }
}
