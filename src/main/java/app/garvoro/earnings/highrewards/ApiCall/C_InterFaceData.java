/*
 * Declares the app's Retrofit endpoints. Each one is an HTTP POST to a relative path on the
 * Retrofit instance from C_RetrofitClass, and returns Call<C_ApiResponse>. Every method sends the
 * session token in a "Token" header and a value in a "Secret" header. In the callers shown, the
 * Secret value is the same random number that goes in the request body, and the reply's encrypt
 * field is decrypted by the caller. All but the last two methods send a single form field named
 * "details". The last two are multipart and send a "details" part next to one file part. Callers
 * get an implementation from getRetrofit().create and queue the returned Call.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import app.garvoro.earnings.highrewards.Models.C_ApiResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface C_InterFaceData {
    @FormUrlEncoded
    @POST("KAKAKAKA")
    Call<C_ApiResponse> loginUser(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("INSTAGRAM")
    Call<C_ApiResponse> getHomeData(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("INFANTRY")
    Call<C_ApiResponse> getPointHistory(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);


    @FormUrlEncoded
    @POST("WARRIOR")
    Call<C_ApiResponse> getReferScreenData(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("REGTERT")
    Call<C_ApiResponse> getRewardScreenData(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("DIVISION")
    Call<C_ApiResponse> getWithdrawalSubType(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("KJHYGFD")
    Call<C_ApiResponse> getWithdrawalType(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("UYJKJGGH")
    Call<C_ApiResponse> getRedeemPoints(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("HDGTDHH")
    Call<C_ApiResponse> getPaymentStatus(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("SOLDIER")
    Call<C_ApiResponse> getTaskScreenData(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("GERTYYY")
    Call<C_ApiResponse> getSaveGiveawayCode(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("WERTYHGVB")
    Call<C_ApiResponse> getGiveAwayScreen(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("FVBDFSGDF")
    Call<C_ApiResponse> getSaveQuickTask(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("ERYTHHHH")
    Call<C_ApiResponse> getSaveShareTask(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    /**
     * Called by C_GetTicketDetailsAsync with the stored userToken and that request's random
     * number.
     */
    @FormUrlEncoded
    @POST("KJHTRFDCWED")
    Call<C_ApiResponse> getTicketDetails(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    /**
     * Called by C_GetWalletPointAsync with an encrypted and encoded body as details.
     */
    @FormUrlEncoded
    @POST("FGTDFH")
    Call<C_ApiResponse> getWalletBalance(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("faqData")
    Call<C_ApiResponse> getFAQ(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("DFHGTD")
    Call<C_ApiResponse> validateUpiId(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("SWAGE")
    Call<C_ApiResponse> saveDailyBonus(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("BGBGBG")
    Call<C_ApiResponse> getDailyLogin(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("MARINE")
    Call<C_ApiResponse> getTaskInfo(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("HGGFHDH")
    Call<C_ApiResponse> paymentDetails(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("HTRYTRYH")
    Call<C_ApiResponse> scanAndPay(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("BATTLE")
    Call<C_ApiResponse> getUserProfile(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @FormUrlEncoded
    @POST("BCVBCXC")
    Call<C_ApiResponse> deleteAccount(@Header("Token") String token, @Header("Secret") String id, @Field("details") String details);

    @Multipart
    @POST("COMMANDO")
    Call<C_ApiResponse> taskImageUpload(@Header("Token") String token, @Header("Secret") String id, @Part("details") RequestBody apiCode, @Part MultipartBody.Part imgFile);

    /**
     * Same multipart shape as taskImageUpload but a different path. The caller builds both parts,
     * including the file part's name.
     */
    @Multipart
    @POST("YUITRHGH")
    Call<C_ApiResponse> submitFeedback(@Header("Token") String token, @Header("Secret") String id, @Part("details") RequestBody apiCode, @Part MultipartBody.Part imgFile);
}
