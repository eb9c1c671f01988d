/*
 * A fixed list of statistics events: each constant pairs an id, "E" plus three digits, with a
 * Chinese display name. The two getters only return that pair.
 */
package com.velvenia.neets.BurialPointStatistics;

/**
 * The user actions that statistics report (BuriedPointEventUtils), with their ids and names.
 */
public enum BuriedEvent {
    /**
     * ERROR_ADV is the one event named for an ad failure; every other constant here is named for a
     * click or a display in the app's screens.
     */
    ERROR_ADV("E001", "广告出错"),
    SEARCH_HOT_CLICK("E002", "热搜点击"),
    SEARCH_TAB_SWITCH("E003", "搜索标签切换"),
    SEARCH_COMPRE_MORE_CLICK("E004", "综合查看更多"),
    SEARCH_COMPRE_ENTRY_CLICK("E005", "综合条目点击"),
    SEARCH_COMPRE_LIST_CLICK("E006", "综合剧单点击"),
    SEARCH_COMPRE_NOTE_CLICK("E007", "综合笔记点击"),
    SEARCH_COMPRE_TOPIC_CLICK("E008", "综合话题点击"),
    SEARCH_WEB_SOURCE_CLICK("E009", "全网来源点击"),
    DISCOVERY_SEARCH_CLICK("E010", "首页搜索点击"),
    DISCOVERY_NET_TOOL_CLICK("E011", "测速工具点击"),
    DISCOVERY_RECENTLY_WATCH_CLICL("E012", "最近观看点击"),
    DISCOVERY_SUBSCRIBE_CLICK("E013", "订阅点击"),
    DISCOVERY_SUBSCRIBE_MORE("E014", "订阅更多"),
    RECENTLY_TO_ITEM_DETAIL("E015", "最近观看进入详情"),
    HOMEPAGE_TOPIC_CLICK("E016", "首页话题点击"),
    HOME_ARTICLE_CLICK("E017", "首页文章点击"),
    HOME_ARTICLE_ITEM_CLICK("E018", "首页文章条目点击"),
    HOME_ARTICLE_MODULE_CLICK("E019", "首页文章模块点击"),
    HOME_GUESS_FAV_ITEM_CLICK("E020", "猜你喜欢条目点击"),
    HOME_GUESS_FAV_MODULE_CLICK("E021", "猜你喜欢模块点击"),
    HOME_MODULE_FEED_CLICK("E022", "首页模块点击"),
    HOME_MODULE_FEED_ITEM_CLICK("E023", "首页模块条目点击"),
    BACK_TO_TOP("E024", "回到顶部"),
    CHANGE_URL_CLICK("E025", "切换链接"),
    PLAY_STUCK_CLICK("E026", "播放卡顿"),
    UNABLE_PLAY_CLICK("E027", "无法播放"),
    ITEM_SCORE_CLICK("E028", "评分点击"),
    /**
     * The ids run without gaps from E001 to E029 in declaration order, so a new event would
     * continue with E030.
     */
    ITEM_SCORE_SHOW("E029", "评分展示");

    /**
     * Both fields are final and set only by the constructor, so each constant's id and name are
     * fixed.
     */
    private final String eventId;
    private final String eventName;

    BuriedEvent(String eventId, String eventName) {
        this.eventId = eventId;
        this.eventName = eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }
}
