/*
 * Gson model with screenNo, title, url, id, taskId and image strings, all null when absent. These
 * are the same keys as the navigation fields of C_HomeDataListItemModel, without that type's lists
 * and headers.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_PushNotificationModel implements Serializable {
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("id")
    private String id;
    @SerializedName("taskId")
    private String taskId;
    @SerializedName("image")
    private String image;

    public String getScreenNo() {
        return screenNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getImage() {
        return image;
    }
}
