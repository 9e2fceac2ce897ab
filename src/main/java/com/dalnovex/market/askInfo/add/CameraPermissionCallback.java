/*
 * Starts the system camera and tells it to write the photo to external storage, in a file named
 * from the current time in milliseconds plus ".jpg". On API 23 and above it first checks the
 * camera runtime permission. If that permission is missing, it only requests it under code 0x07f
 * and does not open the camera. Below API 23 there are no runtime checks, so the camera opens
 * directly.
 */
package com.dalnovex.market.askInfo.add;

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

/**
 * Opens the camera to capture a new image, writing it to
 * external storage with a timestamp-based file name. Asks for the camera
 * permission first where needed.
 */
class CameraPermissionCallback implements PopupItem.ItemCallback {
    final IAddNeedFragment fragment;

    CameraPermissionCallback(IAddNeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // 调用照相机
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionList = new ArrayList<>();

            if (fragment.getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            } else {
                // The name is kept in fragment.imageFileName because it is the only record of
                // which file the camera was told to write; a second tap overwrites it.
                fragment.imageFileName = String.valueOf(System.currentTimeMillis());
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fragment.imageFileName + ".jpg")));
                // Request code 1 marks this capture when its result comes back to the fragment's
                // onActivityResult.
                fragment.startActivityForResult(cameraIntent, 1);
            }

            if (permissionList.size() > 0) {
                fragment.requestPermissions(permissionList.toArray(new String[permissionList.size()]), 0x07f);
            }
        } else {
            fragment.imageFileName = String.valueOf(System.currentTimeMillis());
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fragment.imageFileName + ".jpg")));
            fragment.startActivityForResult(cameraIntent, 1);
        }
    }
}
