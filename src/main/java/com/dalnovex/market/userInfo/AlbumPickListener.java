package com.dalnovex.market.userInfo;

import android.content.Intent;
import android.provider.MediaStore;

import com.dalnovex.market.dialog.PopupItem;

/**
 * Opens the gallery; the picked image comes back to onActivityResult with request code 2.
 */
class AlbumPickListener implements PopupItem.ItemCallback {
    final UserInfoFragment fragment;

    AlbumPickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, 2);
    }
}
