package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.garvoro.earnings.highrewards.Activitys.C_LoginActivity;
import app.garvoro.earnings.highrewards.Activitys.C_SplashActivity;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

    @Test
    public void firstRunFromLauncherShowsSignIn() {
        Context app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof C_AppController);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        C_SplashActivity splash = start(C_SplashActivity.class, launch);
        C_LoginActivity login = follow(splash, C_LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.checkbox_accept_consent).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_referral_panel).getVisibility());
        assertTrue(splash.isFinishing());
    }
}
