/*
 * Wraps a profile response: the status, message and userToken that the other responses here also
 * carry, plus a nested C_UserDetailsModel and C_TopAdsModel. Gson builds the nested objects from
 * the JSON objects under "userDetails" and "topAds". When those keys are absent the getters return
 * null, so reading through them needs a null check.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_UserProfileModel implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("homeNote")
    private String homeNote;
    @SerializedName("userDetails")
    private C_UserDetailsModel userDetails;
    @SerializedName("topAds")
    private C_TopAdsModel topAds;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public C_UserDetailsModel getUserDetails() {
        return userDetails;
    }

    public C_TopAdsModel getTopAds() {
        return topAds;
    }
}
