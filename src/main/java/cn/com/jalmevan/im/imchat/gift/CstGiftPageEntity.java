/*
 * Describes one page of a paged panel. It holds a typed gift list, the grid dimensions (line and
 * row) and a delete-button status. instantiateItem hands off to the page-view listener when one is
 * set; CstGiftHelper always sets one. Otherwise it builds and caches a CstEmotionsPageView whose
 * column count is mRow.
 */
package cn.com.jalmevan.im.imchat.gift;

import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.widget.emotionskeyboardlayout.CstEmotionsPageEntity;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstEmotionsPageView;
import cn.com.jalmevan.widget.emotionskeyboardlayout.PageEntity;

import java.util.List;

public class CstGiftPageEntity<T>   extends PageEntity<CstGiftPageEntity>{


    private int mLine;
    private int mRow;

    private List<T> mGiftList;

    public List<T> getmGiftList() {
        return mGiftList;
    }

    public void setmGiftList(List<T> mGiftList) {
        this.mGiftList = mGiftList;
    }

    private CstEmotionsPageEntity.DelBtnStatus mDelBtnStatus;

    public int getLine() {
        return mLine;
    }

    public void setLine(int line) {
        mLine = line;
    }

    public int getRow() {
        return mRow;
    }

    public void setRow(int row) {
        mRow = row;
    }

    public CstEmotionsPageEntity.DelBtnStatus getDelBtnStatus() {
        return mDelBtnStatus;
    }

    public void setDelBtnStatus(CstEmotionsPageEntity.DelBtnStatus delBtnStatus) {
        mDelBtnStatus = delBtnStatus;
    }


    @Override
    public View instantiateItem(final ViewGroup container, int position, CstGiftPageEntity pageEntity) {
        if (mPageViewInstantiateListener != null) {
            // Passes this entity rather than the pageEntity argument, so the listener always
            // receives the page being instantiated.
            return mPageViewInstantiateListener.instantiateItem(container, position, this);
        }

        // The fallback view is created only once and then reused from getRootView.
        if (getRootView() == null) {
            CstEmotionsPageView emotionsPageView = new CstEmotionsPageView(container.getContext());
            emotionsPageView.setNumColumns(mRow);
            setRootView(emotionsPageView);
        }

        return getRootView();
    }



    public  enum  DelBtnStatus{
        GONE, FOLLOW, LAST;
        /**
         * True for FOLLOW and LAST, and false only for GONE. The names are compared through
         * toString, which returns the constant name here because no constant overrides it.
         */
        public boolean isShow(){
            return !GONE.toString().equals(this.toString());
        }
    }
}
