/*
 * Nests three levels. A ThemeBean holds the themes of one site, each ThemesBean is one theme with
 * its list of episodes, and each SeriesBean is one episode of that theme. domainName and
 * auxiliaryInfo appear on both the theme and each episode, so either level can be read without the
 * other. seriesCount arrives from the server next to the series list, and nothing in this class
 * keeps the two equal.
 */
package com.velvenia.neets.model;

import java.util.List;

/**
 * Themes of one web site for an item (data of the grab-themes envelope). label holds space
 * separated tags.
 */
public class ThemeBean {

    /**
     * To get the tags, split on spaces: "a b c" gives three tags, but label.split(" ") on "a  b"
     * gives "a", "" and "b" because of the double space.
     */
    private String label;
    /**
     * Null until set, so reading it needs a null check before iterating.
     */
    private List<ThemesBean> themes;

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

    /**
     * Static so it can be created without a ThemeBean instance.
     */
    public static class ThemesBean {

        private String themeId;
        private String themeName;
        private String domainName;
        private String auxiliaryInfo;
        /**
         * An int stored on its own rather than derived from series.size(); for example a count of
         * 40 may sit beside a list that holds fewer entries.
         */
        private int seriesCount;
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

        public List<SeriesBean> getSeries() {
            return series;
        }

        public void setSeries(List<SeriesBean> series) {
            this.series = series;
        }

        /**
         * One episode of the theme. Unlike WebSeriesBean.SeriesBean, it carries auxiliaryInfo and
         * has no watch flags, so watch state cannot be recorded on this type.
         */
        public static class SeriesBean {

            private String id;
            private String seriesName;
            /**
             * Episode number as text, so numeric ordering needs parsing first.
             */
            private String seriesNum;
            /**
             * seriesUrl and videoUrl are two independent strings; this class does not derive one
             * from the other.
             */
            private String seriesUrl;
            private String videoName;
            private String videoUrl;
            private String domainName;
            private String auxiliaryInfo;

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

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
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

            public String getAuxiliaryInfo() {
                return auxiliaryInfo;
            }

            public void setAuxiliaryInfo(String auxiliaryInfo) {
                this.auxiliaryInfo = auxiliaryInfo;
            }
        }
    }
}
