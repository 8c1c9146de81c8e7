package cn.com.jalmevan.widget.emotionskeyboardlayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.UUID;

/**
 * A set of pages of the emotions panel (one tab of its tool bar): its pages, its tab icon (a
 * drawable or a url), its name and whether the page dots show.
 */
public class PageSetEntity<T extends PageEntity> {

    /**
     * Made once per instance, so two sets built with the same pages and name still get different
     * ids.
     */
    protected final String uuid = UUID.randomUUID().toString();
    protected int mPageCount;
    protected boolean mIsShowIndicator;
    protected LinkedList<T> mPageEntityList;
    protected int mIconUri;
    protected String mIconUrl;
    protected String mSetName;

    public PageSetEntity(final Builder builder) {
        this.mPageCount = builder.pageCount;
        this.mIsShowIndicator = builder.isShowIndicator;
        // The builder's list object itself is kept, so pages added to the builder after build also
        // show up in this set.
        this.mPageEntityList = builder.pageEntityList;
        this.mIconUri = builder.iconUri;
        this.mIconUrl = builder.iconUrl;
        this.mSetName = builder.setName;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Counted from the page list, and 0 when the list is null, which setPageEntityList(null)
     * allows.
     */
    public int getPageCount() {
        return mPageEntityList == null ? 0 : mPageEntityList.size();
    }

    public LinkedList<T> getPageEntityList() {
        return mPageEntityList;
    }

    public int getIconUri() {
        return mIconUri;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getSetName() {
        return mSetName;
    }

    public boolean isShowIndicator() {
        return mIsShowIndicator;
    }

    public static class Builder<T extends PageEntity> {
        protected int pageCount;
        /**
         * The page dots show unless turned off.
         */
        protected boolean isShowIndicator = true;
        /**
         * Starts empty so addPageEntity works without setPageEntityList; after
         * setPageEntityList(null), addPageEntity throws NullPointerException.
         */
        protected LinkedList<T> pageEntityList = new LinkedList<>();
        protected int iconUri;
        protected String iconUrl;
        protected String setName;

        public Builder() {
        }

        public Builder setShowIndicator(boolean showIndicator) {
            isShowIndicator = showIndicator;
            return this;
        }

        public Builder setPageEntityList(LinkedList<T> pageEntityList) {
            this.pageEntityList = pageEntityList;
            return this;
        }

        public Builder addPageEntity(T pageEntity) {
            pageEntityList.add(pageEntity);
            return this;
        }

        /**
         * The tab icon as a drawable resource.
         */
        public Builder setIconUri(int iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        /**
         * The tab icon as an image url; it takes the place of the drawable.
         */
        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setSetName(String setName) {
            this.setName = setName;
            return this;
        }

        public PageSetEntity<T> build() {
            return new PageSetEntity<>(this);
        }
    }
}
