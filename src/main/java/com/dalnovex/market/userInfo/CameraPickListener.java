/*
 * Starts a camera capture for a new avatar photo, after checking the camera permission on Android
 * 6.0 and later. The photo goes to a timestamp-named JPEG at the external storage root. The name
 * is kept in the fragment's photoName because the fragment rebuilds the same path when result code
 * 1 comes back.
 */
package com.dalnovex.market.userInfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.dalnovex.market.dialog.PopupItem;

import java.io.File;
import java.util.ArrayList;

class CameraPickListener implements PopupItem.ItemCallback {
    final UserInfoFragment fragment;

    CameraPickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            // Without the permission, only a permission request is made and the camera is not
            // launched in this call; the user must tap the item again after granting it.
            int cameraPermission = fragment.getActivity().checkSelfPermission(Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            } else {
                fragment.photoName = String.valueOf(System.currentTimeMillis());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture app writes the full image to this file URI, so the result intent
                // does not need to carry the picture.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fragment.photoName + ".jpg")));
                fragment.startActivityForResult(intent, 1);
            }

            if (permissions.size() > 0) {
                fragment.requestPermissions(permissions.toArray(new String[permissions.size()]), 0x7f);
            }
        } else {
            fragment.photoName = String.valueOf(System.currentTimeMillis());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fragment.photoName + ".jpg")));
            fragment.startActivityForResult(intent, 1);
        }
    }
}
