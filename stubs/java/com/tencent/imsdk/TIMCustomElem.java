// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk;

/** App-defined data (e.g. a typing notice). */
public class TIMCustomElem extends TIMElem {
    private byte[] data;
    private String desc = "";

    public TIMCustomElem() {
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
