/*
 * Title bar that inflates a layout holding a title and a left and right icon. It fills these once
 * in the constructor from custom XML attributes and forwards icon clicks to listeners the caller
 * supplies. Text size is read in pixels, divided by the screen's density factor in
 * computeTextSize, then handed to the TextView. Icon sources and the title can be changed later
 * through the setters. Listeners can be registered any time after construction and are looked up
 * on each click.
 */
package cn.com.jalmevan.server.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class StarTopBanner extends LinearLayout implements View.OnClickListener{
    private ImageView mImgLeft;
    private ImageView mImgRight;
    private TextView mTvTitle;
    private int mTvColor;
    private float mTvSize;
    private float mRightSize;
    private String mTvText;
    private String mRightText;
    /**
     * Resource ids stay null when the attribute is absent, and setImgRes turns that into an
     * invisible icon that still takes its space.
     */
    private Integer mImgLeftSrc;
    private Integer mImgRightSrc;
    private boolean isRightShow;
    private boolean isLeftShow;
    /**
     * Null until setonLeftClick or setonRightClick is called; a click on an icon whose listener is
     * null does nothing.
     */
    private TopViewListener mTopViewLeftListener=null;
    private TopViewListener mTopViewRightListener=null;

    public StarTopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.topView );
        mTvColor = mTypedArray.getColor(R.styleable.topView_TopViewColor
                ,context.getResources().getColor(R.color.white));//默认白色
        // The default of 20 is in pixels, so it goes through the same density division as a value
        // from XML.
        mTvSize = mTypedArray.getDimensionPixelSize(R.styleable.topView_TopViewSize,20);
        mRightSize = mTypedArray.getDimensionPixelSize(R.styleable.topView_RightSize,0);
        mTvText = mTypedArray.getString(R.styleable.topView_TopViewText);
        mRightText = mTypedArray.getString(R.styleable.topView_RightText);
        mImgLeftSrc = mTypedArray.hasValue(R.styleable.topView_LeftSrc)
                ? Integer.valueOf(mTypedArray.getResourceId(R.styleable.topView_LeftSrc, 0)) : null;
        mImgRightSrc = mTypedArray.hasValue(R.styleable.topView_RightSrc)
                ? Integer.valueOf(mTypedArray.getResourceId(R.styleable.topView_RightSrc, 0)) : null;
        isRightShow = mTypedArray.getBoolean(R.styleable.topView_isRightShow,true);
        isLeftShow = mTypedArray.getBoolean(R.styleable.topView_isLeftShow,true);
        DisplayMetrics mDisplayMetrics = getScreenParams(context);
        // Must run before setTextSize below because it rewrites mTvSize in place.
        // TextView.setTextSize(float) takes sp, so this division keeps the size from being scaled
        // twice: 40 px on xhdpi becomes 20 sp, which draws as 40 px again at the default font
        // scale.
        computeTextSize(mDisplayMetrics.densityDpi);
        // Inflating into this attaches the layout's views as children, so the findViewById calls
        // below can reach them.
        LayoutInflater.from(context).inflate(R.layout.star_topbanner, this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mImgLeft = (ImageView) findViewById(R.id.img_left);
        mImgRight = (ImageView) findViewById(R.id.img_right);

        //初始化控件
        mTvTitle.setTextColor(mTvColor);
        mTvTitle.setTextSize(mTvSize);
        mTvTitle.setText(mTvText);

        // setImgRes runs first because it sets visibility itself, and the checks after it decide
        // the final state. With isLeftShow true, the icon ends VISIBLE even when no source was
        // given.
        setImgRes(mImgLeft, mImgLeftSrc);
        if (isLeftShow){
            mImgLeft.setVisibility(View.VISIBLE);
        }else {
            mImgLeft.setVisibility(View.GONE);
        }
        mImgLeft.setOnClickListener(this);

        setImgRes(mImgRight, mImgRightSrc);
        // Only hiding is applied here, so a shown right icon keeps what setImgRes chose: VISIBLE
        // with a source, INVISIBLE without one.
        if (!isRightShow){
            mImgRight.setVisibility(View.GONE);
        }
        mImgRight.setOnClickListener(this);

        // Recycled only after every attribute read above; the array must not be used afterwards.
        mTypedArray.recycle();
    }

    /**
     * A null id hides the icon with INVISIBLE rather than GONE, so the layout keeps its slot. A
     * non-null id shows the icon, overriding any earlier hide from the XML flags. A null view is
     * ignored.
     */
    private void setImgRes(final ImageView view
            ,
                           final Integer id
                           ) {
        if (view != null) {
            if (id != null) {
                view.setImageResource(id);
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Passing null hides the right icon; passing an id shows it even if isRightShow was false.
     */
    public void setImgRightSrc(Integer id) {
        mImgRightSrc = id;
        setImgRes(mImgRight, mImgRightSrc);
    }

    public void setImgLeftSrc(Integer id) {
        mImgLeftSrc = id;
        setImgRes(mImgLeft, mImgLeftSrc);
    }

    /**
     * Keeps the field and the visible title in step; mTvTitle exists only once the constructor has
     * found it.
     */
    public void setTvText(String s) {
        mTvText = s;
        mTvTitle.setText(s);
    }




    /**
     * 根据ldpi,mdpi,hdpi(120dpi,160dpi,240dpi)的值来设置尺寸
     */
    private void computeTextSize(int densityDpi) {
        // Divides pixel sizes by the scale relative to mdpi, e.g. 30 px on xhdpi (factor 2)
        // becomes 15. Densities 280, 400, 560 and any unlisted density divide by densityDpi / 160.
        switch (densityDpi) {
            // The ldpi factor is below one, so the division enlarges the size: 15 px becomes 20.
            case DisplayMetrics.DENSITY_LOW:
                mTvSize /= 0.75;
                mRightSize /=0.75;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                //当为中等密度为标准
                break;
            case DisplayMetrics.DENSITY_HIGH:
                mTvSize  /=1.5;
                mRightSize  /=1.5;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                mTvSize  /=2;
                mRightSize  /=2;
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                mTvSize  /=4;
                mRightSize  /=4;
                break;
            case DisplayMetrics.DENSITY_280:
                //默认处理
                mTvSize /= densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
                mRightSize /= densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
                break;
            case DisplayMetrics.DENSITY_400:
                //默认处理
                mTvSize /= densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
                mRightSize /= densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
                break;
            case DisplayMetrics.DENSITY_560:
                //默认处理
                mTvSize /= densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
                mRightSize /= densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
                break;
            // xxhdpi divides by 3, so 60 px becomes 20.
            case DisplayMetrics.DENSITY_XXHIGH:
                mTvSize  /=3;
                mRightSize  /=3;
                break;
            default:
                //默认处理
                mTvSize /= densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
                mRightSize /= densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        }
    }

    /**
     * 获取手机分辨率
     */
    private DisplayMetrics getScreenParams(Context mContext) {
        // The constructor uses only densityDpi from these metrics.
        Resources mResources = mContext.getResources();
        return mResources.getDisplayMetrics();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id, so only the two icons wired up in the constructor reach a
        // listener; any other id falls through.
        switch (view.getId()){
            case R.id.img_left://左侧点击事件
                if (mTopViewLeftListener!=null){
                    mTopViewLeftListener.onTopViewClick(view);
                }
                break;
            case R.id.img_right://右侧点击事件
                if (mTopViewRightListener!=null){
                    mTopViewRightListener.onTopViewClick(view);
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops left clicks from being reported.
     */
    public void setonLeftClick(TopViewListener listener){
        this.mTopViewLeftListener = listener;
    }

    public void setonRightClick(TopViewListener listener){
        this.mTopViewRightListener = listener;
    }

    /**
     * Callback that receives the icon view that was clicked.
     */
    public interface TopViewListener{
        public void onTopViewClick(View v);
    }
}
