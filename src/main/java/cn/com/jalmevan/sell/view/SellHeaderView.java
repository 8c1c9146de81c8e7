/*
 * A pull-to-refresh header for PtrFrameLayout that inflates an image and a label and updates both
 * from the frame's UI callbacks. Reset and prepare show the pull prompt and stop the animation.
 * Refresh begin changes the label and starts the image's frame animation, while complete changes
 * only the label. During a drag, position changes switch the prompt as the header crosses the
 * refresh offset.
 */
package cn.com.jalmevan.sell.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class SellHeaderView extends RelativeLayout implements PtrUIHandler {
    private ImageView mImageView;
    private TextView mTextView;

    private AnimationDrawable mAnimDrawable;

    public SellHeaderView(Context context) {
        this(context, null);
    }

    public SellHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sell_header_base, this, true);
        initView();
    }

    private void initView() {
        mImageView = (ImageView) findViewById(R.id.image);
        mTextView = (TextView) findViewById(R.id.text);

        // The image's drawable must be an AnimationDrawable or this cast throws. A null drawable
        // leaves mAnimDrawable null, and the start and stop helpers then do nothing.
        mAnimDrawable = (AnimationDrawable) mImageView.getDrawable();
    }

    public void startAnimtion() {
        if (null != mAnimDrawable) {
            mAnimDrawable.start();
        }
    }

    public void stopAnimtion() {
        if (null != mAnimDrawable) {
            mAnimDrawable.stop();
        }
    }


    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mTextView.setText("下拉刷新...");
        stopAnimtion();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mTextView.setText("下拉刷新...");
        stopAnimtion();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mTextView.setText("正在刷新中...");
        startAnimtion();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // The animation keeps running here; it stops on the next reset or prepare callback.
        mTextView.setText("刷新完毕...");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Only a crossing of the offset counts, and only while the header is touched in the
        // prepare state. Example with an offset of 100: moving from 105 to 95 shows the pull
        // prompt, and moving from 95 to 105 shows the release prompt. Landing exactly on 100
        // changes nothing.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mTextView.setText("下拉可以刷新");
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mTextView.setText("释放开始刷新");
            }
        }
    }
}
