/*
 * Holds one task entry as Gson reads it from a task-list JSON response. Gson fills each field from
 * the key named in its @SerializedName, and the getters only hand back what was read. Every value
 * arrives as a String, including points, the colours and the isShow/isShare flags, so callers
 * parse or compare the text themselves. A key missing from the JSON leaves its field null. Items
 * appear inside C_TaskListModel's taskOffers and horizontalTaskList lists.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so a parsed item can be passed whole between components, for example as an Intent
 * extra.
 */
public class C_TaskListDataItemModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("icon")
    private String icon;
    /**
     * isShowDetails and isShowBanner hold the server's flag text unchanged; nothing converts them
     * to booleans.
     */
    @SerializedName("isShowDetails")
    private String isShowDetails;
    @SerializedName("isShowBanner")
    private String isShowBanner;
    @SerializedName("btnColor")
    private String btnColor;
    @SerializedName("displayImage")
    private String displayImage;
    @SerializedName("titleTextColor")
    private String titleTextColor;
    @SerializedName("description")
    private String description;
    @SerializedName("descriptionTextColor")
    private String descriptionTextColor;
    /**
     * points is text; a caller that needs a number must parse it and handle null or non-numeric
     * values.
     */
    @SerializedName("points")
    private String points;
    @SerializedName("isShareTask")
    private String isShareTask;
    @SerializedName("shareTaskPoint")
    private String shareTaskPoint;

    public String getId() {
        return id;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsShowDetails() {
        return isShowDetails;
    }

    public String getIsShowBanner() {
        return isShowBanner;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionTextColor() {
        return descriptionTextColor;
    }

    public String getPoints() {
        return points;
    }

    public String getIsShareTask() {
        return isShareTask;
    }

    public String getShareTaskPoint() {
        return shareTaskPoint;
    }
}
