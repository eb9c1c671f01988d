/*
 * Models a paged list of web sources: the top level holds counts, a more flag and a list of sites,
 * each site (ListBean) holds its themes, and each theme (ThemesBean) holds its episodes (the
 * nested SeriesBean). Apart from plain accessors, a site's getThemes() writes first and last flags
 * into its themes every time it is called. Those flags are the only state shared across levels.
 * They are transient and have no setters, so they hold only after getThemes() has run on the
 * current list.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Web sources of an item or of a search: list groups the themes (a show on one site) by site.
 * total counts the sites and totalThemes the themes; more tells whether another page exists.
 */
public class WebSourceBean implements Serializable {

    /**
     * total and totalThemes are stored as received and never recomputed from list, so they can
     * disagree with list.size() or with the summed theme counts.
     */
    private int total;
    private int totalThemes;
    private boolean more;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalThemes() {
        return totalThemes;
    }

    public void setTotalThemes(int totalThemes) {
        this.totalThemes = totalThemes;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One site (name is its domain) and the themes found on it.
     */
    public static class ListBean implements Serializable {

        private String name;
        private String label;
        /**
         * May stay null; getThemes() and getThemeCount() both handle that case without failing.
         */
        private List<ThemesBean> themes;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Also marks the first and the last theme of this site, so that a theme row can hide its
         * outer dividers.
         */
        public List<ThemesBean> getThemes() {
            // The flags are recomputed on each call from the current order, so reordering, adding
            // or removing themes is picked up at the next call. Example with three themes: index 0
            // gets first=true and last=false, index 1 gets both false, and index 2 gets
            // first=false and last=true. A single theme gets both true, and an empty list leaves
            // nothing to mark.
            if (themes != null) {
                for (int i = 0; i < themes.size(); i++) {
                    ThemesBean theme = themes.get(i);
                    theme.first = i == 0;
                    theme.last = i == themes.size() - 1;
                }
            }
            // Returns the same list, not a copy, so changes by the caller alter this site's
            // themes.
            return themes;
        }

        public void setThemes(List<ThemesBean> themes) {
            this.themes = themes;
        }

        /**
         * The number of themes of this site.
         */
        public int getThemeCount() {
            // Counts without touching the first and last flags, so calling only this does not
            // refresh them; a null list counts as 0.
            return themes == null ? 0 : themes.size();
        }

        /**
         * One theme on a site. watchState (1 watched) and recentlyWatch are set on the client from
         * the stored watch records.
         */
        public static class ThemesBean implements Serializable {

            /**
             * id and themeId are separate fields, both kept; nothing here ties one to the other.
             */
            private String id;
            private String themeId;
            private String themeName;
            private String domainName;
            private String auxiliaryInfo;
            private String linkName;
            private String url;
            private String videoUrl;
            private String videoSeriesName;
            /**
             * seriesCount is stored apart from series, so it need not equal series.size().
             */
            private int seriesCount;
            private String seriesNum;
            private int colUrlsNum;
            /**
             * watchState and recentlyWatch have setters so client code can overwrite what the
             * server sent; watchState is 0 and recentlyWatch false on a new object.
             */
            private int watchState;
            private boolean recentlyWatch;
            /**
             * Inside ThemesBean, SeriesBean names the nested class below, which hides the
             * package's top-level SeriesBean; reaching that one from here needs its full name.
             */
            private List<SeriesBean> series;
            // Position of this theme within its site, set by ListBean.getThemes().
            private transient boolean first;
            /**
             * transient keeps both flags out of Java serialization, so a deserialized theme reads
             * false for both until its site's getThemes() runs again.
             */
            private transient boolean last;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getThemeId() {
                return themeId;
            }

            public void setThemeId(String themeId) {
                this.themeId = themeId;
            }

            public String getThemeName() {
                return themeName;
            }

            public void setThemeName(String themeName) {
                this.themeName = themeName;
            }

            public String getDomainName() {
                return domainName;
            }

            public void setDomainName(String domainName) {
                this.domainName = domainName;
            }

            public String getAuxiliaryInfo() {
                return auxiliaryInfo;
            }

            public void setAuxiliaryInfo(String auxiliaryInfo) {
                this.auxiliaryInfo = auxiliaryInfo;
            }

            public String getLinkName() {
                return linkName;
            }

            public void setLinkName(String linkName) {
                this.linkName = linkName;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoSeriesName() {
                return videoSeriesName;
            }

            public void setVideoSeriesName(String videoSeriesName) {
                this.videoSeriesName = videoSeriesName;
            }

            public int getSeriesCount() {
                return seriesCount;
            }

            public void setSeriesCount(int seriesCount) {
                this.seriesCount = seriesCount;
            }

            public String getSeriesNum() {
                return seriesNum;
            }

            public void setSeriesNum(String seriesNum) {
                this.seriesNum = seriesNum;
            }

            public int getColUrlsNum() {
                return colUrlsNum;
            }

            public void setColUrlsNum(int colUrlsNum) {
                this.colUrlsNum = colUrlsNum;
            }

            public int getWatchState() {
                return watchState;
            }

            public void setWatchState(int watchState) {
                this.watchState = watchState;
            }

            public boolean isRecentlyWatch() {
                return recentlyWatch;
            }

            public void setRecentlyWatch(boolean recentlyWatch) {
                this.recentlyWatch = recentlyWatch;
            }

            public List<SeriesBean> getSeries() {
                return series;
            }

            public void setSeries(List<SeriesBean> series) {
                this.series = series;
            }

            /**
             * Reads the flag written by ListBean.getThemes(); a theme held on to after its list
             * changed can carry stale values until that getter runs again.
             */
            public boolean isFirst() {
                return first;
            }

            public boolean isLast() {
                return last;
            }

            /**
             * One episode of a theme with its page url, video url and domain; it has only
             * accessors and no derived values.
             */
            public static class SeriesBean implements Serializable {

                private String id;
                private String seriesName;
                private String seriesNum;
                private String seriesUrl;
                private String videoUrl;
                private String domainName;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSeriesName() {
                    return seriesName;
                }

                public void setSeriesName(String seriesName) {
                    this.seriesName = seriesName;
                }

                public String getSeriesNum() {
                    return seriesNum;
                }

                public void setSeriesNum(String seriesNum) {
                    this.seriesNum = seriesNum;
                }

                public String getSeriesUrl() {
                    return seriesUrl;
                }

                public void setSeriesUrl(String seriesUrl) {
                    this.seriesUrl = seriesUrl;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                public String getDomainName() {
                    return domainName;
                }

                public void setDomainName(String domainName) {
                    this.domainName = domainName;
                }
            }
        }
    }
}
