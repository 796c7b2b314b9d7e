/*
 * Holds one description string. C_ReferResponseModel carries a list of these under howToWork.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_HowToWorkModel implements Serializable {
    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }
}
