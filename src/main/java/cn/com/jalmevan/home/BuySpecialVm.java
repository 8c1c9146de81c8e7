/*
 * Binds a special-topic section: a banner image above a horizontal list of goods cards. Each bind
 * builds a fresh inner model and adapter for the nested RecyclerView and fills it with a copy of
 * the topic's goods. With eight or more goods, a blank bean is appended and rendered as a "more"
 * card that leads to the topic's target, as the banner does. The inner cards read cart counts from
 * ShopCartCache and add items with a fly-to-cart animation.
 */
package cn.com.jalmevan.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.home.data.BuyHomeGoodsBean;
import cn.com.jalmevan.home.data.BuySpecial;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class BuySpecialVm extends SingleViewModle<BuySpecial> implements IBeanTypes {

    /**
     * Overwritten on every bind, so it refers only to the nested list of the most recently bound
     * row.
     */
    private RecyclerView recyclerView;

    @Override
    public void bindData(BaseViewHolder<BuySpecial> holder, final BuySpecial bean, final int dataPosition, int layoutPosition) {
        if (dataPosition == 0) {
            NoNullUtils.setVisible(holder.getView(R.id.divder), true);
        } else {
            NoNullUtils.setVisible(holder.getView(R.id.divder), false);
        }
        // A new inner model and adapter on every bind means the nested list never shows goods left
        // over from a recycled row.
        BuySpecialGoodsVm subViewModle = new BuySpecialGoodsVm();
        recyclerView = (RecyclerView) holder.getView(R.id.rvGoods);
        recyclerView.setFocusable(false);
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(subViewModle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(recyclerViewAdapter);
        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.ivIcon), R.drawable.buy_bg_default_banner, bean.getImg());
        NoNullUtils.setOnClickListener(holder.getView(R.id.ivIcon), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMsgJumpUtils.jumpTo(context, bean.getTarget(), bean.getJumpData(), bean.getTitle(), false);
            }
        });
        List<BuyHomeGoodsBean> list = bean.getGoodslist();
        // Copying into list2 keeps the bean's own goods list unchanged when the placeholder is
        // appended.
        final List<BuyHomeGoodsBean> list2 = new ArrayList<>();
        if (list != null && list.size() != 0) {

            list2.addAll(list);
            // The threshold is eight. A topic with 8 goods gets 9 cards, the ninth a blank
            // BuyHomeGoodsBean that the inner model shows as the more card when its id is empty. A
            // topic with 7 goods gets exactly 7 cards.
            if (list2.size() >= 8) {
                list2.add(new BuyHomeGoodsBean());
            }

            subViewModle.setDataList(list2);
            subViewModle.setOnModleItemClickLisenter(new OnModleItemClickLisenter<BuyHomeGoodsBean>() {
                @Override
                public void onModleItemClick(BuyHomeGoodsBean bean1, int dataPosition1, int layoutPosition) {
                    // Only the last card of a list that reached the threshold reacts here. For
                    // example, with 9 cards only dataPosition1 8 jumps to the topic target; other
                    // cards rely on listeners set in the inner bind.
                    if (list2.size() >= 8) {
                        if (dataPosition1 == list2.size() - 1) {
                            AppMsgJumpUtils.jumpTo(context, bean.getTarget(), bean.getJumpData(), bean.getTitle(), false);
                        }
                    }
                }
            });

            // Returning here skips the null data list below, which is set only when the topic has
            // no goods.
            return;
        }

        subViewModle.setDataList(null);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_vm_special;
    }

    /**
     * Card model for one goods item in the horizontal list. The placeholder bean goes through the
     * same bind and is told apart by its empty id.
     */
    private static class BuySpecialGoodsVm extends SingleViewModle<BuyHomeGoodsBean> {

        @Override
        public void bindData(final BaseViewHolder<BuyHomeGoodsBean> holder, final BuyHomeGoodsBean t, int dataPosition, int layoutPosition) {
            ImageView view = (ImageView) holder.getView(R.id.ivIcon);

            holder.setText(R.id.tvTitle, t.getTitle())
                    .setText(R.id.tvPrice, "¥" + t.getAppSalePrice());

            LoadImgUtils.loadImgBig(view, t.getTitleImagePath());

            // An empty id marks the placeholder appended by the outer bind, so the more layout is
            // shown for it and hidden for real goods.
            if (TextUtils.isEmpty(t.getId())) {
                NoNullUtils.setVisible(holder.getView(R.id.layout_more), true);
            } else {
                NoNullUtils.setVisible(holder.getView(R.id.layout_more), false);
            }

            // Refreshes the count from the cart cache on every bind, so the stock check below
            // compares against the current quantity.
            t.setCstBuyCount(ShopCartCache.getInstance().getProductCount(t.getId()));

            final ImageView ivAddBtn = (ImageView) holder.getView(R.id.ivAddBtn);

            ivAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding is refused once the count reaches the total for the current SKU. For
                    // example, count 5 with total 5 shows the warning toast, while count 4 adds
                    // one and animates from the add button.
                    if (t.getCstBuyCount() >= t.getTotalNum(t.getCstSkuId())) {
                        AlyToast.showWarningToast("商品库存不足");
                    } else {
                        t.addOne(t.getCstSkuId());
                        int[] loc = new int[2];
                        ivAddBtn.getLocationInWindow(loc);
                        loc[0] += ivAddBtn.getHeight() / 2;
                        loc[1] += ivAddBtn.getWidth() / 2;
                        ShopAnimationUtils.addShopingAnimation(loc, context);
                    }
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (t != null) {
                        JumpUtils.toGoodsDetailsActivity((Activity) context, t.getId(), "-100");
                    }
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.buy_vm_spcial_item_goods;
        }
    }
}
