/*
 * Opens a multi-select image gallery from JavaScript and resolves a pending promise with the
 * compressed copies of the chosen images. openPicker stores the promise and starts the picker. The
 * result comes back through onActivityResult, which sends the picker's request code to
 * imagePickerResult. That method settles the stored promise and then clears the picker's cache.
 * Only one promise is held, so calling openPicker again before a result replaces the earlier one.
 */
package com.cysavik.shuttle.imagePicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.cysavik.shuttle.service.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.List;

public class PickerModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    // Error Codes
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    private static final String E_FAILED_TO_SHOW_PICKER = "E_FAILED_TO_SHOW_PICKER";

    public PickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return "ImagePicker";
    }

    private Promise mPickerPromise;
    private Activity activity;

    @ReactMethod
    public void openPicker(final Promise promise) {

        // Kept so deleteCache can later clear the cache through the same activity.
        this.activity = getCurrentActivity();

        if (activity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }

        mPickerPromise = promise;

        // Images only, up to 9 selected, 4 per grid row, no camera tile and no preview;
        // compression is on, so each pick gets a compressed copy saved under getPath().
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(9).imageSpanCount(4).isCamera(false).selectionMode(PictureConfig.MULTIPLE).compress(true).isZoomAnim(false).compressSavePath(getPath()).minimumCompressSize(100).previewImage(false).previewEggs(false).forResult(PictureConfig.CHOOSE_REQUEST);
    }


    public void imagePickerResult(Activity activity, final int requestCode, final int resultCode, final Intent data) {

        // A result that arrives when no picker was opened from this module is ignored.
        if (mPickerPromise == null){
            return;
        }else{
            // Cancelling rejects; any result code other than canceled or OK leaves the promise
            // unsettled.
            if (resultCode == Activity.RESULT_CANCELED) {
                mPickerPromise.reject(E_FAILED_TO_SHOW_PICKER, "on activity result fail");
            } else if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                WritableArray array = new WritableNativeArray();
                // Gives one entry per selection, in order, and the entry is null when its
                // compressed file is missing, so indices still match the selection. For example,
                // three picks with the second file missing give [map, null, map].
                for (int i = 0, l = selectList.size(); i < l; i++) {
                    LocalMedia media = selectList.get(i);
                    String path = "file://" + media.getCompressPath();
                    File file = new File(media.getCompressPath());
                    if (file.exists() && file.isFile()) {
                        WritableMap map = new WritableNativeMap();
                        map.putString("uri", path);
                        // The file length in bytes, narrowed to int for the JavaScript map.
                        map.putInt("fileSize", (int) file.length());
                        array.pushMap(map);
                    } else {
                        array.pushMap(null);
                    }
                }
                mPickerPromise.resolve(array);
            }
            // Runs after both cancel and success, once the promise has been settled.
            deleteCache();
        }
    }

    private void deleteCache() {
        if (this.activity != null){
            // Clearing the cache is passed as the callback to Utils.getPermission with the
            // write-storage permission, not done directly.
            Utils.getPermission(activity, new Utils.voidCallBack() {
                @Override
                public void onCallBack() {
                    PictureFileUtils.deleteCacheDirFile(activity);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onActivityResult(Activity activity, final int requestCode, final int resultCode, final Intent data) {
        // Other request codes are ignored, so results meant for other screens never touch the
        // picker promise.
        switch (requestCode){
            case PictureConfig.CHOOSE_REQUEST:
                imagePickerResult(activity, requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }


    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/cysavik/compress_images/";
        File file = new File(path);
        // The mkdirs result is discarded; the path keeps its trailing slash for the picker's save
        // location.
        if (file.mkdirs()) {
        }
        return path;
    }
}
