/*
 * Gson model for a paged points-history response: the common status fields, the point balance,
 * paging values, wallet entries and ad blocks. Every scalar except totalPage is a String, so
 * callers parse numeric values themselves. Any key absent from the JSON leaves its field null.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class C_EarnedPointHistoryModel implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("earningPoint")
    private String earningPoint;
    /**
     * This is a String while totalPage is a long, so a check such as currentPage "2" against
     * totalPage 5 needs Integer.parseInt first.
     */
    @SerializedName("currentPage")
    private String currentPage;
    @SerializedName("homeNote")
    private String homeNote;
    @SerializedName("shareText")
    private String shareText;
    @SerializedName("upiImage")
    private String upiImage;
    /**
     * Both walletList and data hold C_WalletListItemModel entries. Either one is null, not empty,
     * when its key is missing.
     */
    @SerializedName("walletList")
    private List<C_WalletListItemModel> walletList;
    @SerializedName("data")
    private List<C_WalletListItemModel> data;
    /**
     * Primitive long: a missing key leaves 0 rather than null.
     */
    @SerializedName("totalPage")
    private long totalPage;
    @SerializedName("topAds")
    private C_TopAdsModel topAds;
    @SerializedName("miniAds")
    private C_TopAdsModel miniAds;
    /**
     * A single C_WalletListItemModel, kept apart from the two lists.
     */
    @SerializedName("payment")
    private C_WalletListItemModel payment;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getShareText() {
        return shareText;
    }

    public String getUpiImage() {
        return upiImage;
    }

    public List<C_WalletListItemModel> getWalletList() {
        return walletList;
    }

    public List<C_WalletListItemModel> getData() {
        return data;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public C_TopAdsModel getTopAds() {
        return topAds;
    }

    public C_TopAdsModel getMiniAds() {
        return miniAds;
    }

    public C_WalletListItemModel getPayment() {
        return payment;
    }
}
