/*
 * Posts a need through the add form with a camera photo. It then checks that the success screen
 * recommends posts from the chosen class, and that returning to the main screen shows the new need
 * in the list. The camera is answered by writing a file under the name the form chose and then
 * returning a result.
 */
package com.dalnovex.market.askInfo.add;

import android.Manifest;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.askInfo.AskInfoTab;
import com.dalnovex.market.askInfo.success.AskInfoSuccessActivity;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishNeedTest {

    @Test
    public void aPostedNeedShowsRecommendationsOfItsClassThenStandsInTheNeedList() throws Exception {
        AppDriver app = AskInfoTab.open();
        app.tap("txt_i_need");
        app.tap("btn_add");
        app.tap("fl_add_need");
        app.type("edt_name", "Violin lessons wanted");
        app.type("edt_price", "100");
        app.type("edt_unit", "hour");
        app.tap("txt_classify");
        // Row 2 and then grid item 1 pick the need's class, which drives the recommendations
        // checked later.
        app.row("listview", 2);
        app.row("gridview", 1);
        app.type("edt_des", "Twice a week");
        app.tap("txt_end_time");
        app.row("address_listview", 2);
        // Camera permission is granted up front so the photo step goes ahead without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.tap("imgMain");
        app.tap("拍照");
        // The form chooses the photo's file name when the camera starts, and the file is written
        // there on external storage before the result returns.
        for (Fragment fragment : ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IAddNeedFragment) {
                String name = ((IAddNeedFragment) fragment).imageFileName + ".jpg";
                Files.write(new File(Environment.getExternalStorageDirectory(), name).toPath(), new byte[]{1, 2, 3});
            }
        }
        // -1 is Activity.RESULT_OK, and no data is passed, so the form reads the file it named.
        app.answer(-1, null);
        app.tap("btn_submit");
        // The success screen must be showing and list recommendations of the chosen class, such as
        // Piano for beginners.
        app.waitFor(() -> app.activity() instanceof AskInfoSuccessActivity && app.texts().contains("Piano for beginners"), 15000);
        assertTrue(app.texts().contains("Maths for middle school"));

        app.tap("btn_return");
        // btn_return leads back to the main screen, where the need list now holds the posted need.
        app.waitFor(() -> app.activity() instanceof MainActivity && app.texts().contains("Violin lessons wanted"), 10000);
    }
}
