/*
 * Binds a list of GoodsBean items to hot-goods rows. Each row's ViewHolder inflates
 * home_item_hot_goods itself and looks up its child views once, caching them, and setItem fills
 * those views from the item and the shared cart cache. The row's cart button logs an analytics
 * event whenever its count goes up.
 */
package cn.com.jalmevan.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.plugin.umeng.YouMengManager;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.button.ShopCartButton;

import java.util.List;

public class HotGoodsAdapter extends BaseListAdapter<GoodsBean> {
    public HotGoodsAdapter(Context context, List<GoodsBean> objectList) {
        super(context, objectList);
    }

    @Override
    protected int getItemLayoutId() {
        // No layout id is given here; ViewHolder.getView inflates the row layout instead.
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new HotGoodsAdapter.ViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, int position) {

        // A null holder or item returns without touching the row's views.
        if (holder == null) {
            return;
        }
        HotGoodsAdapter.ViewHolder viewHolder = (HotGoodsAdapter.ViewHolder) holder;
        final GoodsBean data = getItem(position);
        if (data == null) {
            return;
        }
        // The cart count is reloaded from ShopCartCache on every bind, so a reused row shows the
        // current quantity rather than the one from its last item.
        data.setCstBuyCount(ShopCartCache.getInstance().getProductCount(data.getId()));
        LoadImgUtils.loadImageByType(viewHolder.getIvProduct(), data.getTitleImagePath(), 3);
        viewHolder.getTvPrice().setText("¥" + data.getPrice());
        viewHolder.getTvProductName().setText(data.getTitle());
        // Example: salesVol 120 with priceUnit "件" shows "已售120件".
        viewHolder.getTvSoldPeoduct().setText("已售" + data.getSalesVol() + data.getPriceUnit());
        viewHolder.getShopCartButton().setBean(data);

        if (data.haveVideo()) {
            setVisible(viewHolder.getPlayIcon(), true);
        } else {
            setVisible(viewHolder.getPlayIcon(), false);
        }
        // A listener is set on every bind; only increments (isAdd true) log the
        // click_home_goods_add_cart event, and decrements log nothing.
        viewHolder.getShopCartButton().setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
            @Override
            public void onChange(int currentNum, boolean isAdd) {
                //统计购物车商品
                if(isAdd){

                    YouMengManager.onEvent(context, "click_home_goods_add_cart");

                }
            }
        });

    }

    class ViewHolder extends BaseViewHolder {

        private TextView tvProductName;
        private TextView tvPrice;
        private TextView tvSoldPeoduct;
        private ImageView ivProduct;
        private ShopCartButton<GoodsBean> shopCartButton;
        private ImageView playIcon;

        public ViewHolder() {

        }

        @Override
        public View getView() {
            // Inflation happens once per holder and needs a non-null context; without one the view
            // stays null.
            if (view == null && context !=null) {
                view = View.inflate(context, R.layout.home_item_hot_goods, null);
            }
            return view;
        }

        /**
         * Each getter finds its child view on the first call and reuses it after that. Before
         * getView has inflated the row it returns null, so getView must run before setItem uses
         * these getters.
         */
        public TextView getTvProductName() {
            if (tvProductName == null && view != null) {
                tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            }
            return tvProductName;
        }

        public TextView getTvPrice() {
            if (tvPrice == null && view != null) {
                tvPrice = (TextView) view.findViewById(R.id.tv_price);
            }
            return tvPrice;
        }

        public TextView getTvSoldPeoduct() {
            if (tvSoldPeoduct == null && view != null) {
                tvSoldPeoduct = (TextView) view.findViewById(R.id.tv_sold_peoduct);
            }
            return tvSoldPeoduct;
        }

        public ImageView getIvProduct() {
            if (ivProduct == null && view != null) {
                ivProduct = (ImageView) view.findViewById(R.id.img_product);
            }
            return ivProduct;
        }


        public ShopCartButton<GoodsBean> getShopCartButton() {
            if (shopCartButton == null && view != null) {
                // Only the raw ShopCartButton type is checked at runtime; the GoodsBean type
                // argument is not.
                shopCartButton = (ShopCartButton<GoodsBean>) view.findViewById(R.id.ShopCartButton);
            }
            return shopCartButton;
        }

        public ImageView getPlayIcon() {
            if (playIcon == null && view != null) {
                playIcon = (ImageView) view.findViewById(R.id.play_icon);
            }
            return playIcon;
        }

    }
}
