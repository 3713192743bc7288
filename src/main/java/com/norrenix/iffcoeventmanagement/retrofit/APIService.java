/*
 * Declares the server endpoints as a Retrofit interface: each method is a POST to a path relative
 * to the client's base URL and returns a Call that the caller must execute or enqueue. Methods
 * marked form-encoded send their map entries or their single field as form fields, while the rest
 * post with no parameters. Calls typed Void discard the response body, so only the status reaches
 * the caller.
 */
package com.norrenix.iffcoeventmanagement.retrofit;

import com.norrenix.iffcoeventmanagement.model.AlbumResponse;
import com.norrenix.iffcoeventmanagement.model.EndPoint;
import com.norrenix.iffcoeventmanagement.model.EventCategoryListResponse;
import com.norrenix.iffcoeventmanagement.model.EventScheduleResponse;
import com.norrenix.iffcoeventmanagement.model.ImageResponse;
import com.norrenix.iffcoeventmanagement.model.LoginResponse;
import com.norrenix.iffcoeventmanagement.model.MenuResponse;
import com.norrenix.iffcoeventmanagement.model.NotificationResponse;
import com.norrenix.iffcoeventmanagement.model.QuizResponse;
import com.norrenix.iffcoeventmanagement.model.SurveyResponse;
import com.norrenix.iffcoeventmanagement.model.UserResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {
    /**
     * Each map entry becomes one form field under its own key; Retrofit rejects a null key or
     * value in a field map.
     */
    @FormUrlEncoded
    @POST("Login")
    Call<LoginResponse> login(
            @FieldMap Map<String, String> loginData);

    @FormUrlEncoded
    @POST("UserRegistration")
    Call<UserResponse> register(
            @FieldMap Map<String, String> registrationData);

    @POST("NotificationCategory")
    Call<EventCategoryListResponse> getEventCategory();

    /**
     * EventListService passes the id from SQLiteDBHelper.getLastEventNotificationId here on every
     * poll.
     */
    @FormUrlEncoded
    @POST("Notification")
    Call<NotificationResponse> getEventData(@Field("intNotificationId") Integer intNotificationId);

    @POST("MenuList")
    Call<MenuResponse> getMenuData();

    @POST("ImageList")
    Call<ImageResponse> getImageList();

    @POST("EventButton")
    Call<EventScheduleResponse> getEventScheduleLinkList();

    @FormUrlEncoded
    @POST("SelectQuiz")
    Call<QuizResponse> selectQuiz(
            @FieldMap Map<String, String> quizData);

    /**
     * The reply is parsed into LoginResponse, the same type that login uses.
     */
    @FormUrlEncoded
    @POST("Quiz")
    Call<LoginResponse> quiz(
            @FieldMap Map<String, String> loginData);

    @FormUrlEncoded
    @POST("GiveQuizAnswer")
    Call<Void> submitQuiz(
            @FieldMap Map<String, String> quizSubmitData);

    @FormUrlEncoded
    @POST("SelectSurvey")
    Call<SurveyResponse> selectSurvey(
            @FieldMap Map<String, String> quizData);

    @FormUrlEncoded
    @POST("GiveSurveyAnswer")
    Call<Void> submitSurvey(
            @FieldMap Map<String, String> surveySubmitData);

    @POST("Album")
    Call<AlbumResponse> getAlbumList();

    @FormUrlEncoded
    @POST("ContactUs")
    Call<Void> submitReview(
            @FieldMap Map<String, String> reviewData);

    @FormUrlEncoded
    @POST("LuckyDraw")
    Call<Void> luckyDraw(
            @FieldMap Map<String, String> drawData);

    /**
     * Sends the given name as the ProjectName form field and parses the reply into EndPoint.
     */
    @FormUrlEncoded
    @POST("GetProject")
    Call<EndPoint> getEndPoint(
            @Field("ProjectName") String endPointName);
}
