// Stand-in for com.github.rtoshiro.secure.SecureSharedPreferences (securesharedpreferences, not served here):
// only the members the app calls, over the platform's private SharedPreferences file, values stored as given.
package com.github.rtoshiro.secure;

import android.content.Context;
import android.content.SharedPreferences;

public class SecureSharedPreferences {
    private final SharedPreferences prefs;

    public SecureSharedPreferences(Context context) {
        // Keys and values go into a plain SharedPreferences file here, whereas the real class
        // encrypts both before storing them.
        prefs = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public Editor edit() {
        return new Editor();
    }

    public class Editor {
        private final SharedPreferences.Editor editor = prefs.edit();

        public Editor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public Editor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        public Editor clear() {
            editor.clear();
            return this;
        }

        public void apply() {
            editor.apply();
        }
    }
}
