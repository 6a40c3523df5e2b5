/*
 * React Native module exposed as "ClearCache" that measures and clears the activity cache
 * directory plus a temp path from ClearCacheUtil. getCache stores the two sizes and the formatted
 * total in fields, and clearCache reads those fields to decide whether to clear and what size to
 * report, so it depends on an earlier getCache on the same instance. Results go back through the
 * success or error callback, and neither one is invoked when there is no current activity.
 */
package com.cysavik.shuttle.clearCache;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;

public class ClearCacheModule extends ReactContextBaseJavaModule {
    Activity currentActivity = null;
    /**
     * Last measured byte counts and formatted total, shared between getCache and clearCache.
     */
    private long cache;
    private long temp;
    private String cacheBack;
    private File tempFile;

    public ClearCacheModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ClearCache";
    }

    @ReactMethod
    public void getCache(Callback successBack, Callback errorBack) {
        // With no current activity both methods return without calling either callback.
        currentActivity = getCurrentActivity();
        try {
            if (currentActivity != null) {
                tempFile = ClearCacheUtil.getTempFilePath();
                cache = ClearCacheUtil.getCacheSize(currentActivity.getCacheDir());
                if (tempFile != null) {
                    temp = ClearCacheUtil.getCacheSize(tempFile);
                } else {
                    // A missing temp path counts as zero bytes, so the total is the cache
                    // directory alone.
                    temp = 0;
                }
                cacheBack = formatCacheSize(cache + temp);
                successBack.invoke(cacheBack);
            }
        } catch (Exception e) {
            errorBack.invoke("获取失败");
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void clearCache(Callback successBack, Callback errorBack) {
        currentActivity = getCurrentActivity();
        try {
            if (currentActivity != null) {
                // If getCache was never called both sizes are still 0, so this reports that there
                // is nothing to clean without touching the disk.
                if (cache + temp != 0) {
                    ClearCacheUtil.clearCache(currentActivity, currentActivity.getCacheDir());
                    // The first clear's result is ignored. Success is reported only when the temp
                    // clear returns true, and the kept sizes drop to 0; otherwise it is an error.
                    if (ClearCacheUtil.clearCache(currentActivity, tempFile)) {
                        cache = temp = 0;
                        successBack.invoke("已清除缓存" + cacheBack);
                    } else {
                        errorBack.invoke("清除失败");
                    }
                } else {
                    successBack.invoke("目前尚无缓存，无需清理");
                }
            }
        } catch (Exception e) {

            errorBack.invoke("清除失败");
            e.printStackTrace();
        }
    }

    /**
     * Integer division truncates at each step: 1536 gives "1KB" and 5000000 gives "4MB".
     */
    private String formatCacheSize(long cache) {
        String cacheTemp = "";
        if (cache < 1024) {
            cacheTemp = cache + "B";
        } else if (cache >= 1024 && cache < 1024 * 1024) {
            cacheTemp = cache / 1024 + "KB";
        } else if (cache >= 1024 * 1024) {
            cacheTemp = cache / 1024 / 1024 + "MB";
        }
        return cacheTemp;
    }
}
