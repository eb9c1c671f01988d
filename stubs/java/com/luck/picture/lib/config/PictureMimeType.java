// Stand-in for the PictureSelector 2.x media picker (com.luck.picture.lib), which no registry serves: the media kinds a pick offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
