/*
 * Gson model for a rewards screen response. It holds the common status and balance fields, a
 * giveaway-code flag and code, reward sections built from C_HomeDataListItemModel, a daily-bonus
 * list, the current day and a claim flag.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class C_RewardDataListModel implements Serializable {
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
    @SerializedName("isShowGiveawayCode")
    private String isShowGiveawayCode;
    @SerializedName("giveawayCode")
    private String giveawayCode;
    @SerializedName("rewardDataList")
    private List<C_HomeDataListItemModel> rewardDataList;
    @SerializedName("dailyBonusList")
    private List<C_DailyBonusItemModel> dailyBonusList;
    /**
     * currentDay and each C_DailyBonusItemModel day_id are both Strings, so finding the current
     * entry is a string comparison. For example, "3".equals(item.getDay_id()) matches "3" but not
     * "03".
     */
    @SerializedName("currentDay")
    private String currentDay;
    /**
     * isClaimToday is text, so a flag check compares strings and treats a missing key as null.
     */
    @SerializedName("isClaimToday")
    private String isClaimToday;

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

    public String getIsShowGiveawayCode() {
        return isShowGiveawayCode;
    }

    public String getGiveawayCode() {
        return giveawayCode;
    }

    public List<C_HomeDataListItemModel> getRewardDataList() {
        return rewardDataList;
    }

    public List<C_DailyBonusItemModel> getDailyBonusList() {
        return dailyBonusList;
    }

    public String getCurrentDay() {
        return currentDay;
    }

    public String getIsClaimToday() {
        return isClaimToday;
    }
}
