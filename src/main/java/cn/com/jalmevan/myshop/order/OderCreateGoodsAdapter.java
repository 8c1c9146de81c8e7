/*
 * Binds the goods rows of an order-creation preview: image, name, optional specification, the
 * combined points-and-price text, and the quantity prefixed with "x". Both constructors only pass
 * the context, plus an optional starting list, to CommonAdapter, which calls getLayoutIdByType and
 * bindData for each row.
 */
package cn.com.jalmevan.myshop.order;

import android.content.Context;
import android.widget.ImageView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;

import java.util.List;

public class OderCreateGoodsAdapter extends CommonAdapter<PreviewGoodsBean> {
    public OderCreateGoodsAdapter(Context context) {
        super(context);
    }

    public OderCreateGoodsAdapter(Context context, List<PreviewGoodsBean> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutIdByType(int viewType) {
        return  R.layout.myshop_item_order_goods;
    }

    @Override
    public void bindData(CommonViewHolder<PreviewGoodsBean> holder, int position, PreviewGoodsBean bean) {
        // A null item returns before any view is set.
        if(bean == null){
            return;
        }
        ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_goods_img),bean.getGoodsPic());
        holder.setText(R.id.tv_goods_name,bean.getGoodsName());

        //规格
        if(!NoNullUtils.isEmpty(bean.getSpecification())) {
            holder.setText(R.id.tv_specification,bean.getSpecification());
            holder.setVisible(R.id.tv_specification,true);
        }else{
            holder.setInVisible(R.id.tv_specification);
        }
        holder.setText(R.id.tv_goods_price,bean.getIntegralAndSalePrice());
        // For example, a buyNum of 3 shows "x3".
        holder.setText(R.id.tv_goods_count,"x"+bean.getBuyNum());
    }
}
