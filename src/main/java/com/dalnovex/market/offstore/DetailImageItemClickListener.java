/*
 * Opens the zoom picture viewer for the detail fragment's image grid: on a tap it gathers the file
 * name of every image held by imageAdapter and starts the viewer at the tapped position.
 */
package com.dalnovex.market.offstore;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.marketcore.entity.common.ImageItem;

import java.util.List;

class DetailImageItemClickListener implements AdapterView.OnItemClickListener {
    final OffstoreDetailInfoFragment fragment;

    DetailImageItemClickListener(OffstoreDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<ImageItem> list = fragment.imageAdapter.getItems();
        String[] imageUrls = new String[list.size()];
        // Array index mirrors adapter index, so position picks the same picture in the viewer; an
        // empty adapter gives an empty array.
        for (int i = 0; i < imageUrls.length; i++) {
            ImageItem item = list.get(i);
            imageUrls[i] = item.getFile_name();
        }
        IntentRouter.openZoomPictures(fragment.getActivity(), imageUrls, position);
    }
}
