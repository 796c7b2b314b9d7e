/*
 * Represents a withdrawal sub-list response: the shared status, message, userToken and tigerInApp
 * strings, an inputType string, and a "data" array. Gson turns that array into
 * C_WithdrawSubListItemModel entries. A missing or null "data" key makes getData return null
 * rather than an empty list.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class C_WithDrawalSubListModel implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("inputType")
    private String inputType;
    @SerializedName("data")
    private List<C_WithdrawSubListItemModel> data;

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

    public String getInputType() {
        return inputType;
    }

    public List<C_WithdrawSubListItemModel> getData() {
        return data;
    }
}
