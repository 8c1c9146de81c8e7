/*
 * Fetches a recommended reward banner over the network and binds it to an image view. bindView
 * drops a null image view and otherwise hands off to request, which sends the request built by
 * TakeoutRequestParamUtils. On success the banner image is loaded into the view, and a tap on the
 * view jumps using that response's banner data. When the request ends, the image view and an
 * optional divider are set to opposite visibilities depending on whether the result succeeded.
 */
package cn.com.jalmevan.takeout.util;

import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.zalbetix.base.common.image.ImageLoader;

public class RecommendUserReward {


    public static void bindView(final ImageView iv_open_vip, final View divider) {
        if (iv_open_vip == null)
            return;
        request(iv_open_vip, divider);
    }

    /**
     * Callers must pass a non-null image view, because every callback dereferences it; bindView is
     * the entry point that checks this.
     */
    public static void request(final ImageView iv_open_vip, final View divider) {
        RequestParem requestParem = TakeoutRequestParamUtils.getRecommendUserReward();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<BannerBean>(BannerBean.class){

            @Override
            public boolean onSuccess(final BannerBean data) throws Exception {
                LoadImgUtils.loadImage(iv_open_vip, data.getImageUrl());
                ImageLoader.getLoader().loadImage(iv_open_vip, data.getImageUrl());

                // The listener captures this response's banner, so a tap always jumps with the
                // data that supplied the image.
                iv_open_vip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMsgJumpUtils.jump(iv_open_vip.getContext(), data);
                    }
                });

                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // The success branch leaves the image visible and hides the divider, and the
                // failure branch does the reverse; a null divider leaves only the image toggled.
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()){
                    iv_open_vip.setVisibility(View.GONE);
                    if(divider != null)
                        divider.setVisibility(View.VISIBLE);
                }else {
                    iv_open_vip.setVisibility(View.VISIBLE);
                    if(divider != null)
                        divider.setVisibility(View.GONE);
                }
            }
        });

    }
}
