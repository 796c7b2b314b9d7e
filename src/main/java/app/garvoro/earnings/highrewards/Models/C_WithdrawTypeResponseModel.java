/*
 * Represents a response that lists withdrawal types: the shared status, message, userToken and
 * tigerInApp strings, a homeSlider list, and a "type" array. Gson maps that array to
 * C_WithdrawTypeItemModel items, so getType returns the whole list rather than a single type. Both
 * lists are null when their keys are absent.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class C_WithdrawTypeResponseModel implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("homeSlider")
    private List<C_HomeSliderModel> homeSlider;
    @SerializedName("type")
    private List<C_WithdrawTypeItemModel> type;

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

    public List<C_HomeSliderModel> getHomeSlider() {
        return homeSlider;
    }

    public List<C_WithdrawTypeItemModel> getType() {
        return type;
    }
}
