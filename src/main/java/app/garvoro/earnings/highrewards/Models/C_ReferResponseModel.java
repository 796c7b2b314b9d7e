/*
 * Gson model for a referral response. It holds the common status and token fields, the user's
 * referral code, two share messages, a button label, referral totals, a help flag, a share image,
 * a top ad block and a howToWork list. Scalars are Strings, and lists and nested objects are null,
 * not empty, when the key is missing.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class C_ReferResponseModel implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("referralCode")
    private String referralCode;
    @SerializedName("shareMessage")
    private String shareMessage;
    @SerializedName("shareMessageWhatsApp")
    private String shareMessageWhatsApp;
    @SerializedName("btnName")
    private String btnName;
    /**
     * Both totals are text, such as "12" and "340". Summing or formatting them as numbers needs a
     * parse with a fallback for null.
     */
    @SerializedName("totalReferrals")
    private String totalReferrals;
    @SerializedName("totalReferralIncome")
    private String totalReferralIncome;
    /**
     * A String flag under the lowercase key "isshowhelp"; the annotation value must match that
     * spelling.
     */
    @SerializedName("isshowhelp")
    private String isshowhelp;
    @SerializedName("shareImage")
    private String shareImage;
    @SerializedName("topAds")
    private C_TopAdsModel topAds;
    /**
     * Each entry wraps one description string.
     */
    @SerializedName("howToWork")
    private List<C_HowToWorkModel> howToWork;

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

    public String getReferralCode() {
        return referralCode;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getShareMessageWhatsApp() {
        return shareMessageWhatsApp;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getTotalReferrals() {
        return totalReferrals;
    }

    public String getTotalReferralIncome() {
        return totalReferralIncome;
    }

    public String getIsshowhelp() {
        return isshowhelp;
    }

    public String getShareImage() {
        return shareImage;
    }

    public C_TopAdsModel getTopAds() {
        return topAds;
    }

    public List<C_HowToWorkModel> getHowToWork() {
        return howToWork;
    }
}
