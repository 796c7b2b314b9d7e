/*
 * One daily-bonus entry read from JSON. day_id and day_points are kept as strings, so callers
 * parse them before doing arithmetic.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_DailyBonusItemModel implements Serializable {
    @SerializedName("day_id")
    private String day_id;
    @SerializedName("day_points")
    private String day_points;

    public String getDay_id() {
        return day_id;
    }

    public String getDay_points() {
        return day_points;
    }
}
