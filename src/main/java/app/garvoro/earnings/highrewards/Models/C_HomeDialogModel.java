/*
 * Gson model for a dialog description with an id, a package name, a title, a description, an
 * isForce flag, a button label, an image, and screenNo with url. All are Strings and are null when
 * absent.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_HomeDialogModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("packagename")
    private String packagename;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * isForce is a String rather than a boolean, so checks compare text. For example,
     * "1".equals(isForce) is also false when the key is missing.
     */
    @SerializedName("isForce")
    private String isForce;
    @SerializedName("btnName")
    private String btnName;
    @SerializedName("image")
    private String image;
    @SerializedName("screenNo")
    private String screenNo;
    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getImage() {
        return image;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }
}
