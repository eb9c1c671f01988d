/*
 * Holds the header of a single inventory as plain fields with getters and setters and no checks of
 * its own. The creator appears as three separate strings, insertUserId, insertUserName and
 * insertUserAvatar, each null until set. The counts are primitive ints that read 0 when never set,
 * and the two flags are primitive booleans that read false, so an unfilled bean looks like a list
 * nobody collected and the user did not create.
 */
package com.velvenia.neets.module.inventory.model;

import java.io.Serializable;

/**
 * The head of one inventory (drama list): title, remark, cover, its creator, how many items it
 * holds and how many users collected it. favorite is true when the user collected it and operator
 * when the user created it (and may edit or delete it).
 */
public class InventoryBean implements Serializable {

    private String id;
    private String title;
    private String remark;
    private String imageUrl;
    private String insertUserId;
    private String insertUserName;
    private String insertUserAvatar;
    /**
     * itemCount and favoriteCount are stored, not derived; setting favorite does not adjust
     * favoriteCount, so a caller that toggles the collect state must update both.
     */
    private int itemCount;
    private int favoriteCount;
    private boolean favorite;
    /**
     * The bean does not compare insertUserId with any current user; operator is whatever value was
     * set.
     */
    private boolean operator;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInsertUserId() {
        return insertUserId;
    }

    public void setInsertUserId(String insertUserId) {
        this.insertUserId = insertUserId;
    }

    public String getInsertUserName() {
        return insertUserName;
    }

    public void setInsertUserName(String insertUserName) {
        this.insertUserName = insertUserName;
    }

    public String getInsertUserAvatar() {
        return insertUserAvatar;
    }

    public void setInsertUserAvatar(String insertUserAvatar) {
        this.insertUserAvatar = insertUserAvatar;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isOperator() {
        return operator;
    }

    public void setOperator(boolean operator) {
        this.operator = operator;
    }
}
