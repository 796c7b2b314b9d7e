package app.garvoro.earnings.highrewards.ApiCall;

import app.garvoro.earnings.highrewards.Activitys.C_PointHistoryActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ReferHistoryActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_EarnedPointHistoryModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes a history response to the screen that asked for it, choosing that screen by historyType.
 */
class C_PointHistoryAsync$1 implements Callback<C_ApiResponse> {

    public final C_PointHistoryAsync pointHistoryAsync;


    public C_PointHistoryAsync$1(C_PointHistoryAsync async) {
        this.pointHistoryAsync = async;
    }

    @Override
    public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {

        C_ApiResponse apiResponse = response.body();
        try {
            C_Constant.dismissProgressDialog();

            byte[] decodeBytes = pointHistoryAsync.cipher.decrypt(apiResponse.getEncrypt());
            C_EarnedPointHistoryModel historyModel = new Gson().fromJson(new String(decodeBytes), C_EarnedPointHistoryModel.class);

            // Returns early, so no in-app event fires after logout.
            if (historyModel.getStatus().equals("5")) {
                C_Constant.logoutUser(pointHistoryAsync.activity);
                return;
            } else {
                if (!C_Constant.isNullOrEmpty(historyModel.getUserToken())) {
                    C_Prefs.getInstance().putString("userToken", historyModel.getUserToken());
                }

                // Written for every status other than "5", including "0" and "2". The value is
                // stored exactly as returned.
                C_Prefs.getInstance().putString("EarnedPoints", historyModel.getEarningPoint());

                if (historyModel.getStatus().equals("1")) {
                    // If the activity does not match the type, the cast throws. The catch below
                    // swallows it and nothing is shown.
                    if (pointHistoryAsync.historyType.equals("13") || pointHistoryAsync.historyType.equals("16")) {
                        ((C_ReferHistoryActivity) pointHistoryAsync.activity).showHistoryPage(pointHistoryAsync.historyType, historyModel);
                    } else {
                        ((C_PointHistoryActivity) pointHistoryAsync.activity).showHistory(historyModel);
                    }
                } else if (historyModel.getStatus().equals("0")) {
                    C_Constant.showAlertDialog(pointHistoryAsync.activity, pointHistoryAsync.activity.getString(R.string.app_name), historyModel.getMessage(), false);
                } else if (historyModel.getStatus().equals("2")) {
                    if (pointHistoryAsync.historyType.equals("13") || pointHistoryAsync.historyType.equals("16")) {
                        ((C_ReferHistoryActivity) pointHistoryAsync.activity).showHistoryPage(pointHistoryAsync.historyType, historyModel);
                    } else {
                        ((C_PointHistoryActivity) pointHistoryAsync.activity).showHistory(historyModel);
                    }
                }
            }
            // Trigger the in-app messaging event named by the server
            if (!C_Constant.isNullOrEmpty(historyModel.getTigerInApp())) {
                FirebaseInAppMessaging.getInstance().triggerEvent(historyModel.getTigerInApp());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
        // Only closes the dialog. No message is shown on failure.
        C_Constant.dismissProgressDialog();
    }
}
