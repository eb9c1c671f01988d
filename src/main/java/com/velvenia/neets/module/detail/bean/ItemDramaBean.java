package com.velvenia.neets.module.detail.bean;

import io.realm.RealmObject;

/**
 * Realm record of an inventory (drama list) that an item was added to; its id is the inventory's
 * id.
 */
public class ItemDramaBean extends RealmObject {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
