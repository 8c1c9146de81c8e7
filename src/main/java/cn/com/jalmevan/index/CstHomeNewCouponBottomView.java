/*
 * Shows a bottom strip that promotes the new-user coupon. The strip appears only when setData has
 * supplied a bean whose bottom switch is on. updateUI logs an exposure event, renders the title
 * with the coupon amount enlarged, and loads the background image. The close icon only hides the
 * strip locally. Tapping the title logs a click and opens the takeout new-customer coupon screen,
 * which requires the view's context to be an Activity.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeNewCouponBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.image.ImageLoader;

/**
 * 首页底部新用户优惠券提示条
 */
public class CstHomeNewCouponBottomView extends LinearLayout {

    private Context context;
    private TextView mTitleTV;
    private ImageView mCloseIV;
    private ImageView mCouponBgIV;

    private HomeNewCouponBean homeNewCouponBean;


    public CstHomeNewCouponBottomView(Context context) {
        this(context, null);
    }

    public CstHomeNewCouponBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstHomeNewCouponBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.home_cst_new_coupon_bottom_view, this, true);
        mTitleTV = (TextView) rootView.findViewById(R.id.tv_title);
        mCloseIV = (ImageView) rootView.findViewById(R.id.iv_close);
        mCouponBgIV = (ImageView) rootView.findViewById(R.id.iv_coupon_bg);
        mCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only visibility changes; the bean is kept, so a later setData with the switch on
                // shows the strip again.
                setVisibility(GONE);
            }
        });
        mTitleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvokeOutputUtils.onEvent("click_new_user_notice", null, Constant.schoolId);
                // The cast throws ClassCastException if the view was created with a non-Activity
                // context.
                TakeoutJumpUtils.toTakeoutNewCustomCouponFragment((Activity) context);
            }
        });

        // At this point the bean is still null, so the strip starts GONE.
        updateUI();
    }


    public void setData(HomeNewCouponBean data) {
        homeNewCouponBean = data;
        updateUI();
    }

    private void updateUI() {
        // Null data or a switched-off bean hides the strip, and neither case logs an exposure.
        if (homeNewCouponBean != null && homeNewCouponBean.isBottomSwitch()) {
            //埋点
            InvokeOutputUtils.onEvent("asa_new_user_notice", null, Constant.schoolId);
            this.setVisibility(VISIBLE);
            String title = homeNewCouponBean.getBottomTitle();
            // A null title leaves the text empty while the strip stays visible with its image.
            if (title != null) {
                SpannableString stringBuilder = new SpannableString(homeNewCouponBean.getBottomTitle());
                if (homeNewCouponBean.getBottomTitleAmount() != null) {
                    // indexOf finds only the first occurrence of the amount. For the title
                    // "新人立减5元" and the amount "5", index is 4, so only the span covering [4, 5) is
                    // enlarged by 1.3x. If the amount is absent from the title, index is -1 and
                    // the title renders unscaled.
                    int index = title.indexOf(homeNewCouponBean.getBottomTitleAmount());
                    if (index >= 0) {
                        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
                        stringBuilder.setSpan(sizeSpan, index, index + homeNewCouponBean.getBottomTitleAmount().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                mTitleTV.setText(stringBuilder);
            } else {
                NoNullUtils.setText(mTitleTV, "");
            }
            ImageLoader.getLoader().loadImage(mCouponBgIV, homeNewCouponBean.getBottomImage());
        } else {
            this.setVisibility(GONE);
        }
    }
}
