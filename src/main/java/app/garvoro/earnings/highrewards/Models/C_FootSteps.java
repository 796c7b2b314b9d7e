/*
 * Wraps one "steps" string from a JSON list. C_TaskInfoResponseModel holds these as its footSteps
 * list.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_FootSteps implements Serializable {
    @SerializedName("steps")
    private String steps;

    public String getSteps() {
        return steps;
    }
}
