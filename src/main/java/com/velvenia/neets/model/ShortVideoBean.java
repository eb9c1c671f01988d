/*
 * Holds one page of short-video search results: list has this page's items and total the overall
 * count, sent as text.
 */
package com.velvenia.neets.model;

import java.util.List;

/**
 * One page of the short-video search: {"list":[{title,srcUrl}],"total":"n"}.
 */
public class ShortVideoBean {

    /**
     * A string, unlike the int total in other page beans, so it must be parsed before it is
     * compared with list.size(); for example "25" with 10 items in the list leaves 15 for later
     * pages.
     */
    private String total;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String title;
        private String srcUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSrcUrl() {
            return srcUrl;
        }

        public void setSrcUrl(String srcUrl) {
            this.srcUrl = srcUrl;
        }
    }
}
