// Stand-in for the Matisse image picker (com.zhihu.matisse), which no registry serves: the options of the pick in
// progress, which the picker activity reads (the listeners cannot travel in an Intent).
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.Set;

public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public int maxSelectable = 1;
    public boolean originalable;
    public CaptureStrategy captureStrategy;
    public OnSelectedListener onSelectedListener;
    public OnCheckedListener onCheckedListener;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /** Clears the options of the previous pick. */
    public static SelectionSpec getCleanInstance() {
        INSTANCE.mimeTypeSet = null;
        INSTANCE.maxSelectable = 1;
        INSTANCE.originalable = false;
        INSTANCE.captureStrategy = null;
        INSTANCE.onSelectedListener = null;
        INSTANCE.onCheckedListener = null;
        return INSTANCE;
    }
}
