// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk;

/** A voice recording: the local file's path and its duration in seconds. */
public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;

    public TIMSoundElem() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Writes the recording to path, then calls back. */
    public void getSoundToFile(String path, TIMCallBack callBack) {
        FileCopy.copy(this.path, path, callBack);
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
