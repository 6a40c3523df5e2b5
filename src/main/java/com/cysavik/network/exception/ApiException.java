/*
 * Checked exception that wraps a cause together with a numeric code and a user-facing message;
 * ExceptionUtils builds these from any failure.
 */
package com.cysavik.network.exception;

import android.text.TextUtils;

/**
 * Api 容错类。
 */
public class ApiException extends Exception {

    private int mCode;
    private String mDisplayMessage;

    public ApiException(Throwable throwable, int code, String displayMessage) {
        super(throwable);
        mCode = code;
        mDisplayMessage = displayMessage;
        // A null or empty message falls back to the generic request-error text, so
        // getDisplayMessage never returns an empty value.
        if (TextUtils.isEmpty(mDisplayMessage)) {
            mDisplayMessage = ApiResult.ERROR_MSG;
        }
    }

    public int getCode() {
        return mCode;
    }

    public String getDisplayMessage() {
        return mDisplayMessage;
    }

    @Override
    public String toString() {
        // Appends the code and display message after the standard cause-based text.
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append("\n{\n")
                .append("\t").append("Code: ").append(mCode).append("\n")
                .append("\t").append("DisplayMessage: ").append(mDisplayMessage).append("\n")
                .append("}\n");
        return builder.toString();

    }
}
