/*
 * Popup menu action that starts the system camera to take a photo for the base-info fragment. On
 * API 23 and later it first checks the camera permission. If the permission is not granted, it
 * requests it with code 127 and does not launch the camera. Otherwise, and on older versions, it
 * names the photo after the current time in milliseconds and starts the capture with request code
 * 1.
 */
package com.dalnovex.market.storeEntry;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.dalnovex.market.dialog.PopupItem;

import java.io.File;
import java.util.ArrayList;

class CameraCaptureCallback implements PopupItem.ItemCallback {

    final BaseInfoFragment fragment;

    CameraCaptureCallback(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> pendingList = new ArrayList<>();
            // A result of 0 is PackageManager.PERMISSION_GRANTED, so any other value means the
            // camera is not yet allowed.
            if (fragment.getActivity().checkSelfPermission("android.permission.CAMERA") != 0) {
                pendingList.add("android.permission.CAMERA");
            } else {
                // photoName is stored on the fragment; the target file is the external storage
                // root plus photoName + ".jpg", so a time of 1500 gives 1500.jpg.
                fragment.photoName = String.valueOf(System.currentTimeMillis());
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The "output" extra tells the camera app where to write the full-size image.
                intent.putExtra("output",
                        Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fragment.photoName + ".jpg")));
                fragment.startActivityForResult(intent, 1);
            }
            // The list can hold only the camera permission, so a request is made only when that
            // permission was missing.
            if (pendingList.size() > 0) {
                fragment.requestPermissions(pendingList.toArray(new String[pendingList.size()]), 127);
            }
        } else {
            fragment.photoName = String.valueOf(System.currentTimeMillis());
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output",
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fragment.photoName + ".jpg")));
            fragment.startActivityForResult(intent, 1);
        }
    }
}
