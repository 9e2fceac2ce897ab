/*
 * Drives the store entry application from the Mine tab's web page. openEntry calls the page's
 * bridge to open the native form, and the test fills text fields, a three-level area and two ID
 * card photos served by PhotoProvider, then submits. It then checks buyer's store_joinins entry
 * for state 10, company name, area id and the last upload as the card back. Opening the entry
 * again must show the pending application. PHOTO, PhotoProvider and openEntry are also used by the
 * record and plan tests.
 */
package com.dalnovex.market.storeEntry;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.detailInfo.AndroidForJs;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreEntryBaseInfoTest {

    /**
     * Each test writes PHOTO before using the picker, and every PhotoProvider query returns its
     * path.
     */
    public static final File PHOTO = new File(System.getProperty("java.io.tmpdir"), "w14-photo.jpg");

    @Test
    public void aPersonSendsTheBaseInfoWithPhotosAndThenSeesItUnderReview() throws Exception {
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity && app.find("tab_mine") != null, 30000);
        app.tap("tab_mine");
        openEntry(app);
        // Waiting for contacts_cid makes sure the form's fields exist before typing starts.
        app.waitFor(() -> app.activity() instanceof StoreEntryActivity && app.find("contacts_cid") != null, 15000);

        // Each pair is a view name followed by the text typed into it.
        for (String[] field : new String[][]{{"name", "Buyer Fresh"}, {"contacts_phone", "13800000000"}, {"contact_name", "Buyer"},
                {"contacts_cid", "420106199001011234"}, {"edt_detail_address", "Zhongnan Road 9"}}) {
            app.type(field[0], field[1]);
        }
        app.tap("address1");
        // Rows 1, 0, 0 are the area picks that the assertion below expects to be stored as
        // company_area_id 3001.
        app.row("address_listview", 1);
        app.row("address_listview", 0);
        app.row("address_listview", 0);
        try (FileOutputStream out = new FileOutputStream(PHOTO)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.buildContentProvider(PhotoProvider.class).create("w14photos");
        // Both upload buttons run the same pick: tap the button, tap the option labelled 相册, then
        // answer RESULT_OK with the provider's URI.
        for (String button : new String[]{"btn_upload_cid01", "btn_upload_cid02"}) {
            app.tap(button);
            app.tap("相册");
            app.answer(-1, "content://w14photos/1");
        }
        app.tap("submit");
        // String.valueOf turns a null latest toast into "null", so the check stays false instead
        // of throwing until a toast has shown.
        app.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已提交入驻申请"), 15000);
        JsonObject joinin = Backend.server().data.getAsJsonObject("store_joinins").getAsJsonObject("buyer");
        assertEquals(10, joinin.get("state").getAsInt());
        JsonObject data = joinin.getAsJsonObject("data");
        assertEquals("Buyer Fresh", data.get("company_name").getAsString());
        assertEquals("3001", data.get("company_area_id").getAsString());
        com.google.gson.JsonArray uploads = Backend.server().data.getAsJsonArray("uploads");
        // The card back is the second and last photo picked, so it must match the file name of the
        // last upload.
        assertEquals(uploads.get(uploads.size() - 1).getAsJsonObject().get("file_name").getAsString(), data.get("contacts_card_back").getAsString());

        // opened again, the entry shows the application under review
        openEntry(app);
        app.waitFor(() -> app.texts().contains("已提交入驻申请，请耐心等待审核"), 15000);
        assertTrue(app.texts().contains("Buyer Fresh"));
    }

    /** From the Mine tab's entry page, as its button calls the page's bridge. */
    static void openEntry(AppDriver app) {
        // mine_register is tapped only when the web page is not already in front, so a second call
        // reuses the open page.
        if (!(app.activity() instanceof com.dalnovex.market.comments.WebViewActivity)) {
            app.tap("mine_register");
        }
        ((AndroidForJs) shadowOf(webView(app.activity().getWindow().getDecorView())).getJavascriptInterface("android")).call(114, "");
        // Through the WebView shadow, the test reaches the page's JavaScript interface named
        // android and calls it with 114 and an empty string, as the page's button would; settle
        // lets the started activity come up.
        app.settle();
    }

    /**
     * Depth-first search for the first WebView under view, or null if there is none; the loop
     * condition also stops at children that are not ViewGroups.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The gallery the picker hands back from: each picked photo is PHOTO. */
    public static class PhotoProvider extends android.content.ContentProvider {
        /**
         * Returning true lets Robolectric finish creating the provider.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns one row whose _data column is PHOTO's path, whatever the URI,
         * columns or selection.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{PHOTO.getPath()});
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return "image/jpeg"; }
        /**
         * Writes do nothing: insert returns null, and delete and update report zero rows.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }
}
