/*
 * Classifies the active connection as "unknown", "wifi", "2G" or "3G", and treats anything but
 * "unknown" as available.
 */
package framework.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {

    /**
     * True unless getNetworkType reports "unknown", which happens only when there is no active
     * network.
     */
    public static boolean isNetworkAvailable(Context context) {
        // endsWith on the literal asks whether "unknown" ends with the returned type; of the four
        // possible results only "unknown" itself does.
        return !"unknown".endsWith(getNetworkType(context));
    }

    public static String getNetworkType(Context context) {
        String strNetworkType = "unknown";

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            strNetworkType = "unknown";
        } else if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
            strNetworkType = "wifi";
        } else {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            int type = tm.getNetworkType();
            // A non-WiFi network whose telephony type is one of these five values is labelled
            // "2G"; every other value, including types outside this list, falls to "3G".
            if (type == 1 || type == 2 || type == 4 || type == 7 || type == 11){
                strNetworkType = "2G";
            }else{
                strNetworkType = "3G";
            }
        }
        return strNetworkType;
    }

}
