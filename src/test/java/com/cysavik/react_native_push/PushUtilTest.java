/*
 * Tests the push native module the way the React Native bridge uses it. setUp takes the module
 * named "PushUtil" from ShuttlePackage. Every call settles a Result promise, which stores either
 * the resolved value as text or "reject code message", so one string compare checks each outcome.
 * The tests cover stored settings, token registration and unregistration, broadcast messages
 * reaching JS as events, and the WeChat callback page closing itself.
 */
package com.cysavik.react_native_push;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.cysavik.react_native_umeng_share.wxapi.WXEntryActivity;
import com.cysavik.shuttle.ShuttlePackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushUtilTest {

    private RNPushNotificationModule mPush;

    /** Records how the module settled: "value" or "reject code message". */
    private static class Result implements Promise {
        String text;

        @Override
        public void resolve(Object value) {
            // As the bridge: a JS value is null, a boolean, an int, a double, a string, a map or an array.
            assertTrue(value == null || value instanceof Boolean || value instanceof Integer
                    || value instanceof Double || value instanceof String || value instanceof WritableMap
                    || value instanceof WritableArray);
            // String.valueOf turns a null resolution into the text "null", which the unregister
            // check relies on.
            text = String.valueOf(value);
        }

        @Override
        public void reject(String code, String message) {
            text = "reject " + code + " " + message;
        }
    }

    @Before
    public void setUp() {
        // A fresh context and package in each test, so settings stored on one module instance do
        // not carry over.
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        for (NativeModule module : new ShuttlePackage().createNativeModules(reactContext)) {
            // Picks the module by its bridge name; if no module has that name, mPush stays null
            // and every test fails on it.
            if (module.getName().equals("PushUtil")) {
                mPush = (RNPushNotificationModule) module;
            }
        }
    }

    private String token() {
        Result r = new Result();
        mPush.getDeviceToken(r);
        return r.text;
    }

    @Test
    public void settingsAreKeptAndUnsetOnesReject() {
        Result key = new Result(), channel = new Result();
        mPush.getAccessKey(key);
        mPush.getInstallChannel(channel);
        // Before anything is set, each getter rejects with code -1 instead of resolving an empty
        // value.
        assertEquals("reject -1 获取accessKey失败", key.text);
        assertEquals("reject -1 获取channel失败", channel.text);
        assertEquals("reject -1 获取token失败", token());

        mPush.setAccessId("2100123456");
        mPush.setAccessKey("A1B2C3");
        mPush.setInstallChannel("store");
        // The debug flag reads back as the boolean true, which String.valueOf records as "true".
        mPush.enableDebug(true);
        Result id = new Result(), debug = new Result();
        mPush.getAccessId(id);
        mPush.getAccessKey(key);
        mPush.getInstallChannel(channel);
        mPush.isEnableDebug(debug);
        assertEquals("2100123456", id.text);
        assertEquals("A1B2C3", key.text);
        assertEquals("store", channel.text);
        assertEquals("true", debug.text);
    }

    @Test
    public void registerMakesATokenOnlyWithIdAndKeyAndUnregisterDropsIt() throws Exception {
        Result r = new Result();
        // Registration is refused with 10001 until both access id and access key are set; the id
        // alone is not enough.
        mPush.registerPush("courier-7", r);
        assertEquals("reject 10001 access id or access key not set", r.text);
        mPush.setAccessId("2100123456");
        mPush.registerPush("courier-7", r);
        assertEquals("reject 10001 access id or access key not set", r.text);

        mPush.setAccessKey("A1B2C3");
        mPush.registerPush("courier-7", r);
        String first = r.text;
        assertNotNull(first);
        // The token handed back by registerPush is the one getDeviceToken reports afterwards.
        assertEquals(first, token());
        mPush.registerPush("courier-7", r);
        // Registering again issues a new token rather than returning the old one.
        assertNotEquals(first, r.text);

        Result out = new Result();
        // The bridge calls the module's public methods from its own package.
        RNPushNotificationModule.class.getMethod("unregisterPush", String.class, Promise.class)
                .invoke(mPush, "courier-7", out);
        // Unregistering resolves with null.
        assertEquals("null", out.text);
        // After unregistering, the token is gone and getDeviceToken rejects as it did before
        // registration.
        assertEquals("reject -1 获取token失败", token());
    }

    @Test
    public void deliveredTextMessageReachesJsAsNotification() {
        mPush.setAccessId("2100123456");
        mPush.setAccessKey("A1B2C3");
        mPush.registerPush("courier-7", new Result());
        // Setting the package limits the broadcast to this app's own receivers.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "new order 42"));
        // The broadcast is delivered on the main looper, so it is idled before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        boolean sent = false;
        // Emitted JS events appear in the log under the ReactNativeJS tag; the test looks for a
        // "notification" event carrying the pushed content.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactNativeJS")) {
            sent |= item.msg.equals("RCTDeviceEventEmitter.emit[notification, new order 42]");
        }
        assertTrue(sent);
    }

    @Test
    public void weChatCallbackPageFinishes() {
        // The intent names a class in the app's own wxapi package; it resolves to an entry whose
        // target is the share library's WXEntryActivity.
        Intent callback = new Intent().setClassName("com.cysavik.shuttle", "com.cysavik.shuttle.wxapi.WXEntryActivity")
                .putExtra("_wxapi_command_type", 1);
        ResolveInfo page = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(callback, 0);
        assertEquals(WXEntryActivity.class.getName(), page.activityInfo.targetActivity);
        // setup runs the lifecycle through resume, and the page must already be finishing by then.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get().isFinishing());
    }
}
