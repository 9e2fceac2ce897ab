/*
 * Drives the seller side through editing an existing store application: it opens the store list,
 * taps the update button on the seeded application's row, changes the contact name, photographs
 * the second image slot and submits. The photo file has to be placed in external storage under the
 * fragment's photoName after the camera choice is tapped and before the camera result is answered.
 * The test then reads the backend's stored application to check the new contact name, an unchanged
 * first licence image and a second image that was uploaded.
 */
package com.dalnovex.marketseller.bind.detail;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;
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
public class ApplicationEditTest {

    @Test
    public void modifyingAnApplicationKeepsItsLicenceAndUploadsANewPhoto() throws Exception {
        // The camera choice tapped later in the test relies on this permission being held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver app = SellerStart.openSellerSide();
        app.tap("fl_my_offstore");
        app.waitFor(() -> app.texts().contains("Lakeside Fruit Shop"), 10000);
        SellerStart.tapInRow(app, "Lakeside Fruit Shop", R.id.txt_appl_updata);
        app.waitFor(() -> app.activity() instanceof SellerApplyOffstoreDetailActivity && app.texts().contains("We run this shop"), 10000);

        app.type("edt_contect_name", "Wang Fang");
        app.tap("btn_upload_02");
        app.tap("拍照");
        // The form is looked up by its fragment tag so that its photoName field can be read.
        SellerApplyOffstoreDetailFragment form = (SellerApplyOffstoreDetailFragment) ((SellerApplyOffstoreDetailActivity) app.activity())
                .getSupportFragmentManager().findFragmentByTag("seller_offstore_new_bind_fragment");
        // Files.copy throws if the target already exists, so the storage directory must not
        // already hold a file of that name.
        Files.copy(Paths.get("src/test/resources/qr/goods-101.png"), new File(Environment.getExternalStorageDirectory(), form.photoName + ".jpg").toPath());
        app.answer(Activity.RESULT_OK, null);
        app.tap("btn_submit");
        app.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

        JsonObject application = Backend.server().data.getAsJsonArray("seller_applications").get(0).getAsJsonObject();
        assertEquals("Wang Fang", application.get("s_contacts_name").getAsString());
        JsonArray images = application.getAsJsonArray("s_licence_images");
        // Index 0 must still be the seeded licence file, and index 1 must name a file stored under
        // /store/ by the backend.
        assertEquals("licence-12.png", images.get(0).getAsString());
        assertTrue(Backend.server().files.containsKey("/store/" + images.get(1).getAsString()));
    }
}
