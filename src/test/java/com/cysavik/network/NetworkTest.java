/*
 * Tests the network layer against a local MockWebServer. Requests from the IBaseApiService that
 * HttpManager creates are mapped by JsonResultFunction, composed with RxTransformer and handed to
 * a CysavikObserver. The await helper pumps the main looper until exactly one success or
 * ApiException arrives. Other tests call EntityResultFunction, DownloadResultFunction and
 * HttpContext directly, without Rx. Login status and the exception-resume listener live on shared
 * objects, so tearDown clears them after every test.
 */
package com.cysavik.network;

import android.os.Looper;

import com.cysavik.network.environment.ApiEnvironment;
import com.cysavik.network.environment.EnvironmentEnum;
import com.cysavik.network.exception.ApiException;
import com.cysavik.network.exception.ServiceException;
import com.cysavik.network.interceptor.DownloadResultFunction;
import com.cysavik.network.interceptor.EntityResultFunction;
import com.cysavik.network.interceptor.IDownloadListener;
import com.cysavik.network.interceptor.JsonResultFunction;
import com.cysavik.network.interceptor.RxTransformer;
import com.cysavik.network.observer.CysavikObserver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Gives the download test a fresh directory that is deleted after each test.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();
    /**
     * Answers requests in the order responses were enqueued, so each test enqueues exactly as many
     * bodies as it sends requests.
     */
    private final MockWebServer mServer = new MockWebServer();
    private IBaseApiService mService;

    @Before
    public void setUp() throws Exception {
        // Started before each test so that mServer.url returns an address that accepts
        // connections.
        mServer.start();
        mService = HttpManager.getInstance().create(IBaseApiService.class);
    }

    @After
    public void tearDown() throws Exception {
        mServer.shutdown();
        // HttpContext is reached through getInstance and the resume listener through a static
        // setter, so both outlive a test unless reset here; otherwise one test's login state or
        // listener would change the next test's outcome.
        HttpContext.getInstance().setLoginStatus(null);
        ErrorInterceptorUtils.setOnApiExceptionResumeListener(null);
    }

    /** Subscribes as the app does and waits on the main looper for the one outcome. */
    private Object await(Observable<JsonObject> request) {
        // Holds whichever callback fired: a JsonObject from onSuccess or an ApiException from
        // onError.
        final List<Object> outcome = new ArrayList<>();
        request.map(new JsonResultFunction()).compose(RxTransformer.<JsonObject>compose())
                .subscribe(new CysavikObserver<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject resp) {
                        outcome.add(resp);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        outcome.add(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // The ten-second deadline bounds the loop; if nothing arrives, the size assertion fails
        // instead of the test hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while (outcome.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one outcome also catches the case where both success and error fired.
        assertEquals(1, outcome.size());
        return outcome.get(0);
    }

    /**
     * Enqueues one response with the given HTTP code and body and posts to it; the cast fails with
     * ClassCastException if the request unexpectedly succeeds.
     */
    private ApiException failure(String body, int httpCode) {
        mServer.enqueue(new MockResponse().setResponseCode(httpCode).setBody(body));
        return (ApiException) await(mService.post(mServer.url("/api").toString(), new JsonObject()));
    }

    @Test
    public void postMovesTheQueryIntoAJsonBodyAndDeliversTheJson() throws Exception {
        // A status of 200 in the envelope counts as success.
        mServer.enqueue(new MockResponse().setBody("{\"status\":200,\"data\":\"ok\"}"));
        // The query holds a single id and a repeated tag key, to show how both kinds travel.
        JsonObject result = (JsonObject) await(mService.post(mServer.url("/grab?id=7&tag=a&tag=b").toString(), new JsonObject()));
        assertEquals("ok", result.get("data").getAsString());
        RecordedRequest request = mServer.takeRequest();
        // The query string is gone from the recorded path because it was moved into the body.
        assertEquals("/grab", request.getPath());
        // Compared as parsed objects so key order does not matter: id=7 becomes the string "7",
        // and tag=a&tag=b becomes the array ["a","b"] in query order.
        assertEquals(new Gson().fromJson("{\"id\":\"7\",\"tag\":[\"a\",\"b\"]}", JsonObject.class),
                new Gson().fromJson(request.getBody().readUtf8(), JsonObject.class));
    }

    @Test
    public void getCarriesItsParameters() throws Exception {
        mServer.enqueue(new MockResponse().setBody("{\"code\":0}"));
        await(mService.get(mServer.url("/list").toString(), Collections.<String, Object>singletonMap("page", 2)));
        // GET keeps its parameters in the query string, unlike POST.
        assertEquals("/list?page=2", mServer.takeRequest().getPath());
    }

    @Test
    public void failuresReachTheObserverAsApiExceptions() throws Exception {
        // A status other than 200 inside an HTTP 200 response becomes an ApiException with that
        // status as code and the server's message for display.
        ApiException e = failure("{\"status\":210,\"message\":\"busy\"}", 200);
        assertEquals(210, e.getCode());
        assertEquals("busy", e.getDisplayMessage());
        // Status 204 without a message gets a fixed display text.
        assertEquals("用户名或密码错误", failure("{\"status\":204}", 200).getDisplayMessage());
        // A non-zero "code" field is an error too, and with no message it shows a generic text.
        e = failure("{\"code\":5}", 200);
        assertEquals(5, e.getCode());
        assertEquals("请求错误", e.getDisplayMessage());
        // For an HTTP 400 whose body still parses, the body's code and message are reported, not
        // the HTTP status.
        e = failure("{\"code\":7,\"message\":\"denied\"}", 400);
        assertEquals(7, e.getCode());
        assertEquals("denied", e.getDisplayMessage());
        // An empty 404 body has nothing to parse, so the HTTP status itself becomes the code.
        e = failure("", 404);
        assertEquals(404, e.getCode());
        assertEquals("无法连接服务器", e.getDisplayMessage());
        // A JSON array where an object is expected is reported as the parse error 20003.
        e = failure("[1]", 200);
        assertEquals(20003, e.getCode());
        assertEquals("解析数据错误", e.getDisplayMessage());

        String url = mServer.url("/api").toString();
        // The URL is taken before shutdown so the request goes to a port that now refuses
        // connections, which surfaces as 20001.
        mServer.shutdown();
        e = (ApiException) await(mService.post(url, new JsonObject()));
        assertEquals(20001, e.getCode());
        assertEquals("无法连接网络", e.getDisplayMessage());
    }

    @Test
    public void entityResultFunctionUnwrapsTheEnvelope() throws Exception {
        EntityResultFunction<String> function = new EntityResultFunction<>();
        assertEquals("payload", function.apply(envelope("{\"status\":200,\"data\":\"payload\"}")));
        try {
            // Both fields are present: the non-zero code decides, making this a ServiceException
            // even though status is 200.
            function.apply(envelope("{\"code\":3,\"status\":200,\"message\":\"code wins\"}"));
            fail();
        } catch (ServiceException e) {
            assertEquals(3, e.getCode());
            assertEquals("code wins", e.getMsg());
        }
        try {
            // A 209 status with no message gets a default message of its own.
            function.apply(envelope("{\"status\":209}"));
            fail();
        } catch (ServiceException e) {
            assertEquals(209, e.getCode());
            assertEquals("未登录", e.getMsg());
        }
    }

    private HttpResult<String> envelope(String json) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson reads "data" as a
        // String.
        return new Gson().fromJson(json, new TypeToken<HttpResult<String>>() {}.getType());
    }

    @Test
    public void downloadWritesTheFileAndReportsProgress() throws Exception {
        // All bytes are zero except the last, so reading back 9 at index 9999 shows the whole body
        // reached the file.
        byte[] bytes = new byte[10000];
        bytes[9999] = 9;
        final List<Double> progress = new ArrayList<>();
        File file = new DownloadResultFunction(mFolder.getRoot(), "app.apk", new IDownloadListener() {
            @Override
            public void onProgress(double p, long totalSize, long currentSize) {
                progress.add(p);
            }
        }).apply(ResponseBody.create(MediaType.parse("application/octet-stream"), bytes));
        assertEquals(new File(mFolder.getRoot(), "app.apk"), file);
        assertEquals(9, Files.readAllBytes(file.toPath())[9999]);
        // Only the final progress report is checked, and it must reach exactly 1.0.
        assertEquals(1.0, progress.get(progress.size() - 1), 0);
    }

    @Test
    public void contextRefusesIncompleteConfigAndEnvironmentsPickTheirDomain() throws Exception {
        // Reflection builds a fresh HttpContext with nothing set, so check can be tried on an
        // empty configuration without touching the shared instance.
        Constructor<HttpContext> constructor = HttpContext.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        HttpContext context = constructor.newInstance();
        // Each setter returns the same context, and check names the first missing item in a fixed
        // order: type, then environment, then services.
        assertRefused(context, "App Type Required.");
        assertRefused(context.setAppType("1"), "App Environment Required. (DEVELOPMENT/TEST/YU/MASTER)");
        assertRefused(context.setEnvironment(EnvironmentEnum.TEST), "App Services Required.");

        ApiEnvironment environment = new ApiEnvironment() {
            @Override
            public String apiDevelopmentDomain() {
                return "http://dev/";
            }

            @Override
            public String apiTestDomain() {
                return "http://test/";
            }

            @Override
            public String apiYuDomain() {
                return "http://yu/";
            }

            @Override
            public String apiPublicPath() {
                return "api/";
            }
        };
        // Indexed by ordinal, so the entries must follow the enum's declaration order; the last
        // domain is not one of the three this environment overrides.
        String[] expected = {"http://dev/api/", "http://test/api/", "http://yu/api/", "http://host/api/"};
        for (EnvironmentEnum value : EnvironmentEnum.values()) {
            // getServicePath follows the environment set on the shared HttpContext, which is why
            // changing getInstance switches the domain of this separate object.
            HttpContext.getInstance().setEnvironment(value);
            assertEquals(expected[value.ordinal()], environment.getServicePath());
        }
    }

    private void assertRefused(HttpContext context, String message) {
        try {
            context.check();
            fail();
        } catch (IllegalStateException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void notLoggedInAsksForLoginOnceWhileLoading() {
        // A one-element array lets the anonymous listener increment a counter captured from the
        // enclosing method.
        final int[] asked = {0};
        ErrorInterceptorUtils.setOnApiExceptionResumeListener(new ErrorInterceptorUtils.OnApiExceptionResumeListener() {
            @Override
            public void exceptionRetryLogin() {
                asked[0]++;
            }
        });
        // One 209 body for each of the two requests below.
        mServer.enqueue(new MockResponse().setBody("{\"status\":209}"));
        mServer.enqueue(new MockResponse().setBody("{\"status\":209}"));
        assertEquals(209, ((ApiException) await(mService.post(mServer.url("/a").toString(), new JsonObject()))).getCode());
        // After the first 209 the shared login status moves to LOADING.
        assertEquals(HttpContext.LoginStatus.LOADING, HttpContext.getInstance().getLoginStatus());
        assertEquals(209, ((ApiException) await(mService.post(mServer.url("/a").toString(), new JsonObject()))).getCode());
        // The second 209 arrives while the status is still LOADING, so the listener is not asked a
        // second time.
        assertEquals(1, asked[0]);
        // The cookie is expected to be empty once login is required.
        assertNull(HttpContext.getInstance().getCookie());
    }
}
