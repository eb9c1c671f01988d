/*
 * Holds the numeric ad-source codes, the string codes for requested ad placements and for returned
 * ad formats, and the account and slot identifiers used to set up each ad provider.
 */
package com.velvenia.neets.constant;

public class AdPlatformConstant {

    /**
     * Source codes are not contiguous (1, 2, 4, 6), so code that maps them must match exact values
     * rather than ranges.
     */
    public static final int adplatform_neet = 1;//广告来自自有平台
    public static final int adplatform_beiye = 2;//广告来自倍业
    public static final int adplatform_chuanshanjia = 4;//广告来自穿山甲
    public static final int adplatform_guangdiantong = 6;//广告来自广点通；

    public static final String adspotId = "YOUR_AD_SPOT_ID";//广告id
    /**
     * Request-side placement code. It shares the value "1" with adresulttype_open_screen but
     * belongs to a different family, so the two sets must not be compared with each other.
     */
    public static final String adtype_open_screen = "1";//需要展示的广告为开屏广告；

    /**
     * Result-side format codes run from "1" to "5". They overlap numerically with the adtype_
     * codes, so a value is only meaningful together with the field it came from.
     */
    public static final String adresulttype_open_screen = "1";//广告为开屏广告；
    public static final String adresulttype_circle = "2";//广告为小圆球广告；
    public static final String adresulttype_hengfu = "3";//广告为悬浮广告；
    public static final String adresulttype_insert_screen = "4";//广告为插屏广告；
    public static final String adresulttype_info_flow = "5";//广告为信息流广告；

    /**
     * Placement codes continue after the open-screen request code "1" and run from "2" up to "10".
     */
    public static final String adtype_index = "2";//广告展示类型为findFragment
    public static final String adtype_community = "3";//广告展示类型为社区首页
    public static final String adtype_video_detail = "4";//广告展示类型为视频详情页
    public static final String adtype_player = "5";//广告展示类型为播放器开始页面
    public static final String adtype_search = "6";//广告展示类型为搜索页
    public static final String adtype_category = "7";
    public static final String adtype_videoplayer = "8";//视频播放
    public static final String adtype_search_compre = "9";//视频搜索页
    public static final String adtype_topic_detail = "10";//视频话题页

    /**
     * Used together with mediaKey below as one id-and-key pair for the same provider.
     */
    public static final String mediaId = "YOUR_MEDIA_ID";//媒体id；倍业

    public static final String mediaKey = "YOUR_MEDIA_KEY";//媒体key；倍业


    /**
     * 穿山甲的appid和开屏广告id
     */
    public static final String csj_appid = "YOUR_CSJ_APP_ID";
    public static final String csj_slotid = "YOUR_CSJ_SLOT_ID";//开屏
    public static final String csj_slotid_banner = "YOUR_CSJ_BANNER_SLOT_ID";

    /**
     * 广点通的appid和开屏广告id
     */
    public static final String gdt_mediaid = "YOUR_GDT_MEDIA_ID";
    public static final String gdt_slotid = "YOUR_GDT_SLOT_ID";
    public static final String GDT_ID = "YOUR_GDT_APP_ID";
    public static final String GDT_KP_ID = "YOUR_GDT_KP_ID";
    public static final String GDT_MAINPAGE_ID = "YOUR_GDT_MAINPAGE_ID";
    public static final String GDT_MAIN_DIALOG_ID = "YOUR_GDT_MAIN_DIALOG_ID";
    public static final String GDT_EXIT_ID = "YOUR_GDT_EXIT_ID";

}
