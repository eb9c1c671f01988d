// Stand-in for Realm (io.realm), whose Android library needs its native core: the accessor
// interface Realm's annotation processor generates for ItemDataBase, which the bean implements; it
// declares the realmGet$/realmSet$ accessors the bean overrides.
package io.realm;

import com.velvenia.neets.module.detail.bean.HotSrcDataBase;
import com.velvenia.neets.module.detail.bean.ItemDramaBean;
import com.velvenia.neets.module.detail.bean.ItemSeriesChildDataBase;
import com.velvenia.neets.module.detail.bean.ItemSeriesDataBase;
import com.velvenia.neets.module.detail.bean.ItemWebSourceChildDataBase;
import com.velvenia.neets.module.detail.bean.ItemWebSourceDataBase;

/**
 * Declares the realmGet$/realmSet$ accessors for an item bean's id, name, single linked beans and
 * RealmList fields. In this stub, RealmQuery calls the realmGet$ form by reflection when it
 * matches a condition on a field name.
 */
public interface com_velvenia_neets_module_detail_bean_ItemDataBaseRealmProxyInterface {
    String realmGet$id();
    RealmList realmGet$itemThemeBeanRealmList();
    HotSrcDataBase realmGet$hotSrcDataBase();
    RealmList realmGet$hotSrcDataBaseRealmList();
    ItemWebSourceChildDataBase realmGet$webSourceChildDataBase();
    RealmList realmGet$webSourceChildDataBaseRealmList();
    ItemSeriesChildDataBase realmGet$seriesChildDataBase();
    RealmList realmGet$seriesChildDataBaseslist();
    ItemDramaBean realmGet$dramaBean();
    RealmList realmGet$dramalist();
    String realmGet$name();
    ItemWebSourceDataBase realmGet$websource();
    ItemSeriesDataBase realmGet$series();
    RealmList realmGet$serieslist();
    RealmList realmGet$websourcelist();
    void realmSet$id(String id);
    void realmSet$itemThemeBeanRealmList(RealmList itemThemeBeanRealmList);
    void realmSet$hotSrcDataBase(HotSrcDataBase hotSrcDataBase);
    void realmSet$hotSrcDataBaseRealmList(RealmList hotSrcDataBaseRealmList);
    void realmSet$webSourceChildDataBase(ItemWebSourceChildDataBase webSourceChildDataBase);
    void realmSet$webSourceChildDataBaseRealmList(RealmList webSourceChildDataBaseRealmList);
    void realmSet$seriesChildDataBase(ItemSeriesChildDataBase seriesChildDataBase);
    void realmSet$seriesChildDataBaseslist(RealmList seriesChildDataBaseslist);
    void realmSet$dramaBean(ItemDramaBean dramaBean);
    void realmSet$dramalist(RealmList dramalist);
    void realmSet$name(String name);
    void realmSet$websource(ItemWebSourceDataBase websource);
    void realmSet$series(ItemSeriesDataBase series);
    void realmSet$serieslist(RealmList serieslist);
    void realmSet$websourcelist(RealmList websourcelist);
}
