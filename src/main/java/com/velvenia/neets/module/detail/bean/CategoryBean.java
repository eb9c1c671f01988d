package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One filter row of the category screen. param names the filter (for example "order"); each entry
 * of lists is a choice with its label (name, "不限" = any) and the value sent to the search.
 */
public class CategoryBean implements Serializable {

    private String param;
    private List<ListsBean> lists;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean implements Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
