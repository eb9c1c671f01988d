/*
 * Builds every backend URL once, when the class loads, by appending fixed paths to one root taken
 * from the neets.server system property. The root is normalised by base and then extended into
 * service bases (community, message centre, main site, user centre, store), and most endpoints are
 * built from those bases rather than from the root directly. Because the constants are computed
 * only once, changing the property after the class has loaded has no effect on them.
 */
package com.velvenia.neets.constant;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 后端地址。所有地址都由同一个根地址拼出，根地址在类加载时从系统属性 neets.server 读取
 * （例如 "http://127.0.0.1:8080/"），因此必须在创建 AppComponent 之前设置。
 * BASE 类常量不以 "/" 结尾（ApiModule 会再加一个 "/"）；后面直接拼 id 的前缀以 "/" 结尾。
 */
public class ResourceConstants {

    /**
     * base trims the value and strips trailing slashes, so a root ending in two slashes loses both
     * and each path can begin with its own "/". Without the property the root is empty and every
     * constant is a bare path such as "/community". This field must stay above every constant that
     * uses it, since static fields initialise in text order.
     */
    private static final String B = base(System.getProperty("neets.server", ""));

    /** 社区 */
    public static final String COMMUNITYTEST = B + "/community";
    /** 主站旧接口 */
    public static final String SERVER_URL_BASE = B + "/api";
    /** 主站 */
    public static final String NEW_SERVER_URL_BASE = B + "/main";
    /** 消息中心 */
    public static final String MC = B + "/mc";
    /** 用户中心 */
    public static final String UC_SERVER_URL_BASE = B + "/uc";
    /** 商城 */
    public static final String MARKET_URL = B + "/store";
    /** 七牛上传地址（不带协议），OssServiceQiniu 用它固定上传区域 */
    public static final String QINIU_UP_HOST = B.replaceFirst("^https?://", "") + "/qiniu";

    // 社区：笔记、评论、点赞
    public static final String HOME_POST = COMMUNITYTEST + "/home?";
    /**
     * Five constants share this same "/notes/" prefix; the caller appends the note id and any
     * further path, so only the names, not the values, tell the operations apart.
     */
    public static final String NOTEDETAILS = COMMUNITYTEST + "/notes/";
    public static final String DELETENOTE = COMMUNITYTEST + "/notes/";
    public static final String COMMENT = COMMUNITYTEST + "/notes/";
    public static final String REPLY = COMMUNITYTEST + "/notes/";
    public static final String DELETENOTECOMMENT = COMMUNITYTEST + "/notes/";
    public static final String SHARE = COMMUNITYTEST + "/note-shares/";
    /**
     * Prefixes ending in "/" expect an id appended directly, while ones without it, such as this
     * one, are used as they are.
     */
    public static final String NOTELIKECARD = COMMUNITYTEST + "/note-likes";
    public static final String COMMENTSLIKE = COMMUNITYTEST + "/comment-likes/";
    public static final String SPREAD = COMMUNITYTEST + "/comments/";
    public static final String SPREADALL = COMMUNITYTEST + "/comment-replies/";
    public static final String FEEDBACK = COMMUNITYTEST + "/feedback";
    public static final String IMAGES = COMMUNITYTEST + "/images";
    public static final String PUBLISNOTE_MORE = COMMUNITYTEST + "/notes";
    public static final String NOTE_TYPE = COMMUNITYTEST + "/note-type/";
    // 社区：话题、用户
    public static final String HOTTOPIC = COMMUNITYTEST + "/topics/hot-and-joined";
    /**
     * Ends with the query parameter name, so the caller appends the keyword itself; no encoding
     * happens here.
     */
    public static final String KEYWORD = COMMUNITYTEST + "/topics/match?keyWord=";
    public static final String TOPIC = COMMUNITYTEST + "/topics/";
    /**
     * Same value as TOPIC, so either constant can be given the topic id.
     */
    public static final String COMMUNITY_DETETAILS = COMMUNITYTEST + "/topics/";
    public static final String PAGINGTOPIC = COMMUNITYTEST + "/topic-notes/";
    public static final String IINVOLVED = COMMUNITYTEST + "/involved";
    public static final String RELATIONSHIP = COMMUNITYTEST + "/users/";
    public static final String SEARCH_NOTE = COMMUNITYTEST + "/search/notes";

    // 消息中心
    public static final String LIKESALL = MC + "/messages/likes";
    public static final String REPLIES = MC + "/messages/replies";
    public static final String SUBSCRIBES = MC + "/messages/subscribes";
    /**
     * CLEAR and OPEN end in "/" for an appended path part, while SETTINGS, which shares OPEN's
     * path, is the bare settings address.
     */
    public static final String CLEAR = MC + "/messages/";
    public static final String OPEN = MC + "/settings/";
    public static final String SETTINGS = MC + "/settings";

    // 主站：搜索
    public static final String HOT_WORD = NEW_SERVER_URL_BASE + "/search/hot-words";
    public static final String API_SEARCHVIDEO_BY_KEYWORD_URL = NEW_SERVER_URL_BASE + "/search/suggest";
    public static final String API_ASEARCH_URL = NEW_SERVER_URL_BASE + "/search/items";
    public static final String SEACH_DRAMA = NEW_SERVER_URL_BASE + "/search/inventories";
    public static final String SEACH_SHORT_VIDEO = NEW_SERVER_URL_BASE + "/search/short-videos";
    public static final String API_NEWWEBSEACH = NEW_SERVER_URL_BASE + "/search/websites";
    // 主站：片源、剧集
    public static final String API_GRAB_THEMES = NEW_SERVER_URL_BASE + "/grab/themes";
    public static final String API_GRAB_THEME = NEW_SERVER_URL_BASE + "/grab/theme";
    public static final String API_VIDEO_SOURCE = NEW_SERVER_URL_BASE + "/video-sources";
    public static final String API_VIDEO_SOURCE_VSCOL = NEW_SERVER_URL_BASE + "/source-series";
    public static final String API_REACH_SERIES = NEW_SERVER_URL_BASE + "/series-reach";
    public static final String ITEM_SERIES_LIST = NEW_SERVER_URL_BASE + "/item-series/";
    /**
     * Differs from ITEM_SERIES_LIST only by the "-page" path; both take an id after the trailing
     * slash.
     */
    public static final String ITEM_SERIES_LSIT = NEW_SERVER_URL_BASE + "/item-series-page/";
    public static final String SIMILAR_VIDEO = NEW_SERVER_URL_BASE + "/similar-items/";
    public static final String RECOMMEND_LINK = NEW_SERVER_URL_BASE + "/series-links/";
    public static final String RECOMMEND_LINK_NEW = NEW_SERVER_URL_BASE + "/series/";
    public static final String RECOMMEND_ALL_LINK = NEW_SERVER_URL_BASE + "/series-all-links";
    public static final String URL_PLUS = NEW_SERVER_URL_BASE + "/links/like";
    public static final String URL_UNLIKE = NEW_SERVER_URL_BASE + "/links/unlike";
    public static final String MARK_RECENTLY = NEW_SERVER_URL_BASE + "/recently/";
    public static final String SUB_DELETE = NEW_SERVER_URL_BASE + "/recent-items/";
    // 主站：追剧、剧单收藏
    public static final String API_SUBSCRIBER_VIDEO = NEW_SERVER_URL_BASE + "/subscribe";
    public static final String AIP_CANCLE_SUBSCRIBER = NEW_SERVER_URL_BASE + "/unsubscribe";
    public static final String API_COLLECTION_DRAMA = NEW_SERVER_URL_BASE + "/inventory-collect";
    public static final String API_CANCLE_COLLECTION = NEW_SERVER_URL_BASE + "/inventory-uncollect";
    // 主站：足迹
    public static final String API_MARK_FOOTPRINT = NEW_SERVER_URL_BASE + "/footprints";
    /**
     * Same address as API_MARK_FOOTPRINT, so the value alone does not distinguish the two uses.
     */
    public static final String API_FOOTPRINT_LOG = NEW_SERVER_URL_BASE + "/footprints";
    public static final String API_DELETE_FOOTPRINT = NEW_SERVER_URL_BASE + "/footprints/delete";
    public static final String API_CLEAR_FOOTPRINT = NEW_SERVER_URL_BASE + "/footprints/clear";
    // 主站：广告、升级
    public static final String ADVERTIESEMENT_URL = NEW_SERVER_URL_BASE + "/ads";
    public static final String API_UPDATE = NEW_SERVER_URL_BASE + "/app/version";

    // 统计
    public static final String INIT_API = B + "/stat/init";
    /**
     * Statistics paths hang off the root itself, not off a service base, while the two usage paths
     * below sit under the store base.
     */
    public static final String ENTER_API = B + "/stat/enter";
    public static final String DURATION_API = B + "/stat/duration";
    public static final String EXIT_API = B + "/stat/exit";
    public static final String EVENT_API = B + "/stat/event";
    public static final String UPDATE_TIME = MARKET_URL + "/usage-time";
    public static final String MARKET_ACTION = MARKET_URL + "/actions";

    /** 1 或 2 时显示统计调试浮窗 */
    public static int flag = 0;

    /** 微信分享入口，由 SharePopWindow 创建 */
    public static IWXAPI WX_API;

    /**
     * Trims the value, then removes trailing slashes one at a time, so any number of them goes; an
     * empty or all-slash value returns the empty string. The "" default in the property lookup
     * means server is never null here.
     */
    private static String base(String server) {
        String s = server.trim();
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
