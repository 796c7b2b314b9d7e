/*
 * Starts app-wide services when the process launches: stores itself in a static field, starts
 * OneSignal, and starts the PlaytimeAds SDK only if the user is logged in and the cached home data
 * enables it.
 */
package app.garvoro.earnings.highrewards;

import android.app.Application;

import com.onesignal.OneSignal;
import com.playtimeads.PlaytimeAds;

import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

public class C_AppController extends Application {
    public static C_AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OneSignal.initWithContext(this);
        // The offerwall SDK is set up for a signed-in user when the cached home data enables it.
        C_MainResponsModel data = C_Constant.getPrefrenceObjectClass(C_Constant.DATA_TYPES.HOME_DATA, C_MainResponsModel.class);
        // Calling equals on the literal "1" makes a null flag simply false, and a null cache skips
        // the SDK as well.
        if (C_Prefs.getInstance().getBoolean("isLogin") && data != null && "1".equals(data.getIsShowPlaytimeSDK())) {
            initializePlaytimeAdsSDK();
        }
    }

    public void initializePlaytimeAdsSDK() {
        PlaytimeAds.getInstance().init(this, C_Prefs.getInstance().getString("userId"));
    }
}
