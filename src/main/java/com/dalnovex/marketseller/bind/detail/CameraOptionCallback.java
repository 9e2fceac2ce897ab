/*
 * Starts a camera capture for the detail fragment. On API 23 and up it first checks the CAMERA
 * permission. When the permission is missing, this call only requests it (request code 127) and
 * does not launch the camera. Otherwise it stores a timestamp file name on the fragment and starts
 * the system capture activity with request code 1, writing a JPEG to the root of external storage.
 * Below API 23 it captures directly, with no check.
 */
package com.dalnovex.marketseller.bind.detail;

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
import java.util.List;

class CameraOptionCallback implements PopupItem.ItemCallback {
    final SellerApplyOffstoreDetailFragment fragment;

    CameraOptionCallback(SellerApplyOffstoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // Runtime permission checks and requestPermissions exist only from API 23, so older
        // devices take the direct capture branch.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (fragment.getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            } else {
                // The name is kept on the fragment so the result handler can rebuild the same
                // path. For example, a clock value of 12345 gives the file "12345.jpg".
                fragment.photoName = String.valueOf(System.currentTimeMillis());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fragment.photoName + ".jpg")));
                fragment.startActivityForResult(intent, 1);
            }

            // The list can hold only CAMERA, so this runs exactly when that permission was missing
            // and the camera was not started.
            if (permissions.size() > 0) {
                fragment.requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            }
        } else {
            fragment.photoName = String.valueOf(System.currentTimeMillis());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fragment.photoName + ".jpg")));
            fragment.startActivityForResult(intent, 1);
        }
    }
}
