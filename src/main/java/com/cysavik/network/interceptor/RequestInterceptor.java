/*
 * Rewrites POST requests that carry URL query parameters so that the parameters travel as a JSON
 * body instead. The URL is rebuilt from the scheme, host, port and encoded path, which drops the
 * query string. Each parameter is collected into a map, serialized with Gson and set as the new
 * body. POSTs without a query, and all other methods, go down the chain untouched.
 */
package com.cysavik.network.interceptor;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class RequestInterceptor implements Interceptor {

    private final Gson mGson = new Gson();
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Response response;
        if (original.method().toUpperCase().equals("POST")) {
            // Only in this branch does a POST keep its original body; the rewrite below replaces
            // it with the JSON.
            if(original.url().querySize() == 0){
                response = chain.proceed(original);
            }else {

                HttpUrl httpUrl = original.url();
                String url = httpUrl.scheme().
                        concat("://").
                        concat(httpUrl.host());
                int port = httpUrl.port();
                // The port is added only when it differs from the scheme default, so http on 8080
                // gives host:8080 while https on 443 gives just the host.
                if (port != HttpUrl.defaultPort(httpUrl.scheme())) {
                    url = url.concat(":" + port);
                }
                url = url.concat(httpUrl.encodedPath());
                Map<String, Object> params = new HashMap<>();
                // A name with one value maps to a string and a name with several maps to a list,
                // so ?a=1&a=2&b=3 becomes {"a":["1","2"],"b":"3"}.
                for (String pn : httpUrl.queryParameterNames()) {
                    List<String> pvs = httpUrl.queryParameterValues(pn);
                    if (pvs.size() == 0) {
                        params.put(pn, "");
                    } else if (pvs.size() == 1) {
                        params.put(pn, pvs.get(0));
                    } else {
                        params.put(pn, pvs);
                    }
                }

                Buffer bodyJson = new Buffer();
                String jsonObj = mGson.toJson(params);
                bodyJson.writeString(jsonObj, UTF_8);

                RequestBody requestBodyJson = RequestBody.create(MEDIA_TYPE, bodyJson.readByteString());

                Request.Builder postRequest = original.newBuilder()
                        .url(url)
                        .method(original.method(), requestBodyJson);
                Request request = postRequest.build();
                response = chain.proceed(request);
            }
        } else {
            response = chain.proceed(original);
        }

        return response;
    }

}
