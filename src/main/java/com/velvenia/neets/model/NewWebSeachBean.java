/*
 * Models a search answer as a three-level tree: each ListBean groups ThemesBean entries, and each
 * theme holds SeriesBean entries with their own URLs. Every level is a plain bean with getters and
 * setters. Lists are returned by reference and may be null when unset. The counts sit beside the
 * data they describe rather than being computed from it, and nothing in this class keeps total,
 * totalThemes or seriesCount in step with the list sizes.
 */
package com.velvenia.neets.model;

import java.util.List;

/**
 * Whole-web search answer: sites (list) with their themes and episodes. total and totalThemes are
 * counts as text.
 */
public class NewWebSeachBean {

    /**
     * Kept as a String, so it must be parsed, for example with Integer.parseInt, before any
     * arithmetic; a non-numeric value would then throw NumberFormatException.
     */
    private String total;
    private String totalThemes;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalThemes() {
        return totalThemes;
    }

    public void setTotalThemes(String totalThemes) {
        this.totalThemes = totalThemes;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each entry groups themes under one name and label; this ListBean is distinct from the
     * ListBean types nested in other beans.
     */
    public static class ListBean {

        private String name;
        private String label;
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

        public List<ThemesBean> getThemes() {
            return themes;
        }

        public void setThemes(List<ThemesBean> themes) {
            this.themes = themes;
        }

        public static class ThemesBean {

            private String themeId;
            private String themeName;
            /**
             * domainName exists both here and on each SeriesBean; the two are stored separately
             * and nothing copies one into the other.
             */
            private String domainName;
            private String auxiliaryInfo;
            /**
             * An int set as given and independent of series; for example it can read 40 while
             * series holds 3 entries, since nothing compares them.
             */
            private int seriesCount;
            /**
             * A theme carries its own videoUrl in addition to each series' seriesUrl.
             */
            private String videoUrl;
            private List<SeriesBean> series;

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

            public int getSeriesCount() {
                return seriesCount;
            }

            public void setSeriesCount(int seriesCount) {
                this.seriesCount = seriesCount;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public List<SeriesBean> getSeries() {
                return series;
            }

            public void setSeries(List<SeriesBean> series) {
                this.series = series;
            }

            public static class SeriesBean {

                /**
                 * Series ids are Strings, unlike the int ids used by notes, so compare them with
                 * equals, not ==.
                 */
                private String id;
                private String seriesName;
                private String seriesUrl;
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

                public String getSeriesUrl() {
                    return seriesUrl;
                }

                public void setSeriesUrl(String seriesUrl) {
                    this.seriesUrl = seriesUrl;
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
