/*
 * A relative layout wrapping a single grid for one page of emotions, set up in the constructor for
 * single-touch, column-stretched display with no visible selector.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.com.comlibs.R;

public class CstGifPageView extends RelativeLayout {
    private GridView mGvEmotion;

    public GridView getEmoticonsGridView() {
        return mGvEmotion;
    }

    public CstGifPageView(Context context) {
        // Delegates with null attributes so both constructors share the same setup.
        this(context, null);
    }

    public CstGifPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cst_gif_pageview, this);
        mGvEmotion = (GridView) view.findViewById(R.id.gv_emotion);
        // Motion event splitting is turned off so a multi-touch gesture is not delivered to two
        // cells at once; the call is guarded to API levels above 11.
        if (Build.VERSION.SDK_INT > 11) {
            mGvEmotion.setMotionEventSplittingEnabled(false);
        }
        mGvEmotion.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mGvEmotion.setCacheColorHint(0);
        mGvEmotion.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGvEmotion.setVerticalScrollBarEnabled(false);
    }


    public void setNumColumns(int numColumns) {
        mGvEmotion.setNumColumns(numColumns);
    }

    /**
     * 设置纵向间距
     */
    public void setVerticalSpacing(int px) {
        // Zero and negative values are ignored, so the grid keeps its current spacing.
        if (px > 0) {
            if (mGvEmotion != null) {
                mGvEmotion.setVerticalSpacing(px);
            }
        }
    }
}
