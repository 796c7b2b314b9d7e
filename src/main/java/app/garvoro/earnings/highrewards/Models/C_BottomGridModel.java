/*
 * Gson model for one bottom-grid entry: an image reference and a screenNo string, both null when
 * their keys are missing.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_BottomGridModel implements Serializable {
    @SerializedName("image")
    private String image;
    @SerializedName("screenNo")
    private String screenNo;

    public String getImage() {
        return image;
    }

    public String getScreenNo() {
        return screenNo;
    }
}
