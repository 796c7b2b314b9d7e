/*
 * Gson model for one item inside a home list section, also reused for giveaway codes. Every field
 * is a String and is null when the JSON omits it. An item can therefore carry only the subset its
 * kind needs, such as couponCode for a giveaway code.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_HomeDataItemModel implements Serializable {
    @SerializedName("id")
    private String id;
    /**
     * screenNo is text, so matching it against screen numbers needs a string comparison or a
     * parse.
     */
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("taskId")
    private String taskId;
    @SerializedName("image")
    private String image;
    @SerializedName("icon")
    private String icon;
    @SerializedName("jsonImage")
    private String jsonImage;
    @SerializedName("description")
    private String description;
    @SerializedName("points")
    private String points;
    @SerializedName("btnName")
    private String btnName;
    @SerializedName("couponCode")
    private String couponCode;
    /**
     * delay is text as well, so a caller using it as a time or count must parse it and handle
     * null.
     */
    @SerializedName("delay")
    private String delay;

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

    public String getTaskId() {
        return taskId;
    }

    public String getImage() {
        return image;
    }

    public String getIcon() {
        return icon;
    }

    public String getJsonImage() {
        return jsonImage;
    }

    public String getDescription() {
        return description;
    }

    public String getPoints() {
        return points;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDelay() {
        return delay;
    }
}
