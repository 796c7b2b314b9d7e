/*
 * Gson model for one home section. A section can carry its own header fields, a data list of
 * C_HomeDataItemModel items, and a gridData list of further sections of this same type, so the
 * structure can nest. C_RewardDataListModel reuses it for rewardDataList.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class C_HomeDataListItemModel implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("subTitle")
    private String subTitle;
    /**
     * columnCount is a String, so using it as a span count needs a parse and a null check.
     */
    @SerializedName("columnCount")
    private String columnCount;
    @SerializedName("fullImage")
    private String fullImage;
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("url")
    private String url;
    @SerializedName("id")
    private String id;
    @SerializedName("taskId")
    private String taskId;
    @SerializedName("image")
    private String image;
    @SerializedName("data")
    private List<C_HomeDataItemModel> data;
    /**
     * This is a recursive list: an element's own gridData is null unless the JSON nests another
     * level.
     */
    @SerializedName("gridData")
    private List<C_HomeDataListItemModel> gridData;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getColumnCount() {
        return columnCount;
    }

    public String getFullImage() {
        return fullImage;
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

    public String getTaskId() {
        return taskId;
    }

    public String getImage() {
        return image;
    }

    public List<C_HomeDataItemModel> getData() {
        return data;
    }

    public List<C_HomeDataListItemModel> getGridData() {
        return gridData;
    }
}
