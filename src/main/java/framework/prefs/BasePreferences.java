/*
 * Base for the preferences wrappers. It stores a Context and a file name, reopens the
 * SharedPreferences file by that name on every access, and writes each value with a synchronous
 * commit that returns whether the write succeeded.
 */
package framework.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BasePreferences {

	private String name;

	private int mode;

	private Context context;

	public BasePreferences(Context context, String name) {
		this.context = context;
		this.name = name;
		// MODE_PRIVATE keeps the file readable only by this app's user id.
		this.mode = Context.MODE_PRIVATE;
	}

	private SharedPreferences getPreferences() {
		return context.getSharedPreferences(name, mode);
	}

	public String getString(String key, String defaultValue) {
		return getPreferences().getString(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return getPreferences().getInt(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return getPreferences().getBoolean(key, defaultValue);
	}

	public boolean putString(String key, String value) {
		return getPreferences().edit()
				.putString(key, value).commit();
	}

	public boolean putInt(String key, int value) {
		return getPreferences().edit()
				.putInt(key, value).commit();
	}

	public boolean putBoolean(String key, boolean value) {
		return getPreferences().edit()
				.putBoolean(key, value).commit();
	}

}
