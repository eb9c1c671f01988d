/*
 * A fixed list of statistics pages: each constant pairs a page id, "P" plus three digits, with a
 * Chinese display name. Because page views pass a simple class name, a page is found by a constant
 * whose name equals that class name.
 */
package com.velvenia.neets.BurialPointStatistics;

/**
 * The pages that statistics report, named after their classes (SendMessageService.EnterPager passes the simple class name).
 * StatisticsPresenter.Enter picks the extra fields of a page view by these page names.
 */
public enum BuriedPage {
    /**
     * The constant's name is what must equal the page class's simple name, so renaming either side
     * breaks the match for that page.
     */
    AdvertisementActivity("P001", "开屏广告页"),
    AdvertisementCenterActivity("P002", "广告中心"),
    AllFragment("P003", "全部剧集"),
    BeforePlayerDialogFragment("P004", "播放前跳转"),
    CommunityHomeFragment("P005", "社区"),
    DiscoveryFragment("P006", "首页tab页"),
    HomePageFragment("P007", "首页"),
    InventoryFragment("P008", "剧单"),
    ItemSeriesListFragment("P009", "条目剧集"),
    ItemSourceCommentFragment("P010", "条目笔记"),
    ItemWebSourceFragment("P011", "条目来源"),
    MyFragment("P012", "我的"),
    NewCategoryFragment("P013", "分类"),
    NewComprehensiveVideoFragment("P014", "搜索综合"),
    NewDiscoveryFragment("P015", "新发现"),
    NewVideoDetailActivity("P016", "条目详情页"),
    PersonalListFragment("P017", "个人剧单"),
    PersonalNoteFragment("P018", "个人笔记"),
    Personal_AttentionTopicFragment("P019", "个人话题"),
    RecommentFragment("P020", "推荐剧集"),
    SeachDramaFragment("P021", "搜索剧单"),
    SearchVideoActivity("P022", "搜索页"),
    TopicFragment("P023", "搜索话题"),
    VideoItemFragment("P024", "搜索条目"),
    VideoPlayActivity("P025", "播放页"),
    WholeWebSiteVideoFragment("P026", "搜索全网");

    /**
     * Page ids run without gaps from P001 to P026 in declaration order.
     */
    private final String pageId;
    private final String pageName;

    BuriedPage(String pageId, String pageName) {
        this.pageId = pageId;
        this.pageName = pageName;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }
}
