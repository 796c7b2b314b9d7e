/*
 * Fetches the details of one support ticket for the signed-in user. The constructor builds a JSON
 * body from the ticket id, stored session values and device facts, then queues an asynchronous
 * POST through C_InterFaceData.getTicketDetails. The callback decrypts the reply's encrypt field
 * with the same C_AES_Cipher instance and has Gson read it into C_HelpFAQAModel. The reply's
 * status then decides between logging out, showing the details on C_FeedBackActivity, or showing
 * an alert. A progress dialog opens before the request and is dismissed on the success path, the
 * failure path and the request-building error path.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_FeedBackActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_HelpFAQAModel;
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

public class C_GetTicketDetailsAsync {
    public final Activity activity;
    /**
     * Kept as a field so that the callback, which runs later, decrypts the reply with the instance
     * created here.
     */
    public final C_AES_Cipher cipher;

    /**
     * Constructing the object sends the request, and there is no separate start method.
     */
    public C_GetTicketDetailsAsync(Activity activity, String ticketId) {
        this.activity = activity;
        this.cipher = new C_AES_Cipher();
        try {
            C_Constant.showProgressDialog(activity);
            JSONObject object = new JSONObject();
            object.put("OI1KBS4", ticketId);
            object.put("BL4LIP4", C_Prefs.getInstance().getString("userId"));
            object.put("SDFSDF", C_Prefs.getInstance().getString("userToken"));
            object.put("DL0NJV5", C_Prefs.getInstance().getString("AdID"));
            object.put("IF9AOL4", Build.MODEL);
            object.put("FFDHV78D", Build.VERSION.RELEASE);
            object.put("SB8XMU6", C_Prefs.getInstance().getString("AppVersion"));
            object.put("NO2STC4", C_Prefs.getInstance().getInt("totalOpen"));
            object.put("XP4WQF8", C_Prefs.getInstance().getInt("todayOpen"));
            object.put("SX4UZH2", C_Constant.getAndroidId(activity));
            // the same random number is sent in the body and as the "Secret" header
            int RandomNum = C_Constant.getRandomNumber();
            object.put("RANDOM", RandomNum);
            C_InterFaceData api = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
            // The stored userToken goes both in the Token header and in the body. The random
            // number is sent as text in the Secret header, and the JSON text fills the details
            // form field.
            Call<C_ApiResponse> call = api.getTicketDetails(C_Prefs.getInstance().getString("userToken"), String.valueOf(RandomNum), object.toString());
            call.enqueue(new Callback<C_ApiResponse>() {
                @Override
                public void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
                    // body() is null for an unsuccessful reply, so getEncrypt then throws. The
                    // catch below sends that case to onFailure, so the user still sees an alert.
                    C_ApiResponse apiResponses = response.body();
                    try {
                        C_Constant.dismissProgressDialog();
                        Gson gson = new Gson();
                        C_HelpFAQAModel mdl = gson.fromJson(new String(cipher.decrypt(apiResponses.getEncrypt())), C_HelpFAQAModel.class);
                        // status "5": the user is logged out
                        if (mdl.getStatus().equals("5"))
                            C_Constant.logoutUser(activity);
                        else {
                            // A non-empty token in the reply replaces the stored one, so later
                            // requests use it. A null or empty token leaves the old one in place.
                            if (!C_Constant.isNullOrEmpty(mdl.getUserToken()))
                                C_Prefs.getInstance().putString("userToken", mdl.getUserToken());
                            if (mdl.getStatus().equals("1")) {
                                // Only C_FeedBackActivity can show the result. From any other
                                // activity, a status "1" reply is dropped without notice.
                                if (activity instanceof C_FeedBackActivity)
                                    ((C_FeedBackActivity) activity).showTicketDetails(mdl);
                            } else C_Constant.showAlertDialog(activity, activity.getString(R.string.app_name), mdl.getMessage(), false);
                        }
                        // This runs after either branch, logout included, so any event named in
                        // the reply is triggered whatever the status.
                        if (!C_Constant.isNullOrEmpty(mdl.getTigerInApp()))
                            FirebaseInAppMessaging.getInstance().triggerEvent(mdl.getTigerInApp());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A decrypt or parse error reuses the network-failure path. onFailure
                        // dismisses the dialog again and shows the timeout alert, because this
                        // call is not canceled.
                        onFailure(call, e);
                    }
                }
                @Override
                public void onFailure(Call<C_ApiResponse> call, Throwable t) {
                    C_Constant.dismissProgressDialog();
                    if (!call.isCanceled())
                        C_Constant.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                }
            });
        } catch (Exception e) {
            // If building the request fails, only the dialog is closed. No request is sent and the
            // user sees no message.
            C_Constant.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
