/*
 * Carries three independent lists, each of its own nested type, with no logic beyond getters and
 * setters. Every nested type implements Serializable as well, because Java serialization of the
 * outer bean walks into the lists and throws NotSerializableException on any element type that
 * does not. Nothing is computed or checked: lists stay null until a setter runs, getters hand back
 * the very list that was stored, and counts such as itemCount or joinCount are carried as given
 * rather than derived from the lists. Callers therefore must guard each list against null before
 * iterating.
 */
package com.velvenia.neets.module.inventory.model;

import java.io.Serializable;
import java.util.List;

/**
 * One block of the home information feed: item modules (items), inventories (cols) and topics.
 */
public class InformationFlowBean implements Serializable {

    /**
     * Null until setItems runs; nothing ties the three lists together, so a block may carry any
     * mix of them, including none at all.
     */
    private List<ItemsBean> items;
    private List<ColsBean> cols;
    private List<TopicBean> topics;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean; every list getter in this file behaves the same way.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here;
     * passing null clears the items.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<ColsBean> getCols() {
        return cols;
    }

    public void setCols(List<ColsBean> cols) {
        this.cols = cols;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    /**
     * A module of items (moduleId, moduleType, moduleTitle, moduleDesc) with its items in list.
     */
    public static class ItemsBean implements Serializable {

        /**
         * The id and moduleId are separate keys of different types; nothing here fills one from
         * the other, and moduleTitle and title are likewise independent fields.
         */
        private String id;
        /**
         * moduleId and moduleType are primitive ints, so a value that was never set reads 0 rather
         * than null, and a caller cannot tell a missing value from a real 0; no constants for
         * moduleType are defined here.
         */
        private int moduleId;
        private int moduleType;
        private String moduleTitle;
        private String moduleDesc;
        private String title;
        private String subTitle;
        private String photo;
        private String url;
        private String currentSeriesTxt;
        private String watchHistory;
        /**
         * The module's entries; null until set, and their number is neither bounded nor checked
         * here.
         */
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public int getModuleType() {
            return moduleType;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public String getModuleTitle() {
            return moduleTitle;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public String getModuleDesc() {
            return moduleDesc;
        }

        public void setModuleDesc(String moduleDesc) {
            this.moduleDesc = moduleDesc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCurrentSeriesTxt() {
            return currentSeriesTxt;
        }

        public void setCurrentSeriesTxt(String currentSeriesTxt) {
            this.currentSeriesTxt = currentSeriesTxt;
        }

        public String getWatchHistory() {
            return watchHistory;
        }

        public void setWatchHistory(String watchHistory) {
            this.watchHistory = watchHistory;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * auditStatus 3 hides the item's update text.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String title;
            private String photo;
            /**
             * hot and auditStatus are primitive ints that read 0 when never set; no auditStatus
             * value other than 3 is described in this class.
             */
            private int hot;
            private int auditStatus;
            /**
             * updateHistory is kept even when auditStatus hides it; the bean never clears it, so
             * the hiding rule has to be applied by whoever displays it.
             */
            private String updateHistory;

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

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getHot() {
                return hot;
            }

            public void setHot(int hot) {
                this.hot = hot;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public String getUpdateHistory() {
                return updateHistory;
            }

            public void setUpdateHistory(String updateHistory) {
                this.updateHistory = updateHistory;
            }
        }
    }

    /**
     * An inventory: its title, remark, creator, item count and first items (series.list).
     */
    public static class ColsBean implements Serializable {

        private String id;
        private String title;
        private String remark;
        private String insertUserName;
        /**
         * itemCount is stored apart from series.list and never recomputed, so it may differ from
         * that list's size; take the count from here rather than from the list.
         */
        private int itemCount;
        /**
         * A primitive boolean, false until set; its getter is isHasFeedBack, following the
         * is-prefix convention for booleans.
         */
        private boolean hasFeedBack;
        /**
         * The items sit one level deeper inside series, so reading them takes
         * getSeries().getList(), and either step can yield null.
         */
        private SeriesBean series;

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

        public boolean isHasFeedBack() {
            return hasFeedBack;
        }

        public void setHasFeedBack(boolean hasFeedBack) {
            this.hasFeedBack = hasFeedBack;
        }

        public SeriesBean getSeries() {
            return series;
        }

        public void setSeries(SeriesBean series) {
            this.series = series;
        }

        public static class SeriesBean implements Serializable {

            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            /**
             * A separate type from ItemsBean.ListBean with only id, title, photo and auditStatus,
             * lacking hot and updateHistory, so an entry of one type cannot be passed where the
             * other is expected.
             */
            public static class ListBeanX implements Serializable {

                private String id;
                private String title;
                private String photo;
                private int auditStatus;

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

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public int getAuditStatus() {
                    return auditStatus;
                }

                public void setAuditStatus(int auditStatus) {
                    this.auditStatus = auditStatus;
                }
            }
        }
    }

    /**
     * A community topic; resourceId is the topic id.
     */
    public static class TopicBean implements Serializable {

        /**
         * resourceId is an int, while the id fields of the other nested types are Strings, so it
         * must be converted before being compared with them; it reads 0 if never set.
         */
        private int resourceId;
        private String topicName;
        private String imageUrl;
        /**
         * joinCount is carried as given; nothing here changes it when a user joins.
         */
        private int joinCount;

        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(int joinCount) {
            this.joinCount = joinCount;
        }
    }
}
