package framework.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.regex.Pattern;

/**
 * Checks phone and id card numbers as typed, and reads the app's version code and the device id
 * that requests send.
 */
public class PhoneValidator {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

	public static boolean isValidPhone(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}

	public static boolean isValidIdCard(String number) {
		return number != null && ID_CARD.matcher(number).matches();
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
