/*
 * Adds a loading footer to SellBaseRecyclerViewAdapter. When the base class binds the footer view,
 * onBindFooterView looks up its image and text, sets the loading text and starts the image's frame
 * animation. The footer text view is kept so that callers can change it through getmFooterTv after
 * binding.
 */
package cn.com.jalmevan.sell.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;

import java.util.List;

/**
 * 带加载中页脚的adapter
 */
public abstract class BaseWithFooterAdapter<T extends SellBaseRecyclerViewAdapter.Item> extends
        SellBaseRecyclerViewAdapter<T> {


    private TextView mFooterTv;
    private AnimationDrawable mFooterAnim;
    private ImageView mFooterImg;

    /**
     * Returns null until onBindFooterView has run at least once.
     */
    public TextView getmFooterTv() {
        return mFooterTv;
    }

    public BaseWithFooterAdapter(List<T> data) {
        super(data);
    }

    public BaseWithFooterAdapter(List<T> data, int headerResId) {
        super(data, headerResId);
    }

    public BaseWithFooterAdapter(List<T> data, int headerResId, int footerResId) {
        super(data, headerResId, footerResId);
    }

    @Override
    protected void onBindFooterView(View footer) {
        // The animation is taken from the image's current drawable, and start is skipped when that
        // drawable is null.
        mFooterImg = (ImageView) footer.findViewById(R.id.image);
        mFooterTv = (TextView) footer.findViewById(R.id.text);
        mFooterAnim = (AnimationDrawable) mFooterImg.getDrawable();

        mFooterTv.setText("正在加载中...");

        if (mFooterAnim != null) {
            mFooterAnim.start();
        }
    }


}
