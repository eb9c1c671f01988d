/*
 * Builds analytics events, one public static method per user action, and hands each one to
 * SendMessageService.sendEvent. Each method copies its arguments into a fresh JSONObject under
 * fixed key names. It then passes that object with a page name and id taken from a BuriedPage
 * constant, an event id and name taken from a BuriedEvent constant, and the literal "count". The
 * class holds no fields, so calls need no setup and may come in any order, and each call makes
 * exactly one sendEvent call. Exceptions thrown while the payload is filled are printed and
 * swallowed, so the send still happens.
 */
package com.velvenia.neets.BurialPointStatistics;

import org.json.JSONObject;

public class BuriedPointEventUtils {
    /**
     * 广告-广告出错
     */
    public static void sendEventErrorADV(String advId,String reason) {
        // Declared outside the try so the send after the catch can still reach it; because it is
        // assigned on the try's first line, an exception from a later put leaves a non-null object
        // holding only the keys added before the failure.
        JSONObject args = null;
        try{
            args = new JSONObject();
            // org.json drops a key whose value is null instead of storing it, so a null advId or
            // reason produces a payload without that key rather than an error.
            args.put("advID",advId);
            args.put("reason",reason);

        }catch (Exception e){
            // The exception is only printed; control falls through to the send, so the event is
            // still reported even when its payload is incomplete.
            e.printStackTrace();
        }
        // The page name and page id come from the same BuriedPage constant, and the event id and
        // name from the same BuriedEvent constant, so the two halves of each pair always match;
        // every method here passes "count" as the fourth argument.
        SendMessageService.sendEvent(BuriedPage.AdvertisementActivity.getPageName(),BuriedPage.AdvertisementActivity.getPageId(),BuriedEvent.ERROR_ADV.getEventId(),"count",BuriedEvent.ERROR_ADV.getEventName(),args);
    }

    /**
     * 搜索-点击热搜关键词
     */
    public static void sendEventSearchHot(String keyword,String sort) {
        JSONObject args = null;
        try{
            args = new JSONObject();
            // The keyword and the sort position are both stored as strings, as the caller gives
            // them.
            args.put("keyword",keyword);
            args.put("sort",sort);

        }catch (Exception e){
            e.printStackTrace();
        }
        // The hot-keyword click is reported under SearchVideoActivity, while the result-page
        // search events below use NewComprehensiveVideoFragment.
        SendMessageService.sendEvent(BuriedPage.SearchVideoActivity.getPageName(),BuriedPage.SearchVideoActivity.getPageId(),BuriedEvent.SEARCH_HOT_CLICK.getEventId(),"count",BuriedEvent.SEARCH_HOT_CLICK.getEventName(),args);
    }

    /**
     * 搜索结果tab切换
     */
    public static void sendEventSearchTabSwitch(String keyword,int tab) {
        JSONObject args = null;
        try{
            args = new JSONObject();
            args.put("keyword",keyword);
            // The numeric tab index is turned into a label before it is stored, so the payload
            // carries text, not the number; for example, tab 1 is sent as "条目".
            args.put("tab",getTabName(tab));

        }catch (Exception e){
            e.printStackTrace();
        }
        // The tab label stored above is the only value computed in this method; keyword is passed
        // through unchanged.
        SendMessageService.sendEvent(BuriedPage.NewComprehensiveVideoFragment.getPageName(),BuriedPage.NewComprehensiveVideoFragment.getPageId(),BuriedEvent.SEARCH_TAB_SWITCH.getEventId(),"count",BuriedEvent.SEARCH_TAB_SWITCH.getEventName(),args);
    }
    /**
     * Maps a result-tab index to the label sent in the tab key. Indexes 0 to 4 map in order to
     * fixed labels. Any other value, including negatives, returns an empty string instead of
     * throwing, so a bad index still produces an event. For example, tab 2 gives "全网" and tab 7
     * gives "".
     */
    private static String getTabName(int tab){
        switch (tab){
            case 0:return "综合";
            case 1:return "条目";
            case 2:return "全网";
            case 3:return "清单";
            case 4:return "话题";
            // The fallback keeps the payload's tab key present for unknown indexes.
            default:return "";
        }
    }
    /**
     * 搜索-综合-点击更多
     */
    public static void sendEventSearchCompreMore(String keyword,String module) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            args.put("keyword",keyword);
            args.put("module",module);
            // type is always the literal "more", so callers supply only keyword and module;
            // myRssModuleClickEvent stores the same literal under the same key.
            args.put("type","more");

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewComprehensiveVideoFragment.getPageName(),BuriedPage.NewComprehensiveVideoFragment.getPageId(),BuriedEvent.SEARCH_COMPRE_MORE_CLICK.getEventId(),"count",BuriedEvent.SEARCH_COMPRE_MORE_CLICK.getEventName(),args);
    }

    /**
     * 搜索-综合-条目-点击搜索结果
     */
    public static void sendEventSearchCompreEntry(String keyword,String itemId,String itemTitle,String sort) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            // Each result-click method below shares the keyword and sort keys. Only the pair of
            // keys naming the clicked result changes with the result kind.
            args.put("keyword",keyword);
            args.put("itemId",itemId);
            args.put("itemTitle",itemTitle);
            // sort arrives as a String here, so it is stored as a JSON string. Methods that take
            // an int sort store it as a JSON number.
            args.put("sort",sort);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewComprehensiveVideoFragment.getPageName(),BuriedPage.NewComprehensiveVideoFragment.getPageId(),BuriedEvent.SEARCH_COMPRE_ENTRY_CLICK.getEventId(),"count",BuriedEvent.SEARCH_COMPRE_ENTRY_CLICK.getEventName(),args);
    }
    /**
     * 搜索-综合-清单-点击搜索结果
     */
    public static void sendEventSearchCompreList(String keyword,String colItemId,String colItemTitle,String sort) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            args.put("keyword",keyword);
            // A list result is identified by colItemId and colItemTitle rather than the itemId and
            // itemTitle keys used for entries.
            args.put("colItemId",colItemId);
            args.put("colItemTitle",colItemTitle);
            args.put("sort",sort);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewComprehensiveVideoFragment.getPageName(),BuriedPage.NewComprehensiveVideoFragment.getPageId(),BuriedEvent.SEARCH_COMPRE_LIST_CLICK.getEventId(),"count",BuriedEvent.SEARCH_COMPRE_LIST_CLICK.getEventName(),args);
    }
    /**
     * 搜索-综合-话题-点击搜索结果
     */
    public static void sendEventSearchCompreTopic(String keyword,String topicId,String topicName,String sort) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            args.put("keyword",keyword);
            // topicId is a String here, whereas topicModuleFeedTopicClick takes an int topicId and
            // stores it as a number.
            args.put("topicId",topicId);
            args.put("topicName",topicName);
            args.put("sort",sort);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewComprehensiveVideoFragment.getPageName(),BuriedPage.NewComprehensiveVideoFragment.getPageId(),BuriedEvent.SEARCH_COMPRE_TOPIC_CLICK.getEventId(),"count",BuriedEvent.SEARCH_COMPRE_TOPIC_CLICK.getEventName(),args);
    }
    /**
     * 搜索-综合-笔记-点击搜索结果
     */
    public static void sendEventSearchCompreNote(String keyword,String noteId,String noteTitle,String noteContent,String sort) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            args.put("keyword",keyword);
            // A note click carries three describing keys, id, title and content, plus keyword and
            // sort, for five keys in all.
            args.put("noteId",noteId);
            args.put("noteTitle",noteTitle);
            args.put("noteConent",noteContent);
            args.put("sort",sort);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewComprehensiveVideoFragment.getPageName(),BuriedPage.NewComprehensiveVideoFragment.getPageId(),BuriedEvent.SEARCH_COMPRE_NOTE_CLICK.getEventId(),"count",BuriedEvent.SEARCH_COMPRE_NOTE_CLICK.getEventName(),args);
    }

    /**
     * 发现-点击网速工具
     */
    public static void netToolClickEvent() {
        // With no arguments to store, an empty JSONObject is passed directly and no try block is
        // needed.
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(),BuriedPage.NewDiscoveryFragment.getPageId(),BuriedEvent.DISCOVERY_NET_TOOL_CLICK.getEventId(),"count",BuriedEvent.DISCOVERY_NET_TOOL_CLICK.getEventName(),new JSONObject());
    }

    /**
     * 发现-搜索
     */
    public static void searchClickEvent(String src) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            // src is the only key, so a null src leaves the payload empty.
            args.put("src",src);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(),BuriedPage.NewDiscoveryFragment.getPageId(),BuriedEvent.DISCOVERY_SEARCH_CLICK.getEventId(),"count",BuriedEvent.DISCOVERY_SEARCH_CLICK.getEventName(),args);
    }

    /**
     * 发现-最近看过-点击卡片
     */
    public static void recentlyWatchClick(String itemId,String itemTitle,String type,String sort) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            // Discovery events are all reported under the NewDiscoveryFragment page.
            args.put("itemId",itemId);
            args.put("itemTitle",itemTitle);
            args.put("type",type);
            // sort is a String in this method, so it is stored as a JSON string.
            // recentlyWatchGotoClick stores its int sort as a number.
            args.put("sort",sort);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(),BuriedPage.NewDiscoveryFragment.getPageId(),BuriedEvent.DISCOVERY_RECENTLY_WATCH_CLICL.getEventId(),"count",BuriedEvent.DISCOVERY_RECENTLY_WATCH_CLICL.getEventName(),args);
    }

    /**
     * 发现-订阅-点击展示模块
     */
    public static void subscribeCickEcent(String familyId,String familyName,int sort) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            // familyId and familyName are stored under the itemId and itemTitle keys, not under
            // keys of their own names.
            args.put("itemId",familyId);
            args.put("itemTitle",familyName);
            // The int overload of put stores sort as a JSON number; for example, sort 3 is sent as
            // 3, not "3".
            args.put("sort",sort);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(),BuriedPage.NewDiscoveryFragment.getPageId(),BuriedEvent.DISCOVERY_SUBSCRIBE_CLICK.getEventId(),"count",BuriedEvent.DISCOVERY_SUBSCRIBE_CLICK.getEventName(),args);
    }

    /**
     * 发现-订阅-点击更多
     */
    public static void myRssModuleClickEvent(String location) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            // location is given by the caller; type is fixed to "more", as in
            // sendEventSearchCompreMore.
            args.put("location",location);
            args.put("type","more");

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(),BuriedPage.NewDiscoveryFragment.getPageId(),BuriedEvent.DISCOVERY_SUBSCRIBE_MORE.getEventId(),"count",BuriedEvent.DISCOVERY_SUBSCRIBE_MORE.getEventName(),args);
    }

    /**
     * 发现-猜你喜欢-点击展示模块
     */
    public static void sendEventHomeGuessFavModule(String type) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            // type is the only key, so this event is told apart from the item click below only by
            // its event id.
            args.put("type",type);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(),BuriedPage.NewDiscoveryFragment.getPageId(),BuriedEvent.HOME_GUESS_FAV_MODULE_CLICK.getEventId(),"count",BuriedEvent.HOME_GUESS_FAV_MODULE_CLICK.getEventName(),args);
    }

    /**
     * 发现-猜你喜欢-点击条目
     */
    public static void sendEventHomeGuessFavItem(String itemId,String itemTitle,String sort,String type) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            // The module click above carries only the type key. This method adds the item's id,
            // title and sort.
            args.put("itemId",itemId);
            args.put("itemTitle",itemTitle);
            args.put("sort",sort);
            args.put("type",type);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(),BuriedPage.NewDiscoveryFragment.getPageId(),BuriedEvent.HOME_GUESS_FAV_ITEM_CLICK.getEventId(),"count",BuriedEvent.HOME_GUESS_FAV_ITEM_CLICK.getEventName(),args);
    }

    /**
     * 发现-文章-点击文章
     */
    public static void sendEventHomeArticle(String src,String tab,String articleId,String sort) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            // src and tab together place the article; articleId and sort identify which one and
            // where it sits in the list.
            args.put("src",src);
            args.put("tab",tab);
            args.put("articleId",articleId);
            args.put("sort",sort);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(),BuriedPage.NewDiscoveryFragment.getPageId(),BuriedEvent.HOME_ARTICLE_CLICK.getEventId(),"count",BuriedEvent.HOME_ARTICLE_CLICK.getEventName(),args);
    }

    /**
     * 发现-文章-点击模块
     */
    public static void sendEventHomeArticleModule(String tab,String type) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            // Holds just the tab and type keys, without any article id.
            args.put("tab",tab);
            args.put("type",type);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(),BuriedPage.NewDiscoveryFragment.getPageId(),BuriedEvent.HOME_ARTICLE_MODULE_CLICK.getEventId(),"count",BuriedEvent.HOME_ARTICLE_MODULE_CLICK.getEventName(),args);
    }


    /**
     * 发现-文章-点击条目
     */
    public static void sendEventHomeArticleItem(String articleId,String itemId,String itemTitle) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            // Links the clicked item back to its article through articleId.
            args.put("articleId",articleId);
            args.put("itemId",itemId);
            args.put("itemTitle",itemTitle);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(),BuriedPage.NewDiscoveryFragment.getPageId(),BuriedEvent.HOME_ARTICLE_ITEM_CLICK.getEventId(),"count",BuriedEvent.HOME_ARTICLE_ITEM_CLICK.getEventName(),args);
    }


    /**
     * 发现-模块-点击展示模块
     */
    public static void sendEventHomeModuleFeed(String moduleId,String moduleType,String moduleDesc,String moduleTitle,String type,String location) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            // The four module keys are copied unchanged into sendEventHomeModuleFeedItem's
            // payload, so module and item clicks can be matched on moduleId.
            args.put("moduleId",moduleId);
            args.put("moduleType",moduleType);
            args.put("moduleDesc",moduleDesc);
            args.put("moduleTitle",moduleTitle);
            args.put("type",type);
            // location and type describe the click itself, not the module.
            args.put("location",location);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(),BuriedPage.NewDiscoveryFragment.getPageId(),BuriedEvent.HOME_MODULE_FEED_CLICK.getEventId(),"count",BuriedEvent.HOME_MODULE_FEED_CLICK.getEventName(),args);
    }


    /**
     * 发现-模块-点击条目
     */
    public static void sendEventHomeModuleFeedItem(String moduleId,String moduleType,String moduleDesc,String moduleTitle,String itemId,String itemTitle,String sort,int list) {

        JSONObject args = null;
        try{
            args = new JSONObject();
            args.put("moduleId",moduleId);
            args.put("moduleType",moduleType);
            args.put("moduleDesc",moduleDesc);
            args.put("moduleTitle",moduleTitle);
            args.put("itemId",itemId);
            args.put("itemTitle",itemTitle);
            args.put("sort",sort);
            // list is an int and is stored as a JSON number, while sort in this method is a
            // String.
            args.put("list",list);

        }catch (Exception e){
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(),BuriedPage.NewDiscoveryFragment.getPageId(),BuriedEvent.HOME_MODULE_FEED_ITEM_CLICK.getEventId(),"count",BuriedEvent.HOME_MODULE_FEED_ITEM_CLICK.getEventName(),args);
    }


    /**
     * 卡顿-点击卡顿
     */
    public static void sendPlayStuckClick(String videoId, String videoName, String episode, String videoSite, String videoUrl, String resourceId, String resourceType) {
        // Playback events are reported under the VideoPlayActivity page and carry seven keys
        // describing the video and its source.
        JSONObject args = null;
        try {
            args = new JSONObject();
            args.put("videoId", videoId);
            args.put("videoName", videoName);
            args.put("episode", episode);
            args.put("videoSite", videoSite);
            args.put("videoUrl", videoUrl);
            args.put("resourceId", resourceId);
            args.put("resourceType", resourceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.VideoPlayActivity.getPageName(), BuriedPage.VideoPlayActivity.getPageId(), BuriedEvent.PLAY_STUCK_CLICK.getEventId(),
                "count", BuriedEvent.PLAY_STUCK_CLICK.getEventName(), args);
    }

    /**
     * 无法播放-点击无法播放
     */
    public static void sendUnalbePlayClick(String videoId, String videoName, String episode, String videoSite, String videoUrl, String resourceId, String resourceType) {
        // Builds the same seven keys as sendPlayStuckClick; only the BuriedEvent constant differs.
        JSONObject args = null;
        try {
            args = new JSONObject();
            args.put("videoId", videoId);
            args.put("videoName", videoName);
            args.put("episode", episode);
            args.put("videoSite", videoSite);
            args.put("videoUrl", videoUrl);
            args.put("resourceId", resourceId);
            args.put("resourceType", resourceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.VideoPlayActivity.getPageName(), BuriedPage.VideoPlayActivity.getPageId(), BuriedEvent.UNABLE_PLAY_CLICK.getEventId(),
                "count", BuriedEvent.UNABLE_PLAY_CLICK.getEventName(), args);
    }

    /**
     * 换源-点击换源按钮
     */
    public static void sendChangeUrlClick(String videoId, String videoName, String episode, String videoSite, String videoUrl, String resourceId, int resourceType) {
        JSONObject args = null;
        try {
            args = new JSONObject();
            args.put("videoId", videoId);
            args.put("videoName", videoName);
            args.put("episode", episode);
            args.put("videoSite", videoSite);
            args.put("videoUrl", videoUrl);
            args.put("resourceId", resourceId);
            // resourceType is an int in this method, so it is stored as a JSON number. The two
            // methods above store it as a string.
            args.put("resourceType", resourceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.VideoPlayActivity.getPageName(), BuriedPage.VideoPlayActivity.getPageId(), BuriedEvent.CHANGE_URL_CLICK.getEventId(),
                "count", BuriedEvent.CHANGE_URL_CLICK.getEventName(), args);
    }

    /**
     * 条目评分-展示
     */
    public static void sendItemScoreShow(String itemId, String itemTitle) {
        JSONObject args = null;
        try {
            args = new JSONObject();
            // Only the item's id and title are sent when the score prompt is shown; the chosen
            // score is added by sendItemScoreClick.
            args.put("itemId", itemId);
            args.put("itemTitle", itemTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.VideoPlayActivity.getPageName(), BuriedPage.VideoPlayActivity.getPageId(), BuriedEvent.ITEM_SCORE_SHOW.getEventId(),
                "count", BuriedEvent.ITEM_SCORE_SHOW.getEventName(), args);
    }

    /**
     * 条目评分-点击
     */
    public static void sendItemScoreClick(String itemId, String itemTitle, String score) {
        JSONObject args = null;
        try {
            args = new JSONObject();
            args.put("itemId", itemId);
            args.put("itemTitle", itemTitle);
            // score is taken as a String and stored as text.
            args.put("score", score);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.VideoPlayActivity.getPageName(), BuriedPage.VideoPlayActivity.getPageId(), BuriedEvent.ITEM_SCORE_CLICK.getEventId(),
                "count", BuriedEvent.ITEM_SCORE_CLICK.getEventName(), args);
    }

    /**
     * 搜索-全网-资源-播放源点击
     */
    public static void searchSumGlobalClick(String keyword, String videoSite, String lineName, int resCnt, int list, int sort) {
        JSONObject args = null;
        try {
            args = new JSONObject();
            args.put("keyword", keyword);
            args.put("videoSite", videoSite);
            args.put("lineName", lineName);
            // resCnt, list and sort are ints and are stored as JSON numbers.
            args.put("resCnt", resCnt);
            args.put("list", list);
            args.put("sort", sort);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This web-source click is reported under NewComprehensiveVideoFragment, the same page as
        // the other result-page search events.
        SendMessageService.sendEvent(BuriedPage.NewComprehensiveVideoFragment.getPageName(), BuriedPage.NewComprehensiveVideoFragment.getPageId(), BuriedEvent.SEARCH_WEB_SOURCE_CLICK.getEventId(),
                "count", BuriedEvent.SEARCH_WEB_SOURCE_CLICK.getEventName(), args);
    }

    /**
     * 发现-话题-话题卡片点击
     */
    public static void topicModuleFeedTopicClick(int topicId, String topicName, int joinCount, int list, int sort) {
        JSONObject args = null;
        try {
            args = new JSONObject();
            // topicId, joinCount, list and sort are all ints, so only topicName is stored as text.
            args.put("topicId", topicId);
            args.put("topicName", topicName);
            args.put("joinCount", joinCount);
            args.put("list", list);
            args.put("sort", sort);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(), BuriedPage.NewDiscoveryFragment.getPageId(), BuriedEvent.HOMEPAGE_TOPIC_CLICK.getEventId(),
                "count", BuriedEvent.HOMEPAGE_TOPIC_CLICK.getEventName(), args);
    }

    /**
     * 发现-返回顶部
     */
    public static void back2Top() {
        // Like netToolClickEvent, this method takes no arguments and sends an empty payload.
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(), BuriedPage.NewDiscoveryFragment.getPageId(), BuriedEvent.BACK_TO_TOP.getEventId(),
                "count", BuriedEvent.BACK_TO_TOP.getEventName(), new JSONObject());
    }

    /**
     * 发现-最近看过-前往按钮点击
     */
    public static void recentlyWatchGotoClick(String itemId, String itemTitle, int sort){
        JSONObject args = null;
        try {
            args = new JSONObject();
            args.put("itemId", itemId);
            args.put("itemTitle", itemTitle);
            // sort is an int here and is stored as a number.
            args.put("sort", sort);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses RECENTLY_TO_ITEM_DETAIL, a separate event from DISCOVERY_RECENTLY_WATCH_CLICL. Its
        // payload has no type key, and its sort is numeric.
        SendMessageService.sendEvent(BuriedPage.NewDiscoveryFragment.getPageName(), BuriedPage.NewDiscoveryFragment.getPageId(), BuriedEvent.RECENTLY_TO_ITEM_DETAIL.getEventId(),
                "count", BuriedEvent.RECENTLY_TO_ITEM_DETAIL.getEventName(), args);
    }
}
