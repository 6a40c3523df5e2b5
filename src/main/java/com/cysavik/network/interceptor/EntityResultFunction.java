/*
 * Unwraps an HttpResult to its data and throws ServiceException when the envelope reports a
 * failure. A nonzero code fails first. Otherwise a status other than 0 or 200 fails, using the
 * server message or, when that is empty, a message from ApiResult for that status.
 */
package com.cysavik.network.interceptor;

import android.text.TextUtils;

import com.cysavik.network.HttpResult;
import com.cysavik.network.exception.ApiResult;
import com.cysavik.network.exception.ServiceException;

import io.reactivex.functions.Function;

public class EntityResultFunction<T> implements Function<HttpResult<T>, T> {

    @Override
    public T apply(HttpResult<T> data) throws Exception {
        if (data.getCode() != 0) {
            throw new ServiceException(data.getCode(), data.getMessage());
        }
        if (data.getStatus() != 0 && data.getStatus() != 200) {
            if (!TextUtils.isEmpty(data.getMessage())) {
                throw new ServiceException(data.getStatus(), data.getMessage());
            } else {
                throw new ServiceException(data.getStatus(),
                        ApiResult.handlerStatusMessage(data.getStatus(),null));
            }
        }
        return data.getData();
    }

}
