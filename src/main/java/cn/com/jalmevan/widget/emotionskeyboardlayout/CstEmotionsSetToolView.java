/*
 * A horizontally scrolling bar with one 50 dp icon button per page set, added in order by
 * addToolItemView. Each button is tagged with its set's uuid. setToolBtnSelect uses that tag to
 * give the matching button a grey background and clear all the others, and a tap calls it before
 * telling the listener. clear removes every button so the bar can be filled again.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool bar of the emotions panel: one icon per page set; a tap on an icon selects it and tells the
 * listener.
 */
public class CstEmotionsSetToolView extends HorizontalScrollView {

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }

    private final LinearLayout container;
    private final List<View> toolBtnList = new ArrayList<>();
    private final int btnWidth;
    private OnToolBarItemClickListener onToolBarItemClickListener;

    public CstEmotionsSetToolView(Context context) {
        this(context, null);
    }

    public CstEmotionsSetToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The container wraps its content width, so the bar scrolls once the buttons are wider
        // than the view.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        btnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
    }

    public void addToolItemView(final PageSetEntity pageSetEntity) {
        ImageView imageView = new ImageView(getContext());
        // One fifth of the 50 dp width, so 10 dp on each side, which leaves a 30 dp square for the
        // icon.
        int padding = btnWidth / 5;
        imageView.setPadding(padding, padding, padding, padding);
        // An icon url takes precedence over the drawable resource; with neither, the button stays
        // empty but can still be tapped.
        if (!TextUtils.isEmpty(pageSetEntity.getIconUrl())) {
            LoadImgUtils.loadImage(imageView, pageSetEntity.getIconUrl());
        } else if (pageSetEntity.getIconUri() != 0) {
            imageView.setImageResource(pageSetEntity.getIconUri());
        }
        // setToolBtnSelect finds the button by this uuid tag.
        imageView.setTag(pageSetEntity.getUuid());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is redrawn before the listener runs, even when no listener is set.
                setToolBtnSelect(pageSetEntity.getUuid());
                if (onToolBarItemClickListener != null) {
                    onToolBarItemClickListener.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        container.addView(imageView, new LinearLayout.LayoutParams(btnWidth, LayoutParams.MATCH_PARENT));
        toolBtnList.add(imageView);
    }

    /**
     * Marks the icon of the set with this uuid as the selected one.
     */
    public void setToolBtnSelect(String uuid) {
        for (View view : toolBtnList) {
            // A null uuid, or one that no button carries, clears the selection of every button.
            boolean selected = uuid != null && uuid.equals(view.getTag());
            view.setBackgroundColor(selected ? Color.parseColor("#e5e5e5") : Color.TRANSPARENT);
        }
    }

    /**
     * Both the views and the list are cleared, so setToolBtnSelect does not keep recoloring
     * buttons that were removed.
     */
    public void clear() {
        container.removeAllViews();
        toolBtnList.clear();
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        this.onToolBarItemClickListener = listener;
    }
}
