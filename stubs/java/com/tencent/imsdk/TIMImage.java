// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk;

/** One size (original, large, thumbnail) of a sent image; it is kept as the sent file. */
public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String source;

    TIMImage(TIMImageType type, String uuid, String source) {
        this.type = type;
        this.uuid = uuid;
        this.source = source;
    }

    public TIMImageType getType() {
        return type;
    }

    /** Identifies this image size; unique per sent image and size. */
    public String getUuid() {
        return uuid;
    }

    /** Writes the image to path, then calls back. */
    public void getImage(String path, TIMCallBack callBack) {
        FileCopy.copy(source, path, callBack);
    }
}
