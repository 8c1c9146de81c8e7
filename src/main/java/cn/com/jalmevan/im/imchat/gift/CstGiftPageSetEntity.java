/*
 * Builds a gift page set by splitting one flat gift list into fixed-size pages for a paged panel.
 * The Builder collects the grid size, the delete-button status, the list and a page listener.
 * build() works out how many items fit on a page and cuts the list into consecutive sublists. It
 * wraps each sublist in a CstGiftPageEntity, adds it to the inherited pageEntityList, and passes
 * itself to the constructor, which copies the line, row and list values.
 */
package cn.com.jalmevan.im.imchat.gift;

import cn.com.jalmevan.widget.emotionskeyboardlayout.CstEmotionsPageEntity;
import cn.com.jalmevan.widget.emotionskeyboardlayout.PageSetEntity;
import cn.com.jalmevan.widget.emotionskeyboardlayout.PageViewInstantiateListener;

import java.util.ArrayList;

/**
 * 礼物分页实体，是所有礼物页合集的实体
 */
public class CstGiftPageSetEntity<T> extends PageSetEntity<CstGiftPageEntity> {

    /**
     * Grid dimensions copied from the builder; their product, minus any reserved delete slot, is
     * the per-page capacity.
     */
    final int mLine;
    final int mRow;
    final ArrayList<T> mEmoticonList;

    /**
     * Normally reached through Builder.build(), which fills the page list before passing the
     * builder here.
     */
    public CstGiftPageSetEntity(Builder builder) {
        super(builder);
        mLine = builder.line;
        mRow = builder.row;
        mEmoticonList = builder.emoticonList;
    }

    public int getLine() {
        return mLine;
    }

    public int getRow() {
        return mRow;
    }

    public ArrayList<T> getEmoticonList() {
        return mEmoticonList;
    }

    public static class Builder<T> extends PageSetEntity.Builder<CstGiftPageEntity> {
        protected int line;
        protected int row;
        /**
         * Used only in build() to reserve one slot per page when the button is shown; it is not
         * passed on to the pages.
         */
        protected CstEmotionsPageEntity.DelBtnStatus delBtnStatus = CstEmotionsPageEntity.DelBtnStatus.GONE;//表明是否显示删除图标
        protected ArrayList<T> emoticonList;
        protected PageViewInstantiateListener pageViewInstantiateListener;

        public Builder setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder setRow(int row) {
            this.row = row;
            return this;
        }

        /**
         * 指定来源于服务端的图标路径（全路径）；
         * 是用来作为选择视图的下部分的分类按钮的图标。
         *
         * @param iconUrl 服务端路径（即http://cdn.example/xx/xx/xx.png）
         * @return
         */
        @Override
        public Builder setIconUrl(String iconUrl) {
            // The overrides return this Builder, so a chain can go on to setLine, setRow or
            // setEmoticonList after an inherited setter.
            this.iconUrl = iconUrl;
            return this;
        }

        /**
         * 指定删除按钮的显示状态;
         * Note:默认是隐藏的
         *
         * @param showDelBtn 删除按钮状态
         * @return
         */
        public Builder setShowDelBtn(CstEmotionsPageEntity.DelBtnStatus showDelBtn) {
            delBtnStatus = showDelBtn;
            return this;
        }

        /**
         * 是否显示位置指示器
         *
         * @param showIndicator
         * @return
         */
        @Override
        public Builder setShowIndicator(boolean showIndicator) {
            isShowIndicator = showIndicator;
            return this;
        }

        /**
         * 设置drawable文件的iconUri（如R.drawable.res_name）;
         *
         * @param iconUri
         * @return
         * @see {@link #iconUrl}.
         */
        @Override
        public Builder setIconUri(int iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        /**
         * 设置分类名称
         *
         * @param setName
         * @return
         */
        @Override
        public Builder setSetName(String setName) {
            this.setName = setName;
            return this;
        }

        /**
         * 设置礼物列表
         *
         * @param emoticonList
         * @return
         */
        public Builder setEmoticonList(ArrayList<T> emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        /**
         * 设置PageView初始化子view的监听器
         *
         * @param pageViewInstantiateListener
         * @return
         */
        public Builder setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateListener) {
            this.pageViewInstantiateListener = pageViewInstantiateListener;
            return this;
        }

        @Override
        public CstGiftPageSetEntity<T> build() {
            // emoticonList must be set before build(): a null list fails here with a
            // NullPointerException, while an empty list gives zero pages.
            int emoticonListSize = emoticonList.size();
            int charDeleteNum = delBtnStatus.isShow() ? 1 : 0;//是否需要空出删除图标的位置
            int oneSetSize = row * line - charDeleteNum;//每页可放的数量
            pageCount = (int) Math.ceil(emoticonList.size() / (double) oneSetSize);
            int startPotion, endPotion;//用于loop
            startPotion = 0;
            // The first page ends at the list size when the whole list fits on one page.
            endPotion = (oneSetSize > emoticonListSize) ? emoticonListSize : oneSetSize;
            // Clearing first keeps a second build() on the same builder from appending duplicate
            // pages.
            if (!pageEntityList.isEmpty()) pageEntityList.clear();
            for (int curPage = 0; curPage < pageCount; curPage++) {
                CstGiftPageEntity pageBean = new CstGiftPageEntity();
                pageBean.setLine(line);
                pageBean.setRow(row);
                // subList returns a view backed by emoticonList, so each page shares the caller's
                // elements rather than holding a copy.
                pageBean.setmGiftList(emoticonList.subList(startPotion, endPotion));
                pageBean.setIPageViewInstantiateItem(pageViewInstantiateListener);
                pageEntityList.add(pageBean);
                // Both bounds advance by one page: with 7 per page and 20 gifts the ranges are
                // [0,7), [7,14) and [14,20), the last end clamped to the list size.
                startPotion = curPage * oneSetSize + oneSetSize;
                endPotion = (curPage + 1) * oneSetSize + oneSetSize;
                if (endPotion >= emoticonListSize) {
                    endPotion = emoticonListSize;
                }
            }
            return new CstGiftPageSetEntity<>(this);
        }
    }
}
