/*
 * Declares Retrofit calls that take a full URL on each request. GET with query parameters and POST
 * with a JSON body both return a Gson JsonObject, while download streams the raw response body.
 */
package com.cysavik.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IBaseApiService {

    @GET
    Observable<JsonObject> get(@Url String url, @QueryMap Map<String, Object> params);

    @POST
    Observable<JsonObject> post(@Url String url, @Body JsonObject params);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

}
