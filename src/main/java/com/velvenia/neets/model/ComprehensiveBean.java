package com.velvenia.neets.model;

import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.model.result.HotListBean;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Sections of the comprehensive search page. Each nested type is one row type of
 * ComprehensiveAdapter, built on the client from the separate search answers.
 */
public class ComprehensiveBean {

    /**
     * Dramas found: total is the item count as text, totalWeb the whole-web count as text.
     */
    public static class EntryBean {

        private String total;
        private String totalWeb;
        private ArrayList<Video> videos;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotalWeb() {
            return totalWeb;
        }

        public void setTotalWeb(String totalWeb) {
            this.totalWeb = totalWeb;
        }

        public ArrayList<Video> getVideos() {
            return videos;
        }

        public void setVideos(ArrayList<Video> videos) {
            this.videos = videos;
        }
    }

    /**
     * Whole-web sources as a tree.
     */
    public static class webData {

        private List<WebSourceBean.ListBean> list;

        public List<WebSourceBean.ListBean> getList() {
            return list;
        }

        public void setList(List<WebSourceBean.ListBean> list) {
            this.list = list;
        }
    }

    /**
     * Whole-web search answer.
     */
    public static class AllWebBean {

        private WebSourceBean webSourceBean;

        public WebSourceBean getWebSourceBean() {
            return webSourceBean;
        }

        public void setWebSourceBean(WebSourceBean webSourceBean) {
            this.webSourceBean = webSourceBean;
        }
    }

    /**
     * Short videos found.
     */
    public static class ShortBean {

        private List<ShortVideoBean.ListBean> listBeans;

        public List<ShortVideoBean.ListBean> getListBeans() {
            return listBeans;
        }

        public void setListBeans(List<ShortVideoBean.ListBean> listBeans) {
            this.listBeans = listBeans;
        }
    }

    /**
     * Drama lists (inventories) found.
     */
    public static class ListBean {

        private ArrayList<HotListBean> hotListBeans;

        public ArrayList<HotListBean> getHotListBeans() {
            return hotListBeans;
        }

        public void setHotListBeans(ArrayList<HotListBean> hotListBeans) {
            this.hotListBeans = hotListBeans;
        }
    }

    /**
     * Topics found.
     */
    public static class TopicBean {

        private List<SearchTopicBean.ListBean> listBeans;

        public List<SearchTopicBean.ListBean> getListBeans() {
            return listBeans;
        }

        public void setListBeans(List<SearchTopicBean.ListBean> listBeans) {
            this.listBeans = listBeans;
        }
    }
}
