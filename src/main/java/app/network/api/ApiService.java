/*
 * Declares the Retrofit endpoints the app calls, relative to ApiClient's base URL: login, course
 * and module lists, a module's assessment questions, assessment submission, password reset,
 * progress and the messaging token update. Form posts send url-encoded fields. Tokens go into the
 * Authorization header exactly as given, and several calls pass the employee id as a string.
 */
package app.network.api;

import lms.ptcll.ptcllmsapp.PojoClasses.CourseData;
import lms.ptcll.ptcllmsapp.PojoClasses.CourseModuleData;
import lms.ptcll.ptcllmsapp.PojoClasses.ProgressDataList;
import lms.ptcll.ptcllmsapp.PojoClasses.QuestionsData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The LMS server's API; calls after login carry the session token.
 */
public interface ApiService {

    /**
     * The result type is Object because the caller parses the body itself; with Gson this yields
     * maps and lists.
     */
    @FormUrlEncoded
    @POST("login")
    Call<Object> login(@Field("email") String email, @Field("password") String password);

    @GET("courses")
    Call<CourseData> getCourses(@Header("Authorization") String token, @Query("employee_id") String employeeId);

    /**
     * Retrofit replaces {course_id} with courseId, URL-encoded.
     */
    @GET("courses/{course_id}/modules")
    Call<CourseModuleData> getCourseModules(@Header("Authorization") String token, @Path("course_id") String courseId,
                                            @Query("employee_id") String employeeId);

    @GET("modules/{module_id}/assessments")
    Call<QuestionsData> getModuleAssessments(@Header("Authorization") String token, @Path("module_id") String moduleId);

    /**
     * The whole submission travels as one form field named data, a string that the caller builds.
     */
    @FormUrlEncoded
    @POST("assessments")
    Call<Object> submitAssessments(@Header("Authorization") String token, @Field("data") String data);

    @FormUrlEncoded
    @POST("forgot-password")
    Call<Object> forgotPassword(@Field("email") String email);

    @GET("progress")
    Call<ProgressDataList> getProgress(@Header("Authorization") String token, @Query("employee_id") String employeeId);

    @FormUrlEncoded
    @POST("fcm-token")
    Call<Object> updateFcmToken(@Header("Authorization") String token, @Field("employee_id") String employeeId,
                                @Field("fcm_token") String fcmToken);
}
