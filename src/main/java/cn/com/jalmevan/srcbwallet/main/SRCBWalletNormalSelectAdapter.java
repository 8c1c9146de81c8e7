/*
 * Binds a list of SRCBNormalSelectBean items to rows of the srcbwallet_item_normal_select layout,
 * each row showing only the item's name in tv_name, while CommonAdapter handles row creation.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.content.Context;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.srcbwallet.model.SRCBNormalSelectBean;

import java.util.List;

public class SRCBWalletNormalSelectAdapter extends CommonAdapter<SRCBNormalSelectBean> {

    public SRCBWalletNormalSelectAdapter(Context context, List<SRCBNormalSelectBean> datas) {
        super(context, R.layout.srcbwallet_item_normal_select, datas);
    }

    @Override
    public void convert(ViewHolder holder, SRCBNormalSelectBean o) {
        holder.setText(R.id.tv_name,o.getName());
    }

}
