/*
 * Binds moon box goods into grid cells for a RecyclerView, using OldBaseRecyclerViewAdapter to
 * inflate and bind each cell. Each bind first copies the item's quantity from ShopCartCache into
 * the bean. It then fills the name, price, sold count, image and activity logo, and hands the bean
 * to the cell's ShopCartButton. When that button reports an increase, the adapter starts an
 * add-to-cart animation from the product image. ViewHolder looks up its child views on first use
 * and caches them.
 */
package cn.com.jalmevan.alybuy.moombox;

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
import cn.com.jalmevan.dao.IGridGoodsDataSource;
import cn.com.jalmevan.dao.MoonBoxGoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;
import cn.com.jalmevan.widget.button.ShopCartButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 月球箱商品
 */

public class MoomBoxAdapter extends OldBaseRecyclerViewAdapter<MoomBoxAdapter.ViewHolder, MoonBoxGoodsBean> {

    /**
     * Starts as true and is replaced in the constructor by the stored setting; nothing in this
     * adapter reads it afterwards.
     */
    private boolean isOpen = true;//是否开工

    public MoomBoxAdapter(Context context, List<MoonBoxGoodsBean> list) {
        super(context, list);
        this.isOpen = UserInfoSettingUtils.getEarthIsWork();
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself, while the parent is
        // still passed so the layout params resolve.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tab_fruit_adapter, parent, false));
    }

    @Override
    protected void setItem(final ViewHolder holder, int position, final MoonBoxGoodsBean bean) {
        // A missing holder or bean leaves the cell as last bound.
        if (null == holder || null == bean) {
            return;
        }

        // This must come before setBean below so the button starts from the quantity already in
        // the cart rather than a stale bean value.
        bean.setCstBuyCount(ShopCartCache.getInstance().getProductCount(bean.getId()));
        holder.getTvProductName().setText(bean.getGoodsName());
        holder.getTvPrice().setText("¥" + bean.getPrice());
        // Count and unit are concatenated directly, e.g. 12 and "斤" give "已售12斤".
        holder.getTvSoldPeoduct().setText("已售" + bean.getSoldCount() + bean.getPriceUnit());
        holder.getShopCarButton().setBean(bean);
        LoadImgUtils.loadImageByType(holder.getImgProduct(), bean.getImage(), 3);
        // Visibility is set on both branches because holders are recycled, and a logo left visible
        // from an earlier item would otherwise stay on screen.
        if (bean.hasActs()) {
            setVisable(holder.getIvActLogo(), true);
            LoadImgUtils.loadImage(holder.getIvActLogo(), bean.getActsUrls());
        } else {
            setVisable(holder.getIvActLogo(), false);
        }
        // A new listener is set on every bind, so it always closes over the holder currently
        // showing this bean.
        holder.getShopCarButton().setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
            @Override
            public void onChange(int currentNum, boolean isAdd) {
                if (isAdd) {
                    // getLocationInWindow fills the image's top-left corner in window pixels, and
                    // half the image size is then added, e.g. a 200×200 image at (40, 300) gives
                    // (140, 400).
                    int[] location = new int[2];
                    holder.getImgProduct().getLocationInWindow(location);
                    //这句是说帧动画从商品图片的中心位置开始
                    location[0] += holder.getImgProduct().getHeight() / 2;
                    location[1] += holder.getImgProduct().getWidth() / 2;

                    ShopAnimationUtils.addShopingAnimation(location, context);
                }
            }
        });
    }

    /**
     * Each getter calls findViewById only when isNeedNew says the cached field needs a lookup, and
     * otherwise returns the cached view.
     */
    class ViewHolder extends OldBaseRecyclerViewHolder<IGridGoodsDataSource> {
        public LinearLayout layout;
        public SimpleDraweeView imgProduct;
        public TextView tvProductName;
        public TextView tvPrice;
        public TextView tvSoldPeoduct;
        public ShopCartButton shopCarButton;
        private ImageView ivActLogo;

        public ViewHolder(View itemView) {
            super(itemView);
        }


        public LinearLayout getLayout() {
            return isNeedNew(layout) ? layout = (LinearLayout) findViewById(R.id.layout) : layout;
        }

        public SimpleDraweeView getImgProduct() {
            return isNeedNew(imgProduct) ? imgProduct = (SimpleDraweeView) findViewById(R.id.img_product) : imgProduct;
        }

        public TextView getTvProductName() {
            return isNeedNew(tvProductName) ? tvProductName = (TextView) findViewById(R.id.tv_product_name) : tvProductName;
        }

        public TextView getTvPrice() {
            return isNeedNew(tvPrice) ? tvPrice = (TextView) findViewById(R.id.tv_price) : tvPrice;
        }

        public ShopCartButton getShopCarButton() {
            return isNeedNew(shopCarButton) ? shopCarButton = (ShopCartButton) findViewById(R.id.shop_car_button) : shopCarButton;
        }

        public TextView getTvSoldPeoduct() {
            return isNeedNew(tvSoldPeoduct) ? tvSoldPeoduct = (TextView) findViewById(R.id.tv_sold_peoduct) : tvSoldPeoduct;
        }

        public ImageView getIvActLogo() {
            return isNeedNew(ivActLogo) ? ivActLogo = (ImageView) findViewById(R.id.iv_act_log) : ivActLogo;
        }
    }
}
