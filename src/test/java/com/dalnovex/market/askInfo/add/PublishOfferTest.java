/*
 * Fills the add-offer form step by step, checking the toast that each missing or bad field gives,
 * then adds photos through the camera, removes one and submits. The offer the server stores must
 * carry the chosen class, range and times. It must also hold exactly the two photos left, in slot
 * order, with uploaded bytes equal to what was written for them.
 */
package com.dalnovex.market.askInfo.add;

import android.Manifest;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.dalnovex.market.askInfo.AskInfoTab;
import com.dalnovex.market.askInfo.success.AskInfoSuccessActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishOfferTest {

    @Test
    public void aFilledOfferWithAPhotoIsUploadedAndPosted() throws Exception {
        AppDriver app = AskInfoTab.open();
        app.tap("btn_add");
        app.tap("fl_add_offer");
        // An empty form is stopped at the name first.
        app.tap("btn_submit");
        assertEquals("请给您的服务起一个名字", ShadowToast.getTextOfLatestToast());

        app.type("edt_name", "Garden care");
        // An 11-digit price is refused as illegal, and 45 passes next.
        app.type("edt_price", "99999999999");
        app.tap("btn_submit");
        assertEquals("您输入的服务价格非法", ShadowToast.getTextOfLatestToast());
        app.type("edt_price", "45");
        app.type("edt_unit", "hour");
        app.tap("txt_classify");
        // Picks the second class in the grid; the posted offer must then carry class id 12.
        app.row("gridview", 1);
        app.tap("txt_end_time");
        app.row("address_listview", 1);
        app.tap("txt_time");
        // Any time selects every day of the week, posted as [1,2,3,4,5,6,7] inside inquire_time.
        app.tap("btn_any_time");
        app.tap("txt_range");
        app.row("address_listview", 1);
        app.row("address_listview", 0);
        // The range picker goes down two levels, then btn_popup_area_all takes every area beneath
        // them, posted as 3001|3002|3003.
        app.tap("btn_popup_area_all");
        app.type("edt_phone", "13800001111");
        app.type("edt_des", "Lawn and hedges");
        app.tap("btn_submit");
        // Every text field is valid by now, so the photo is the only thing still missing.
        assertEquals("请添加图片来描述您的服务", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.tap("imgMain");
        app.tap("拍照");
        // Keeps the add-offer fragment so that shoot can read the photo name it picks for each
        // shot.
        IAddOfferFragment form = null;
        for (Fragment fragment : ((android.support.v4.app.FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IAddOfferFragment) {
                form = (IAddOfferFragment) fragment;
            }
        }
        shoot(app, form, "a first shot");
        // imgMain#2 is the second imgMain view, which is the next empty photo slot.
        app.tap("imgMain#2");
        app.tap("拍照");
        byte[] second = shoot(app, form, "a second shot");
        // the first is deleted and a third taken in the freed slot: both left are posted
        app.tap("img_delete_one#1");
        app.tap("imgMain#2");
        app.tap("拍照");
        // After the delete, the second imgMain is the free slot again.
        byte[] third = shoot(app, form, "a third shot");
        app.tap("btn_submit");
        app.waitFor(() -> app.activity() instanceof AskInfoSuccessActivity, 15000);

        JsonObject posted = null;
        // Finds the stored offer by its name, since the list also holds other offers.
        for (JsonElement e : Backend.server().data.getAsJsonArray("ask_offers")) {
            if (e.getAsJsonObject().get("inquire_name").getAsString().equals("Garden care")) {
                posted = e.getAsJsonObject();
            }
        }
        assertEquals("12", posted.get("ic_id").getAsString());
        assertEquals("3001|3002|3003", posted.get("inquire_range").getAsString());
        assertTrue(posted.get("inquire_time").getAsString().contains("[1,2,3,4,5,6,7]"));
        String[] images = posted.get("image_list").getAsString().split("\\|");
        assertEquals(2, images.length);
        // Files are stored under /inquire/ plus each listed name; the first image is the second
        // shot because the first shot was deleted.
        assertArrayEquals(second, Backend.server().files.get("/inquire/" + images[0]));
        assertArrayEquals(third, Backend.server().files.get("/inquire/" + images[1]));
    }

    /** Answers the camera with a picture written where the form asked for it. */
    private static byte[] shoot(AppDriver app, IAddOfferFragment form, String picture) throws Exception {
        // The text of each picture gives distinct bytes per shot, so each upload can be matched to
        // its shot.
        byte[] photo = picture.getBytes("UTF-8");
        // Writes the bytes at photoName plus .jpg on external storage, then answers RESULT_OK (-1)
        // with no data so the form loads that file.
        Files.write(new File(Environment.getExternalStorageDirectory(), form.photoName + ".jpg").toPath(), photo);
        app.answer(-1, null);
        return photo;
    }
}
