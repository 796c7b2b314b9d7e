/*
 * Gson model for a login response: status and message strings plus a nested C_UserDetailsModel.
 * userDetails is null whenever the JSON omits that key, so callers check it before use.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_LoginResponseModel implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("userDetails")
    private C_UserDetailsModel userDetails;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public C_UserDetailsModel getUserDetails() {
        return userDetails;
    }
}
