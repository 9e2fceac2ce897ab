/*
 * Static access to a private preferences file of market flags, such as the release and debug
 * switches, the selected channel and guide state. The file is opened and the change listener
 * registered both in the static initializer and lazily in ensureInitialized, which every accessor
 * calls first. Loading the class needs a ContextProvider in ServiceLocator, because the static
 * block looks one up.
 */
package framework.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import framework.context.ServiceLocator;
import framework.context.ContextProvider;

public class MarketPreferences {

    public static String showDebug = "show_debug";

    public static String isRelease = "is_release";

    public static String lastTime = "last_time";

    public static String firstRecommendOrder = "first_recommend_order";

    public static String guideShow = "guide_show";

    public static String selectChannelShowed = "select_channel_showed";

    public static String selectedChannelId = "selected_channel_id";

    public static String selectedChannelName = "selected_channel_name";

    public static String showChannel = "show_channel";

    private static SharedPreferences preferences;

    /**
     * Must stay declared before the static block: static initializers run in text order, and a
     * later declaration would leave this null when it is registered. The static field also keeps a
     * strong reference, which SharedPreferences does not hold for its listeners.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener changeListener= new PreferenceChangeListener();

    static {
        MarketPreferences.ensureInitialized();
        Context c = ServiceLocator.getInstance().get(ContextProvider.class).getContext();
        preferences = c.getSharedPreferences("market_preferences",
                Context.MODE_PRIVATE);
        MarketPreferences.preferences.registerOnSharedPreferenceChangeListener(changeListener);
    }

    // 确定初始化
    public static void ensureInitialized() {
        // The outer check avoids locking once the file is open; the inner one stops two threads
        // from both opening the file and registering the listener.
        if (preferences == null) {
            synchronized (MarketPreferences.class) {
                if (preferences == null) {
                    Context c = ServiceLocator.getInstance().get(ContextProvider.class).getContext();
                    preferences = c.getSharedPreferences("market_preferences", Context.MODE_PRIVATE);
                    MarketPreferences.preferences.registerOnSharedPreferenceChangeListener(changeListener);
                }
            }
        }
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        ensureInitialized();
        return preferences.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        ensureInitialized();
        return preferences.getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        ensureInitialized();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, and its result is discarded.
        editor.commit();
    }
}
