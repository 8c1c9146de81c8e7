/*
 * Shows the renewal page titled "续费中心". It has the same gift list as the join page, with a header
 * holding the user's avatar, nickname and membership expiry time above a four-column benefits
 * grid, plus a footer. initView builds the adapter, header and footer, and refresh fills the
 * adapter from getVipGiftList, so it depends on initView having assigned adapter. User details are
 * read once from UserInfoUtils while the header is built, so a refresh reloads the list but not
 * those fields.
 */
package cn.com.jalmevan.myshop.vip.join;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.vm.VipCenterVm;
import cn.com.jalmevan.myshop.product.bean.GoodsDetailBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

public class RenewalFeeVipFragment extends BasePullFragment {
    /**
     * Created in initView and written by refresh's onNext.
     */
    private CommonAdapter adapter;
    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_layout_common_recyclerview;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("续费中心");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Item binding matches the join page except for the button label, and the whole row opens
        // the goods detail page for its gdCode.
        recyclerView.setAdapter(adapter = new CommonAdapter<GoodsDetailBean>(mActivity, null) {

            @Override
            public int getLayoutIdByType(int type) {
                return R.layout.myshop_item_vip_gift;
            }

            @Override
            public void bindData(CommonViewHolder<GoodsDetailBean> holder, int position, final GoodsDetailBean goodsDetailBean) {
                holder.setImageResource(R.id.giftImageIV, goodsDetailBean.getHomePageSecondImage(), true);
                holder.setText(R.id.goodsNameTV, goodsDetailBean.getName());
                holder.setText(R.id.wheatPriceTV, "¥" + goodsDetailBean.getWheatPrice());
                holder.setText(R.id.toOpenVipTV, "选此礼包，续费会员");

                TextView marketPriceTV = (TextView) holder.getView(R.id.marketPriceTV);
                marketPriceTV.setText("市场价：¥" + goodsDetailBean.getMarketPrice());
                // setPaintFlags replaces all flags, so anti-aliasing is set again beside the
                // strike-through on the market price.
                marketPriceTV.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(goodsDetailBean.getGdCode()));
                    }
                });
            }

        });

        View header = View.inflate(mActivity, R.layout.myshop_header_renewal_fee_vip, null);
        // Read once here; the header keeps these values until the view is rebuilt.
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();

        ImageView avatarIV = header.findViewById(R.id.avatarIV);
        ImageLoader.getLoader().loadImage(avatarIV, userInfoBean.getAvatar());
        TextView nameTV = header.findViewById(R.id.nameTV);
        nameTV.setText(userInfoBean.getNickName());
        TextView timeTV = header.findViewById(R.id.timeTV);
        // The expiry time is concatenated as returned, after the "会员到期时间：" label.
        timeTV.setText("会员到期时间：" + userInfoBean.getVipExpireTime());

        RecyclerView advantageRV = header.findViewById(R.id.advantageRV);
        advantageRV.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // Same benefits grid as the join page: four columns fed by a new VipCenterVm.
        advantageRV.setAdapter(new RecyclerViewAdapter(new VipCenterVm()));

        adapter.addHeaderView(header);
        View footerView = View.inflate(mActivity, R.layout.myshop_footer_renewal_fee_vip, null);
        adapter.addFooterView(footerView);
    }

    @Override
    protected void refresh() {
        RetrofitUtils.getJavaOrderService().getVipGiftList(MyShopCoreConstant.loginToken)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<BaseListBean<GoodsDetailBean>>(this) {
                    @Override
                    public void onNext(BaseListBean<GoodsDetailBean> bean) {
                        // This callback does not rebuild the header, so the user details stay as
                        // read in initView.
                        adapter.setList(bean.getList());
                    }
                });
    }
}
