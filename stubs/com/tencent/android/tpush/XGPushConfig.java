package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's XG push SDK (a push server, not served): the SDK's settings, kept for the
 * app across calls in its SharedPreferences, and the token of the current registration.
 */
public class XGPushConfig {

    private static final String PREFS = "XGPushConfig";
    private static final String ACCESS_ID = "access_id";
    private static final String ACCESS_KEY = "access_key";
    private static final String INSTALL_CHANNEL = "install_channel";
    private static final String DEBUG = "debug";
    private static final String TOKEN = "token";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void enableDebug(Context context, boolean debug) {
        prefs(context).edit().putBoolean(DEBUG, debug).apply();
    }

    public static boolean isEnableDebug(Context context) {
        return prefs(context).getBoolean(DEBUG, false);
    }

    /** 0 while unset. */
    public static long getAccessId(Context context) {
        return prefs(context).getLong(ACCESS_ID, 0);
    }

    public static void setAccessId(Context context, long accessId) {
        prefs(context).edit().putLong(ACCESS_ID, accessId).apply();
    }

    public static String getAccessKey(Context context) {
        return prefs(context).getString(ACCESS_KEY, null);
    }

    public static void setAccessKey(Context context, String accessKey) {
        prefs(context).edit().putString(ACCESS_KEY, accessKey).apply();
    }

    public static String getInstallChannel(Context context) {
        return prefs(context).getString(INSTALL_CHANNEL, null);
    }

    public static void setInstallChannel(Context context, String channel) {
        prefs(context).edit().putString(INSTALL_CHANNEL, channel).apply();
    }

    /** The token of the current registration, null before one and after unregistering. */
    public static String getToken(Context context) {
        return prefs(context).getString(TOKEN, null);
    }

    static void setToken(Context context, String token) {
        prefs(context).edit().putString(TOKEN, token).apply();
    }
}
