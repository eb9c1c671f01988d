/*
 * Getter/setter bean for one drama-list search hit. All seven fields default to null, 0 or false
 * until set, so a hit whose opState was never set reads as not collected (0).
 */
package com.velvenia.neets.model.result;

/**
 * A drama list (inventory) found by the search. opState is 1 when the user has collected it, 0
 * otherwise; operator is true when the user created it.
 */
public class HotListBean {

    /**
     * id is kept as a string, so compare ids with equals rather than numerically.
     */
    private String id;
    private String title;
    private String imageUrl;
    private String insertUserName;
    /**
     * Nothing in this class keeps itemCount in step with the list's contents; it holds whatever
     * value was last set.
     */
    private int itemCount;
    private int opState;
    /**
     * operator is a boolean while opState is an int, so the two are checked differently:
     * isOperator() versus getOpState() == 1.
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInsertUserName() {
        return insertUserName;
    }

    public void setInsertUserName(String insertUserName) {
        this.insertUserName = insertUserName;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getOpState() {
        return opState;
    }

    public void setOpState(int opState) {
        this.opState = opState;
    }

    public boolean isOperator() {
        return operator;
    }

    public void setOperator(boolean operator) {
        this.operator = operator;
    }
}
