/*
 * Binds one GoodsBean into an item view: prices, image, title, intro, sales count, bargain badge,
 * and a cart button whose count is seeded from ShopCartCache. The getters find child views lazily
 * and cache them in fields, and bindData reaches views only through those getters. Adding to the
 * cart from the button starts a fly-to-cart animation from the centre of the goods image.
 */
package cn.com.jalmevan.alybuy.supermarket307;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;
import cn.com.jalmevan.widget.button.ShopCartButton;

public class GoodsViewHolder extends BaseRecyclerViewHolder<GoodsBean> {

    private ImageView ivGoods;
    private TextView tvGoodsName;
    private TextView tvGoodsDec;
    private TextView tvPrice;
    private TextView tvPriceDefault;
    private TextView tvCount;
    private ShopCartButton shopBtn;
    private ImageView ivBargain;

    public GoodsViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each getter follows the same pattern: it reuses the cached view unless isNeedNew asks for a
     * fresh findViewById lookup.
     */
    public ImageView getIvGoods() {
        if (isNeedNew(ivGoods)) {
            ivGoods = (ImageView) findViewById(R.id.ivGoods);
        }
        return ivGoods;
    }

    public TextView getTvGoodsName() {
        if (isNeedNew(tvGoodsName)) {
            tvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
        }
        return tvGoodsName;
    }

    public TextView getTvGoodsDec() {
        if (isNeedNew(tvGoodsDec)) {
            tvGoodsDec = (TextView) findViewById(R.id.tvGoodsDec);
        }
        return tvGoodsDec;
    }

    public TextView getTvPrice() {
        if (isNeedNew(tvPrice)) {
            tvPrice = (TextView) findViewById(R.id.tvPrice);
        }
        return tvPrice;
    }

    public TextView getTvPriceDefault() {
        if (isNeedNew(tvPriceDefault)) {
            tvPriceDefault = (TextView) findViewById(R.id.tvPriceDefault);
        }
        return tvPriceDefault;
    }

    public TextView getTvCount() {
        if (isNeedNew(tvCount)) {
            tvCount = (TextView) findViewById(R.id.tvCount);
        }
        return tvCount;
    }

    public ShopCartButton getShopBtn() {
        if (isNeedNew(shopBtn)) {
            shopBtn = (ShopCartButton) findViewById(R.id.shopBtn);
        }
        return shopBtn;
    }

    public ImageView getIvBargain() {
        if (isNeedNew(ivBargain)) {
            ivBargain = (ImageView) findViewById(R.id.ivBargain);
        }
        return ivBargain;
    }

    @Override
    protected void bindData(int position, GoodsBean goodsBean) {
        // Both prices get a ¥ prefix; the offline price is the one drawn struck through below.
        getTvPriceDefault().setText("¥" + goodsBean.getOfflinePrice());
        getTvPrice().setText("¥" + goodsBean.getPrice());
        LoadImgUtils.loadImageByType(getIvGoods(), goodsBean.getTitleImagePath(), 2);
        getTvGoodsName().setText(goodsBean.getTitle());
        getTvGoodsDec().setText(goodsBean.getIntro());
        // Paint.setFlags replaces every flag at once, which clears anti-aliasing, so the next line
        // turns it back on; swapping the two lines would leave the struck text without
        // anti-aliasing.
        getTvPriceDefault().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        getTvPriceDefault().getPaint().setAntiAlias(true);
        // Volume and unit are joined with no separator, e.g. 120 and 件 give 已售120件.
        getTvCount().setText("已售" + goodsBean.getSalesVol() + goodsBean.getPriceUnit());
        // The cart count is written into the bean before setBean, so the button shows what the
        // cart already holds for this goods id.
        goodsBean.setCstBuyCount(ShopCartCache.getInstance().getProductCount(goodsBean.getGoodsId()));
        getShopBtn().setBean(goodsBean);
        // The bargain badge shows only when the flag is exactly the string 1; null or any other
        // value hides it.
        NoNullUtils.setVisible(getIvBargain(), TextUtils.equals("1", goodsBean.getAppBargainFlag()));
        getShopBtn().setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
            @Override
            public void onChange(int currentNum, boolean isAdd) {
                if (isAdd) {
                    int[] loc = new int[2];
                    // The animation starts from the image centre in window coordinates, e.g. an
                    // image at (100, 200) sized 80×60 gives (140, 230).
                    getIvGoods().getLocationInWindow(loc);
                    loc[0] += getIvGoods().getWidth() / 2;
                    loc[1] += getIvGoods().getHeight() / 2;
                    ShopAnimationUtils.addShopingAnimation(loc, itemView.getContext());
                }
            }
        });
    }
}
