/*
 * One class serves both as the FAQ response and as each FAQ entry. A response can fill status,
 * message and faqList, and each element of faqList is this same type with question and answer
 * filled. Fields that a given level does not send stay null.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class C_HelpFAQAModel implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    /**
     * Elements are C_HelpFAQAModel again, so their own faqList is null unless the JSON nests
     * another level.
     */
    @SerializedName("faqList")
    private List<C_HelpFAQAModel> faqList;
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    @SerializedName("ticketId")
    private String ticketId;
    @SerializedName("image")
    private String image;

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

    public List<C_HelpFAQAModel> getFaqList() {
        return faqList;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getImage() {
        return image;
    }
}
