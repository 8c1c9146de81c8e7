/*
 * Holds the letter list mIndexDatas, built from source items by setmSourceDatas or given by
 * setIndexDatas, and splits the view's height into equal slots, one per letter. A touch's y picks
 * a slot; each time the slot changes, the letter goes to the hint view and the layout manager
 * scrolls to the first source item whose suspension tag equals it. Lifting or cancelling hides the
 * hint. setNeedRealIndex has to be called before setmSourceDatas, since the letters are built
 * inside that call.
 */
package cn.com.jalmevan.widget.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.widget.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The letter bar at the side of an indexed list: it shows the index letters (the tags of the
 * source items, or a given list); touching a letter shows it in the hint view and scrolls the list
 * to the first item with that tag.
 */
public class SelectCityIndexBar extends View {
    /**
     * Never null, because setIndexDatas swaps null for an empty list; onDraw and onTouchEvent both
     * rely on that.
     */
    private List<String> mIndexDatas = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private boolean isNeedRealIndex;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Slot of the current touch, which is drawn bold; -1 when no touch is on the bar.
     */
    private int mPressedIndex = -1;

    public SelectCityIndexBar(Context context) {
        this(context, null);
    }

    public SelectCityIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SelectCityIndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /**
     * True: the letters are the ones the source items have, not a fixed A-Z.
     */
    public SelectCityIndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public SelectCityIndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * Gives the items pinyin and tags, sorts them by pinyin and builds the letters from them.
     */
    public SelectCityIndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                bean.initPinyin();
            }
            // Sorts the caller's own list in place by pinyin, with null pinyin counting as "". The
            // caller's list order therefore changes, and the positions scrollTo uses are positions
            // in this sorted order.
            Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
                @Override
                public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                    String pa = a.getBaseIndexPinyin() == null ? "" : a.getBaseIndexPinyin();
                    String pb = b.getBaseIndexPinyin() == null ? "" : b.getBaseIndexPinyin();
                    return pa.compareTo(pb);
                }
            });
            buildIndex(sourceDatas);
        }
        return this;
    }

    /**
     * Items already sorted (with their tags) that the letters point into.
     */
    public SelectCityIndexBar setSourceDatasSorted(List<? extends BaseIndexPinyinBean> sourceDatas) {
        // Keeps the list as given: no pinyin, sorting or letters are made, so tags must already be
        // set and the letters come from setIndexDatas.
        mSourceDatas = sourceDatas;
        return this;
    }

    public SelectCityIndexBar setIndexDatas(List<String> indexDatas) {
        mIndexDatas = indexDatas == null ? new ArrayList<String>() : indexDatas;
        requestLayout();
        invalidate();
        return this;
    }

    public List<String> getIndexDatas() {
        return mIndexDatas;
    }

    private void buildIndex(List<? extends BaseIndexPinyinBean> datas) {
        List<String> index = new ArrayList<>();
        // Real letters are the distinct non-null tags, in the order they first appear among the
        // sorted items. Otherwise the fixed 27 letters, A to Z and "#", are used whatever the
        // items hold.
        if (isNeedRealIndex) {
            for (BaseIndexPinyinBean bean : datas) {
                String tag = bean.getBaseIndexTag();
                if (tag != null && !index.contains(tag)) {
                    index.add(tag);
                }
            }
        } else {
            for (char c = 'A'; c <= 'Z'; c++) {
                index.add(String.valueOf(c));
            }
            index.add("#");
        }
        setIndexDatas(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            mPaint.setFakeBoldText(i == mPressedIndex);
            // Centres each letter in its slot. With a 540 px height, no padding and 27 letters,
            // the slot is 20 px, so letter 0 is centred at y 10 and its baseline is shifted by
            // half of ascent plus descent.
            float y = getPaddingTop() + gap * i + gap / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexDatas.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        int index = (int) ((event.getY() - getPaddingTop()) / gap);
        // Clamping maps a finger above or below the bar to the first or last letter instead of an
        // out-of-range index.
        index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The hint and the scroll update only when the slot changes, so moving within one
                // letter does not scroll again.
                if (index != mPressedIndex) {
                    mPressedIndex = index;
                    String text = mIndexDatas.get(index);
                    if (mPressedShowTextView != null) {
                        mPressedShowTextView.setVisibility(VISIBLE);
                        mPressedShowTextView.setText(text);
                    }
                    scrollTo(text);
                    invalidate();
                }
                // Returning true on down keeps the later move and up events coming to this view.
                return true;
            default:
                // Up, cancel and any other action end the press: the bold letter and the hint are
                // cleared.
                mPressedIndex = -1;
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
    }

    private void scrollTo(String tag) {
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getSuspensionTag())) {
                // Offset 0 puts the found item at the top. A letter with no matching item, as can
                // happen with the fixed A-Z list, leaves the list where it is.
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
