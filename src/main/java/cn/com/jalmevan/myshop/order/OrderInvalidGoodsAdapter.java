/*
 * Binds each PreviewResultGoodsBean that the order preview reports as unbuyable into a
 * myshop_item_goods_invalid row, showing its name, picture, quantity and server error message;
 * every view type uses that one layout.
 */
package cn.com.jalmevan.myshop.order;

import android.content.Context;
import android.widget.ImageView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.PreviewResultGoodsBean;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;

import java.util.List;

/**
 * @describe 订单失效商品列表Adapter
 */
public class OrderInvalidGoodsAdapter extends CommonAdapter<PreviewResultGoodsBean> {


    public OrderInvalidGoodsAdapter(Context mContext) {
        super(mContext);
    }

    public OrderInvalidGoodsAdapter(Context mContext, List<PreviewResultGoodsBean> data) {
        super(mContext, data);
    }

    @Override
    public int getLayoutIdByType(int type) {
        return R.layout.myshop_item_goods_invalid;
    }

    @Override
    public void bindData(CommonViewHolder<PreviewResultGoodsBean> holder, int position, PreviewResultGoodsBean s) {
        holder.setText(R.id.tv_goods_name, s.getGoodsName());
        // A default small placeholder is set on the shared loader before goodsPic is loaded into
        // the row's image view.
        ImageLoader.getLoader().setPlaceholder(R.drawable.common_app_icon_load_default_small)
                .loadImage((ImageView) holder.getView(R.id.iv_goods_img), s.getGoodsPic());
        // The quantity is prefixed with "x", so a buyNum of 2 shows "x2".
        holder.setText(R.id.tv_goods_count, "x"+s.getBuyNum());
        holder.setText(R.id.tv_goods_msg, s.getErrorMsg());
    }
}
