/*
 * Holds one entry of the "type" array in C_WithdrawTypeResponseModel. isActive and background are
 * kept as the server's text, not as a boolean or colour. Nothing is interpreted or defaulted, so a
 * missing key is null.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_WithdrawTypeItemModel implements Serializable {
    @SerializedName("isActive")
    private String isActive;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("background")
    private String background;

    public String getIsActive() {
        return isActive;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBackground() {
        return background;
    }
}
