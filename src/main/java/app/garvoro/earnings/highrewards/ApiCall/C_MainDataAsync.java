/*
 * Requests the home screen data when constructed, using the same encrypted body of stored user and
 * device values as the other requests. The reply is read as C_MainResponsModel. Status "5" signs
 * the user out and returns at once. Otherwise any fresh token is stored first, and then the
 * outcome branches on the status and on which activity made the call. From C_MainActivity a
 * failure status or a network failure shows a message. From C_SplashActivity no message is ever
 * shown.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Activitys.C_SplashActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the home screen data. On success the reply is stored under "HomeData" (later starts of
 * the home screen use that copy) and handed to C_MainActivity, with the balance it carries;
 * C_SplashActivity then opens its next screen, whatever the reply.
 */
public class C_MainDataAsync {
    public final Activity activity;
    public final C_AES_Cipher cipher;

    public C_MainDataAsync(Activity activity) {
        this.activity = activity;
        cipher = new C_AES_Cipher();
        try {
            C_Constant.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EW8BIQ6", C_Prefs.getInstance().getString("userId"));
            jsonObject.put("EC1CRB6", C_Prefs.getInstance().getString("userToken"));
            jsonObject.put("LE0VHY0", C_Prefs.getInstance().getInt("totalOpen"));
            jsonObject.put("HE5AVZ3", C_Prefs.getInstance().getInt("todayOpen"));
            jsonObject.put("WC9MSJ2", C_Prefs.getInstance().getString("AdID"));
            jsonObject.put("BA8GNF0", C_Prefs.getInstance().getString("AppVersion"));
            jsonObject.put("JI8BCR6", Build.MODEL);
            jsonObject.put("IU4JKE0", C_Constant.getAndroidId(activity));
            jsonObject.put("UG8EII3", C_Constant.getAndroidId(activity));
            int randomId = C_Constant.getRandomNumber();
            // The same random number also goes as the second call argument.
            jsonObject.put("QA3XQS7", randomId);
            Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getHomeData(C_Prefs.getInstance().getString("userToken"), String.valueOf(randomId), C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(jsonObject.toString())));
            call.enqueue(new Callback<C_ApiResponse>() {
                @Override
                public void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
                    try {
                        C_Constant.dismissProgressDialog();
                        C_MainResponsModel model = new Gson().fromJson(new String(C_AES_Cipher.decrypt(response.body().getEncrypt())), C_MainResponsModel.class);
                        // The return leaves onResponse entirely, so on "5" the splash screen's
                        // openNextScreen is skipped and only logoutUser runs.
                        if (model.getStatus().equals("5")) {
                            C_Constant.logoutUser(activity);
                            return;
                        }
                        // Saved for all non-"5" replies, before any screen is updated.
                        if (!C_Constant.isNullOrEmpty(model.getUserToken())) {
                            C_Prefs.getInstance().putString("userToken", model.getUserToken());
                        }
                        if (model.getStatus().equals("1")) {
                            // The parsed model is serialized back to JSON, so the stored copy
                            // holds only the fields Gson read into it.
                            C_Prefs.getInstance().putString("HomeData", new Gson().toJson(model));
                            // An empty point value keeps the last stored balance.
                            if (!C_Constant.isNullOrEmpty(model.getEarningPoint())) {
                                C_Prefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
                            }
                            // mainResponse is set before populateHomeData and updateBalance run,
                            // so both see the new model.
                            if (activity instanceof C_MainActivity) {
                                ((C_MainActivity) activity).mainResponse = model;
                                ((C_MainActivity) activity).populateHomeData();
                                ((C_MainActivity) activity).updateBalance();
                            }
                        } else if (activity instanceof C_MainActivity) {
                            // Failure messages appear only on the home screen; other callers get
                            // no message.
                            C_Constant.showAlertDialog(activity, activity.getString(R.string.app_name), model.getMessage(), false);
                        }
                        if (!C_Constant.isNullOrEmpty(model.getTigerInApp())) {
                            // A non-empty event name from the reply triggers a Firebase In-App
                            // Messaging event.
                            FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside the try, so a reply that throws while being parsed still moves the
                    // splash screen on.
                    if (activity instanceof C_SplashActivity) ((C_SplashActivity) activity).openNextScreen();
                }

                @Override
                public void onFailure(Call<C_ApiResponse> call, Throwable t) {
                    C_Constant.dismissProgressDialog();
                    // From the splash screen every network failure, canceled or not, opens the
                    // next screen and shows nothing.
                    if (activity instanceof C_SplashActivity) ((C_SplashActivity) activity).openNextScreen();
                    else if (!call.isCanceled()) {
                        C_Constant.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            C_Constant.dismissProgressDialog();
            // Even when the request cannot be built, the splash screen still moves on.
            if (activity instanceof C_SplashActivity) ((C_SplashActivity) activity).openNextScreen();
        }
    }
}
