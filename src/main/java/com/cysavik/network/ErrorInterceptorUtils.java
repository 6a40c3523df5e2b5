/*
 * Stores one static listener, shared by the whole process, that code can register with the setter
 * and fetch with the getter to call its exceptionRetryLogin.
 */
package com.cysavik.network;

public class ErrorInterceptorUtils {

    /**
     * Null until the setter runs; each later call replaces the previous listener.
     */
    private static OnApiExceptionResumeListener sOnApiExceptionResumeListener;

    public static void setOnApiExceptionResumeListener(OnApiExceptionResumeListener onApiExceptionResumeListener) {
        sOnApiExceptionResumeListener = onApiExceptionResumeListener;
    }

    public static OnApiExceptionResumeListener getOnApiExceptionResumeListener() {
        return sOnApiExceptionResumeListener;
    }

    public interface OnApiExceptionResumeListener {

        void exceptionRetryLogin();

    }

}
