/*
 * Wraps one SecureSharedPreferences store for the whole process: getInstance creates it on first
 * call, and the typed getters and putters go straight to it. C_AppController.instance must already
 * be set when getInstance first runs, because the store is built from it. Missing keys read as "",
 * false or 0, so a stored empty string, false or zero looks the same as an absent key.
 */
package app.garvoro.earnings.highrewards.Utils;

import com.github.rtoshiro.secure.SecureSharedPreferences;

import app.garvoro.earnings.highrewards.C_AppController;

public class C_Prefs {
    private static C_Prefs instance;
    public SecureSharedPreferences preferences;

    private C_Prefs() {
        preferences = new SecureSharedPreferences(C_AppController.instance);
    }

    /**
     * synchronized, so two threads making the first call at once still share one instance.
     */
    public static synchronized C_Prefs getInstance() {
        if (instance == null) {
            instance = new C_Prefs();
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * apply queues the write and returns nothing, so callers get no success result.
     */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getEarningPointString() {
        return getString("EarnedPoints");
    }
}
