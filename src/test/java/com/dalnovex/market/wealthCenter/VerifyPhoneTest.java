/*
 * Opens phone verification directly and requests a code for a phone number. A wrong code must
 * leave the screen in place, while the code the backend sent opens the Alipay account binding.
 */
package com.dalnovex.market.wealthCenter;

import android.content.Intent;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneTest {

    @Test
    public void onlyTheCodeSentToThePhoneOpensTheAccountBinding() {
        AppDriver app = AppDriver.launchLaterRun();
        app.activity().startActivity(new Intent(app.activity(), VerifyPhoneActivity.class));
        app.settle();
        app.type("edtPhoneNum", "13800000009");
        app.tap("btnSendVerify");
        // The send button turning disabled shows the request went through, so the sent code can
        // now be read with Member.sms.
        app.waitFor(() -> !app.find("btnSendVerify").isEnabled(), 10000);
        String code = Member.sms("13800000009");
        // The wrong code is whichever of 000000 and 111111 differs from the real one, so it can
        // never be right by chance.
        app.type("edtVerify", code.equals("000000") ? "111111" : "000000");
        app.tap("submit");
        assertTrue(app.activity() instanceof VerifyPhoneActivity);

        app.type("edtVerify", code);
        app.tap("submit");
        app.waitFor(() -> app.activity() instanceof BindAlipayAccountActivity, 10000);
    }
}
