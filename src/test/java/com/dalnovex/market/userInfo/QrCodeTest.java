/*
 * Opens the QR code entry on the profile. Once the backend's my_qrcode call has been made, the
 * image view must hold a drawable.
 */
package com.dalnovex.market.userInfo;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    @Test
    public void theProfileShowsMyQrCodeFromTheBackend() {
        AppDriver app = Member.start("", "");
        app.tap("tab_mine");
        app.tap("head_img");
        app.tap("ll_barcode");
        app.waitFor(() -> Backend.server().calls.contains("qrcode&my_qrcode"), 10000);
        // Seeing the call does not mean the image is set yet, so the driver idles one more second
        // before the check.
        app.idle(1000);
        assertNotNull(((ImageView) app.find("img")).getDrawable());
    }
}
