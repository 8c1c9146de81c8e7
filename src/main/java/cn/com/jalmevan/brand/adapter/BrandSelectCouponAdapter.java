/*
 * Lists coupons, each row showing a check mark, a deduction amount, a title and a validity date.
 * The ViewHolder inflates brand_item_coupon once and finds its four views. setItem reads the
 * coupon at the position and mirrors its selected flag into the CheckedTextView. Selection state
 * is stored on each BrandCoupon, so the adapter only displays it.
 */
package cn.com.jalmevan.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.brand.model.BrandCoupon;

import java.util.List;

public class BrandSelectCouponAdapter extends BaseListAdapter<BrandCoupon> {

    public BrandSelectCouponAdapter(Context context, List<BrandCoupon> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId() {
        // Returns 0; the ViewHolder's getView inflates the coupon layout itself.
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, int position) {
        if (holder != null && holder instanceof BrandSelectCouponAdapter.ViewHolder) {
            BrandCoupon bean = list.get(position);
            // A null coupon leaves the row's views as they were.
            if (bean != null) {
                // Both true and false are set explicitly, so a recycled row never keeps the check
                // state of the coupon it showed before.
                if(bean.isSelected()){
                    ((ViewHolder) holder).tvSelect.setChecked(true);
                }else{
                    ((ViewHolder) holder).tvSelect.setChecked(false);
                }
                ((ViewHolder) holder).tvcoupon.setText("￥" + bean.getDeduct());
                ((ViewHolder) holder).couponIntroTv.setText(bean.getTitle());
                ((ViewHolder) holder).couponValidityTv.setText("有效期至：" + bean.getToTime());
            }
        }

    }

    class ViewHolder extends BaseViewHolder {
        public CheckedTextView tvSelect;
        public TextView couponIntroTv;
        public TextView couponValidityTv;
        public TextView tvcoupon;

        @Override
        public View getView() {
            // Builds the view only on the first call and only when a context exists; later calls
            // return the cached view.
            if (view == null && context != null) {
                view = LayoutInflater.from(context).inflate(R.layout.brand_item_coupon, null);
                tvSelect = (CheckedTextView) view.findViewById(R.id.btn_select);
                tvcoupon = (TextView) view.findViewById(R.id.tv_coupon);
                couponIntroTv = (TextView) view.findViewById(R.id.tv_coupon_intro);
                couponValidityTv = (TextView) view.findViewById(R.id.tv_coupon_validity);
            }
            return view;
        }
    }
}
