/*
 * A page set whose pages are cut from a single emoticon list. The Builder collects the line and
 * row counts, the delete button status, the list and a page listener. build() splits the list into
 * CstEmotionsPageEntity pages and then constructs the entity, whose constructor copies the
 * builder's fields. The inherited page list comes from the builder through the super constructor,
 * so the pages must exist before the constructor runs.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import java.util.ArrayList;

/**
 * A set of emoticon pages built from one list of emoticons: each page holds line * row of them, one
 * less when the delete button takes a cell.
 */
public class CstEmotionsPageSetEntity<T> extends PageSetEntity<CstEmotionsPageEntity> {
    final int mLine;
    final int mRow;
    final CstEmotionsPageEntity.DelBtnStatus mDelBtnStatus;
    final ArrayList<T> mEmoticonList;

    /**
     * Only build() calls this, after it has filled the builder's page list.
     */
    public CstEmotionsPageSetEntity(Builder builder) {
        super(builder);
        mLine = builder.line;
        mRow = builder.row;
        mDelBtnStatus = builder.delBtnStatus;
        mEmoticonList = builder.emoticonList;
    }

    public int getLine() {
        return mLine;
    }

    public int getRow() {
        return mRow;
    }

    public CstEmotionsPageEntity.DelBtnStatus getDelBtnStatus() {
        return mDelBtnStatus;
    }

    public ArrayList<T> getEmoticonList() {
        return mEmoticonList;
    }

    public static class Builder<T> extends PageSetEntity.Builder<CstEmotionsPageEntity> {
        protected int line;
        protected int row;
        protected CstEmotionsPageEntity.DelBtnStatus delBtnStatus = CstEmotionsPageEntity.DelBtnStatus.GONE;
        protected ArrayList<T> emoticonList;
        /**
         * This listener is handed to every page that build() creates, so it must be set before
         * build().
         */
        protected PageViewInstantiateListener pageViewInstantiateListener;

        public Builder setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder setShowDelBtn(CstEmotionsPageEntity.DelBtnStatus showDelBtn) {
            delBtnStatus = showDelBtn;
            return this;
        }

        /**
         * These overrides return this Builder type, so a chain that starts with an inherited
         * setter can still reach setLine, setRow and the other setters of this class.
         */
        @Override
        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        @Override
        public Builder setIconUri(int iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        @Override
        public Builder setShowIndicator(boolean showIndicator) {
            isShowIndicator = showIndicator;
            return this;
        }

        @Override
        public Builder setSetName(String setName) {
            this.setName = setName;
            return this;
        }

        public Builder setEmoticonList(ArrayList<T> emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        public Builder setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateListener) {
            this.pageViewInstantiateListener = pageViewInstantiateListener;
            return this;
        }

        @Override
        public CstEmotionsPageSetEntity<T> build() {
            int size = emoticonList == null ? 0 : emoticonList.size();
            // Example: 7 columns and 3 lines with the delete button shown give 21 - 1 = 20
            // emoticons per page. The max(1, ...) keeps the division below from using 0 when row
            // or line is 0.
            int perPage = Math.max(1, row * line - (delBtnStatus.isShow() ? 1 : 0));
            // Example: 45 emoticons at 20 per page give ceil(2.25) = 3 pages, holding 20, 20 and
            // 5. An empty or null list gives 0 pages.
            pageCount = (int) Math.ceil(size / (double) perPage);
            // This removes pages added earlier through addPageEntity or an earlier build, so the
            // set holds only the pages cut from the list.
            pageEntityList.clear();
            for (int page = 0; page < pageCount; page++) {
                int start = page * perPage;
                int end = Math.min(size, start + perPage);
                CstEmotionsPageEntity<T> pageEntity = new CstEmotionsPageEntity<>();
                pageEntity.setLine(line);
                pageEntity.setRow(row);
                pageEntity.setDelBtnStatus(delBtnStatus);
                // subList returns a view backed by emoticonList, not a copy. The loop runs only
                // when the list has items, so a null list is never read here.
                pageEntity.setEmoticonList(emoticonList.subList(start, end));
                pageEntity.setIPageViewInstantiateItem(pageViewInstantiateListener);
                pageEntityList.add(pageEntity);
            }
            return new CstEmotionsPageSetEntity<>(this);
        }
    }
}
