/*
 * Gson model for a bonus response. It carries the common status, token and balance fields plus
 * points, a url and a sec value. All fields are Strings and stay null when their keys are missing.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_EverydayBonusDataModel implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("earningPoint")
    private String earningPoint;
    @SerializedName("points")
    private String points;
    @SerializedName("url")
    private String url;
    /**
     * sec arrives as text, so a caller that uses it as a count must parse it and handle null or
     * non-numeric input.
     */
    @SerializedName("sec")
    private String sec;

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

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getPoints() {
        return points;
    }

    public String getUrl() {
        return url;
    }

    public String getSec() {
        return sec;
    }
}
