/*
 * Holds one option from the "data" array of C_WithDrawalSubListModel, as Gson reads it. minPoint
 * and amount stay Strings, so comparing a balance against minPoint means parsing both sides first.
 * Any absent key reads as null.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_WithdrawSubListItemModel implements Serializable {
    @SerializedName("icon")
    private String icon;
    @SerializedName("minPoint")
    private String minPoint;
    @SerializedName("amount")
    private String amount;
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    public String getIcon() {
        return icon;
    }

    public String getMinPoint() {
        return minPoint;
    }

    public String getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
