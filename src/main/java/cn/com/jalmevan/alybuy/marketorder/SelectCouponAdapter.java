/*
 * Binds coupon beans to rows of select_coupon_item. The check mark follows isSeleted, and the row
 * shows the discount after ¥, the coupon name, and a validity prefix before the deadline.
 * getViewHolder supplies a holder whose getView inflates the row and caches its child views.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.model.MarketPromotionList.MarketCouponBean;

import java.util.List;

public class SelectCouponAdapter extends BaseListAdapter<MarketCouponBean> {

    public SelectCouponAdapter(Context context, List<MarketCouponBean> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder baseViewHolder, int position) {
        // Holders of another type are skipped, and a null bean leaves the row's previous content
        // in place.
        if (baseViewHolder == null || !(baseViewHolder instanceof ViewHolder)) {
            return;
        }
        MarketCouponBean marketCouponBean = list.get(position);
        if (marketCouponBean != null) {
            // Both branches set the check state explicitly, so a reused holder never keeps the
            // mark of an earlier bean.
            if (marketCouponBean.isSeleted()) {
                ((ViewHolder) baseViewHolder).tvSelect.setChecked(true);
            } else {
                ((ViewHolder) baseViewHolder).tvSelect.setChecked(false);
            }
            ((ViewHolder) baseViewHolder).tvcoupon.setText("¥"+marketCouponBean.getDiscount());
            ((ViewHolder) baseViewHolder).couponIntroTv.setText(marketCouponBean.getCouponName());
            ((ViewHolder) baseViewHolder).couponValidityTv.setText("有效期至："+marketCouponBean.getDeadline());
        }
    }

    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    class ViewHolder extends BaseViewHolder{
        public CheckedTextView tvSelect;
        public TextView tvcoupon;
        public TextView couponIntroTv;
        public TextView couponValidityTv;
        @Override
        public View getView() {
            // Inflation happens once per holder and later calls return the cached view; without a
            // context the view stays null.
            if (view == null && context != null) {
                view = LayoutInflater.from(context).inflate(R.layout.select_coupon_item, null);
                tvSelect = (CheckedTextView) view.findViewById(R.id.btn_select);
                tvcoupon = (TextView)view.findViewById(R.id.tv_coupon);
                couponIntroTv = (TextView)view.findViewById(R.id.tv_coupon_intro);
                couponValidityTv = (TextView) view.findViewById(R.id.tv_coupon_validity);
            }
            return view;
        }
    }
}
