package com.dalnovex.market.login;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.google.gson.JsonObject;

import java.util.Map;

import framework.prefs.AppPreferences;

/** The buyer's account on the backend, the codes it sent, and the app started logged in as the buyer. */
public final class Member {

    private Member() {
    }

    /** The buyer's account entry (password, mobile, pay password, balances, withdrawal accounts...). */
    public static JsonObject account() {
        return Backend.server().data.getAsJsonObject("accounts").getAsJsonObject("buyer");
    }

    /** Gives the buyer a bound mobile and, unless empty, a pay password; then starts the app logged in. */
    public static AppDriver start(String mobile, String payPassword) {
        if (!mobile.isEmpty()) {
            account().addProperty("mobile", mobile);
        }
        if (!payPassword.isEmpty()) {
            account().addProperty("paypwd", payPassword);
        }
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        return AppDriver.launchLaterRun();
    }

    /** The SMS code last sent to the phone. */
    public static String sms(String phone) {
        return Backend.server().data.getAsJsonObject("sms_codes").get(phone).getAsString();
    }

    /** The text of the image captcha made last. */
    public static String captcha() {
        String code = null;
        for (Map.Entry<String, com.google.gson.JsonElement> entry : Backend.server().data.getAsJsonObject("captchas").entrySet()) {
            code = entry.getValue().getAsString();
        }
        return code;
    }
}
