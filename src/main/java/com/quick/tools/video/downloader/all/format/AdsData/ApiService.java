/*
 * Retrofit interface for the settings server. postManage sends the given map as form-encoded
 * fields in a POST to api_services/manage.php, resolved against the client's base URL, and parses
 * the reply as one JSON primitive.
 */
package com.quick.tools.video.downloader.all.format.AdsData;

import com.google.gson.JsonPrimitive;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("api_services/manage.php")
    Call<JsonPrimitive> postManage(@FieldMap Map<String, Object> paramsMap);
}
