/*
 * Supplies the server base URL after reading the stored release flag, which defaults to true when
 * unset.
 */
package framework.config;

import framework.prefs.MarketPreferences;

public class ServerConfig {

    public static String getServerUrl() {
        final boolean isRelease = MarketPreferences
                .getBoolean(MarketPreferences.isRelease, true);
        if (isRelease) {
        }
        return "http://mobile.market.example/";
    }

}
