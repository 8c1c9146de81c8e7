/*
 * Shows a single banner advertisement image in a popup centered over an Activity. The close button
 * only dismisses the popup. Tapping the image logs a click event, dismisses the popup and jumps to
 * the banner's target. show() dims the window behind the popup to 0.4 alpha, and the dismiss
 * listener restores it to 1, however the popup closes. An impression event is logged on each
 * show() call when a banner is present.
 */
package cn.com.jalmevan.home;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.sell.view.SellPopupWindow;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

public class AppAdPop extends SellPopupWindow {

    private Activity context;
    private BannerBean bannerBean;


    private ImageView imageView;

    private Handler mHandler = new Handler();

    public AppAdPop(final Activity context, final BannerBean bannerBean) {
        // The layout is inflated without a parent, and the lookups below go through the inherited
        // view field.
        super(LayoutInflater.from(context).inflate(R.layout.dialog_ad_app_home, null));
        this.context = context;
        this.bannerBean = bannerBean;

        imageView = (ImageView) view.findViewById(R.id.ivImage);
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps are ignored when there is no banner or its type is empty or shorter than 4
                // characters; then no event is logged and the popup stays open.
                if (bannerBean == null || NoNullUtils.isEmpty(bannerBean.getType()) || bannerBean.getType().length() < 4) {
                    return;
                }
                InvokeOutputUtils.onEvent("click_home_top_banner", bannerBean.getAdId() + "", Constant.schoolId, bannerBean.getType(), "62");
                // Dismissing before the jump lets the dismiss listener restore the background
                // alpha before the next screen opens.
                dismiss();
                AppMsgJumpUtils.jump(context, bannerBean);
            }
        });

        // With a null banner the image stays empty, but the popup can still be shown and closed.
        if (bannerBean != null) {
            LoadImgUtils.loadImgBig(imageView, bannerBean.getImageUrl());
        }

        setAnimationStyle(R.style.AnimationFromMiddle);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void show(){
        backgroundAlpha(0.4f);
        // The popup is centered on the decor view and shifted 100 pixels up from the center.
        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, -100);
        if(bannerBean != null) {
            InvokeOutputUtils.onEvent("asa_home_top_banner", bannerBean.getAdId() + "", Constant.schoolId, bannerBean.getType(), "62");
        }
    }
}
