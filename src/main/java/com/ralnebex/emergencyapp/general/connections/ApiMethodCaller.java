/*
 * Builds one Retrofit client lazily, converting JSON answers with Gson, and exposes four
 * form-encoded POST endpoints through wrapper methods. Registration runs synchronously on the
 * calling thread and returns the parsed answer; the other three enqueue their call and hand the
 * answer to the caller's callback. Every endpoint sends the API key as its first field.
 */
package com.ralnebex.emergencyapp.general.connections;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.main.application.MyApplication;

import java.io.IOException;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * The app's web service calls. The server address is the api_base_url setting.
 */
public class ApiMethodCaller {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ApiMethodCaller instance;
    private final WebService webService;

    /**
     * Retrofit turns each annotated method into a request whose relative path is resolved against
     * the base url.
     */
    interface WebService {
        @FormUrlEncoded
        @POST("register")
        Call<Response> register(@Field("key") String key, @Field("imei") String imei,
                                @Field("registerId") String registerId);

        @FormUrlEncoded
        @POST("sendMessage")
        Call<Response> sendMessage(@Field("key") String key, @Field("type") String type,
                                   @Field("appId") String appId, @Field("tel") String tel,
                                   @Field("name") String name, @Field("text") String text);

        @FormUrlEncoded
        @POST("addLocation")
        Call<Response> addLocation(@Field("key") String key, @Field("userId") String userId,
                                   @Field("topic") String topic, @Field("title") String title,
                                   @Field("description") String description,
                                   @Field("position") String position);

        @FormUrlEncoded
        @POST("deleteLocation")
        Call<Response> deleteLocation(@Field("key") String key, @Field("userId") String userId,
                                      @Field("locationId") String locationId);
    }

    /**
     * Reads the base url through the application instance, so it can only run after the
     * application's onCreate has set that instance.
     */
    private ApiMethodCaller() {
        webService = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WebService.class);
    }

    /**
     * synchronized so that two threads calling at once cannot build two clients.
     */
    public static synchronized ApiMethodCaller getInstance() {
        if (instance == null) {
            instance = new ApiMethodCaller();
        }
        return instance;
    }

    /**
     * Registers this device and blocks for the answer, whose data is the user id.
     */
    public Response registerDevice(String key, String imei, String registerId) throws IOException {
        // execute blocks the calling thread until the answer arrives and throws IOException when
        // the network call fails.
        return webService.register(key, imei, registerId).execute().body();
    }

    public void SendMessage(String key, String type, String appId, String tel, String name, String text,
                            Callback<Response> callback) {
        // enqueue returns at once; the result arrives later through callback.
        webService.sendMessage(key, type, appId, tel, name, text).enqueue(callback);
    }

    /**
     * position is "latitude;longitude". The answer's data is the new location's id.
     */
    public void addNewUnderControlLocation(String key, String userId, String topic, String title,
                                           String description, String position, Callback<Response> callback) {
        // The caller gets the new location's id from the answer passed to callback.
        webService.addLocation(key, userId, topic, title, description, position).enqueue(callback);
    }

    public void deleteUnderControlLocation(String key, String userId, String locationId,
                                           Callback<Response> callback) {
        // Like the other asynchronous calls, the outcome reaches only the callback.
        webService.deleteLocation(key, userId, locationId).enqueue(callback);
    }
}
