/*
 * Binds the banner row of the home header to an auto-sliding carousel. Each bind hands the row's
 * banner list to the slider and installs a click handler. That handler sends a banner-click
 * request with the ad id, ignores the String reply, then routes the user to the banner's target.
 * The window attach and detach callbacks start and stop auto play, but only after a bind has
 * cached the slider.
 */
package cn.com.jalmevan.home311.vm;

import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;

public class HomeBannerHolder extends BaseViewHolder<AppHomeHeaderData> {
    private CstComomSliderView sliderview;

    public HomeBannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindData(AppHomeHeaderData bannerBeen, final int dataPosition, int layoutPosition) {
        // The slider is looked up on every bind and kept in a field so the attach and detach
        // callbacks below can reach it.
        sliderview = getView(R.id.sliderview);

        sliderview.setData(bannerBeen.getBannerBeanList());
        sliderview.setOnItemClickListener(new CstAutoSlideBaseView.OnItemClickListener<BannerBean>() {
            @Override
            public void onClickItem(int position, BannerBean focus) {
                // A click that supplies no banner does nothing; neither the request nor the jump
                // happens.
                if (focus != null) {
                    NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getBannerClick(focus.getAdId()), new RequestListner<String>("", String.class) {
                    });
                    AppMsgJumpUtils.jump(context, focus);
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (sliderview != null)
            sliderview.startAutoPlay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (sliderview != null)
            sliderview.stopAutoPlay();
    }
}
