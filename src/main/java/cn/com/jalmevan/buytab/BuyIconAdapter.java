/*
 * Binds each BuyHomeBean to a nav item layout, showing its title and loading its icon either from
 * a URL or from a local resource.
 */
package cn.com.jalmevan.buytab;

import android.content.Context;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.buy.BuyHomeBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class BuyIconAdapter extends CommonAdapter<BuyHomeBean> {
    public BuyIconAdapter(Context context, List<BuyHomeBean> datas) {
        super(context, R.layout.home_header_item_nav, datas);
    }

    @Override
    public void convert(ViewHolder holder, BuyHomeBean buyHomeBean) {
        holder.setText(R.id.tvName, buyHomeBean.getTitle());
        // A local icon value of 0 means no local resource is set, so the remote icon from getIcon
        // is loaded; any nonzero value is treated as a resource to load instead.
        if (buyHomeBean.getLocalIcon() == 0) {
            LoadImgUtils.loadImage((ImageView) holder.getView(R.id.civIcon), buyHomeBean.getIcon());
        } else {
            LoadImgUtils.loadLocalImage((ImageView) holder.getView(R.id.civIcon), buyHomeBean.getLocalIcon());
        }
    }
}
