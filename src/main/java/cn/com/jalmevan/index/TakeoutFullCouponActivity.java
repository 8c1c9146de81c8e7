/*
 * Shows a full-screen promotional pop-up for the CouponFullBean passed in the "key-bean" extra.
 * The bean's icon is drawn as an animated GIF or a static image, and an exposure event is logged
 * once onCreate finishes. Tapping the image logs a click event, jumps to the bean's business
 * target and closes the pop-up. The close button finishes the activity without an exit transition.
 */
package cn.com.jalmevan.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.CouponFullBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

public class TakeoutFullCouponActivity extends BaseActivity {
    //控件
    private ImageView imageView, closeIV;

    //方案数据
    private CouponFullBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getIntent() && null != getIntent().getExtras()) {
            // The rest of onCreate uses bean without a null check, so callers must supply this
            // extra.
            bean = (CouponFullBean) getIntent().getSerializableExtra("key-bean");
        }

        setSystemBar(true, true, 0);
        setContentView(R.layout.activity_full_coupon);

        imageView = (ImageView) findViewById(R.id.img_pic);
        closeIV = findViewById(R.id.iv_close);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                InvokeOutputUtils.onEvent("click_ad_popbonus_index", null, Constant.schoolId, bean.getBusinessType());

                // Jumps by business type and jump data, with an empty title; finish follows so the
                // pop-up does not stay under the target screen.
                AppMsgJumpUtils.jumpTo(TakeoutFullCouponActivity.this, bean.getBusinessType(), bean.getBusinessJumpData(), "", false);
                finish();
            }
        });

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Zero for both animations removes the exit transition after finish.
                overridePendingTransition(0, 0);
            }
        });

        // A null or empty icon URL leaves the image view blank.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            // The suffix check is case-sensitive, so "a.gif" loads as a GIF but "a.GIF" takes the
            // static branch.
            if (bean.getIcon().endsWith("gif")) {
                LoadImgUtils.loadGif(imageView, bean.getIcon());
            } else {
                // Transparent placeholder and error images keep the area empty while loading or on
                // failure.
                LoadImgUtils.loadImageHolderError(imageView, bean.getIcon(), R.color.transparent, R.color.transparent);
            }
        }

        //埋点
        InvokeOutputUtils.onEvent("asa_ad_popbonus_index", null, Constant.schoolId, bean.getBusinessType());
    }

    @Override
    protected boolean isCanBackToast() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean hasFinishAnim() {
        return false;
    }

    @Override
    protected Fragment getFragment() {
        // No fragment is supplied, because the content comes from the setContentView call in
        // onCreate.
        return null;
    }

}
