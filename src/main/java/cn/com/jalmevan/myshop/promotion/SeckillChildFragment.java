/*
 * Shows one flash-sale session's goods as a vertical list below a banner header. The session id
 * and banner picture arrive through the fragment's bundle in onCreate. initView builds the list
 * with an adapter that starts empty and attaches the banner header. refresh asks the merchant
 * service for that session's list and replaces the adapter's items with the goods under getLimit.
 * Each bound row picks its price views by the current user's VIP flag and its buy button by stock,
 * and a tap opens goods detail and logs a click event.
 */
package cn.com.jalmevan.myshop.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.promotion.mode.SeckillListBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

public class SeckillChildFragment extends BasePullFragment {

    private CommonAdapter adapter;
    private String id;

    private String pic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from the base fragment; when it is null, id and pic stay null and are
        // passed on unchanged to the request, the header image load and the analytics event.
        if (bundle != null) {
            id = bundle.getString("id");
            pic = bundle.getString("pic");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_layout_common_recyclerview;
    }

    /**
     * Left empty and without a super call, so no top bar setup is applied here.
     */
    @Override
    protected void initTopBar(TopBar topBar) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The list starts as null, so only the header shows until refresh calls setList.
        adapter = new CommonAdapter<GoodsBean>(mActivity, null) {

            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_seckill_child;
            }

            @Override
            public void bindData(CommonViewHolder<GoodsBean> holder, int position, GoodsBean goodsBean) {
                holder.setImageResource(R.id.goodsImageIV, goodsBean.getThumbnail(), R.drawable.myshop_icon_goods_placeholder);
                holder.setText(R.id.goodsTitleTV, goodsBean.getTitle());
                holder.setText(R.id.goodsNameTV, goodsBean.getName());
                // Concatenating with an empty string turns the price into a String before it is
                // set as text.
                holder.setText(R.id.vipPriceTV, goodsBean.getSalePrice() + "");
                // shopPriceTV holds a labelled, ¥-prefixed wheat price, while tvShopPriceTV holds
                // the bare number next to a separate symbol view; the branch below shows one form
                // or the other.
                holder.setText(R.id.shopPriceTV, "麦店价：¥" + goodsBean.getWheatPrice());
                holder.setText(R.id.tvShopPriceTV, goodsBean.getWheatPrice() + "");
                // Read on every bind, so rows bound after a VIP status change follow it; a null
                // user is treated as non-VIP.
                UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
                if (userInfoBean != null && userInfoBean.isVip()) {
                    holder.setVisible(R.id.shopPriceTV, true);
                    holder.setVisible(R.id.tvShopPriceTV, false);
                    holder.setVisible(R.id.tvShopPriceSym, false);
                } else {
                    holder.setVisible(R.id.shopPriceTV, false);
                    holder.setVisible(R.id.tvShopPriceTV, true);
                    holder.setVisible(R.id.tvShopPriceSym, true);
                }
                TextView toBuyTV = holder.getView(R.id.toBuyTV);
                TextView goodsStockTV = holder.getView(R.id.goodsStockTV);
                // Both branches set every view they touch because holders are reused across rows;
                // for example, stock 3 shows "仅剩3件" with the red button, and stock 0 or below
                // hides the count and shows the grey sold-out button.
                if (goodsBean.getStock() > 0) {
                    goodsStockTV.setVisibility(View.VISIBLE);
                    goodsStockTV.setText("仅剩" + goodsBean.getStock() + "件");
                    toBuyTV.setBackgroundResource(R.drawable.myshop_bg_f93a2f_radius_6);
                    toBuyTV.setText("马上抢");
                } else {
                    goodsStockTV.setVisibility(View.GONE);
                    toBuyTV.setBackgroundResource(R.drawable.myshop_bg_c0c0c0_radius_6);
                    toBuyTV.setText("已抢完");
                }

                // A new listener is set on each bind, replacing the one from the row's previous
                // item, so a reused row opens the goods it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(goodsBean.getGdCode()));
                        EventCountUtils.onEvent("aly_activity_seckill_goods_click", goodsBean.getGdCode() + "");
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        // The header is built once, with the bundle's pic, and refresh never changes it.
        View headerView = View.inflate(mActivity, R.layout.myshop_header_seckill_child,null);
        ImageView seckillIndexIV = headerView.findViewById(R.id.seckillIndexIV);

        // The placeholder is set on the loader returned by getLoader just before this load.
        ImageLoader.getLoader().setPlaceholder(R.drawable.myshop_icon_banner_default).loadImage(seckillIndexIV,pic);

        adapter.addHeaderView(headerView);
    }

    @Override
    protected void refresh() {
        RetrofitUtils.getPhpMerchantService().getSeckillList(MyShopCoreConstant.loginTokenSecret, id)
                .compose(this.toBindLifecycle())
                .subscribe(new BasePullSingleObserver<SeckillListBean>(this) {
                    @Override
                    public void onNext(SeckillListBean seckillListBean) {
                        // A null limit leaves the current rows untouched; a non-null one replaces
                        // the whole list with its goods.
                        if (null != seckillListBean.getLimit())
                            adapter.setList(seckillListBean.getLimit().getGoods());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, including returns from goods detail, so one session can be
        // counted several times.
        EventCountUtils.onEvent("aly_activity_seckill_tab_click", id);
    }
}
