/*
 * Gson model for a response carrying status and message, the updated earningPoint, and ePid,
 * isDeliverd, txnID and amount. All are Strings that stay null when absent.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_FinalWithdrawPointsResponseModel implements Serializable {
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
    @SerializedName("ePid")
    private String ePid;
    /**
     * The key is spelled "isDeliverd" exactly as it appears in the JSON. Changing the annotation
     * value would stop this field from being filled.
     */
    @SerializedName("isDeliverd")
    private String isDeliverd;
    @SerializedName("txnID")
    private String txnID;
    @SerializedName("amount")
    private String amount;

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

    /**
     * The getter is getEPid, not getePid, for the field ePid.
     */
    public String getEPid() {
        return ePid;
    }

    public String getIsDeliverd() {
        return isDeliverd;
    }

    public String getTxnID() {
        return txnID;
    }

    public String getAmount() {
        return amount;
    }
}
