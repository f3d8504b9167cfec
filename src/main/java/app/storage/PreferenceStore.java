/*
 * Wraps one SharedPreferences file opened in private mode at construction. Reads return the given
 * default when a key is absent. Writes use apply, which updates memory at once and writes to disk
 * in the background.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in SharedPreferences; a null name uses the app's default preferences
 * file.
 */
public class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(Context context, String name) {
        // A null name gives packageName_preferences; for example, package app.demo gives
        // app.demo_preferences.
        String file = name != null ? name : context.getPackageName() + "_preferences";
        this.prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
