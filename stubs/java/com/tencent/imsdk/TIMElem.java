// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk;

/** One element (text, face, image, sound, custom data) of a message. */
public abstract class TIMElem {

    public abstract TIMElemType getType();
}
