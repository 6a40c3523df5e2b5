/*
 * Static helpers on java.io.File: one locates the external app folder, one sums file sizes
 * recursively, and one deletes a folder's contents depth-first.
 */
package com.cysavik.shuttle.clearCache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Measures and empties the app's cache folders.
 */
public class ClearCacheUtil {

    /**
     * @return the app's folder "cysavik" on external storage, or null when storage is not mounted
     */
    public static File getTempFilePath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return new File(Environment.getExternalStorageDirectory(), "cysavik");
    }

    /**
     * @return the bytes of a file, or of every file in a folder tree
     */
    public static long getCacheSize(File file) {
        // listFiles returns null for a plain file, and also for a missing or unreadable path; that
        // path's length is then counted, and folders themselves add nothing. A folder holding a
        // 100-byte file and a subfolder with a 50-byte file gives 150.
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getCacheSize(child);
        }
        return size;
    }

    /**
     * Deletes the folder's contents, keeping the folder.
     *
     * @return true when everything in it was deleted; false for a null folder
     */
    public static boolean clearCache(Context context, File dir) {
        // A null dir, as getTempFilePath returns when storage is unmounted, gives false without
        // touching anything.
        return dir != null && deleteContents(dir);
    }

    private static boolean deleteContents(File dir) {
        boolean deleted = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children are emptied before their own delete, since a non-empty folder cannot be
                // deleted. The non-short-circuit & keeps deleting after a failure, and one false
                // makes the whole result false.
                deleted &= deleteContents(file) & file.delete();
            }
        }
        return deleted;
    }
}
