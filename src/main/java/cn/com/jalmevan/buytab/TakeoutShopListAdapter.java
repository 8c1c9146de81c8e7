/*
 * Binds each BuyTakeoutShopBean to a takeout_item_buy_shop_list row through the shared
 * CommonAdapter, which supplies the holder and calls convert for each item shown.
 */
package cn.com.jalmevan.buytab;

import android.content.Context;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.BuyTakeoutShopBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class TakeoutShopListAdapter extends CommonAdapter<BuyTakeoutShopBean> {
    public TakeoutShopListAdapter(Context context, List<BuyTakeoutShopBean> datas) {
        super(context, R.layout.takeout_item_buy_shop_list, datas);
    }

    @Override
    public void convert(ViewHolder holder, BuyTakeoutShopBean buyTakeoutShopBean) {
        // Clears the row background so every recycled row starts with the same plain look before
        // the name and picture are set.
        holder.getItemView().setBackgroundDrawable(null);
        holder.setText(R.id.tv_title, buyTakeoutShopBean.getShopName());
        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_icon), buyTakeoutShopBean.getPic());
    }
}
