/*
 * Fills an AycFlowLayout with single-line tag TextViews and limits how many lines it shows. A
 * line-change listener watches for a line number equal to maxLine (default 2). When it sees one,
 * the view it was given is removed and isEnd is set; setStringData clears isEnd before adding a
 * new set of tags. setTagStringData turns ITagString items into their tags first.
 */
package cn.com.jalmevan.ayc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;

import java.util.ArrayList;
import java.util.List;

public class SinglineTextFlowLayout extends AycFlowLayout {


    private int maxLine;

    public SinglineTextFlowLayout(Context context) {
        super(context);
        init();
    }

    public SinglineTextFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        maxLine = 2;
        setChangeLineLisntner(new ChangeLineLisntner() {
            @Override
            public void onChangeLine(int line,final View view) {
                // The removal is posted, so it runs after the layout's current call completes
                // instead of changing children from inside the listener.
                if (line == maxLine) {
                    isEnd = true;
                    SinglineTextFlowLayout.this.post(new Runnable() {
                        @Override
                        public void run() {
                            SinglineTextFlowLayout.this.removeView(view);
                        }
                    });

                }
            }
        });
    }

    public void setMaxLine(int maxLine) {
        // Only later line-change checks read the new value; children already shown are not
        // rearranged.
        this.maxLine = maxLine;
    }

    public void setData() {

    }


    public void setStringData(List<String> data) {
        // Null or empty data returns early without removing the tags already shown.
        if (data == null || data.isEmpty())
            return;
        removeAllViews();
        isEnd = false;
        addView(data);
    }

    public void setTagStringData(List<? extends ITagString> data) {
        setStringData(convertTagString(data));
    }

    private List<String> convertTagString(List<? extends ITagString> datas) {
        // Returning null makes setTagStringData hit the early return in setStringData.
        if (datas == null || datas.isEmpty())
            return null;
        List<String> stringData = new ArrayList<>();
        for (ITagString tagString :
                datas) {
            stringData.add(tagString.getTag());
        }
        return stringData;
    }

    private boolean isEnd;

    private void addView(List<String> datas) {
        if (isEnd)
            return;
        for (String tag :
                datas) {
            TextView tv = new TextView(getContext());
            tv.setSingleLine();
            tv.setText(tag);
            // The padding is in raw pixels, not scaled for screen density.
            tv.setPadding(30, 12, 30, 12);
            tv.setBackgroundResource(R.drawable.ayc_shape_tag);
            tv.setTextColor(getResources().getColor(R.color.gray_999999));
            // Calls ViewGroup's addView(View), not this list overload.
            addView(tv);
        }
    }

}
