/*
 * Starts the camera to take a photo for the offer, as one action of a popup menu. On API 23 and
 * above it first checks the CAMERA permission. If the permission is missing, it requests it with
 * code 127 and does not launch the camera. Otherwise, and always below API 23, it names the shot
 * after the current time in milliseconds and launches an image-capture intent with request code 1.
 * The capture is written to "<photoName>.jpg" in external storage, and the name is kept on the
 * fragment, where it outlives this call.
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

class CameraCaptureLauncher implements PopupItem.ItemCallback {
    final IAddOfferFragment offerFragment;

    CameraCaptureLauncher(IAddOfferFragment offerFragment) {
        this.offerFragment = offerFragment;
    }

    @Override
    public void onAction() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Holds at most the CAMERA permission; it is requested only when the check fails.
            List<String> permissions = new ArrayList<String>();
            int checkResult = offerFragment.getActivity().checkSelfPermission(Manifest.permission.CAMERA);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            } else {
                offerFragment.photoName = String.valueOf(System.currentTimeMillis());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                        Environment.getExternalStorageDirectory(),
                        offerFragment.photoName + ".jpg")));
                offerFragment.startActivityForResult(intent, 1);
            }
            if (permissions.size() > 0) {
                offerFragment.requestPermissions(
                        permissions.toArray(new String[permissions.size()]), 127);
            }
        } else {
            // Below API 23 permissions are granted at install time, so the camera is launched
            // without a check.
            offerFragment.photoName = String.valueOf(System.currentTimeMillis());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                    Environment.getExternalStorageDirectory(), offerFragment.photoName
                    + ".jpg")));
            offerFragment.startActivityForResult(intent, 1);
        }
    }
}
