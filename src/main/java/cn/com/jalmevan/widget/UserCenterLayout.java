/*
 * A clickable row for one entry of the user center. The constructor reads its text, color, size,
 * icon and two show flags from XML attributes, inflates usercenter_layout into itself and applies
 * those values to the child views. A detail label and a red badge label are each shown or gone
 * according to those flags. After construction, only the badge can change: setmIsShowPoint and
 * setPointCount update mIsShowPoint and then call judgeRedShow to sync the badge's visibility.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.sell.util.StringUtil;

/**
 * 这是用户中心里面的详情跳转页面的条目布局
 */
public class UserCenterLayout extends LinearLayout {

    private int mTextColor;
    private float mTextSize;
    private String mText;
    private Drawable mImage;
    private boolean mIsShowText=false;
    private boolean mIsShowPoint=false;
    private TextView mTvDetail;
    private TextView mImgRed;
    private ImageView mImg;
    private TextView mTextView;

    public UserCenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);


        // All attributes are read from this array before it is recycled at the very end of the
        // constructor, so every read must stay above that recycle call.
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.UserCenterLayout);

        mTextColor=array.getColor(R.styleable.UserCenterLayout_textColor, Color.BLACK);
        // The size is read in pixels, with a fallback of 16sp, and setTextSize below applies it as
        // pixels.
        mTextSize=array.getDimension(R.styleable.UserCenterLayout_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,16,context.getResources().getDisplayMetrics()));
        mText=array.getString(R.styleable.UserCenterLayout_text);
        mImage=array.getDrawable(R.styleable.UserCenterLayout_image);
        // This flag is applied to mTvDetail only here; no method changes the detail label's
        // visibility later.
        mIsShowText=array.getBoolean(R.styleable.UserCenterLayout_isShow,false);
        mIsShowPoint=array.getBoolean(R.styleable.UserCenterLayout_isShowRed,false);

        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so the findViewById calls below must come after this line.
        LayoutInflater.from(context).inflate(R.layout.usercenter_layout,this);

        mTvDetail=(TextView)findViewById(R.id.tv_detail);

        mImgRed= (TextView)findViewById(R.id.img_right_point);
        mImg=(ImageView)findViewById(R.id.img) ;
        // When the image attribute is missing, mImage is null and the icon view shows nothing.
        mImg.setImageDrawable(mImage);
        mTextView=(TextView)findViewById(R.id.tv_info);
        mTextView.setText(mText);
        mTextView.setTextColor(mTextColor);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        setClickable(true);
        setBackgroundResource(R.drawable.user_layout_selector);

        if(mIsShowText){
            mTvDetail.setVisibility(VISIBLE);
        }else{
            mTvDetail.setVisibility(GONE);
        }
        judgeRedShow();
        array.recycle();
    }
    /**
     * Sets the badge to VISIBLE or GONE from mIsShowPoint; every method that changes the flag
     * calls this afterwards so the view stays in step.
     */
    private void judgeRedShow(){
        if(mIsShowPoint){
            mImgRed.setVisibility(VISIBLE);
        }else{
            mImgRed.setVisibility(GONE);
        }
    }

    public boolean ismIsShowPoint() {
        return mIsShowPoint;
    }

    public void setmIsShowPoint(boolean mIsShowPoint) {
        this.mIsShowPoint = mIsShowPoint;
        judgeRedShow();
    }

    /**
     * The exact string "0" hides the badge and leaves its old text in place. Any other value, for
     * example "5", shows the badge with that text.
     */
    public void setPointCount(String num){
        if(StringUtil.isEquals(num,"0")){
            mIsShowPoint=false;
        }else{
            mIsShowPoint=true;
            mImgRed.setText(num);
        }
        judgeRedShow();
    }

}
