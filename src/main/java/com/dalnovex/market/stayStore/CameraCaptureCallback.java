/*
 * Starts the system camera for RecordStoreFragment's photo item. On API 23 and later it checks the
 * CAMERA permission first. If the permission is missing, it requests it with code 127 and does not
 * open the camera. Otherwise, and on all older versions, it names the photo after the current time
 * in milliseconds and starts ACTION_IMAGE_CAPTURE with request code 1, asking for a .jpg in the
 * external storage root.
 */
package com.dalnovex.market.stayStore;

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

class CameraCaptureCallback implements PopupItem.ItemCallback {
    final RecordStoreFragment fragment;

    CameraCaptureCallback(RecordStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (fragment.getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            } else {
                // photoFileName stays on the fragment as the only link between this request and
                // the file written; a millisecond value t gives t.jpg.
                fragment.photoFileName = String.valueOf(System.currentTimeMillis());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fragment.photoFileName + ".jpg")));
                fragment.startActivityForResult(intent, 1);
            }
            // The list can only ever hold CAMERA, so the request is sent exactly when that
            // permission was missing.
            if (permissions.size() > 0) {
                fragment.requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            }
        } else {
            fragment.photoFileName = String.valueOf(System.currentTimeMillis());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fragment.photoFileName + ".jpg")));
            fragment.startActivityForResult(intent, 1);
        }
    }
}
