package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for PictureSelector 2.x: the folder where it keeps its own copies of picked images.
 */
public class PictureFileUtils {

    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the copies kept in the own cache folder. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
