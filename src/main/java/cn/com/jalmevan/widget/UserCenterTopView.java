/*
 * The header block at the top of the user center. Its three text labels and image come from XML
 * attributes and are filled in after usercenter_top_layout is inflated into the view. The isLogin
 * flag chooses what is displayed: the label group when true, the image when false, so only one of
 * them is visible. setIsLogin repeats that switch at runtime, and setmText replaces the main
 * label's text.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

/**
 * 个人中心顶部的布局
 */
public class UserCenterTopView extends LinearLayout {
    private String mText;
    private String mUnit;
    private String mType;
    private Drawable mImage;
    private ImageView mImg;
    private boolean isLogin;
    private LinearLayout mLayout;
    private TextView mTvText;
    private TextView mTvUnit;
    private TextView mTvType;
    public UserCenterTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes come from the UserCenterView styleable set, and the array is recycled only
        // after the last read.
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.UserCenterView);

        mText=array.getString(R.styleable.UserCenterView_textString);
        mUnit=array.getString(R.styleable.UserCenterView_unit);
        mType=array.getString(R.styleable.UserCenterView_type);
        mImage=array.getDrawable(R.styleable.UserCenterView_img);
        isLogin=array.getBoolean(R.styleable.UserCenterView_isLogin,false);

        // The lookups below depend on this inflation having already attached the children to this
        // view.
        LayoutInflater.from(context).inflate(R.layout.usercenter_top_layout,this);

        mTvText=(TextView)findViewById(R.id.tv_text);
        mTvUnit=(TextView)findViewById(R.id.tv_unit);
        mTvType=(TextView)findViewById(R.id.tv_type);
        mImg=(ImageView)findViewById(R.id.img) ;
        mLayout=(LinearLayout)findViewById(R.id.layout);
        mImg.setImageDrawable(mImage);

        mTvText.setText(mText);
        mTvUnit.setText(mUnit);
        mTvType.setText(mType);

        setClickable(true);
        setBackgroundResource(R.drawable.user_layout_selector);

        // Logged in shows the label group and hides the image; logged out does the reverse.
        if(isLogin){
            mLayout.setVisibility(VISIBLE);
            mImg.setVisibility(GONE);
        }else{
            mLayout.setVisibility(GONE);
            mImg.setVisibility(VISIBLE);
        }
        array.recycle();
    }

    /**
     * Stores the text and pushes it to the label at once; nothing else in this class reads the
     * stored field.
     */
    public void setmText(String mText) {
        this.mText = mText;
        mTvText.setText(mText);
    }

    /**
     * Applies the same either-or visibility switch as the constructor, so calling it after
     * creation changes which part is shown.
     */
    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;

        if(isLogin){
            mLayout.setVisibility(VISIBLE);
            mImg.setVisibility(GONE);
        }else{
            mLayout.setVisibility(GONE);
            mImg.setVisibility(VISIBLE);
        }

    }
}
