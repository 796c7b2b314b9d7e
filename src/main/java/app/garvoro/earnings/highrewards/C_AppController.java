package app.garvoro.earnings.highrewards;

import android.app.Application;

import com.google.gson.Gson;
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
        try {
            C_MainResponsModel data = new Gson().fromJson(C_Prefs.getInstance().getString(C_Constant.DATA_TYPES.HOME_DATA), C_MainResponsModel.class);
            if (C_Prefs.getInstance().getBoolean("isLogin") && data != null
                    && !C_Constant.isNullOrEmpty(data.getIsShowPlaytimeSDK()) && data.getIsShowPlaytimeSDK().matches("1")) {
                initializePlaytimeAdsSDK();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initializePlaytimeAdsSDK() {
        PlaytimeAds.getInstance().init(this, C_Prefs.getInstance().getString("userId"));
    }
}
