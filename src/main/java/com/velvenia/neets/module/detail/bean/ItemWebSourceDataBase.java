/*
 * Realm record for one stored web-source entry, with an id, a name and a recently flag.
 * ItemDataBase.paramWebSourceList compares this id with each theme's themeId, and on a match marks
 * the theme watched and copies isRecently onto it. Getters and setters go through
 * realmGet$/realmSet$ accessors, which read and write the plain fields on an unmanaged instance.
 */
package com.velvenia.neets.module.detail.bean;

import io.realm.RealmObject;
import io.realm.com_velvenia_neets_module_detail_bean_ItemWebSourceDataBaseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ItemWebSourceDataBase extends RealmObject
        implements com_velvenia_neets_module_detail_bean_ItemWebSourceDataBaseRealmProxyInterface {
    private String id;

    /**
     * Only a Realm proxy gets its object context injected. A plain instance stays unmanaged.
     */
    public ItemWebSourceDataBase() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Passed to equals on a theme's themeId, so a null id here just never matches.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    private String name;

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    private boolean isRecently;

    /**
     * Copied onto a matching theme as its recently flag. It defaults to false.
     */
    public boolean isRecently() {
        return realmGet$isRecently();
    }

    public void setRecently(boolean recently) {
        realmSet$isRecently(recently);
    }


    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isRecently() {
        return isRecently;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isRecently(boolean isRecently) {
        this.isRecently = isRecently;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
