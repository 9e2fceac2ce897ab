/*
 * Change listener for the market preferences file; its callback does nothing with the changed key.
 */
package framework.prefs;

import android.content.SharedPreferences;

final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
    }

}
