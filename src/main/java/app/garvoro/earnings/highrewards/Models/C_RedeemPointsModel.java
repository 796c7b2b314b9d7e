/*
 * Gson model holding only the fields shared by the other response models: status, userToken,
 * tigerInApp, message and earningPoint. All are Strings, so earningPoint must be parsed before
 * arithmetic, and each is null when its key is absent.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_RedeemPointsModel implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("message")
    private String message;
    @SerializedName("earningPoint")
    private String earningPoint;

    public String getStatus() {
        return status;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getMessage() {
        return message;
    }

    public String getEarningPoint() {
        return earningPoint;
    }
}
