/*
 * Binds a list of image URLs, one thumbnail per item, each on a transparent background.
 */
package cn.com.telsalia.transaction.order;

import android.content.Context;
import android.widget.ImageView;

import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;

import java.util.List;

public class OrderGoodsAdapter extends CommonAdapter<String> {

    public OrderGoodsAdapter(Context context, List<String> datas) {
        super(context, R.layout.yjj_item_order_goods_list, datas);

    }

    @Override
    public void convert(ViewHolder holder, String s) {
        holder.getItemView().setBackgroundResource(R.color.transparent);
        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.yjj_iv_goods_img), s);
        // Spacers pad the strip's ends: only the first item shows the left spacer and only the
        // last the right one; with one item both show, since position 0 equals both 0 and 1 - 1.
        NoNullUtils.setVisible(holder.getView(R.id.yjj_view_left_space), getPosition(holder) == 0);
        NoNullUtils.setVisible(holder.getView(R.id.yjj_view_right_space), getPosition(holder) == getItemCount() - 1);

    }

}
