package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.x: the kinds of media a gallery opens on.
 */
public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
