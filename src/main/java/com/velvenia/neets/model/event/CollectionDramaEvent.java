/*
 * Carries either a string or a boolean. Each constructor sets only one of them, leaving the other
 * null or false. isRefer() returns the string, not a boolean.
 */
package com.velvenia.neets.model.event;

/**
 * 收藏成功事件
 */

public class CollectionDramaEvent {
    private String isRefer;
    private boolean idCollection;

    public String isRefer() { return isRefer; }

    public void setRefer(String refer) { isRefer = refer; }

    public CollectionDramaEvent(String refer){ isRefer = refer; }

    public CollectionDramaEvent(boolean collection){
        this.idCollection =collection;
    }

    public boolean isCollection() {
        return idCollection;
    }

    public void setCollection(boolean idCollection) {
        this.idCollection = idCollection;
    }
}
