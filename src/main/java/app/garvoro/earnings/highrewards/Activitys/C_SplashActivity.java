/*
 * Runs the launcher step: it updates open counters and the stored app version in preferences,
 * starts C_MainDataAsync, and leaves routing to openNextScreen once that call is done. No layout
 * is set, so only the status bar style applies while the request runs.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.garvoro.earnings.highrewards.ApiCall.C_MainDataAsync;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

/**
 * The launcher. Counts the app opens (all time and today) and stores the app version, which every
 * request sends, then fetches the home data through C_MainDataAsync, which stores it under
 * "HomeData" and calls openNextScreen, also when the request fails.
 */
public class C_SplashActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);

        C_Prefs prefs = C_Prefs.getInstance();
        // The all-time count increases on every launch.
        prefs.putInt("totalOpen", prefs.getInt("totalOpen") + 1);
        // todayOpen starts again from 1 on the first open of a new day.
        if (C_Constant.getCurrentDate().equals(prefs.getString("todayOpenDate"))) {
            prefs.putInt("todayOpen", prefs.getInt("todayOpen") + 1);
        } else {
            prefs.putString("todayOpenDate", C_Constant.getCurrentDate());
            prefs.putInt("todayOpen", 1);
        }
        // If the version cannot be read, the previously stored value is kept.
        try {
            prefs.putString("AppVersion", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new C_MainDataAsync(this);
    }

    /** Opens the home screen for a signed-in user or one who skipped sign-in, and the sign-in screen otherwise. */
    public final void openNextScreen() {
        C_Prefs prefs = C_Prefs.getInstance();
        if (prefs.getBoolean("isLogin") || prefs.getBoolean("isSkippedLogin")) {
            startActivity(new Intent(this, C_MainActivity.class));
        } else {
            startActivity(new Intent(this, C_LoginActivity.class));
        }
        // The splash is closed so that back from the next screen leaves the app instead of
        // returning here.
        finish();
    }
}
