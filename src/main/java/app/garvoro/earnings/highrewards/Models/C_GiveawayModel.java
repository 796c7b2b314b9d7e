/*
 * Gson model for a giveaway screen response. It holds the common status, token and balance fields,
 * couponPoints, a button label and screenNo, help and note text, a social-media icon list, a list
 * of giveaway codes and a top ad block. Lists and nested objects are null, not empty, when their
 * keys are missing.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class C_GiveawayModel implements Serializable {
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
    @SerializedName("couponPoints")
    private String couponPoints;
    @SerializedName("btnName")
    private String btnName;
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("homeNote")
    private String homeNote;
    @SerializedName("helpVideoUrl")
    private String helpVideoUrl;
    /**
     * Each C_IconListItemModel carries an icon, a title and a url.
     */
    @SerializedName("socialMedia")
    private List<C_IconListItemModel> socialMedia;
    /**
     * Entries reuse C_HomeDataItemModel, so each can carry couponCode, points and btnName. Fields
     * the JSON omits stay null.
     */
    @SerializedName("giveawayCodeList")
    private List<C_HomeDataItemModel> giveawayCodeList;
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

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getCouponPoints() {
        return couponPoints;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getHelpVideoUrl() {
        return helpVideoUrl;
    }

    public List<C_IconListItemModel> getSocialMedia() {
        return socialMedia;
    }

    public List<C_HomeDataItemModel> getGiveawayCodeList() {
        return giveawayCodeList;
    }

    public C_TopAdsModel getTopAds() {
        return topAds;
    }
}
