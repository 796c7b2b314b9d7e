/*
 * Gives the top-level shape of a task-list response that Gson fills from JSON: status fields,
 * paging counters, three lists and one top-ad block. The lists are home slider entries, task
 * offers and horizontal tasks, read as C_HomeSliderModel and C_TaskListDataItemModel items from
 * nested JSON arrays. topAds is built as a nested C_TopAdsModel. Nothing is validated, so any
 * absent key, a list included, comes back as null rather than empty.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class C_TaskListModel implements Serializable {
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
    /**
     * currentPage and totalIteam are Strings while totalPage is a Long, so paging logic that
     * compares them must parse the String side first.
     */
    @SerializedName("currentPage")
    private String currentPage;
    @SerializedName("totalIteam")
    private String totalIteam;
    @SerializedName("highPointTaskCount")
    private String highPointTaskCount;
    @SerializedName("homeNote")
    private String homeNote;
    @SerializedName("horizontalTaskLabel")
    private String horizontalTaskLabel;
    @SerializedName("homeSlider")
    private List<C_HomeSliderModel> homeSlider;
    /**
     * The only numeric field, and a boxed Long, so a missing "totalPage" key reads as null rather
     * than 0; unboxing it then throws.
     */
    @SerializedName("totalPage")
    private Long totalPage;
    @SerializedName("taskOffers")
    private List<C_TaskListDataItemModel> taskOffers;
    @SerializedName("horizontalTaskList")
    private List<C_TaskListDataItemModel> horizontalTaskList;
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

    public String getCurrentPage() {
        return currentPage;
    }

    public String getTotalIteam() {
        return totalIteam;
    }

    public String getHighPointTaskCount() {
        return highPointTaskCount;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getHorizontalTaskLabel() {
        return horizontalTaskLabel;
    }

    public List<C_HomeSliderModel> getHomeSlider() {
        return homeSlider;
    }

    public Long getTotalPage() {
        return totalPage;
    }

    public List<C_TaskListDataItemModel> getTaskOffers() {
        return taskOffers;
    }

    public List<C_TaskListDataItemModel> getHorizontalTaskList() {
        return horizontalTaskList;
    }

    public C_TopAdsModel getTopAds() {
        return topAds;
    }
}
