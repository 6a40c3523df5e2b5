/*
 * Builds Retrofit service proxies on demand. create looks up the service's environment class in
 * HttpContext and instantiates it to get the base URL. It then builds a fresh Retrofit on the
 * shared OkHttp client with Gson conversion and RxJava2 call adapters.
 */
package com.cysavik.network;

import com.cysavik.network.environment.ApiEnvironment;
import com.cysavik.network.interceptor.RequestInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide maker of Retrofit services. Each service's base URL is the service path of the
 * ApiEnvironment class that HttpContext maps to it, and every call goes through one OkHttp client
 * that carries the RequestInterceptor.
 */
public class HttpManager {

    /**
     * Shared by every Retrofit built here, so connections and the interceptor are common to all
     * services.
     */
    private final OkHttpClient mOkHttpClient;

    private HttpManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .build();
    }

    public static HttpManager getInstance() {
        return HttpManagerHolder.INSTANCE;
    }

    /**
     * Throws IllegalStateException when HttpContext maps no environment to the service.
     */
    public <T> T create(Class<T> service) {
        Class<? extends ApiEnvironment> environmentClass = HttpContext.getInstance().getServices().get(service);
        if (environmentClass == null) {
            throw new IllegalStateException(service.getSimpleName() + " has no ApiEnvironment in HttpContext.");
        }
        ApiEnvironment environment;
        try {
            // Needs an accessible no-argument constructor; any reflection failure is rethrown as
            // IllegalStateException with its cause.
            environment = environmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // A new Retrofit is built on every call, so callers can keep the returned service instead
        // of calling create again. Retrofit rejects a base URL whose path lacks a trailing slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(environment.getServicePath())
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    /**
     * The instance is built on the first getInstance call, and class loading makes that
     * initialisation thread-safe.
     */
    private static final class HttpManagerHolder {
        private static final HttpManager INSTANCE = new HttpManager();
    }
}
