/*
 * Holds one isEdit flag set by the constructor, read by isEdit() and replaceable by setEdit().
 */
package com.velvenia.neets.model.event;

/**
 * 编辑列表成功事件
 */
public class EditDramaSheetEvent {
    private boolean isEdit;

    public EditDramaSheetEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
