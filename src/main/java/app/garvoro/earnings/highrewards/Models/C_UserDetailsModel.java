/*
 * Holds the user record nested under "userDetails" in C_UserProfileModel, which Gson reads field
 * by field. Values stay as the server's text; nothing is trimmed, parsed or checked, so a missing
 * key gives null from its getter.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_UserDetailsModel implements Serializable {
    @SerializedName("userId")
    private String userId;
    @SerializedName("userToken")
    private String userToken;
    /**
     * earningPoint is a String, so a numeric display or comparison needs parsing first.
     */
    @SerializedName("earningPoint")
    private String earningPoint;
    @SerializedName("emailId")
    private String emailId;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("profileImage")
    private String profileImage;

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
