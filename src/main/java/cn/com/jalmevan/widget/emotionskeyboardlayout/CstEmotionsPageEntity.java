package cn.com.jalmevan.widget.emotionskeyboardlayout;

import java.util.List;

/**
 * One page of emoticons: its items, line and column counts and where the delete button goes.
 */
public class CstEmotionsPageEntity<T> extends PageEntity<CstEmotionsPageEntity> {

    /**
     * Where the delete button shows: not at all, after the last item, or in the page's last cell.
     */
    public enum DelBtnStatus {
        /**
         * Only GONE leaves every cell to emoticons; FOLLOW and LAST each make the set builder take
         * one cell per page for the delete button.
         */
        GONE, FOLLOW, LAST;

        public boolean isShow() {
            return !GONE.equals(this);
        }
    }

    /**
     * The items of this page only; the set builder gives it a subList view of the set's whole
     * list.
     */
    private List<T> mEmoticonList;
    private int mLine;
    private int mRow;
    private DelBtnStatus mDelBtnStatus = DelBtnStatus.GONE;

    public List<T> getEmoticonList() {
        return mEmoticonList;
    }

    public void setEmoticonList(List<T> emoticonList) {
        this.mEmoticonList = emoticonList;
    }

    public int getLine() {
        return mLine;
    }

    public void setLine(int line) {
        this.mLine = line;
    }

    /**
     * The number of columns.
     */
    public int getRow() {
        return mRow;
    }

    public void setRow(int row) {
        this.mRow = row;
    }

    public DelBtnStatus getDelBtnStatus() {
        return mDelBtnStatus;
    }

    public void setDelBtnStatus(DelBtnStatus delBtnStatus) {
        this.mDelBtnStatus = delBtnStatus;
    }
}
