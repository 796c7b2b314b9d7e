/*
 * Gson model for a task detail response. It holds the common status and token fields, the task's
 * title, description, icon, points and button label, the screenNo and url for its action, an
 * ordered footSteps list and a share flag. Scalars are Strings, and the list is null, not empty,
 * when the key is missing.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class C_TaskInfoResponseModel implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("icon")
    private String icon;
    @SerializedName("points")
    private String points;
    @SerializedName("btnName")
    private String btnName;
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("url")
    private String url;
    /**
     * Gson keeps the JSON array order, so the steps appear in the order the response lists them.
     */
    @SerializedName("footSteps")
    private List<C_FootSteps> footSteps;
    /**
     * isShareTask is a String, so callers compare text such as "1". Calling equals on the literal
     * gives false when the key is missing.
     */
    @SerializedName("isShareTask")
    private String isShareTask;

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

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getPoints() {
        return points;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }

    public List<C_FootSteps> getFootSteps() {
        return footSteps;
    }

    public String getIsShareTask() {
        return isShareTask;
    }
}
