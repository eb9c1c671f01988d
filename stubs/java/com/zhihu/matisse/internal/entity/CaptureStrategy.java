// Stand-in for the Matisse image picker (com.zhihu.matisse), which no registry serves: where a photo taken from
// the picker would be stored (public folder or not, FileProvider authority). The stand-in picker offers no camera.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
