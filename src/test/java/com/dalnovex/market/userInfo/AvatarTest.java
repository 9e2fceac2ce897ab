/*
 * Drives an avatar change from the profile screen. Camera permission is granted, the camera choice
 * is opened from the Mine tab, and a picture file is written where the profile fragment will look
 * for the shot. The pending screens are then answered and the test waits for the profile edit to
 * reach the backend. It checks that the stored avatar is an uploads URL and that the head-image
 * upload call was made.
 */
package com.dalnovex.market.userInfo;

import android.Manifest;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    @Test
    public void aCameraPhotoIsCroppedUploadedAndBecomesTheAvatar() throws IOException {
        // Granted before the app starts, since the flow goes on to ask for the camera.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver app = Member.start("", "");
        app.tap("tab_mine");
        app.tap("head_img");
        app.tap("ll_heard");
        app.tap("拍照");
        // The profile is the first fragment in the activity's support manager, and its photoName
        // decides which file the app reads once the camera returns.
        UserInfoFragment profile = (UserInfoFragment) ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments().get(0);
        // The picture is written to external storage under photoName plus .jpg before any result
        // is answered, so it is there when the flow reads it.
        try (FileOutputStream photo = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), profile.photoName + ".jpg"))) {
            photo.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // -1 is Activity.RESULT_OK; two successful results with no data carry the flow from the
        // shot through the crop.
        app.answer(-1, null);
        app.answer(-1, null);
        // Waits up to 10 seconds for the edit call, then settles so the reply reaches the account
        // before it is read.
        app.waitFor(() -> Backend.server().calls.contains("member_index&edit_my_info"), 10000);
        app.settle();
        String avatar = Member.account().get("avatar").getAsString();
        assertTrue(avatar.startsWith("http://mobile.market.example/?mod=uploads&op=file&name="));
        assertTrue(Backend.server().calls.contains("uploads&head_images"));
    }
}
