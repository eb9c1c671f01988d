/*
 * Data holder for the watch-footprint timeline, nested six levels deep. The result holds years,
 * each year holds days, each day holds operations, and each operation holds collection items,
 * which hold series, which in turn hold episodes. Every level below the top has its own list plus
 * a lineshow flag, and the deeper item levels add more client flags, so one object carries both
 * the posted data and the list's display state. No level has logic; each method only reads or
 * writes one field, so whatever fills and walks the tree must do all grouping and null handling.
 */
package com.velvenia.neets.model;

import java.util.List;

/**
 * Watch footprints grouped by year (data), day (ListBeanX, dateTime) and operation (ListBean, with
 * its time range); the items are the posted footprint entries (collection, series, episode).
 * lineshow, isSelecte, imageId, seriesvisible and timevisible are list state set on the client.
 */
public class FootPrintBean {

    /**
     * Stored apart from data; nothing here derives it from the number of years, days or items.
     */
    private int total;
    /**
     * Reaching one episode takes six list reads: getData, then getList for the day and again for
     * the operation, then getItems for the collection, series and episode. Any level may be null
     * when not set, so each step needs a check.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One year group; year is text, so years compare and sort as strings rather than as numbers.
     */
    public static class DataBean {

        private String year;
        /**
         * The days of this year, as ListBeanX.
         */
        private List<ListBeanX> list;
        /**
         * Client display flag, false by default; it and the lineshow flags at every other level
         * are set independently, so setting one level does not change another.
         */
        private boolean lineshow;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public boolean isLineshow() {
            return lineshow;
        }

        public void setLineshow(boolean lineshow) {
            this.lineshow = lineshow;
        }

        /**
         * One day group: dateTime marks the day, and its list holds that day's operations.
         */
        public static class ListBeanX {

            private long dateTime;
            private List<ListBean> list;
            /**
             * The day's own lineshow flag, separate from the year's and the operations' flags.
             */
            private boolean lineshow;

            public long getDateTime() {
                return dateTime;
            }

            public void setDateTime(long dateTime) {
                this.dateTime = dateTime;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public boolean isLineshow() {
                return lineshow;
            }

            public void setLineshow(boolean lineshow) {
                this.lineshow = lineshow;
            }

            /**
             * One operation within a day: operateTxt is its text, operateType its kind as an int,
             * and startMills and endMills give the time range it covers.
             */
            public static class ListBean {

                private String operateTxt;
                /**
                 * An int, so an operation whose type was never set reads 0.
                 */
                private int operateType;
                /**
                 * Both bounds are stored as given and default to 0 when unset.
                 */
                private long startMills;
                private long endMills;
                /**
                 * The collection entries of this operation, each an ItemsBeanX.
                 */
                private List<ItemsBeanX> items;
                /**
                 * Operation-level lineshow, again independent of the other levels.
                 */
                private boolean lineshow;

                public String getOperateTxt() {
                    return operateTxt;
                }

                public void setOperateTxt(String operateTxt) {
                    this.operateTxt = operateTxt;
                }

                public int getOperateType() {
                    return operateType;
                }

                public void setOperateType(int operateType) {
                    this.operateType = operateType;
                }

                public long getStartMills() {
                    return startMills;
                }

                public void setStartMills(long startMills) {
                    this.startMills = startMills;
                }

                public long getEndMills() {
                    return endMills;
                }

                public void setEndMills(long endMills) {
                    this.endMills = endMills;
                }

                public List<ItemsBeanX> getItems() {
                    return items;
                }

                public void setItems(List<ItemsBeanX> items) {
                    this.items = items;
                }

                public boolean isLineshow() {
                    return lineshow;
                }

                public void setLineshow(boolean lineshow) {
                    this.lineshow = lineshow;
                }

                /**
                 * One collection entry. Besides the common fields it repeats operateTxt,
                 * operateType, startMills and endMills from ListBean; these copies are separate
                 * fields, so changing them at one level does not change the other.
                 */
                public static class ItemsBeanX {

                    /**
                     * id through dateTime are the same seven common fields that the series and
                     * episode levels repeat, so code can read them the same way at each level even
                     * though the three types share no common superclass.
                     */
                    private String id;
                    private String title;
                    private String subTitle;
                    private String url;
                    /**
                     * url and urlFlag are plain strings, with no parsing done here.
                     */
                    private String urlFlag;
                    /**
                     * Free text whose content is not interpreted here.
                     */
                    private String extra;
                    /**
                     * The collection's own time, kept apart from the day's dateTime above it.
                     */
                    private long dateTime;
                    /**
                     * The series under this collection, each an ItemsBean.
                     */
                    private List<ItemsBean> items;
                    private String operateTxt;
                    private int operateType;
                    private long startMills;
                    private long endMills;
                    /**
                     * Client selection flag, false when created; its accessors are isIsSelecte and
                     * setIsSelecte, following the bean pattern for a boolean field whose own name
                     * starts with "is", so code calling isSelecte() will not compile against this
                     * class.
                     */
                    private boolean isSelecte;
                    /**
                     * An int image value set on the client, 0 until set.
                     */
                    private int imageId;
                    /**
                     * seriesvisible and timevisible are client flags, both false until the list
                     * code sets them; this level has both, ItemsBean keeps only timevisible, and
                     * ItemsBeanSon has neither.
                     */
                    private boolean seriesvisible;
                    private boolean timevisible;
                    /**
                     * Collection-level lineshow; like every other lineshow it starts false.
                     */
                    private boolean lineshow;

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

                    public String getSubTitle() {
                        return subTitle;
                    }

                    public void setSubTitle(String subTitle) {
                        this.subTitle = subTitle;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getUrlFlag() {
                        return urlFlag;
                    }

                    public void setUrlFlag(String urlFlag) {
                        this.urlFlag = urlFlag;
                    }

                    public String getExtra() {
                        return extra;
                    }

                    public void setExtra(String extra) {
                        this.extra = extra;
                    }

                    public long getDateTime() {
                        return dateTime;
                    }

                    public void setDateTime(long dateTime) {
                        this.dateTime = dateTime;
                    }

                    public List<ItemsBean> getItems() {
                        return items;
                    }

                    public void setItems(List<ItemsBean> items) {
                        this.items = items;
                    }

                    public String getOperateTxt() {
                        return operateTxt;
                    }

                    public void setOperateTxt(String operateTxt) {
                        this.operateTxt = operateTxt;
                    }

                    public int getOperateType() {
                        return operateType;
                    }

                    public void setOperateType(int operateType) {
                        this.operateType = operateType;
                    }

                    public long getStartMills() {
                        return startMills;
                    }

                    public void setStartMills(long startMills) {
                        this.startMills = startMills;
                    }

                    public long getEndMills() {
                        return endMills;
                    }

                    public void setEndMills(long endMills) {
                        this.endMills = endMills;
                    }

                    public boolean isIsSelecte() {
                        return isSelecte;
                    }

                    public void setIsSelecte(boolean isSelecte) {
                        this.isSelecte = isSelecte;
                    }

                    public int getImageId() {
                        return imageId;
                    }

                    public void setImageId(int imageId) {
                        this.imageId = imageId;
                    }

                    public boolean isSeriesvisible() {
                        return seriesvisible;
                    }

                    public void setSeriesvisible(boolean seriesvisible) {
                        this.seriesvisible = seriesvisible;
                    }

                    public boolean isTimevisible() {
                        return timevisible;
                    }

                    public void setTimevisible(boolean timevisible) {
                        this.timevisible = timevisible;
                    }

                    public boolean isLineshow() {
                        return lineshow;
                    }

                    public void setLineshow(boolean lineshow) {
                        this.lineshow = lineshow;
                    }

                    /**
                     * One series under a collection, with the same common fields and its own
                     * episode list; of the client flags it keeps only timevisible and lineshow.
                     */
                    public static class ItemsBean {

                        private String id;
                        private String title;
                        private String subTitle;
                        private String url;
                        private String urlFlag;
                        private String extra;
                        /**
                         * A long here as at the day level, and 0 when never set.
                         */
                        private long dateTime;
                        /**
                         * The episodes of this series, each an ItemsBeanSon.
                         */
                        private List<ItemsBeanSon> items;
                        private boolean timevisible;
                        /**
                         * Series-level lineshow, set only by the client.
                         */
                        private boolean lineshow;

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

                        public String getSubTitle() {
                            return subTitle;
                        }

                        public void setSubTitle(String subTitle) {
                            this.subTitle = subTitle;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public String getUrlFlag() {
                            return urlFlag;
                        }

                        public void setUrlFlag(String urlFlag) {
                            this.urlFlag = urlFlag;
                        }

                        public String getExtra() {
                            return extra;
                        }

                        public void setExtra(String extra) {
                            this.extra = extra;
                        }

                        public long getDateTime() {
                            return dateTime;
                        }

                        public void setDateTime(long dateTime) {
                            this.dateTime = dateTime;
                        }

                        public List<ItemsBeanSon> getItems() {
                            return items;
                        }

                        public void setItems(List<ItemsBeanSon> items) {
                            this.items = items;
                        }

                        public boolean isTimevisible() {
                            return timevisible;
                        }

                        public void setTimevisible(boolean timevisible) {
                            this.timevisible = timevisible;
                        }

                        public boolean isLineshow() {
                            return lineshow;
                        }

                        public void setLineshow(boolean lineshow) {
                            this.lineshow = lineshow;
                        }

                        /**
                         * One episode, the leaf of the tree: the common fields plus lineshow, with
                         * no further list, so walking the tree stops here.
                         */
                        public static class ItemsBeanSon {

                            private String id;
                            private String title;
                            private String subTitle;
                            private String url;
                            private String urlFlag;
                            private String extra;
                            /**
                             * Defaults to 0 when the entry was never given a time.
                             */
                            private long dateTime;
                            /**
                             * The only client flag at the leaf; false unless the list code sets
                             * it.
                             */
                            private boolean lineshow;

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

                            public String getSubTitle() {
                                return subTitle;
                            }

                            public void setSubTitle(String subTitle) {
                                this.subTitle = subTitle;
                            }

                            public String getUrl() {
                                return url;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            public String getUrlFlag() {
                                return urlFlag;
                            }

                            public void setUrlFlag(String urlFlag) {
                                this.urlFlag = urlFlag;
                            }

                            public String getExtra() {
                                return extra;
                            }

                            public void setExtra(String extra) {
                                this.extra = extra;
                            }

                            public long getDateTime() {
                                return dateTime;
                            }

                            public void setDateTime(long dateTime) {
                                this.dateTime = dateTime;
                            }

                            public boolean isLineshow() {
                                return lineshow;
                            }

                            public void setLineshow(boolean lineshow) {
                                this.lineshow = lineshow;
                            }
                        }
                    }
                }
            }
        }
    }
}
