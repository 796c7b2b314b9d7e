/*
 * Gives one flat shape that Gson fills from a wallet-list JSON entry. Every key is optional: a
 * given entry fills only the fields whose keys it carries and leaves the rest null. All values are
 * Strings, dates and amounts included, so no date or number parsing happens here. raisedTicketId
 * is the only field with a setter, so it is the one value code can change after parsing.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C_WalletListItemModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("raisedTicketId")
    private String raisedTicketId;
    @SerializedName("withdraw_type")
    private String withdraw_type;
    @SerializedName("txnID")
    private String txnID;
    /**
     * "couponeCode" and "couponCode" are separate JSON keys bound to separate fields. An entry
     * that sends only one leaves the other null, and neither getter falls back to the other.
     */
    @SerializedName("couponeCode")
    private String couponeCode;
    @SerializedName("couponCode")
    private String couponCode;
    @SerializedName("icon")
    private String icon;
    /**
     * The same holds for "icon" and "icone"; "image" is a third, independent field.
     */
    @SerializedName("icone")
    private String icone;
    @SerializedName("image")
    private String image;
    @SerializedName("campaignName")
    private String campaignName;
    @SerializedName("title")
    private String title;
    @SerializedName("taskTitle")
    private String taskTitle;
    /**
     * settleAmount, like points, amount, scratchCardPoints and winningPoints, is kept as text;
     * summing or comparing these needs parsing and a null check.
     */
    @SerializedName("settleAmount")
    private String settleAmount;
    @SerializedName("type")
    private String type;
    /**
     * entryDate, scratchedDate, updateDate and deliveryDate are raw server text; their format is
     * not checked here.
     */
    @SerializedName("entryDate")
    private String entryDate;
    @SerializedName("scratchedDate")
    private String scratchedDate;
    @SerializedName("updateDate")
    private String updateDate;
    @SerializedName("deliveryDate")
    private String deliveryDate;
    @SerializedName("scratchCardPoints")
    private String scratchCardPoints;
    @SerializedName("winningPoints")
    private String winningPoints;
    @SerializedName("points")
    private String points;
    @SerializedName("mobileNo")
    private String mobileNo;
    /**
     * isDeliverd is the flag text as sent, with no boolean conversion.
     */
    @SerializedName("isDeliverd")
    private String isDeliverd;
    @SerializedName("comment")
    private String comment;
    @SerializedName("emailID")
    private String emailID;
    @SerializedName("paymentFrom")
    private String paymentFrom;
    @SerializedName("amount")
    private String amount;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;

    public String getId() {
        return id;
    }

    public String getRaisedTicketId() {
        return raisedTicketId;
    }

    /**
     * The model's only mutator. It changes this instance alone; nothing here sends the value back
     * to the server or re-serializes it.
     */
    public void setRaisedTicketId(String raisedTicketId) {
        this.raisedTicketId = raisedTicketId;
    }

    public String getWithdraw_type() {
        return withdraw_type;
    }

    public String getTxnID() {
        return txnID;
    }

    public String getCouponeCode() {
        return couponeCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcone() {
        return icone;
    }

    public String getImage() {
        return image;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getTitle() {
        return title;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public String getType() {
        return type;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getScratchedDate() {
        return scratchedDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getScratchCardPoints() {
        return scratchCardPoints;
    }

    public String getWinningPoints() {
        return winningPoints;
    }

    public String getPoints() {
        return points;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getIsDeliverd() {
        return isDeliverd;
    }

    public String getComment() {
        return comment;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getPaymentFrom() {
        return paymentFrom;
    }

    public String getAmount() {
        return amount;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
