/*
 * Popup action that opens the camera to take a photo for the new-bind fragment. It stores a
 * millisecond timestamp in the fragment's tempFileName. The capture intent's output is that name
 * plus .jpg in the external storage root, and the intent starts with request code 1. On Android M
 * and later, if CAMERA is not granted, it only requests the permission with code 127 and does not
 * open the camera in that call.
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

/**
 * 拍摄获取 回调
 */
class CameraCaptureAction implements PopupItem.ItemCallback {
    final SellerOffstoreNewBindFragment fragment;

    CameraCaptureAction(SellerOffstoreNewBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // Before M, permissions are granted at install time, so the else branch opens the camera
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionsList = new ArrayList<>();

            if (fragment.getActivity().checkSelfPermission(Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            } else {
                fragment.tempFileName = String.valueOf(System.currentTimeMillis());

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), fragment.tempFileName + ".jpg")));
                fragment.startActivityForResult(intent, 1);
            }

            if (permissionsList.size() > 0) {
                String[] reqArray = permissionsList.toArray(new String[permissionsList.size()]);
                fragment.requestPermissions(reqArray, 127);
            }
        } else {
            fragment.tempFileName = String.valueOf(System.currentTimeMillis());

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                    .getExternalStorageDirectory(), fragment.tempFileName + ".jpg")));
            fragment.startActivityForResult(intent, 1);
        }
    }
}
