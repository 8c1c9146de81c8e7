/*
 * Binds GoodsBean items to grid cells in a RecyclerView. The base adapter calls getViewHolder to
 * inflate each cell and setItem to fill it. setItem first copies the item's quantity from the
 * shared ShopCartCache singleton into the bean. It then writes the name, price, sold count, image,
 * intro and video marker into views obtained through the ViewHolder. The holder looks up each
 * child view on first use and keeps it in a field, so later binds of a recycled cell skip the
 * lookup unless isNeedNew says otherwise.
 */
package cn.com.jalmevan.alybuy.fruitmarket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.IGridGoodsDataSource;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.button.ShopCartButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FruitItemAdapter extends OldBaseRecyclerViewAdapter<FruitItemAdapter.ViewHolder, GoodsBean> {


    public FruitItemAdapter(Context context, List<GoodsBean> list) {
        super(context, list);

    }

    @Override
    protected FruitItemAdapter.ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflates with the parent so its layout params apply, but with attachToRoot false, since
        // RecyclerView attaches the view itself.
        return new FruitItemAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.tab_fruit_adapter, parent, false));
    }

    @Override
    protected void setItem(FruitItemAdapter.ViewHolder holder, int position, GoodsBean item) {

        // A null holder or item leaves the cell unbound rather than throwing.
        if (holder != null && item != null) {

            // The cart count is read fresh on every bind and stored on the bean before setBean
            // below, so the button gets a bean carrying the current count even if the cart changed
            // elsewhere.
            int bynum = ShopCartCache.getInstance().getProductCount(item.getId());
            item.setCstBuyCount(bynum);

            holder.getTvProductName().setText(item.getGoodsName());
            // For a price of 3.5 the cell shows ¥3.5.
            holder.getTvPrice().setText("¥" + item.getPrice());
            // Joins label, count and unit with no spaces, e.g. a sold count of 12 with unit 斤
            // gives 已售12斤.
            holder.getTvSoldPeoduct().setText("已售" + item.getSoldCount() + item.getPriceUnit());
            holder.getShopCarButton().setBean(item);
            LoadImgUtils.loadImageByType(holder.getImgProduct(), item.getImage(), 3);
            // The play icon is set both ways because a recycled cell may still show the icon from
            // an earlier item.
            if (item.haveVideo()) {
                setVisable(holder.getPlayIcon(), true);
            } else {
                setVisable(holder.getPlayIcon(), false);
            }

            setText(holder.getTvProduContent(), item.getIntro());

        }

    }

    /**
     * Caches child views found by id; each getter does the lookup only when isNeedNew reports that
     * the cached field needs replacing.
     */
    class ViewHolder extends OldBaseRecyclerViewHolder<IGridGoodsDataSource> {

        public LinearLayout layout;
        public SimpleDraweeView imgProduct;
        public TextView tvProductName;
        public TextView tvPrice;
        public TextView tvSoldPeoduct;
        private TextView tvProductContent;
        private ImageView playIcon;
        public ShopCartButton shopCarButton;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public LinearLayout getLayout() {
            if (isNeedNew(layout)) {
                layout = (LinearLayout) findViewById(R.id.layout);
            }
            return layout;
        }

        public SimpleDraweeView getImgProduct() {
            if (isNeedNew(imgProduct)) {
                imgProduct = (SimpleDraweeView) findViewById(R.id.img_product);
            }
            return imgProduct;
        }

        public TextView getTvProductName() {
            if (isNeedNew(tvProductName)) {
                tvProductName = (TextView) findViewById(R.id.tv_product_name);
            }
            return tvProductName;
        }

        public TextView getTvPrice() {
            if (isNeedNew(tvPrice)) {
                tvPrice = (TextView) findViewById(R.id.tv_price);
            }
            return tvPrice;
        }

        public TextView getTvProduContent() {
            if (isNeedNew(tvProductContent)) {
                tvProductContent = (TextView) findViewById(R.id.tv_product_content);
            }
            return tvProductContent;
        }

        public ImageView getPlayIcon() {
            if (isNeedNew(playIcon)) {
                playIcon = (ImageView) findViewById(R.id.play_icon);
            }
            return playIcon;
        }

        public ShopCartButton getShopCarButton() {
            if (isNeedNew(shopCarButton)) {
                shopCarButton = (ShopCartButton) findViewById(R.id.shop_car_button);
            }
            return shopCarButton;
        }

        public TextView getTvSoldPeoduct() {
            if (isNeedNew(tvSoldPeoduct)) {
                tvSoldPeoduct = (TextView) findViewById(R.id.tv_sold_peoduct);
            }
            return tvSoldPeoduct;
        }

    }


}
