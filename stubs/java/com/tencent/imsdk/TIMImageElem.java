// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** An image: set the local file's path; once sent, getImageList() holds its sizes. */
public class TIMImageElem extends TIMElem {
    private String path;
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public TIMImageElem() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    /** On send: the stored image in its three sizes. */
    void onSent() {
        if (!imageList.isEmpty()) {
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        imageList.add(new TIMImage(TIMImageType.Original, "original_" + id, path));
        imageList.add(new TIMImage(TIMImageType.Large, "large_" + id, path));
        imageList.add(new TIMImage(TIMImageType.Thumb, "thumb_" + id, path));
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
