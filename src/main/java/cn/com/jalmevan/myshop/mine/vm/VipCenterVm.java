/*
 * Shows a fixed grid of eight VIP benefit tiles, four per row, each with an icon above a title and
 * a short tip. The constructor builds the tile list and registers the view model as its own item
 * click handler. A tile tap logs its position and opens a rights-detail web page with that
 * position as the type.
 */
package cn.com.jalmevan.myshop.mine.vm;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.VipCenterBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.OnModelItemClickListener;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import java.util.ArrayList;
import java.util.List;

public class VipCenterVm extends SingleViewModel<VipCenterBean> implements OnModelItemClickListener<VipCenterBean> {
    public VipCenterVm() {
        // The data is set once at construction, so the tiles never change during the view model's
        // life.
        setDataList(getData());
        setOnModelItemClickListener(this);
    }

    @Override
    public void bindData(BaseViewHolder<VipCenterBean> holder, VipCenterBean data, int position, int itemCount) {
        TextView tvSalesAmount = (TextView) holder.getView(R.id.tvSalesAmount);

        holder.setText(R.id.tvSalesAmount,data.getTitle());

        // The bean's drawable resource is drawn above the title text.
        tvSalesAmount.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(data.getImg()), null,
                null);
        holder.setText(R.id.tvZsdj,data.getTip());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_item_vip_center;
    }

    @Override
    public void onModelItemClick(VipCenterBean model, int position, int itemCount) {
        // The position is both the analytics label and the page's type parameter, so the list
        // order in getData fixes type values 0 through 7.
        EventCountUtils.onEvent("aly_vip_get_rule_click", String.valueOf(position));
        JumpUtils.toWebViewFragment((Activity) context, "http://special.promo.example/theme/v1/h5/mdSpecial/rightsDetail/index.html?type=" + position);
    }

    private List<VipCenterBean> getData() {
        List<VipCenterBean> list = new ArrayList<>();
        // Index 5 is where "50%" begins, so the colour span covers only the percentage.
        SpannableStringBuilder highLigStringBuilder = new SpannableStringBuilder("购物最高省50%");
        // The colour is opaque red in ARGB form, and this one span object is applied to all three
        // highlighted tips.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffff0000);
        highLigStringBuilder.setSpan(colorSpan, 5, highLigStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        list.add(new VipCenterBean(R.drawable.myshop_icon_zxdj, "专享底价", highLigStringBuilder));
        list.add(new VipCenterBean(R.drawable.myshop_icon_gxkd, "个性开店", "一键分享赚收益"));

        highLigStringBuilder = new SpannableStringBuilder("邀会员奖\u00a5100");
        // Index 4 starts at the yen sign, so "¥100" is coloured.
        highLigStringBuilder.setSpan(colorSpan, 4, highLigStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        list.add(new VipCenterBean(R.drawable.myshop_icon_yqzq, "邀请赚钱", highLigStringBuilder));
        list.add(new VipCenterBean(R.drawable.myshop_icon_zskf, "专属客服", "会员特优通道"));
        list.add(new VipCenterBean(R.drawable.myshop_icon_mdxy, "麦店学院", "免费课程包全年"));

        highLigStringBuilder = new SpannableStringBuilder("每件最高返5%");
        // Index 5 starts the trailing "5%".
        highLigStringBuilder.setSpan(colorSpan, 5, highLigStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        list.add(new VipCenterBean(R.drawable.myshop_icon_zgfl, "自购返利", highLigStringBuilder));
        list.add(new VipCenterBean(R.drawable.myshop_icon_hyhd, "会员活动", "折扣特价享不停"));
        list.add(new VipCenterBean(R.drawable.myshop_icon_sbms, "双倍麦穗", "蟠桃换豪礼"));
        return list;
    }

    @Override
    public int getSpanCount() {
        return 4;
    }
}
