package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for PictureSelector 2.x: the builder of one pick. It keeps every option; Android's
 * picker only honours the selection mode.
 */
public class PictureSelectionModel {

    /** The builder of the last forResult, whose options obtainMultipleResult applies. */
    static PictureSelectionModel sLastModel;

    private final Activity mActivity;
    private final int mMimeType;
    private int mMaxSelectNum;
    private int mImageSpanCount;
    private boolean mCamera;
    private int mSelectionMode;
    private boolean mCompress;
    private boolean mZoomAnim;
    private String mCompressSavePath;
    private int mMinimumCompressSize;
    private boolean mPreviewImage;
    private boolean mPreviewEggs;

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        mImageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        mCamera = camera;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        mZoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        mCompressSavePath = path;
        return this;
    }

    /** In KB: only larger images are compressed. */
    public PictureSelectionModel minimumCompressSize(int size) {
        mMinimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        mPreviewImage = previewImage;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        mPreviewEggs = previewEggs;
        return this;
    }

    /**
     * Starts Android's image picker; its answer comes back to the activity under requestCode.
     */
    public void forResult(int requestCode) {
        sLastModel = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Only the selection mode reaches the picker: maxSelectNum is not enforced, so more images
        // can come back, and mMimeType is ignored.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectionMode == PictureConfig.MULTIPLE);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies the image into the own cache folder, then writes it into compressSavePath: as a JPEG
     * when compress is on and it is larger than minimumCompressSize KB, else as it is.
     *
     * @return the written file's path (a missing file when reading or writing failed)
     */
    String save(Uri uri, int index) {
        String name = "IMG_" + System.currentTimeMillis() + "_" + index;
        File cache = new File(PictureFileUtils.getCacheDir(mActivity), name);
        File target = new File(mCompressSavePath, name + ".jpg");
        try {
            copy(mActivity.getContentResolver().openInputStream(uri), new FileOutputStream(cache));
            // Compression here is one JPEG re-encode at quality 80; PictureSelector 2.x runs its
            // own compressor.
            if (mCompress && cache.length() > mMinimumCompressSize * 1024L) {
                Bitmap bitmap = BitmapFactory.decodeFile(cache.getPath());
                OutputStream out = new FileOutputStream(target);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
            } else {
                String last = uri.getLastPathSegment();
                int dot = last == null ? -1 : last.lastIndexOf('.');
                target = new File(mCompressSavePath, name + (dot < 0 ? "" : last.substring(dot)));
                copy(new FileInputStream(cache), new FileOutputStream(target));
            }
        } catch (IOException e) {
            target.delete();
        }
        // A path is returned even when nothing was compressed, or after a failed write;
        // PictureSelector 2.x leaves compressPath unset for an uncompressed image.
        return target.getPath();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
