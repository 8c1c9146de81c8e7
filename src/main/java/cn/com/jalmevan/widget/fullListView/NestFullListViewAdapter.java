package cn.com.jalmevan.widget.fullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a NestFullListView: one layout, each row bound by onBind.
 */
public abstract class NestFullListViewAdapter<T> {
    private final int mItemLayoutId;
    private List<T> mDatas;

    public NestFullListViewAdapter(int mItemLayoutId, List<T> mDatas) {
        this.mItemLayoutId = mItemLayoutId;
        // Null becomes an empty list, so the list shows only its footers rather than failing.
        this.mDatas = mDatas == null ? new ArrayList<T>() : mDatas;
    }

    /**
     * Called for each row on every updateUI, with a holder over a freshly inflated view.
     */
    public abstract void onBind(int pos, T t, NestFullViewHolder holder);

    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * The list shows the new rows at its next updateUI.
     */
    public NestFullListViewAdapter<T> setDatas(List<T> mDatas) {
        this.mDatas = mDatas == null ? new ArrayList<T>() : mDatas;
        return this;
    }
}
