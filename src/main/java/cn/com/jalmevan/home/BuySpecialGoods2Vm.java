/*
 * Binds one banner image cell. Tapping it first sends a click report for the banner's ad id, then
 * jumps to the banner's destination through AppMsgJumpUtils, and for one banner type also logs an
 * analytics event. The model reports a span count of two.
 */
package cn.com.jalmevan.home;

import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

import com.umeng.analytics.MobclickAgent;

public class BuySpecialGoods2Vm extends SingleViewModle<BannerBean> {

    @Override
    public void bindData(BaseViewHolder<BannerBean> holder, final BannerBean bean, int dataPosition, int layoutPosition) {
        ImageView view = (ImageView) holder.getView(R.id.img);
        LoadImgUtils.loadImageWithThumb(view, bean.getImageUrl());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click report is sent with an empty anonymous listener, so its response is
                // ignored and the jump below does not wait for it.
                NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getBannerClick(bean.getAdId()),
                        new RequestListner<String>(String.class) {});
                AppMsgJumpUtils.jump(context, bean);
                // Only banners whose type equals "17" also log the homepagetopbanner event through
                // Umeng analytics. Calling equals on the constant means a null type simply skips
                // the event.
                if("17".equals(bean.getType())){
                    MobclickAgent.onEvent(context,"homepagetopbanner");
                }

            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_vm_special_goods;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }
}
