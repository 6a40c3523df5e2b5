/*
 * Checks a raw JSON response for an error marker and returns the same object unchanged when there
 * is none. A "status" field takes precedence, and any value other than 200 throws
 * ServiceException. "code" is checked only when status is absent, and there any nonzero value
 * throws. An object with neither field passes through.
 */
package com.cysavik.network.interceptor;

import com.google.gson.JsonObject;
import com.cysavik.network.exception.ApiResult;
import com.cysavik.network.exception.ServiceException;

import io.reactivex.functions.Function;

public class JsonResultFunction implements Function<JsonObject, JsonObject>  {
    private static final String STATUS = "status";
    private static final String CODE = "code";
    private static final String MESSAGE = "message";

    @Override
    public JsonObject apply(JsonObject jsonObject) throws Exception {
        if(jsonObject.has(STATUS) ){
            int status = jsonObject.get(STATUS).getAsInt();
            if(200 != status) {
                if (jsonObject.has(MESSAGE)) {
                    throw new ServiceException(status, jsonObject.get(MESSAGE).getAsString());
                }else{
                    // With no message field, the text comes from ApiResult, which also receives
                    // the whole object.
                    throw new ServiceException(status, ApiResult.handlerStatusMessage(status,jsonObject));
                }
            }
        }else if(jsonObject.has(CODE)){
            int code = jsonObject.get(CODE).getAsInt();
            if(0 != code){
                if (jsonObject.has(MESSAGE)) {
                    throw new ServiceException(code, jsonObject.get(MESSAGE).getAsString());
                }else{
                    // Unlike the status branch, a failing code with no message gets an empty
                    // message instead of one from ApiResult.
                    throw new ServiceException(code,"");
                }
            }
        }
        return jsonObject;
    }
}
