package app.garvoro.earnings.highrewards.ApiCall;

import androidx.annotation.NonNull;

import app.garvoro.earnings.highrewards.Activitys.C_GiveawayActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_GiveawayModel;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class C_SaveGiveawayAsync$1 implements Callback<C_ApiResponse> {

    public final C_SaveGiveawayAsync async;

    public C_SaveGiveawayAsync$1(C_SaveGiveawayAsync async) {
        this.async = async;
    }

    @Override
    public final void onResponse(@NonNull Call<C_ApiResponse> call, @NonNull Response<C_ApiResponse> response) {
        C_ApiResponse value = response.body();
        C_SaveGiveawayAsync async = this.async;
        try {
            C_Constant.dismissProgressDialog();
            Gson gson = new Gson();
            // A null body from a non-success reply, or a payload that fails to decrypt or parse,
            // ends in the catch after the spinner is already gone.
            C_GiveawayModel listModel = gson.fromJson(new String(async.cipher.decrypt(value.getEncrypt())), C_GiveawayModel.class);
            // Logout returns early, so a token in a status "5" reply is never stored.
            if (listModel.getStatus().equals("5")) {
                C_Constant.logoutUser(async.activity);
                return;
            }

            if (!C_Constant.isNullOrEmpty(listModel.getUserToken())) {
                C_Prefs.getInstance().putString("userToken", listModel.getUserToken());
            }

            // The result dialog is shown for every status except "5".
            if (async.activity instanceof C_GiveawayActivity) {
                ((C_GiveawayActivity) async.activity).showResultDialog(listModel);
            }

            if (!C_Constant.isNullOrEmpty(listModel.getTigerInApp())) {
                FirebaseInAppMessaging.getInstance().triggerEvent(listModel.getTigerInApp());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(@NonNull Call<C_ApiResponse> call, @NonNull Throwable t) {
        // Unlike the daily login request, a failure here only closes the spinner and shows no
        // message.
        C_Constant.dismissProgressDialog();
    }
}
