package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector 2.x: one picked image, as written into compressSavePath.
 */
public class LocalMedia {

    private final String mCompressPath;

    public LocalMedia(String compressPath) {
        mCompressPath = compressPath;
    }

    public String getCompressPath() {
        return mCompressPath;
    }
}
