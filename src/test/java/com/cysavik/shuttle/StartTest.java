/*
 * Two checks on the assembled app under Robolectric. The first reads the HttpContext singleton
 * that MainApplication's start-up filled, then lists the native modules of the first package from
 * the app's ReactNativeHost, whose names and order are fixed by the expected string. The second
 * shows that KeyboardModule.resetKeyboard opens a dialog only when an activity is current, and
 * that this dialog is already closed once the main looper has run.
 */
package com.cysavik.shuttle;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;

import com.cysavik.network.HttpContext;
import com.cysavik.network.IBaseApiService;
import com.cysavik.network.environment.ApiEnvironment;
import com.cysavik.network.environment.EnvironmentEnum;
import com.cysavik.shuttle.keyboard.KeyboardModule;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsConfiguredAndRegistersEveryModule() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        HttpContext context = HttpContext.getInstance();
        assertEquals("1", context.getAppType());
        assertEquals(EnvironmentEnum.MASTER, context.getEnvironment());
        assertEquals(ApiEnvironment.class, context.getServices().get(IBaseApiService.class));

        ReactApplicationContext reactContext = new ReactApplicationContext(app);
        reactContext.onHostResume(Robolectric.setupActivity(MainActivity.class));
        List<String> names = new ArrayList<>();
        // Only get(0) is read, so all seven modules must come from the first package; comparing
        // the whole string also fixes their order.
        for (NativeModule module : ((ReactApplication) app).getReactNativeHost().getPackages().get(0)
                .createNativeModules(reactContext)) {
            names.add(module.getName());
        }
        assertEquals("[Keyboard, Router, PlaySound, ClearCache, Download, ImagePicker, PushUtil]", names.toString());
    }

    @Test
    public void resetKeyboardShowsAndDismissesADialogOverTheCurrentActivity() {
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        KeyboardModule keyboard = (KeyboardModule) new ShuttlePackage().createNativeModules(reactContext).get(0);
        keyboard.resetKeyboard();
        // The looper is run after each call so that any work resetKeyboard posts to the main
        // thread has happened before checking.
        shadowOf(Looper.getMainLooper()).idle();
        // With no current activity nothing is shown.
        assertNull(ShadowDialog.getLatestDialog());

        Activity activity = Robolectric.setupActivity(MainActivity.class);
        reactContext.onHostResume(activity);
        keyboard.resetKeyboard();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's context wraps the current activity, so it is built on the activity rather
        // than the application.
        assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertFalse(dialog.isShowing());
    }
}
