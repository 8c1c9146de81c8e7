/*
 * Binds BuyHomeBean entries as an image plus a title, with span count 4.
 */
package cn.com.jalmevan.main;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.model.buy.BuyHomeBean;

public class BuyViewModel4 extends SingleViewModle<BuyHomeBean> {
    @Override
    public void bindData(BaseViewHolder<BuyHomeBean> holder, BuyHomeBean buyHomeBean, int dataPosition, int
            layoutPosition) {
        // A non-zero local resource icon takes priority over the bean's icon URL; 0 means no local
        // icon, so the URL is loaded.
        if (buyHomeBean.getLocalIcon() != 0) {
            holder.setImageIcon(R.id.ivImage, buyHomeBean.getLocalIcon());
        } else {
            holder.setImageUrl(R.id.ivImage, buyHomeBean.getIcon());
        }

        holder.setText(R.id.tvTitle, buyHomeBean.getTitle());

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_item_viewmodel4;
    }

    @Override
    public int getSpanCount() {
        return 4;
    }
}
