/*
 * Shows a company detail page. Its top bar has a report text button that toggles a drop-down popup
 * built from R.layout.company_details, and its other tappable areas open the evaluate,
 * all-positions and whole-review screens. The popup is rebuilt each time it is opened rather than
 * reused.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.views.TopView;

public class CompanyDetails extends BaseActivity implements View.OnClickListener {


    private TopView topview; //自定义top条
    /**
     * Stays null until the report button is first tapped.
     */
    private PopupWindow mPop;
    private RelativeLayout relativeLayout;
    private RelativeLayout review;
    private LinearLayout wholeReview;
    private LinearLayout checkAllPostion;

    @Override
    protected void onInitParams(Bundle parms) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.kj_company_kj_details2);
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.getRightTextView().setTextColor(Color.WHITE);
        topview.getRightTextView().setText("举报");
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first tap builds and shows the popup. A tap while it is showing dismisses
                // it, and a tap while it is hidden builds a new one and shows that.
                if (mPop == null) {
                    initPopWondow();
                    mPop.showAsDropDown(topview.getRightTextView());
                } else {
                    if (mPop.isShowing()) {
                        mPop.dismiss();
                    } else {
                        initPopWondow();
                        mPop.showAsDropDown(topview.getRightTextView());
                    }
                }
            }
        });


        // Looks up the same top bar again before setting the white title and the back icon.
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE); // 设置标题的颜色
        topview.setAppTitle("公司详情");
        topview.setLeftImageResource(R.drawable.kj_fanhui);

        // relativeLayout and review both bind rl_image, so both fields refer to the same view and
        // lead to onClick's rl_image case.
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_image);
        relativeLayout.setOnClickListener(this);
        review = (RelativeLayout) findViewById(R.id.rl_image);
        review.setOnClickListener(this);
        wholeReview = (LinearLayout) findViewById(R.id.wholeReview);
        wholeReview.setOnClickListener(this);
        checkAllPostion = (LinearLayout) findViewById(R.id.checkAllPostion);
        checkAllPostion.setOnClickListener(this);

    }

    /**
     * Width is a quarter of the screen width in pixels plus DeviceUtil.dip2px(10). With a
     * 1080-pixel screen the quarter is 270, before that offset is added. Height wraps the content.
     */
    private void initPopWondow() {
        View view = LayoutInflater.from(this).inflate(R.layout.company_details, null);
        mPop = new PopupWindow(view,
                DeviceUtil.getScreenPixelsWidth() / 4 + DeviceUtil.dip2px(10), LayoutParams.WRAP_CONTENT, false);
        // The background drawable together with outside-touchable and focusable lets a touch
        // outside the popup dismiss it.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        // Each case opens a screen without extras or a result, so nothing flows back to this page.
        switch (v.getId()) {
            case R.id.rl_image:
                startActivity(new Intent(CompanyDetails.this,EvaluateCorporationActivity.class));
                break;
            case R.id.checkAllPostion:
                startActivity(new Intent(CompanyDetails.this,MyAllPositions.class));
                break;
            case R.id.wholeReview:
                startActivity(new Intent(CompanyDetails.this,WholeReviewActivity.class));
                break;
        }
    }
}
