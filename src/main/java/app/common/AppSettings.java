/*
 * Typed accessors for persisted app flags and strings: auto-play, eye-protection mode, first open,
 * privacy agreement, search history, token and uuid. All of them read and write one
 * PreferenceStore held in a static field. init must run before any getter or setter, because each
 * one dereferences prefs. Unset booleans read as false and unset strings read as empty.
 */
package app.common;

import android.content.Context;

import app.config.AppConstants;
import app.storage.PreferenceStore;

public class AppSettings {

    public static final AppSettings instance = new AppSettings();
    /**
     * Static and shared by every caller. Only the first init call creates it.
     */
    public static PreferenceStore prefs;

    public static AppSettings getInstance() {
        return instance;
    }

    /**
     * Later calls keep the existing store and ignore the Context they are given.
     */
    public static AppSettings init(Context context) {
        if (prefs == null) {
            prefs = new PreferenceStore(context, null);
        }
        return instance;
    }

    public boolean isAutoPlay() {
        return prefs.getBoolean("auto_play", false);
    }

    public boolean isEyeshield() {
        return prefs.getBoolean("eyeshield", false);
    }

    public boolean isFirstOpen() {
        return prefs.getBoolean("firstOpen", false);
    }

    public String getSearchHistory() {
        // The key comes from AppConstants rather than a literal, so the setter and getter must
        // keep using that same constant.
        return prefs.getString(AppConstants.searchHistoryKey, "");
    }

    public boolean isPrivacyAgreed() {
        return prefs.getBoolean("privacyAgreement", false);
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public String getUuid() {
        return prefs.getString("uuid", "");
    }

    public void setAutoPlay(boolean enabled) {
        prefs.putBoolean("auto_play", enabled);
    }

    public void setEyeshield(boolean enabled) {
        prefs.putBoolean("eyeshield", enabled);
    }

    public void setFirstOpen(boolean enabled) {
        prefs.putBoolean("firstOpen", enabled);
    }

    public void setSearchHistory(String value) {
        prefs.putString(AppConstants.searchHistoryKey, value);
    }

    public void setPrivacyAgreed(Boolean agree) {
        prefs.putBoolean("privacyAgreement", agree);
    }

    public void setToken(String token) {
        prefs.putString("token", token);
    }

    public void setUuid(String uuid) {
        prefs.putString("uuid", uuid);
    }
}
