/*
 * Keeps the process-wide network settings in one lazily created instance: app type, environment, a
 * map from service classes to their environment classes, the debug flag, the cookie and the login
 * status. Setup code chains the fluent setters and addService, then calls check, which throws if
 * any required setting is missing and otherwise logs the configuration. ApiEnvironment reads the
 * environment from here to pick a host. Login code stores the cookie through setCookie, which also
 * stamps its time for cookieUpdateLately.
 */
package com.cysavik.network;

import android.text.TextUtils;
import android.util.Log;

import com.cysavik.network.environment.ApiEnvironment;
import com.cysavik.network.environment.EnvironmentEnum;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HttpContext {

    private String mAppType;
    private EnvironmentEnum mEnvironment;
    private Map<Class<?>, Class<? extends ApiEnvironment>> mServices;
    private String mCookie;
    private LoginStatus mLoginStatus;
    private boolean mDebug;
    /**
     * 写入cookie时间，登录成功时写入
     */
    private Date mCookieUpdateDate;

    /**
     * Private, so getInstance is the only way to get the object; the service map starts empty and
     * debug starts off.
     */
    private HttpContext() {
        mServices = new HashMap<Class<?>, Class<? extends ApiEnvironment>>();
        mDebug = false;
    }

    public Date getCookieUpdateDate() {
        return mCookieUpdateDate;
    }

    /**
     * True only when a cookie time exists and at most 5000 ms have passed since it. For example, a
     * cookie set 4999 ms ago gives true and one set 5001 ms ago gives false; if no cookie was ever
     * set, the result is false.
     */
    public boolean cookieUpdateLately() {
        if (mCookieUpdateDate != null) {
            Date currentDate = new Date();
            long millseconds = currentDate.getTime() - mCookieUpdateDate.getTime();
            return millseconds <= 5000;
        }
        return false;
    }

    public LoginStatus getLoginStatus() {
        return mLoginStatus;
    }

    public void setLoginStatus(LoginStatus loginStatus) {
        mLoginStatus = loginStatus;
    }

    public HttpContext setAppType(String type) {
        mAppType = type;
        return this;
    }

    public HttpContext setEnvironment(EnvironmentEnum environment) {
        mEnvironment = environment;
        return this;
    }

    public HttpContext setDebug(boolean isDebug) {
        mDebug = isDebug;
        return this;
    }

    /**
     * Each service class may be mapped only once. A second call for the same class throws, naming
     * both classes, instead of replacing the entry.
     */
    public HttpContext addService(Class<?> clazz, Class<? extends ApiEnvironment> environmentClass) {
        Class<? extends ApiEnvironment> oldValue = mServices.get(clazz);
        if (oldValue != null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has been associated with " + oldValue.getSimpleName());
        }
        mServices.put(clazz, environmentClass);
        return this;
    }

    /**
     * Run this after the setters; it returns this so it can end the setup chain.
     */
    public HttpContext check() {
        if (TextUtils.isEmpty(mAppType)) {
            throw new IllegalStateException("App Type Required.");
        }
        if (null == mEnvironment) {
            throw new IllegalStateException("App Environment Required. (DEVELOPMENT/TEST/YU/MASTER)");
        }
        if (mServices.isEmpty()) {
            throw new IllegalStateException("App Services Required.");
        }

        StringBuffer stringBuffer = new StringBuffer("Network Config Info:\n");
        stringBuffer.append("{\n")
                .append("\t").append("AppType: ").append(mAppType).append("\n")
                .append("\t").append("AppEnvironment: ").append(mEnvironment).append("\n")
                .append("\t").append("AppDebug: ").append(mDebug).append("\n")
                .append("\t").append("AppServices: ").append(mServices.toString()).append("\n")
                .append("}\n");

        // Logged at info level whatever the debug flag is.
        Log.i("ksd: ", stringBuffer.toString());

        return this;
    }

    public static HttpContext getInstance() {
        return HttpContextHolder.INSTANCE;
    }

    public enum LoginStatus {
        FALSE, SUCCESS, LOADING
    }

    /**
     * The holder class delays creating the instance until getInstance first touches it, and class
     * initialization makes that creation happen exactly once.
     */
    private static final class HttpContextHolder {
        private static HttpContext INSTANCE = new HttpContext();
    }

    public String getCookie() {
        return mCookie;
    }

    /**
     * Setting a cookie also counts as a successful login, and the new time restarts the
     * five-second window in cookieUpdateLately.
     */
    public void setCookie(String cookie) {
        mCookie = cookie;
        mCookieUpdateDate = new Date();
        mLoginStatus = LoginStatus.SUCCESS;
    }

    public String getAppType() {
        return mAppType;
    }

    public EnvironmentEnum getEnvironment() {
        return mEnvironment;
    }

    public Map<Class<?>, Class<? extends ApiEnvironment>> getServices() {
        return mServices;
    }

    public boolean isDebug() {
        return mDebug;
    }
}
