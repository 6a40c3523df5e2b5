/*
 * Checks ClearCacheModule's two calls, which answer through a success and an error Callback:
 * getCache sums the bytes under the activity's cache folder and the external cysavik folder and
 * formats them, and clearCache deletes both and reports how much it freed. Every answer lands in
 * one list in call order, so each step compares the whole sequence as a string.
 */
package com.cysavik.shuttle.clearCache;

import android.app.Activity;
import android.os.Environment;

import com.cysavik.shuttle.MainActivity;
import com.cysavik.shuttle.ShuttlePackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ClearCacheModuleTest {

    /**
     * Error answers get an "error " prefix so one list can tell them apart from success answers.
     */
    private final List<Object> mAnswers = new ArrayList<>();
    private final Callback mSuccess = args -> mAnswers.add(args[0]);
    private final Callback mError = args -> mAnswers.add("error " + args[0]);

    private static ClearCacheModule module(Activity activity) {
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        reactContext.onHostResume(activity);
        for (NativeModule m : new ShuttlePackage().createNativeModules(reactContext)) {
            if (m.getName().equals("ClearCache")) return (ClearCacheModule) m;
        }
        return null;
    }

    /**
     * setLength makes a file of exactly that many bytes without writing content; mkdirs first
     * creates the folders the cysavik paths need.
     */
    private static void write(File file, long length) throws Exception {
        file.getParentFile().mkdirs();
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(length);
        out.close();
    }

    @Test
    public void getCacheSumsCacheAndCysavikFoldersAndClearCacheEmptiesBoth() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        ClearCacheModule module = module(activity);
        File cysavik = new File(Environment.getExternalStorageDirectory(), "cysavik");
        write(new File(activity.getCacheDir(), "a"), 500);
        // Sizes here: 500 bytes gives 500B; adding 1100 gives 1600, shown as 1KB; adding 3 MiB
        // gives 3147328, shown as 3MB, so sizes are cut down to whole units, not rounded.
        module.getCache(mSuccess, mError);
        write(new File(cysavik, "compress_images/b.jpg"), 1100);
        module.getCache(mSuccess, mError);
        write(new File(cysavik, "cysavik_V4.1.2.apk"), 3 * 1024 * 1024);
        module.getCache(mSuccess, mError);
        module.clearCache(mSuccess, mError);
        // The second clearCache finds nothing left and answers with a different message and no
        // size.
        module.clearCache(mSuccess, mError);
        assertEquals("[500B, 1KB, 3MB, 已清除缓存3MB, 目前尚无缓存，无需清理]", mAnswers.toString());
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals(0, cysavik.list().length);

        mAnswers.clear();
        module.getCache(mSuccess, mError);
        module.clearCache(mSuccess, mError);
        assertEquals("[0B, 目前尚无缓存，无需清理]", mAnswers.toString());

        // Without external storage the cysavik folder cannot be cleared.
        mAnswers.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With storage removed getCache still counts the 700-byte cache file, but clearCache goes
        // to the error callback.
        write(new File(activity.getCacheDir(), "c"), 700);
        module.getCache(mSuccess, mError);
        module.clearCache(mSuccess, mError);
        assertEquals("[700B, error 清除失败]", mAnswers.toString());

        mAnswers.clear();
        // With no current activity both calls return without answering either callback.
        ClearCacheModule withoutActivity = module(null);
        withoutActivity.getCache(mSuccess, mError);
        withoutActivity.clearCache(mSuccess, mError);
        assertEquals(0, mAnswers.size());
    }
}
