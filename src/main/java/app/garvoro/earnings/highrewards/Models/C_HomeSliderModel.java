/*
 * Gson model for one slider entry with an image, a title, an id, and the screenNo and url strings
 * shared with the other item models. Fields absent from the JSON stay null.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_HomeSliderModel implements Serializable {
    @SerializedName("image")
    private String image;
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("id")
    private String id;

    public String getImage() {
        return image;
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

    public String getId() {
        return id;
    }
}
