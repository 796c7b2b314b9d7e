/*
 * Gson model for a task entry with points, an icon, a title and a description, the navigation
 * fields screenNo, url and id, a dialog flag and an end date. All are kept as Strings that stay
 * null when absent.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_TaskBalanceModel implements Serializable {
    @SerializedName("points")
    private String points;
    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("url")
    private String url;
    @SerializedName("id")
    private String id;
    @SerializedName("isTaskBalanceDialog")
    private String isTaskBalanceDialog;
    /**
     * endDate is raw text with no format fixed by this class, so any date comparison needs an
     * explicit parse and a null check.
     */
    @SerializedName("endDate")
    private String endDate;

    public String getPoints() {
        return points;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getIsTaskBalanceDialog() {
        return isTaskBalanceDialog;
    }

    public String getEndDate() {
        return endDate;
    }
}
