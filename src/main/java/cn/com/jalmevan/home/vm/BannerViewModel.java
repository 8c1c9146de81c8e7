/*
 * Builds a list cell holding an auto-sliding banner carousel that is fed the whole
 * List<BannerBean> at once. Each bind hands the list to the slider. It wires item taps to send a
 * banner-click request and then navigate through AppMsgJumpUtils. Attaching the holder to the
 * window starts autoplay and detaching stops it, so the carousel only cycles while on screen.
 * Subclasses can add their own bindings in onBindOtherData, which runs at the end of every bind.
 */
package cn.com.jalmevan.home.vm;

import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;

import java.util.List;

public class BannerViewModel extends ViewModle<List<BannerBean>> {
    @Override
    public BaseViewHolder<List<BannerBean>> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<List<BannerBean>>(getItemView(parent, viewType)) {
            // Stays null until the first onBindData, which is why the attach and detach callbacks
            // check it before use.
            CstComomSliderView sliderview;

            @Override
            protected void onBindData(List<BannerBean> bannerBeens, int dataPosition, int layoutPosition) {
                sliderview = getView(R.id.sliderview);
                sliderview.setData(bannerBeens);
                sliderview.setOnItemClickListener(new CstAutoSlideBaseView.OnItemClickListener<BannerBean>() {
                    @Override
                    public void onClickItem(int position, BannerBean focus) {
                        // A tap that delivers no bean does nothing: no request and no navigation.
                        if (focus != null) {
                            // The request listener has an empty body, so the response is ignored
                            // and the jump below does not wait for it.
                            NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getBannerClick(focus.getAdId()), new RequestListner<String>("", String.class) {
                            });
                            AppMsgJumpUtils.jump(context, focus);
                        }
                    }
                });
                // Called after the slider and its listener are set, so subclass code sees a fully
                // bound holder.
                onBindOtherData(this);
            }

            @Override
            public void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (sliderview != null) {
                    sliderview.startAutoPlay();
                }
            }

            @Override
            public void onDetachedFromWindow() {
                super.onDetachedFromWindow();
                if (sliderview != null)
                    sliderview.stopAutoPlay();
            }
        };
    }

    protected void onBindOtherData(BaseViewHolder holder) {

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_item_banner;
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public int getItemViewType(int dataPosition) {
        // Every position maps to view type 0, so getLayoutId always inflates the banner layout.
        return 0;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }
}
