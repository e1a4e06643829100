/*
 * Holds the full record of one news item: identifiers, title, introduction, cover and preview
 * references, body content, release and creation times, flags, counters, a release status and
 * nested references to its organization, news type and creator. Several fields are typed Object,
 * so whatever value is stored comes back untyped, and callers must check and cast it. The nested
 * organization, news type and creator beans each hold only an id and a version number. Every
 * accessor stores or returns its field unchanged; nothing is counted, formatted or validated here.
 */
package com.evvirio.secretarylibrary.bean;

public class NewInfoDetail {

    private int pkAppNews;
    private String title;
    private String introduction;
    private String coverPicUrl;
    /**
     * previewUrl, countResults, pkOrganization, pkCreator and summary are Object fields: they
     * start as null and can hold any type, so code reading them must handle null and check the
     * type before casting.
     */
    private Object previewUrl;
    private String content;
    private long releaseDate;
    private long createDate;
    /**
     * top, seal and likeNews are plain booleans read through is-prefixed getters, and they default
     * to false when never set.
     */
    private boolean top;
    private boolean seal;
    /**
     * likeNum and shareNum are stored counts; this class never increments them, so any change must
     * go through the setters.
     */
    private int likeNum;
    private int shareNum;
    private ReleasedStatusBean releasedStatus;
    /**
     * The item's own version is separate from the version held in each nested bean; updating one
     * leaves the others as they were.
     */
    private int version;
    private Object countResults;
    private OrganizationBean organization;
    private NewsTypeBean newsType;
    private CreatorBean creator;
    /**
     * This Object-typed id sits beside the int id inside OrganizationBean, and pkCreator likewise
     * sits beside CreatorBean's pkUser; the pairs are not linked, so setting one does not change
     * the other.
     */
    private Object pkOrganization;
    private Object pkCreator;
    private Object summary;
    private boolean likeNews;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Object getCountResults() {
        return countResults;
    }

    public void setCountResults(Object countResults) {
        this.countResults = countResults;
    }

    public int getPkAppNews() {
        return pkAppNews;
    }

    public void setPkAppNews(int pkAppNews) {
        this.pkAppNews = pkAppNews;
    }

    public OrganizationBean getOrganization() {
        return organization;
    }

    public void setOrganization(OrganizationBean organization) {
        this.organization = organization;
    }

    public NewsTypeBean getNewsType() {
        return newsType;
    }

    public void setNewsType(NewsTypeBean newsType) {
        this.newsType = newsType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public Object getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(Object previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(long releaseDate) {
        this.releaseDate = releaseDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public void setCreator(CreatorBean creator) {
        this.creator = creator;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isSeal() {
        return seal;
    }

    public void setSeal(boolean seal) {
        this.seal = seal;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public ReleasedStatusBean getReleasedStatus() {
        return releasedStatus;
    }

    public void setReleasedStatus(ReleasedStatusBean releasedStatus) {
        this.releasedStatus = releasedStatus;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Object getPkOrganization() {
        return pkOrganization;
    }

    public void setPkOrganization(Object pkOrganization) {
        this.pkOrganization = pkOrganization;
    }

    public Object getPkCreator() {
        return pkCreator;
    }

    public void setPkCreator(Object pkCreator) {
        this.pkCreator = pkCreator;
    }

    public Object getSummary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public boolean isLikeNews() {
        return likeNews;
    }

    public void setLikeNews(boolean likeNews) {
        this.likeNews = likeNews;
    }

    /**
     * Static nested class with just an int id and a version, so it can be created without a
     * NewInfoDetail instance.
     */
    public static class OrganizationBean {

        private int pkOrganization;
        private int version;

        public int getPkOrganization() {
            return pkOrganization;
        }

        public void setPkOrganization(int pkOrganization) {
            this.pkOrganization = pkOrganization;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public static class NewsTypeBean {

        private int pkNewsType;
        private int version;

        public int getPkNewsType() {
            return pkNewsType;
        }

        public void setPkNewsType(int pkNewsType) {
            this.pkNewsType = pkNewsType;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public static class CreatorBean {

        private int pkUser;
        private int version;

        public int getPkUser() {
            return pkUser;
        }

        public void setPkUser(int pkUser) {
            this.pkUser = pkUser;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * Has the same key, value and props shape as the status types in the other beans, but is a
     * separate type here.
     */
    public static class ReleasedStatusBean {

        private String key;
        private String value;
        private Object props;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Object getProps() {
            return props;
        }

        public void setProps(Object props) {
            this.props = props;
        }
    }
}
