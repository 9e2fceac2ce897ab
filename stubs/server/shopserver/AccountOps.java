// Stand-in for the shop backend: log in and out, register, captchas and SMS codes, passwords, pay
// password, mobile number and profile.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;

/**
 * mod=login (index, reg_phone), logout, seccode, connect (forgotten password), member_account
 * (mobile, password and pay-password steps), member_index (profile),
 * uploads (head_images, and file, which serves them) and qrcode. Each user's changes live in data
 * "accounts" under the username, over the entry in "users"; SMS codes (printed to the log) in
 * "sms_codes" under the phone, image captchas in "captchas" under the codekey, uploaded avatars
 * in "avatar_files" under their name.
 */
class AccountOps {

    private static final Random RANDOM = new Random();

    /**
     * Handlers added through onMsg turn a Refusal into a {code: 1, message} reply, while those
     * given straight to server.on leave a Refusal to ShopServer's own handling; the four loops
     * below register one handler per step name and build the op as step + "_stepN".
     */
    static void register(ShopServer server) {
        server.on("login", "index", AccountOps::login);
        // Logging out only forgets the key, so later calls with it have no user; the account data
        // is kept.
        onMsg(server, "logout", "index", call -> {
            call.server.keys.remove(call.param("key"));
            return msg("已退出");
        });
        server.on("login", "reg_phone", AccountOps::registerPhone);
        // Sends a code to any well-formed phone with no captcha first; a malformed number throws a
        // Refusal that is not caught here.
        server.on("seccode", "makecode", call -> {
            sendSms(call, call.param("phone_num"));
            return new JsonObject();
        });
        server.on("seccode", "makecodekey", AccountOps::makeCodeKey);
        server.on("seccode", "code_image", AccountOps::codeImage);
        // The captcha is checked, and so spent, before the phone lookup, so an unregistered phone
        // is only reported after a correct captcha.
        onMsg(server, "connect", "get_sms_captcha", call -> {
            checkCaptcha(call, call.param("sec_key"), call.param("sec_val"));
            if (userByMobile(call.server, call.param("phone")) == null) {
                throw new ShopServer.Refusal("该手机号未注册");
            }
            return sendSms(call, call.param("phone"));
        });
        // Checks without spending, so find_password_ww can check the same code again and spend it
        // then.
        onMsg(server, "connect", "check_sms_captcha", call -> {
            checkSms(call, call.param("phone"), call.param("captcha"), false);
            return msg("验证成功");
        });
        onMsg(server, "connect", "find_password_ww", call -> {
            checkSms(call, call.param("phone"), call.param("captcha"), true);
            // The new password goes into the account's own entry under "accounts"; the "users"
            // entry keeps the old one, and account() no longer copies over it.
            account(call.server, userByMobile(call.server, call.param("phone"))).addProperty("password", call.param("password"));
            return msg("密码已修改");
        });
        server.on("member_account", "get_mobile_info", call -> {
            JsonObject account = member(call);
            JsonObject reply = new JsonObject();
            reply.addProperty("mobile", string(account, "mobile"));
            // state is true only when a mobile is bound.
            reply.addProperty("state", !string(account, "mobile").isEmpty());
            return reply;
        });
        // Step 2 of each flow checks the image captcha, then texts the bound mobile; an account
        // with no mobile gives "", which fails sendSms's pattern and is refused.
        for (String step : new String[]{"modify_password", "modify_paypwd", "modify_mobile", "add_account"}) {
            onMsg(server, "member_account", step + "_step2", call -> {
                checkCaptcha(call, call.param("codekey"), call.param("captcha"));
                return sendSms(call, string(member(call), "mobile"));
            });
        }
        // Step 3 spends the SMS code and sets permission_<step> on the account; the flag stays in
        // data until step 5 or a rebind uses it.
        for (String step : new String[]{"modify_password", "modify_paypwd", "modify_mobile"}) {
            onMsg(server, "member_account", step + "_step3", call -> {
                checkSms(call, string(member(call), "mobile"), call.param("auth_code"), true);
                member(call).addProperty("permission_" + step, true);
                return msg("验证成功");
            });
        }
        // Step 4 only confirms the flag is there and leaves it set.
        for (String step : new String[]{"modify_password", "modify_paypwd"}) {
            onMsg(server, "member_account", step + "_step4", call -> {
                permitted(call, step);
                return msg("");
            });
        }
        onMsg(server, "member_account", "modify_password_step5", call -> setPassword(call, "modify_password", "password"));
        onMsg(server, "member_account", "modify_paypwd_step5", call -> setPassword(call, "modify_paypwd", "paypwd"));
        // Binding a new number needs permission_modify_mobile only when a mobile is already bound;
        // the number waits in new_mobile until step 2.
        onMsg(server, "member_account", "bind_mobile_step1", call -> {
            JsonObject account = member(call);
            if (!string(account, "mobile").isEmpty() && !account.has("permission_modify_mobile")) {
                throw new ShopServer.Refusal("请先验证原手机号");
            }
            checkCaptcha(call, call.param("codekey"), call.param("captcha"));
            account.addProperty("new_mobile", call.param("mobile"));
            return sendSms(call, call.param("mobile"));
        });
        onMsg(server, "member_account", "bind_mobile_step2", call -> {
            JsonObject account = member(call);
            // Without step 1, new_mobile is "" and no code is ever stored under "", so the check
            // refuses.
            checkSms(call, string(account, "new_mobile"), call.param("auth_code"), true);
            // remove returns the element it took out, so this moves the pending number into mobile
            // in one step.
            account.add("mobile", account.remove("new_mobile"));
            // Dropping the flag means a further rebind needs a fresh verification of the current
            // number.
            account.remove("permission_modify_mobile");
            return msg("绑定成功");
        });
        server.on("member_index", "my_info", AccountOps::myInfo);
        onMsg(server, "member_index", "edit_my_info", AccountOps::editMyInfo);
        server.on("uploads", "head_images", AccountOps::uploadHead);
        server.on("uploads", "file", call -> {
            // the app appends "?t=<time>" to avatar addresses
            String file = string(call.server.data.getAsJsonObject("avatar_files"), call.param("name").split("\\?")[0]);
            // An unknown name reads as "" from string() and is refused; a known one is decoded
            // from Base64 back to the uploaded bytes.
            if (file.isEmpty()) {
                throw new ShopServer.Refusal("文件不存在");
            }
            return java.util.Base64.getDecoder().decode(file);
        });
        server.on("qrcode", "my_qrcode", AccountOps::qrCode);
    }

    /**
     * Registers an endpoint that answers a message entity: a refusal comes back as data
     * {code: 1, message}, as the app reads these replies.
     */
    static void onMsg(ShopServer server, String mod, String op, ShopServer.Op handler) {
        // Only Refusal is caught; any other exception leaves the wrapper as thrown.
        server.on(mod, op, call -> {
            try {
                return handler.handle(call);
            } catch (ShopServer.Refusal refusal) {
                JsonObject reply = msg(refusal.getMessage());
                // addProperty replaces the code 0 that msg set, so the reply carries code 1.
                reply.addProperty("code", 1);
                return reply;
            }
        });
    }

    /** The username's changes, made on first use from its "users" entry. */
    static JsonObject account(ShopServer server, String username) {
        // The "accounts" object must already exist in data; getAsJsonObject does not create it.
        JsonObject accounts = server.data.getAsJsonObject("accounts");
        if (!accounts.has(username)) {
            accounts.add(username, new JsonObject());
        }
        JsonObject account = accounts.getAsJsonObject(username);
        JsonObject user = user(server, username);
        // Fields are copied from "users" only when absent, so anything already changed in the
        // account wins on every later call; a name with no "users" entry keeps whatever its
        // account holds.
        for (String field : new String[]{"password", "nick", "avatar"}) {
            if (!account.has(field) && user != null && user.has(field)) {
                account.add(field, user.get(field));
            }
        }
        return account;
    }

    /** The caller's account; refused when the login key is unknown. */
    static JsonObject member(ShopServer.Call call) throws ShopServer.Refusal {
        // user() gives null when the call's key was not issued, or was removed by logout.
        if (call.user() == null) {
            throw new ShopServer.Refusal("请登录");
        }
        return account(call.server, call.user());
    }

    static JsonObject user(ShopServer server, String username) {
        // A linear scan of "users"; null when no entry has that username.
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("username").getAsString().equals(username)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String userByMobile(ShopServer server, String mobile) {
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            String username = e.getAsJsonObject().get("username").getAsString();
            // Calls account() for each user, so every user gets an "accounts" entry as a side
            // effect; an empty mobile never matches, so "" finds nobody even among users without a
            // mobile.
            if (!mobile.isEmpty() && mobile.equals(string(account(server, username), "mobile"))) {
                return username;
            }
        }
        return null;
    }

    static String string(JsonObject object, String field) {
        return object != null && object.has(field) ? object.get(field).getAsString() : "";
    }

    static JsonObject msg(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", message);
        return reply;
    }

    /** Logs in by username or bound mobile: code 0 with a new key, or code 1 and the reason. */
    static Object login(ShopServer.Call call) {
        // The login name is tried as a username first, then as a bound mobile; a user registered
        // by phone has the phone as both, so either path finds it.
        String username = user(call.server, call.param("username")) != null ? call.param("username") : userByMobile(call.server, call.param("username"));
        if (username == null) {
            JsonObject reply = msg("账号不存在");
            reply.addProperty("code", 1);
            return reply;
        }
        JsonObject account = account(call.server, username);
        // Compares against the account's password, which is the changed one if any, else the one
        // copied from "users".
        if (!string(account, "password").equals(call.param("password"))) {
            JsonObject reply = msg("密码错误");
            reply.addProperty("code", 1);
            return reply;
        }
        JsonObject reply = msg("登录成功");
        // Each successful login takes a new key from issueKey; any key issued earlier is not
        // removed here.
        reply.addProperty("key", call.server.issueKey(username));
        reply.addProperty("username", username);
        reply.addProperty("usernick", string(account, "nick"));
        JsonObject info = new JsonObject();
        info.addProperty("headurl", string(account, "avatar"));
        reply.add("info", info);
        return reply;
    }

    /** A new user named by the phone, once its SMS code checks. */
    static Object registerPhone(ShopServer.Call call) throws ShopServer.Refusal {
        String phone = call.param("phone");
        // The order keeps the SMS code unspent when the phone is taken or the password is short,
        // since checkSms runs last; for example "12345" is refused for length and the code can
        // still be used.
        if (user(call.server, phone) != null || userByMobile(call.server, phone) != null) {
            throw new ShopServer.Refusal("该手机号已注册");
        }
        if (call.param("password").length() < 6) {
            throw new ShopServer.Refusal("密码至少6位");
        }
        checkSms(call, phone, call.param("captcha"), true);
        JsonObject user = new JsonObject();
        user.addProperty("username", phone);
        user.addProperty("password", call.param("password"));
        user.addProperty("nick", "");
        user.addProperty("avatar", "");
        call.server.data.getAsJsonArray("users").add(user);
        // The mobile is bound in the account as well, so login and userByMobile both find the new
        // user by the phone.
        account(call.server, phone).addProperty("mobile", phone);
        return new JsonObject();
    }

    /** Makes an SMS code for the phone, keeps it, prints it to the log. */
    static JsonObject sendSms(ShopServer.Call call, String phone) throws ShopServer.Refusal {
        // Accepts exactly 11 digits beginning with 1; "" and numbers of any other length are
        // refused.
        if (!phone.matches("1\\d{10}")) {
            throw new ShopServer.Refusal("手机号码不正确");
        }
        // %06d pads to six digits, so a draw of 42 gives "000042"; codes run from 000000 to
        // 999999.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        // A new code replaces any earlier one for the phone, so only the last one sent checks.
        call.server.data.getAsJsonObject("sms_codes").addProperty(phone, code);
        call.server.log.println("[shop-server] SMS to " + phone + ": " + code);
        JsonObject reply = msg("短信已发送");
        reply.addProperty("sms_time", 60);
        return reply;
    }

    /** Refuses a code that is not the one last sent to the phone; spend forgets it. */
    static void checkSms(ShopServer.Call call, String phone, String code, boolean spend) throws ShopServer.Refusal {
        JsonObject codes = call.server.data.getAsJsonObject("sms_codes");
        // The empty test stops "" from matching the "" that string() gives for a phone with no
        // stored code.
        if (code.isEmpty() || !code.equals(string(codes, phone))) {
            throw new ShopServer.Refusal("短信验证码错误");
        }
        if (spend) {
            codes.remove(phone);
        }
    }

    static Object makeCodeKey(ShopServer.Call call) {
        // A random UUID as 32 hex characters with its dashes removed.
        String key = UUID.randomUUID().toString().replace("-", "");
        drawCaptcha(call, key);
        JsonObject reply = new JsonObject();
        reply.addProperty("codekey", key);
        return reply;
    }

    /** Draws a new code for the captcha key, in place of any it had. */
    static void drawCaptcha(ShopServer.Call call, String key) {
        // 1000 plus a draw below 9000 gives 1000 to 9999, so the code always has four digits.
        String code = Integer.toString(1000 + RANDOM.nextInt(9000));
        call.server.data.getAsJsonObject("captchas").addProperty(key, code);
        call.server.log.println("[shop-server] captcha " + key + ": " + code);
    }

    static Object codeImage(ShopServer.Call call) throws ShopServer.Refusal {
        // The image shows the key's current code, so after a check has drawn a new one, reloading
        // the image shows that new one.
        String code = string(call.server.data.getAsJsonObject("captchas"), call.param("k"));
        if (code.isEmpty()) {
            throw new ShopServer.Refusal("验证码已失效");
        }
        return image(code);
    }

    /** A captcha's code is spent by its check, right or wrong: the key gets a new one, which a reload of its image shows. */
    static void checkCaptcha(ShopServer.Call call, String key, String value) throws ShopServer.Refusal {
        // remove returns the old code or null; an unknown key gets no new code and is refused.
        JsonElement code = call.server.data.getAsJsonObject("captchas").remove(key);
        if (code != null) {
            drawCaptcha(call, key);
        }
        if (code == null || !code.getAsString().equalsIgnoreCase(value)) {
            throw new ShopServer.Refusal("图形验证码错误");
        }
    }

    /** A PNG showing the text. */
    static byte[] image(String text) throws ShopServer.Refusal {
        // Width grows 16 pixels per character on a 24-pixel margin, so a four-digit code gives an
        // 88 by 40 image.
        BufferedImage image = new BufferedImage(24 + 16 * text.length(), 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x33, 0x33, 0x99));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(text, 12, 28);
        g.dispose();
        return png(image);
    }

    static byte[] png(BufferedImage image) throws ShopServer.Refusal {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            // A failed PNG write becomes a Refusal carrying the IOException's message.
            throw new ShopServer.Refusal(e.getMessage());
        }
        return out.toByteArray();
    }

    /** A QR code (zxing) carrying the member's invite code. */
    static Object qrCode(ShopServer.Call call) throws ShopServer.Refusal {
        // The QR text is the member's imid, or the username when no imid is set.
        String code = string(member(call), "imid").isEmpty() ? call.user() : string(member(call), "imid");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    // Set modules are drawn black, the rest white.
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return png(image);
        } catch (WriterException e) {
            throw new ShopServer.Refusal(e.getMessage());
        }
    }

    static void permitted(ShopServer.Call call, String step) throws ShopServer.Refusal {
        // Only the flag's presence counts, not its value.
        if (!member(call).has("permission_" + step)) {
            throw new ShopServer.Refusal("请先验证手机");
        }
    }

    static Object setPassword(ShopServer.Call call, String step, String field) throws ShopServer.Refusal {
        permitted(call, step);
        // An empty password, or one that differs from password1, is refused before anything is
        // written.
        if (call.param("password").isEmpty() || !call.param("password").equals(call.param("password1"))) {
            throw new ShopServer.Refusal("两次输入的密码不一致");
        }
        member(call).addProperty(field, call.param("password"));
        // Removing the flag after the write allows one change per SMS verification.
        member(call).remove("permission_" + step);
        return msg("修改成功");
    }

    static void checkPayPassword(ShopServer.Call call, String password) throws ShopServer.Refusal {
        JsonObject account = member(call);
        // An unset pay password is refused before comparing, so an empty input cannot match the
        // empty value string() gives for it.
        if (string(account, "paypwd").isEmpty()) {
            throw new ShopServer.Refusal("请先设置支付密码");
        }
        if (!string(account, "paypwd").equals(password)) {
            throw new ShopServer.Refusal("支付密码错误");
        }
    }

    static Object myInfo(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject account = member(call);
        JsonObject reply = new JsonObject();
        reply.addProperty("member_nick", string(account, "nick"));
        // Sex reads 3 when it was never set; edit stores the sent string, and getAsInt parses it
        // back, so "2" gives 2.
        reply.addProperty("member_sex", account.has("sex") ? account.get("sex").getAsInt() : 3);
        reply.addProperty("member_birthday", string(account, "birthday"));
        reply.addProperty("member_areainfo", string(account, "areainfo"));
        reply.addProperty("member_imid", string(account, "imid"));
        reply.addProperty("member_avatar", string(account, "avatar"));
        reply.addProperty("avatar_thumb", string(account, "avatar"));
        return reply;
    }

    static Object editMyInfo(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject account = member(call);
        String[][] fields = {{"member_nick", "nick"}, {"member_sex", "sex"}, {"member_birthday", "birthday"}, {"member_areainfo", "areainfo"}};
        for (String[] field : fields) {
            // Only parameters present in the call change the account; a present but empty one
            // overwrites the field with "".
            if (call.params.containsKey(field[0])) {
                account.addProperty(field[1], call.param(field[0]));
            }
        }
        if (call.params.containsKey("member_avatar")) {
            // The avatar must name a file that uploadHead kept; it is stored as a uploads/file
            // address that carries that name.
            if (!call.server.data.getAsJsonObject("avatar_files").has(call.param("member_avatar"))) {
                throw new ShopServer.Refusal("头像文件不存在");
            }
            account.addProperty("avatar", "http://mobile.market.example/?mod=uploads&op=file&name=" + call.param("member_avatar"));
        }
        return msg("修改成功");
    }

    /** Keeps the multipart body's file under a new name; answers {code:200,data:{file_name}} as the app reads it. */
    static Object uploadHead(ShopServer.Call call) throws ShopServer.Refusal {
        // Called only for its refusal when the caller is not logged in.
        member(call);
        // ISO-8859-1 maps each byte to one char and back, so the file's bytes come through the
        // substring unchanged.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        // The file starts after the blank line that follows the first "filename=" and runs to the
        // last CRLF before a boundary; the check below refuses a body with no filename, or one
        // where these marks are out of order.
        int start = body.indexOf("\r\n\r\n", body.indexOf("filename=")) + 4;
        int end = body.lastIndexOf("\r\n--");
        if (body.indexOf("filename=") < 0 || end < start) {
            throw new ShopServer.Refusal("没有文件");
        }
        // Every upload is stored under a random .png name, whatever its real type.
        String name = UUID.randomUUID().toString().replace("-", "") + ".png";
        byte[] file = body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        call.server.data.getAsJsonObject("avatar_files").addProperty(name, java.util.Base64.getEncoder().encodeToString(file));
        JsonObject reply = new JsonObject();
        reply.addProperty("file_name", name);
        return reply;
    }
}
