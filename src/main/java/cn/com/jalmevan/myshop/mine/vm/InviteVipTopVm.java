/*
 * Binds the header row of the invite list. It shows the inviter's avatar, name, award total and
 * invite count, and wires the share and VIP-goods buttons. The background image comes from the app
 * config saved in SPSaveUtils, not from the list data.
 */
package cn.com.jalmevan.myshop.mine.vm;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.bean.AppConfigBean;
import cn.com.jalmevan.myshop.utils.SPSaveUtils;
import cn.com.jalmevan.myshop.utils.ShareUtils;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.vip.bean.BaseInviteListBean;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;

public class InviteVipTopVm extends SingleViewModel<BaseInviteListBean> {
    @Override
    public void bindData(BaseViewHolder<BaseInviteListBean> viewHolder, BaseInviteListBean data, int dataPosition, int layoutPosition) {
        ImageLoader.getLoader().loadImage((ImageView) viewHolder.getView(R.id.imgPhoto),data.getAvatar());
        viewHolder.setText(R.id.tvName, data.getNickname());
        // The award value is prefixed with a yuan sign; for example, 12.5 becomes "¥12.5".
        viewHolder.setText(R.id.tvPrice, "¥" + data.getAwards());
        // The invite count is wrapped in text; for example, a total of 3 becomes "已推荐3人".
        viewHolder.setText(R.id.tvTotal, "已推荐" + data.getTotal() + "人");
        viewHolder.setOnClickListner(R.id.shareToOpenVipTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ShareUtils.shareOpenVip(context);
            }
        });
        viewHolder.setOnClickListner(R.id.tvRemark, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so this row must be hosted in an Activity
                // context, or the click throws ClassCastException.
                JumpUtils.toVipGoodsFragment((Activity) context);
            }
        });
        // 背景图取自应用配置
        AppConfigBean appConfigBean = SPSaveUtils.getAppConfigBean();

        // The view is looked up before the check, but it gets a new image only when the config has
        // an invite entry.
        ImageView bgImageView = (ImageView) viewHolder.getView(R.id.img_bg);
        // Without an invite entry, the background keeps whatever the layout or the previous bind
        // left in it.
        if(appConfigBean.getInviteVip()!=null){
            ImageLoader.getLoader().loadImage(bgImageView,appConfigBean.getInviteVip().getPic());
        }


    }




    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_invite_vip_top_vm;
    }

}
