/*
 * Carries a type number, defaulting to 1, and an ISDOUBLE flag as public mutable fields.
 */
package com.velvenia.neets.model.communitybean;

public class DoubleClickBean {

    public int type=1;
    public boolean ISDOUBLE=false;
    public DoubleClickBean(int type,boolean ISDOUBLE)
    {
        this.type=type;
        this.ISDOUBLE=ISDOUBLE;
    }
}
