/*
 * Binds order line items into rows showing picture, title, spec, quantity, unit price and paid
 * amount, plus an optional after-sales area. The after-sales area appears only when
 * setShowService(true) has been called and the item is an OrderGoodsHasJDBean. Taps on it go to
 * the single OnServiceClickListener held by the adapter, which may be unset. Rows are recycled, so
 * each bind sets every visibility both ways.
 */
package cn.com.telsalia.transaction.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.OrderGoodsBean;
import cn.com.telsalia.transaction.model.OrderGoodsHasJDBean;
import cn.com.telsalia.utils.LoadImgUtils;

import java.util.List;

public class OrderGoodsVerticalAdapter extends CommonAdapter<OrderGoodsBean> {

    /**
     * Read at click time, so a listener set after binding still gets taps; while null, taps are
     * ignored.
     */
    private OnServiceClickListener onServiceClickListener;
    /**
     * Checked on each bind, so a change only shows on rows bound afterwards.
     */
    boolean isShowService = false;

    public OrderGoodsVerticalAdapter(Context context, List<OrderGoodsBean> datas) {
        super(context, R.layout.yjj_item_order_vertical_goods_list, datas);

    }

    public void setShowService(boolean showService) {
        isShowService = showService;
    }

    @Override
    public void convert(ViewHolder holder, final OrderGoodsBean bean) {
        holder.getItemView().setBackgroundResource(R.color.transparent);
        if (bean != null) {
            LoadImgUtils.loadImage((ImageView) holder.getView(R.id.yjj_iv_goods_img), bean.getPicAddr());
            holder.setText((TextView) holder.getView(R.id.yjj_tv_goods_name), bean.getTitle());
            holder.setText((TextView) holder.getView(R.id.yjj_tv_goods_attribute), "规格:" + bean.getCartonSize());
            holder.setText((TextView) holder.getView(R.id.yjj_tv_buy_count), "x" + bean.getNumber());
            if (bean.getSalePrice() != null) {
                // stripTrailingZeros().toPlainString() trims the scale without scientific
                // notation, so 12.50 becomes "¥12.5/" plus the unit and 100.00 becomes "¥100/"; a
                // null price leaves "¥/" and the unit.
                holder.setText((TextView) holder.getView(R.id.yjj_tv_price), "¥" + bean.getSalePrice().stripTrailingZeros().toPlainString() + "/" + bean.getUnit());
            } else {
                holder.setText((TextView) holder.getView(R.id.yjj_tv_price), "¥/" + bean.getUnit());
            }
            if (bean.getRealAmount() != null) {
                holder.setText((TextView) holder.getView(R.id.yjj_tv_amount), "¥" + bean.getRealAmount().stripTrailingZeros().toPlainString());
            } else {
                holder.setText((TextView) holder.getView(R.id.yjj_tv_amount), "¥");
            }
            // The divider is hidden on the last row only.
            holder.setVisible(R.id.yjj_divider, holder.getAdapterPosition() != getItemCount() - 1);

            if (isShowService && bean instanceof OrderGoodsHasJDBean) {
                holder.setVisible(R.id.yjj_layout_service, true);
                holder.setVisible(R.id.yjj_tv_service, true);
                holder.setText(R.id.yjj_tv_service, "申请售后");
                OrderGoodsHasJDBean bean1 = (OrderGoodsHasJDBean) bean;
                // A positive refund count shows "you have applied for after-sales N times", which
                // triggers the list callback when tapped; zero or less hides it.
                if (bean1.getRefundNumber() > 0) {
                    holder.setVisible(R.id.yjj_tv_service_count, true);
                    holder.setText(R.id.yjj_tv_service_count, "您已申请过" + bean1.getRefundNumber() + "次售后");
                } else {
                    holder.setVisible(R.id.yjj_tv_service_count, false);
                }
            } else {
                holder.setVisible(R.id.yjj_layout_service, false);
            }
            // Registered whether or not the service area is visible; the bean captured on this
            // bind is the one passed to the callback.
            holder.setOnClickListener(R.id.yjj_tv_service, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onServiceClickListener != null) {
                        onServiceClickListener.onServiceClick(bean);
                    }
                }
            });
            holder.setOnClickListener(R.id.yjj_tv_service_count, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The instanceof check is needed because this listener is also attached on
                    // rows holding plain OrderGoodsBean items.
                    if (onServiceClickListener != null && bean instanceof OrderGoodsHasJDBean) {
                        onServiceClickListener.onServiceListClick((OrderGoodsHasJDBean) bean);
                    }
                }
            });
        }
    }

    public void setOnServiceClickListener(OnServiceClickListener onServiceClickListener) {
        this.onServiceClickListener = onServiceClickListener;
    }

    public interface OnServiceClickListener {
        void onServiceClick(OrderGoodsBean bean);

        void onServiceListClick(OrderGoodsHasJDBean bean);
    }
}
