/*
 * Tests the lock-screen notices. The Router module's "lockscreen" push starts
 * GrabTaskNoticeActivity for task types 1 (single) and 2 (batch) and NewOrderActivity for type 3,
 * but only while the screen is off or the keyguard is up. Later tests build those activities from
 * the started intents and check the rendered card, the address rows, the countdown and the map
 * toggle. The grab tests point the "HOST" preference at a MockWebServer and follow the confirm
 * dialog, the request and the resulting toast.
 */
package com.cysavik.shuttle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysavik.shuttle.router.RouterModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    /**
     * Keys are unquoted and strings single-quoted, and rewardtime is filled in by single(). Worked
     * values: revenue 1550 shows as 15.50元, distance 2500 as 2.50公里, weight 1200 as 1.20公斤, bonus
     * 300 as 3.00元 and agingDuration 1800000 ms as 30分钟.
     */
    private static final String SINGLE = "{revenue:1550,distance:2500,weight:1200,bonus:300,"
            + "agingDuration:1800000,goodsName:'文件',remark:'轻放',pickAddrName:'取件路',freighttype:1,"
            + "receivelatitude:39.9,receivelongitude:116.3,deliverAddr:[{deliverAddr:'送一路',coor:'116.4,39.8'},"
            + "{deliverAddr:'送二路',coor:'116.5,39.7'}],rewardtime:%d}";
    /**
     * A fixed start time; the screen formats it in the local time zone, so the test formats the
     * expected text the same way.
     */
    private static final long START = 1500000000000L;
    /**
     * Worked values: estimateAggregateAmount 12345 shows as 123.45元 for 3单, startWeightFee 500 as
     * 5.00元 and forwardingWeightFee 200 as 2.00元.
     */
    private static final String BATCH = "{estimateAggregateAmount:12345,estimateAggregateNum:3,startWeightFee:500,"
            + "forwardingWeightFee:200,pickAddrName:'批取路',deliverAddrName:'批送路',sourceSiteName:'东站',"
            + "receivelatitude:39.9,receivelongitude:116.3,taskStartTime:" + START + "}";

    /**
     * A 209 answer carrying its own message, used to test the single retry.
     */
    private static final String RELOGIN = "{\"code\":209,\"message\":\"请重新登录\"}";

    private final Application mApp = RuntimeEnvironment.getApplication();

    /** Router.push as JS calls it, with no activity current; answers the activity it started, or null. */
    private Intent route(String scene, WritableNativeMap obj) {
        RouterModule router = null;
        // A fresh package and context on each call, so no activity is current when push runs.
        for (NativeModule module : new ShuttlePackage().createNativeModules(new ReactApplicationContext(mApp))) {
            if ("Router".equals(module.getName())) {
                router = (RouterModule) module;
            }
        }
        router.push(scene, obj);
        // Takes and removes the next started intent, returning null when the push started nothing.
        return shadowOf(mApp).getNextStartedActivity();
    }

    private Intent push(int type, String data, String info) {
        WritableNativeMap obj = new WritableNativeMap();
        // The task type chooses the notice: 1 single, 2 batch, 3 new order.
        obj.putInt("taskType", type);
        obj.putString("taskId", "42");
        obj.putString("data", data);
        // The info key is left out entirely when no info is given, instead of being stored as
        // null.
        if (info != null) {
            obj.putString("info", info);
        }
        obj.putString("courierId", "7");
        obj.putString("expressId", "8");
        return route("lockscreen", obj);
    }

    private Intent lockedPush(int type, String data, String info) {
        // Restricted input mode stands for a locked keyguard; it is not reset afterwards, so later
        // pushes in the same test also count as locked.
        shadowOf((KeyguardManager) mApp.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        return push(type, data, info);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static String single() {
        // rewardtime lies 600000 ms, that is ten minutes, ahead of now, which gives the "10分钟内"
        // bonus text.
        return String.format(SINGLE, System.currentTimeMillis() + 600000);
    }

    @Test
    public void lockscreenPushStartsTheNoticeOfItsTypeOnlyWhileLockedOrDark() {
        PowerManager pm = (PowerManager) mApp.getSystemService(Context.POWER_SERVICE);
        // Screen on and keyguard down, so the push starts nothing.
        shadowOf(pm).setIsInteractive(true);
        assertNull(push(3, "{}", null));

        shadowOf(pm).setIsInteractive(false);
        // Screen off alone is enough to start the notice.
        assertEquals(NewOrderActivity.class.getName(), push(3, "{}", null).getComponent().getClassName());

        Intent it = lockedPush(1, single(), "['奖励一']");
        assertEquals(GrabTaskNoticeActivity.class.getName(), it.getComponent().getClassName());
        // The string taskId "42" arrives as the long extra expressTaskID.
        assertEquals(42L, it.getLongExtra("expressTaskID", 0));
        assertEquals("取件路", ((PartTimeExpressDetail) it.getSerializableExtra("singleDetail")).getPickAddrName());
        // The info string is parsed into a string list extra.
        assertEquals("[奖励一]", it.getStringArrayListExtra("singleInfo").toString());

        it = lockedPush(2, BATCH, null);
        assertEquals(GrabTaskNoticeActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("东站", ((BatchGrabTip) it.getSerializableExtra("batchDetail")).getSourceSiteName());

        it = lockedPush(3, "{expressnumber:'SF100'}", null);
        assertEquals(NewOrderActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("SF100", ((ExpressDetail) it.getSerializableExtra("expressdetail")).getExpressnumber());
        // New-order notices also carry the courier and express ids under lower-case keys.
        assertEquals("7", it.getStringExtra("courierid"));
        assertEquals("8", it.getStringExtra("expressid"));
    }

    @Test
    public void mapAndLocationPushesOpenNothingWithoutACurrentActivity() {
        WritableNativeMap obj = new WritableNativeMap();
        obj.putDouble("lat", 39.9);
        obj.putDouble("lng", 116.4);
        obj.putString("address", "北京站");
        // Without a current activity, neither the map scene nor the location scene starts
        // anything.
        assertNull(route("map", obj));
        assertNull(route("location", obj));
    }

    @Test
    public void singleTaskWithSixStopsOneWithoutCoordinatesShowsEveryStop() {
        StringBuilder stops = new StringBuilder();
        // Builds six stops; only the sixth has an empty coor string.
        for (int i = 1; i <= 6; i++) {
            stops.append(i > 1 ? "," : "").append("{deliverAddr:'送").append(i).append("',coor:'")
                    .append(i < 6 ? "116.4,39.8" : "").append("'}");
        }
        Activity a = Robolectric.buildActivity(GrabTaskNoticeActivity.class, lockedPush(1,
                "{pickAddrName:'取件路',receivelatitude:39.9,receivelongitude:116.3,deliverAddr:[" + stops + "]}",
                null)).setup().get();
        ViewGroup addresses = (ViewGroup) a.findViewById(R.id.ll_lock_screen_address);
        // Seven rows: the pickup row plus all six stops, including the one without coordinates.
        assertEquals(7, addresses.getChildCount());
        // Row 5, the fifth stop, still gets the numbered icon, while row 6, the sixth stop, gets
        // the generic song icon.
        assertEquals(R.mipmap.five, shadowOf(((ImageView) addresses.getChildAt(5).findViewById(R.id.iv_num))
                .getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.song, shadowOf(((ImageView) addresses.getChildAt(6).findViewById(R.id.iv_num))
                .getDrawable()).getCreatedFromResId());
        // The missing coordinates do not make the notice close itself.
        assertFalse(a.isFinishing());
    }

    @Test
    public void singleTaskShowsItsCardAwardsAndCountdown() {
        Activity a = Robolectric.buildActivity(GrabTaskNoticeActivity.class,
                lockedPush(1, single(), "['奖励一','奖励二']")).setup().get();
        // The window shows over the keyguard.
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertEquals(View.GONE, visibility(a, R.id.lockscreen_mult_task_view));
        assertEquals("15.50元/2.50公里/1.20公斤", text(a, R.id.tv_lock_screen_title));
        assertEquals("奖: 10分钟内完成，额外奖励3.00元", text(a, R.id.tv_lock_screen_desc));
        assertEquals("30分钟", text(a, R.id.tv_lock_screen_time));
        assertEquals("物品名称:文件\n备注:轻放", text(a, R.id.tv_lock_screen_memo));
        assertEquals(View.VISIBLE, visibility(a, R.id.iv_lockscreen_right_tag));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_lock_screen_single_info)).getChildCount());
        assertEquals(R.mipmap.xianfu, shadowOf(((ImageView) a.findViewById(R.id.iv_lockscreen_tag))
                .getDrawable()).getCreatedFromResId());

        ViewGroup addresses = (ViewGroup) a.findViewById(R.id.ll_lock_screen_address);
        // The pickup row gets the qu icon, then each stop gets a numbered icon in order.
        int[] icons = {R.mipmap.qu, R.mipmap.one, R.mipmap.two};
        String[] names = {"取件路", "送一路", "送二路"};
        assertEquals(3, addresses.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = addresses.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_more_add)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.iv_num)).getDrawable())
                    .getCreatedFromResId());
        }

        // Right after setup the grab button counts down from 59 seconds; idling 60 seconds runs it
        // out and the notice closes itself.
        assertEquals("抢单59s", text(a, R.id.btn_lock_screen_grab));
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertTrue(a.isFinishing());
    }

    @Test
    public void batchTaskShowsItsCardAndTheMapToggles() {
        Activity a = Robolectric.buildActivity(GrabTaskNoticeActivity.class, lockedPush(2, BATCH, null)).setup().get();
        assertEquals(View.GONE, visibility(a, R.id.lockscreen_single_task_view));
        assertEquals(View.VISIBLE, visibility(a, R.id.lockscreen_mult_task_view));
        assertEquals("123.45元 / 3单", text(a, R.id.tv_lock_screen_mult_desc));
        assertEquals("首重费: 5.00元\n续重费: 2.00元", text(a, R.id.tv_lock_screen_more_fee));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd\nHH:mm").format(new Date(START)),
                text(a, R.id.tv_lock_screen_start_time));
        assertEquals("批取路", text(a, R.id.tv_lock_screen_quAddr));
        assertEquals("批送路", text(a, R.id.tv_lock_screen_songAddr));
        assertEquals("任务来源：东站", text(a, R.id.tv_lock_screen_from));
        assertEquals(View.GONE, visibility(a, R.id.iv_lockscreen_right_tag));

        // The map button hides the batch card and v_expand and shows the map; the express button
        // below reverses all three.
        a.findViewById(R.id.ll_go_map).performClick();
        assertEquals(View.VISIBLE, visibility(a, R.id.lockscreen_map_view));
        assertEquals(View.GONE, visibility(a, R.id.lockscreen_mult_task_view));
        assertEquals(View.GONE, visibility(a, R.id.v_expand));
        a.findViewById(R.id.iv_go_express).performClick();
        assertEquals(View.GONE, visibility(a, R.id.lockscreen_map_view));
        assertEquals(View.VISIBLE, visibility(a, R.id.lockscreen_mult_task_view));
        assertEquals(View.VISIBLE, visibility(a, R.id.v_expand));
    }

    /** Opens a single notice, grabs with confirmation and answers the toast once it is shown. */
    private Activity grab(MockWebServer server, String... answers) throws Exception {
        // Responses are enqueued before start and consumed one per request.
        for (String answer : answers) {
            server.enqueue(new MockResponse().setBody(answer));
        }
        server.start();
        // commit writes synchronously, so the activity sees the server address as soon as it
        // starts.
        mApp.getSharedPreferences(mApp.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("HOST", server.url("/").toString()).commit();
        Activity a = Robolectric.buildActivity(GrabTaskNoticeActivity.class, lockedPush(1, single(), null))
                .setup().get();
        a.findViewById(R.id.btn_lock_screen_grab).performClick();
        // The latest dialog is the grab confirmation.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否确认抢单!", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request finishes off the main thread, so the loop idles the looper and sleeps until
        // a toast appears or ten seconds pass.
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return a;
    }

    @Test
    public void grabConfirmedPostsTheTaskToHostAndGoesOnToMain() throws Exception {
        MockWebServer server = new MockWebServer();
        Activity a = grab(server, "{\"status\":200}");
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/android/grab/grabOrder/1", request.getPath());
        // The body carries taskId 42 as the number expressTaskId.
        assertEquals(42, new Gson().fromJson(request.getBody().readUtf8(), com.google.gson.JsonObject.class)
                .get("expressTaskId").getAsLong());
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        // A successful grab goes on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        server.shutdown();
    }

    @Test
    public void grabAnswered209IsRetriedOnceThenToasted() throws Exception {
        MockWebServer server = new MockWebServer();
        Activity a = grab(server, RELOGIN, RELOGIN);
        // The first 209 triggers exactly one retry; the second ends it, shows the server's message
        // and closes the notice.
        assertEquals(2, server.getRequestCount());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        server.shutdown();
    }

    @Test
    public void newOrderShowsItsOrderOverTheLockScreenAndGoesOnToMain() {
        Activity a = Robolectric.buildActivity(NewOrderActivity.class,
                lockedPush(3, "{expressnumber:'SF100',sendaddress:'寄件路1号',address:'收件路2号'}", null)).setup().get();
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        // The order number is shown with a prefix; the addresses are shown as they are.
        assertEquals("单号: SF100", text(a, R.id.tv_new_order_number));
        assertEquals("寄件路1号", text(a, R.id.tv_new_order_send_addr));
        assertEquals("收件路2号", text(a, R.id.tv_new_order_receive_addr));

        // Tapping the card opens MainActivity and closes the notice.
        a.findViewById(R.id.ll_new_order).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
