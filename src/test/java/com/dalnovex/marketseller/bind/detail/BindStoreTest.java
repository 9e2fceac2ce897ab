/*
 * Walks a seller through applying to bind a free store. From the store list it opens the
 * free-store screen, taps the operation button on a row in the bindable state, and fills in the
 * contact name, phone and description. It then adds a photo to the first upload slot and submits
 * after confirming a dialog. As in the edit flow, the photo file is copied into external storage
 * under the fragment's tempFileName once the camera choice is tapped and before the camera result
 * is answered. The backend's newest application is then checked for the operate flag, the contact
 * name and an uploaded licence image, and the seller's balance under key 2001 must reach zero.
 */
package com.dalnovex.marketseller.bind.detail;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;
import com.dalnovex.marketseller.bind.SellerOffstoreFreeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindStoreTest {

    @Test
    public void aFreeStoreIsAppliedForWithAPhotoAndTheBindFeeComesOffTheGold() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver app = SellerStart.openSellerSide();
        app.tap("fl_my_offstore");
        app.tap("btn_add");
        app.waitFor(() -> app.activity() instanceof SellerOffstoreFreeActivity && app.texts().contains("状态：可绑定"), 10000);
        SellerStart.tapInRow(app, "状态：可绑定", R.id.txt_operation);
        app.waitFor(() -> app.activity() instanceof SellerOffstoreNewBindActivity && app.find("edt_contect_name") != null, 10000);
        app.type("edt_contect_name", "Wang Fang");
        app.type("edt_contect_tell", "13712345678");
        app.type("edt_bind_des", "Our new shop");
        app.tap("btn_upload_01");
        app.tap("拍照");
        // The bind form is taken as the activity's first fragment rather than by tag.
        Fragment form = ((SellerOffstoreNewBindActivity) app.activity()).getSupportFragmentManager().getFragments().get(0);
        Files.copy(Paths.get("src/test/resources/qr/goods-101.png"),
                new File(Environment.getExternalStorageDirectory(), ((SellerOffstoreNewBindFragment) form).tempFileName + ".jpg").toPath());
        app.answer(Activity.RESULT_OK, null);
        app.tap("btn_submit");
        app.tap("确定");
        app.waitFor(() -> "绑定申请提交成功，请耐心等待审核".equals(ShadowToast.getTextOfLatestToast()), 10000);

        JsonArray applications = Backend.server().data.getAsJsonArray("seller_applications");
        // The new application is read from the end of the array, because the seeded application
        // already sits at index 0.
        JsonObject application = applications.get(applications.size() - 1).getAsJsonObject();
        assertEquals("1", application.get("operate").getAsString());
        assertEquals("Wang Fang", application.get("s_contacts_name").getAsString());
        assertTrue(Backend.server().files.containsKey("/store/" + application.getAsJsonArray("s_licence_images").get(0).getAsString()));
        // the seeded 100 gold pays the one bind
        assertEquals(0, Backend.server().data.getAsJsonObject("accounts").getAsJsonObject("corner").getAsJsonObject("balances").get("2001").getAsDouble(), 0.001);
    }
}
