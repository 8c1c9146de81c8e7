/*
 * A HorizontalScrollView whose one horizontal LinearLayout child holds the pictures. setDatas
 * rebuilds that child's views from scratch each time and leaves the loading of each picture to the
 * listener. The listener has to be set before setDatas, since it is called only while the views
 * are built; setting it later fills nothing until the next setDatas.
 */
package cn.com.jalmevan.usercenter714.uc325.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of pictures that scrolls sideways: one AlyImageView per address in the data, each handed
 * to the load listener with its address and position, which fills it.
 */
public class BaseAlyGallery extends HorizontalScrollView {

    protected List<String> mDatas = new ArrayList<>();
    private final LinearLayout container;
    private OnLoadImageListener onLoadImageListener;

    public interface OnLoadImageListener {
        void onLoadImage(AlyImageView imageView, String url, int position);
    }

    public BaseAlyGallery(Context context) {
        this(context, null);
    }

    public BaseAlyGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAlyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes a single child, so every picture goes into this container
        // rather than into the view itself.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnLoadImageListener(OnLoadImageListener onLoadImageListener) {
        this.onLoadImageListener = onLoadImageListener;
    }

    public List<String> getDatas() {
        return mDatas;
    }

    /** Shows the pictures of the list (none for null); the row is hidden when it is empty. */
    public void setDatas(List<String> datas) {
        // Copies the list, so later changes to the caller's list do not reach the gallery;
        // getDatas hands out this copy.
        mDatas = datas == null ? new ArrayList<String>() : new ArrayList<>(datas);
        container.removeAllViews();
        // Four dp turned into pixels, e.g. 12 px at density 3. The last picture keeps its right
        // margin too.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < mDatas.size(); i++) {
            AlyImageView imageView = new AlyImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = gap;
            container.addView(imageView, params);
            if (onLoadImageListener != null) {
                onLoadImageListener.onLoadImage(imageView, mDatas.get(i), i);
            }
        }
        setVisibility(mDatas.isEmpty() ? GONE : VISIBLE);
    }
}
