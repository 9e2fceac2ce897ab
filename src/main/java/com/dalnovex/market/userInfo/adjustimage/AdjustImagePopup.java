/*
 * Popup that shows one image from a URL inside a layout inflated by the base popup window, with a
 * view that dismisses the popup when clicked. createContentView stores the inflated view, and
 * findDismissView, findImageView and loadImage all look up their children by id inside it. The
 * image is loaded whenever the URL is set, but only once that content view exists.
 */
package com.dalnovex.market.userInfo.adjustimage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dalnovex.market.popup.base.BasePopupWindow;
import com.dalnovex.market.supermarket.R;
import framework.image.ImageLoaderManager;

public class AdjustImagePopup extends BasePopupWindow implements View.OnClickListener {
    private View contentView;
    private String imageUrl;

    public AdjustImagePopup(Activity activity, String imageUrl) {
        super(activity);
        this.imageUrl = imageUrl;
        // loadImage does nothing while contentView or imageUrl is null, so the image appears here
        // only if the content view has already been created.
        loadImage();
    }

    @Override
    protected Animation createAnimation() {
        return getDefaultAnimation();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        loadImage();
    }

    @Override
    public View findDismissView() {
        return contentView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View createContentView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_single_adjust_image_layout, null);
        return contentView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View findImageView() {
        return contentView.findViewById(R.id.img);
    }

    private void loadImage() {
        if (contentView != null && imageUrl != null) {
            ImageLoaderManager.getInstance().displayImage(imageUrl, (ImageView) contentView.findViewById(R.id.img));
        }
    }
}
