/*
 * Maps any Throwable to an ApiException by testing its type in a fixed order. An ApiException
 * passes through, a ServiceException keeps its code and message, parse failures get ERROR_PARSE,
 * socket and host-lookup failures get ERROR_NETWORK, and a Retrofit HttpException is examined
 * further. For an HTTP error, it first tries to read code and message fields from the JSON error
 * body. Only when that body yields no JSON object does it choose a message by HTTP status.
 * Anything else becomes a generic ERROR.
 */
package com.cysavik.network.exception;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionUtils {

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int METHOD_NOT_ALLOWED = 405;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    /**
     * One shared Gson instance parses every error body; Gson instances are thread-safe, so
     * concurrent calls can share it.
     */
    private static final Gson sGson = new Gson();

    public static ApiException handleException(Throwable throwable) {
        ApiException apiException;
        // Returning an existing ApiException as it is keeps an already-mapped failure from being
        // wrapped a second time.
        if (throwable instanceof ApiException) {
            apiException = ((ApiException) throwable);
        } else if (throwable instanceof ServiceException) {
            ServiceException resultException = (ServiceException) throwable;
            // A null or empty msg from the ServiceException becomes the generic request-error text
            // in the ApiException constructor.
            apiException = new ApiException(throwable, resultException.getCode(), resultException.getMsg());
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException
                || throwable instanceof NumberFormatException) {
            apiException = new ApiException(throwable, ApiResult.ERROR_PARSE, ApiResult.ERROR_PARSE_MSG);
        } else if (throwable instanceof ConnectException
                || throwable instanceof UnknownHostException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof NoRouteToHostException
                || throwable instanceof SocketException) {
            apiException = new ApiException(throwable, ApiResult.ERROR_NETWORK, ApiResult.ERROR_NETWORK_MSG);
        } else if (throwable instanceof HttpException) {
            HttpException httpException = ((HttpException) throwable);
            JsonObject jsonObject = null;
            try {
                // Only Gson syntax and IO errors are caught. Either one leaves jsonObject null,
                // which sends control to the status-code branch below.
                jsonObject = sGson.fromJson(httpException.response().errorBody().charStream(), JsonObject.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (JsonIOException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                int code = 0;
                String message = null;
                try {
                    // A missing field makes get return null and the chained call throw. The catch
                    // keeps whatever was already read, and if code is missing, message is never
                    // read. For example, {"code":401} gives code 401 and a null message.
                    code = jsonObject.get("code").getAsInt();
                    message = jsonObject.get("message").getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Either field being present is enough, and the constructor then replaces a null
                // message with the generic text. When neither field is found, the whole JSON text
                // becomes the display message under ERROR.
                if (message != null || code != 0) {
                    apiException = new ApiException(throwable, code, message);
                } else {
                    apiException = new ApiException(throwable, ApiResult.ERROR, jsonObject.toString());
                }

            } else {
                String errorMessage;
                // The nine listed statuses all map to the cannot-connect text. Any other status
                // uses the HTTP reason phrase, or the generic text when that phrase is empty.
                // Either way, the ApiException code is the raw HTTP status; for example, 502 gives
                // code 502.
                switch (httpException.code()) {
                    case UNAUTHORIZED:
                        errorMessage = ApiResult.ERROR_CONNECT_MSG;
                        break;
                    case FORBIDDEN:
                        errorMessage = ApiResult.ERROR_CONNECT_MSG;
                        break;
                    case NOT_FOUND:
                        errorMessage = ApiResult.ERROR_CONNECT_MSG;
                        break;
                    case METHOD_NOT_ALLOWED: {
                        errorMessage = ApiResult.ERROR_CONNECT_MSG;
                        break;
                    }
                    case REQUEST_TIMEOUT:
                        errorMessage = ApiResult.ERROR_CONNECT_MSG;
                        break;
                    case BAD_GATEWAY:
                        errorMessage = ApiResult.ERROR_CONNECT_MSG;
                        break;
                    case INTERNAL_SERVER_ERROR:
                        errorMessage = ApiResult.ERROR_CONNECT_MSG;
                        break;
                    case GATEWAY_TIMEOUT:
                        errorMessage = ApiResult.ERROR_CONNECT_MSG;
                        break;
                    case SERVICE_UNAVAILABLE:
                        errorMessage = ApiResult.ERROR_CONNECT_MSG;
                        break;
                    default:
                        errorMessage = httpException.message();
                        if (errorMessage == null || errorMessage.isEmpty()) {
                            errorMessage = ApiResult.ERROR_MSG;
                        }
                        break;
                }
                apiException = new ApiException(throwable, httpException.code(), errorMessage);
            }

        } else {
            // Unrecognized throwables, including runtime errors such as NullPointerException, get
            // the generic code and text.
            apiException = new ApiException(throwable, ApiResult.ERROR, ApiResult.ERROR_MSG);
        }
        return apiException;
    }
}
