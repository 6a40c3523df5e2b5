/*
 * Downloads an APK from a URL passed from JavaScript into the app's storage folder, then hands it
 * to the system package installer. The file name is built from the installed versionName, which
 * the constructor reads once. Because of that, download, its error cleanup and installApk all
 * point at the same file. getVersion returns the versionCode from that same read.
 */
package com.cysavik.shuttle.download;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.cysavik.network.HttpManager;
import com.cysavik.network.IBaseApiService;
import com.cysavik.network.exception.ApiException;
import com.cysavik.network.interceptor.DownloadResultFunction;
import com.cysavik.network.interceptor.RxTransformer;
import com.cysavik.network.observer.DownloadObserver;
import com.cysavik.shuttle.service.Utils;

import java.io.File;

public class DownloadModule extends ReactContextBaseJavaModule {
    /**
     * Target file of the last download call; onError deletes this file, and installApk rebuilds
     * the same path before using it.
     */
    private String path;
    /**
     * These stay 0 and null when the package info cannot be read; a null name then gives the file
     * name cysavik_Vnull.apk.
     */
    private int mCode = 0;
    private String mName = null;

    @Override
    public String getName() {
        return "Download";
    }

    public DownloadModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Utils.getPermission(reactContext, null, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PackageInfo info = getPackageInfo(reactContext);
        if(info != null){
            mCode = info.versionCode;
            mName = info.versionName;
        }
    }

    @ReactMethod
    public void getVersion(Promise promise){
        promise.resolve(mCode);
    }

    @ReactMethod
    public void download(String url) {
        // For versionName 2.1.0 this gives <dir>/cysavik_V2.1.0.apk, the same directory and name
        // passed to DownloadResultFunction below.
        path = getAppFilePath() + "/cysavik_V" + mName + ".apk";
        DownloadObserver downloadObserver = new DownloadObserver<File>(getCurrentActivity()) {

            @Override
            protected void onSuccess(File file) {
                // The delivered File is not used; installApk reopens the file through its rebuilt
                // path.
                installApk();
            }

            @Override
            protected void onError(ApiException e) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        };
        IBaseApiService iBaseApiService = HttpManager.getInstance().create(IBaseApiService.class);
        // The response goes through DownloadResultFunction with the directory and file name, then
        // RxTransformer.compose, and the same observer receives both success and error.
        iBaseApiService.download(url).map(new DownloadResultFunction(new File(getAppFilePath()), "/cysavik_V" + mName + ".apk", downloadObserver)).compose(RxTransformer.compose()).subscribe(downloadObserver);
    }

    public void installApk() {
        path = getAppFilePath() + "/cysavik_V" + mName + ".apk";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            File apkFile = new File(path);
            Uri contentUri = FileProvider.getUriForFile(getReactApplicationContext(), "com.cysavik.shuttle.fileprovider", apkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        }
        // The app may be in the background by now, so the installer starts from the app's context.
        getReactApplicationContext().startActivity(intent);
        // Ends the whole process right after the installer is launched, so nothing after this
        // call, here or in the caller, runs.
        System.exit(0);
    }

    /**
     * 获取版本信息
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * @return the app's storage directory, created if missing
     */
    public static String getAppFilePath() {
        String path;
        // Uses the external storage root when it is mounted and otherwise the system root
        // directory, with the cysavik folder appended in both cases.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getPath()
                    + "/cysavik";
        } else {
            path = Environment.getRootDirectory().getPath() + "/cysavik";
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
}
