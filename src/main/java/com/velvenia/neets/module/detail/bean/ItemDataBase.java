/*
 * Realm record that groups stored state for one item: an id and a name, plus single and list links
 * to series, web-source, child, hot-source, drama and theme records. Every public getter and
 * setter delegates to a realmGet$/realmSet$ accessor, which on an unmanaged instance reads or
 * writes the field directly. pramalist and paramWebSourceList take a stored record and a freshly
 * loaded list. They mark each element watched or not by matching ids against the record's series
 * or web-source list, then return a new list holding the same elements.
 */
package com.velvenia.neets.module.detail.bean;

import com.velvenia.neets.model.VideoSourceBean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_velvenia_neets_module_detail_bean_ItemDataBaseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

public class ItemDataBase extends RealmObject
        implements com_velvenia_neets_module_detail_bean_ItemDataBaseRealmProxyInterface {
    private String id;
    private String name;
    private RealmList<ItemThemeBean> itemThemeBeanRealmList;

    /**
     * Only a Realm proxy instance gets its object context injected. A plain instance skips this
     * and behaves as an ordinary bean whose links are just field references.
     */
    public ItemDataBase() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmList<ItemThemeBean> getItemThemeBeanRealmList() {
        return realmGet$itemThemeBeanRealmList();
    }

    public void setItemThemeBeanRealmList(RealmList<ItemThemeBean> itemThemeBeanRealmList) {
        realmSet$itemThemeBeanRealmList(itemThemeBeanRealmList);
    }

    /**
     * Each linked type has both a single-object field and a RealmList field. These are separate
     * stored values, so setting one leaves the other as it was.
     */
    private HotSrcDataBase hotSrcDataBase;
    private RealmList<HotSrcDataBase> hotSrcDataBaseRealmList;
    private ItemWebSourceChildDataBase webSourceChildDataBase;
    private RealmList<ItemWebSourceChildDataBase> webSourceChildDataBaseRealmList;
    private ItemSeriesChildDataBase seriesChildDataBase;
    private RealmList<ItemSeriesChildDataBase> seriesChildDataBaseslist;

    public HotSrcDataBase getHotSrcDataBase() {
        return realmGet$hotSrcDataBase();
    }

    public void setHotSrcDataBase(HotSrcDataBase hotSrcDataBase) {
        realmSet$hotSrcDataBase(hotSrcDataBase);
    }

    public RealmList<HotSrcDataBase> getHotSrcDataBaseRealmList() {
        return realmGet$hotSrcDataBaseRealmList();
    }

    public void setHotSrcDataBaseRealmList(RealmList<HotSrcDataBase> hotSrcDataBaseRealmList) {
        realmSet$hotSrcDataBaseRealmList(hotSrcDataBaseRealmList);
    }

    public ItemWebSourceChildDataBase getWebSourceChildDataBase() {
        return realmGet$webSourceChildDataBase();
    }

    public void setWebSourceChildDataBase(ItemWebSourceChildDataBase webSourceChildDataBase) {
        realmSet$webSourceChildDataBase(webSourceChildDataBase);
    }

    public void setWebSourceChildDataBaseRealmList(RealmList<ItemWebSourceChildDataBase> webSourceChildDataBaseRealmList) {
        realmSet$webSourceChildDataBaseRealmList(webSourceChildDataBaseRealmList);
    }

    public RealmList<ItemWebSourceChildDataBase> getWebSourceChildDataBaseRealmList() {
        return realmGet$webSourceChildDataBaseRealmList();
    }

    public ItemSeriesChildDataBase getSeriesChildDataBase() {
        return realmGet$seriesChildDataBase();
    }

    public void setSeriesChildDataBase(ItemSeriesChildDataBase seriesChildDataBase) {
        realmSet$seriesChildDataBase(seriesChildDataBase);
    }

    public RealmList<ItemSeriesChildDataBase> getSeriesChildDataBaseslist() {
        return realmGet$seriesChildDataBaseslist();
    }

    public void setSeriesChildDataBaseslist(RealmList<ItemSeriesChildDataBase> seriesChildDataBaseslist) {
        realmSet$seriesChildDataBaseslist(seriesChildDataBaseslist);
    }

    /**
     * dramaBean and dramalist follow the same single-plus-list pattern as the other links. Nothing
     * in this class reads them besides their accessors.
     */
    private ItemDramaBean dramaBean;

    public ItemDramaBean getDramaBean() {
        return realmGet$dramaBean();
    }

    public void setDramaBean(ItemDramaBean dramaBean) {
        realmSet$dramaBean(dramaBean);
    }

    private RealmList<ItemDramaBean> dramalist;

    public RealmList<ItemDramaBean> getDramalist() {
        return realmGet$dramalist();
    }

    public void setDramalist(RealmList<ItemDramaBean> dramalist) {
        realmSet$dramalist(dramalist);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * websource and series are single links. The matching helpers read only the list forms,
     * serieslist and websourcelist, never these.
     */
    private ItemWebSourceDataBase websource;
    private ItemSeriesDataBase series;

    public ItemSeriesDataBase getSeries() {
        return realmGet$series();
    }

    public void setSeries(ItemSeriesDataBase series) {
        realmSet$series(series);
    }

    public ItemWebSourceDataBase getWebsource() {
        return realmGet$websource();
    }

    public void setWebsource(ItemWebSourceDataBase websource) {
        realmSet$websource(websource);
    }

    private RealmList<ItemSeriesDataBase> serieslist;

    public RealmList<ItemSeriesDataBase> getSerieslist() {
        return realmGet$serieslist();
    }

    public void setSerieslist(RealmList<ItemSeriesDataBase> serieslist) {
        realmSet$serieslist(serieslist);
    }

    private RealmList<ItemWebSourceDataBase> websourcelist;

    public RealmList<ItemWebSourceDataBase> getWebsourcelist() {
        return realmGet$websourcelist();
    }

    public void setWebsourcelist(RealmList<ItemWebSourceDataBase> websourcelist) {
        realmSet$websourcelist(websourcelist);
    }

    /**
     * Builds the watched state for a list of video sources from the series records stored on
     * itemDataBase. Each bean whose id equals a stored series id gets watch state 1 and that
     * record's recently flag; every other bean gets state 0 and false. For example, beans A, B and
     * C with stored records A (recent) and C (not recent) come out as A 1/true, B 0/false and C
     * 1/false.
     */
    public ArrayList<VideoSourceBean> pramalist(ItemDataBase itemDataBase, ArrayList<VideoSourceBean> videoSourceBeanArrayList) {
        ArrayList<VideoSourceBean> resultlist = new ArrayList<VideoSourceBean>();
        // The series list comes from the argument, not from this object, so the receiver's own
        // fields play no part in the result.
        RealmList<ItemSeriesDataBase> seriesDataBaseRealmList = itemDataBase.getSerieslist();
        // With a null or empty series list the loop is skipped. The beans then keep whatever watch
        // state and recently flag they arrived with and are only copied into the result.
        if (seriesDataBaseRealmList != null && seriesDataBaseRealmList.size() > 0) {
            for (int i = 0; i < videoSourceBeanArrayList.size(); i++) {
                VideoSourceBean videoSourceBean = videoSourceBeanArrayList.get(i);
                // The reset comes before the search, so a bean with no match ends at state 0 and
                // not recent even if it was marked on an earlier pass.
                videoSourceBean.setWatchState(0);
                videoSourceBean.setRecentlyWatch(false);
                // The inner loop does not stop at a match, so with duplicate ids the last matching
                // record's flag wins. Every comparison calls equals on the bean id, so that id
                // must be non-null.
                for (ItemSeriesDataBase itemSeriesDataBase : seriesDataBaseRealmList) {
                    if (videoSourceBean.getId().equals(itemSeriesDataBase.getId())) {
                        videoSourceBean.setWatchState(1);
                        videoSourceBean.setRecentlyWatch(itemSeriesDataBase.isRecently());
                    }
                }
                // The same object goes back at index i, so the caller's list keeps its order and
                // its elements are changed in place.
                videoSourceBeanArrayList.set(i, videoSourceBean);
            }
        }
        // The result is a new ArrayList over the same bean objects, so a later change to a bean
        // shows through both lists.
        resultlist.addAll(videoSourceBeanArrayList);
        return resultlist;
    }

    /**
     * Does the same pass as pramalist for web-source themes: each theme's themeId is compared with
     * the ids in itemDataBase's websourcelist. A match sets watch state 1 and copies that record's
     * recently flag; a miss leaves state 0 and false. As before, a null or empty stored list
     * leaves the themes untouched, and the returned list is new but shares the theme objects.
     */
    public List<WebSourceBean.ListBean.ThemesBean> paramWebSourceList(ItemDataBase itemDataBase, List<WebSourceBean.ListBean.ThemesBean> themesBeanList) {
        List<WebSourceBean.ListBean.ThemesBean> resultlist = new ArrayList<WebSourceBean.ListBean.ThemesBean>();
        RealmList<ItemWebSourceDataBase> webSourceDataBaseRealmList = itemDataBase.getWebsourcelist();
        if (webSourceDataBaseRealmList != null && webSourceDataBaseRealmList.size() > 0) {
            for (int i = 0; i < themesBeanList.size(); i++) {
                WebSourceBean.ListBean.ThemesBean themesBean = themesBeanList.get(i);
                themesBean.setWatchState(0);
                themesBean.setRecentlyWatch(false);
                for (ItemWebSourceDataBase webSourceDataBase : webSourceDataBaseRealmList) {
                    // equals is called on themeId, so each theme's themeId must be non-null. With
                    // duplicate stored ids, the last matching record decides the recently flag.
                    if (themesBean.getThemeId().equals(webSourceDataBase.getId())) {
                        themesBean.setWatchState(1);
                        themesBean.setRecentlyWatch(webSourceDataBase.isRecently());
                    }
                }
                // The write-back keeps the caller's list in the same order and holding the same
                // objects, now updated.
                themesBeanList.set(i, themesBean);
            }
        }
        resultlist.addAll(themesBeanList);
        return resultlist;
    }

    /**
     * These accessors back every public getter. On an unmanaged instance each one simply returns
     * its field.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$itemThemeBeanRealmList() {
        return itemThemeBeanRealmList;
    }

    @Override
    public HotSrcDataBase realmGet$hotSrcDataBase() {
        return hotSrcDataBase;
    }

    @Override
    public RealmList realmGet$hotSrcDataBaseRealmList() {
        return hotSrcDataBaseRealmList;
    }

    @Override
    public ItemWebSourceChildDataBase realmGet$webSourceChildDataBase() {
        return webSourceChildDataBase;
    }

    @Override
    public RealmList realmGet$webSourceChildDataBaseRealmList() {
        return webSourceChildDataBaseRealmList;
    }

    @Override
    public ItemSeriesChildDataBase realmGet$seriesChildDataBase() {
        return seriesChildDataBase;
    }

    @Override
    public RealmList realmGet$seriesChildDataBaseslist() {
        return seriesChildDataBaseslist;
    }

    @Override
    public ItemDramaBean realmGet$dramaBean() {
        return dramaBean;
    }

    @Override
    public RealmList realmGet$dramalist() {
        return dramalist;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public ItemWebSourceDataBase realmGet$websource() {
        return websource;
    }

    @Override
    public ItemSeriesDataBase realmGet$series() {
        return series;
    }

    /**
     * pramalist reads this list through getSerieslist, so whatever is stored here decides which
     * video sources count as watched.
     */
    @Override
    public RealmList realmGet$serieslist() {
        return serieslist;
    }

    /**
     * paramWebSourceList reads this list through getWebsourcelist to decide which themes count as
     * watched.
     */
    @Override
    public RealmList realmGet$websourcelist() {
        return websourcelist;
    }

    /**
     * These accessors back every public setter. On an unmanaged instance each one just assigns its
     * field and stores the reference it is given.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$itemThemeBeanRealmList(RealmList itemThemeBeanRealmList) {
        this.itemThemeBeanRealmList = itemThemeBeanRealmList;
    }

    @Override
    public void realmSet$hotSrcDataBase(HotSrcDataBase hotSrcDataBase) {
        this.hotSrcDataBase = hotSrcDataBase;
    }

    @Override
    public void realmSet$hotSrcDataBaseRealmList(RealmList hotSrcDataBaseRealmList) {
        this.hotSrcDataBaseRealmList = hotSrcDataBaseRealmList;
    }

    @Override
    public void realmSet$webSourceChildDataBase(ItemWebSourceChildDataBase webSourceChildDataBase) {
        this.webSourceChildDataBase = webSourceChildDataBase;
    }

    @Override
    public void realmSet$webSourceChildDataBaseRealmList(RealmList webSourceChildDataBaseRealmList) {
        this.webSourceChildDataBaseRealmList = webSourceChildDataBaseRealmList;
    }

    @Override
    public void realmSet$seriesChildDataBase(ItemSeriesChildDataBase seriesChildDataBase) {
        this.seriesChildDataBase = seriesChildDataBase;
    }

    @Override
    public void realmSet$seriesChildDataBaseslist(RealmList seriesChildDataBaseslist) {
        this.seriesChildDataBaseslist = seriesChildDataBaseslist;
    }

    @Override
    public void realmSet$dramaBean(ItemDramaBean dramaBean) {
        this.dramaBean = dramaBean;
    }

    @Override
    public void realmSet$dramalist(RealmList dramalist) {
        this.dramalist = dramalist;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$websource(ItemWebSourceDataBase websource) {
        this.websource = websource;
    }

    @Override
    public void realmSet$series(ItemSeriesDataBase series) {
        this.series = series;
    }

    /**
     * The list passed in becomes the one pramalist later walks, so replacing it changes the next
     * matching pass.
     */
    @Override
    public void realmSet$serieslist(RealmList serieslist) {
        this.serieslist = serieslist;
    }

    /**
     * The list passed in becomes the one paramWebSourceList later walks.
     */
    @Override
    public void realmSet$websourcelist(RealmList websourcelist) {
        this.websourcelist = websourcelist;
    }
}
