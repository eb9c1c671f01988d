package com.velvenia.neets.module.inventory.model;

import java.io.Serializable;

/**
 * An uploaded inventory cover: the address of the stored image.
 */
public class UploadInventoryImageBean implements Serializable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
