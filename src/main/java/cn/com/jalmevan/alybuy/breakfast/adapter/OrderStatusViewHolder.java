/*
 * Holds the child views of one status timeline row for BreakfastOrderStatusAdapter. Each getter
 * looks its view up by id on first access and keeps returning the cached reference until isNeedNew
 * returns true for it. The adapter calls only these getters, so no view is searched for again on
 * later binds while its cache holds.
 */
package cn.com.jalmevan.alybuy.breakfast.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.OrderStatusBean;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.widget.CircleImageView;

class OrderStatusViewHolder extends OldBaseRecyclerViewHolder<OrderStatusBean.StatusBean> {

    private View mLineUp, mLineDown;
    private ImageView mIvState;
    private ImageView mIvCall;
    private TextView mTvDate, mTvTitle, mTvContent;
    private RelativeLayout mRLHousemaster;
    private CircleImageView mIvLogo;
    private TextView mTvName;
    private TextView mTvDescription;

    public OrderStatusViewHolder(View itemView) {
        super(itemView);
        // Clears the root's background so the row shows only what its children draw.
        itemView.setBackgroundDrawable(null);
    }

    public TextView getTvDate() {
        if (isNeedNew(mTvDate)) {
            mTvDate = (TextView) itemView.findViewById(R.id.breakfast_tv_item_date);
        }
        return mTvDate;
    }

    public TextView getTvTitle() {
        if (isNeedNew(mTvTitle)) {
            mTvTitle = (TextView) itemView.findViewById(R.id.breakfast_tv_item_title);
        }
        return mTvTitle;
    }

    public TextView getTvContent() {
        if (isNeedNew(mTvContent)) {
            mTvContent = (TextView) itemView.findViewById(R.id.breakfast_tv_item_content);
        }
        return mTvContent;
    }

    /**
     * Returns the connector above the marker, which the adapter hides on the first row.
     */
    public View getLineUp() {
        if (isNeedNew(mLineUp)) {
            mLineUp = itemView.findViewById(R.id.breakfast_order_line_up);
        }
        return mLineUp;
    }

    /**
     * Returns the connector below the marker, which the adapter hides on the last row.
     */
    public View getLineDown() {
        if (isNeedNew(mLineDown)) {
            mLineDown = itemView.findViewById(R.id.breakfast_order_line_down);
        }
        return mLineDown;
    }

    /**
     * Returns the marker whose selected state flags the first, most prominent row.
     */
    public ImageView getIvState() {
        if (isNeedNew(mIvState)) {
            mIvState = (ImageView) itemView.findViewById(R.id.breakfast_iv_item_state);
        }
        return mIvState;
    }

    /**
     * Returns the delivery person card container, which the adapter shows only for status 1 rows.
     */
    public RelativeLayout getRLHousemaster() {
        if (isNeedNew(mRLHousemaster)) {
            mRLHousemaster = (RelativeLayout) itemView.findViewById(R.id.breakfast_rl_housemaster);
        }
        return mRLHousemaster;
    }

    /**
     * Returns the avatar view that the adapter fills through LoadImgUtils.loadAvatar.
     */
    public CircleImageView getIvLogo() {
        if (isNeedNew(mIvLogo)) {
            mIvLogo = (CircleImageView) itemView.findViewById(R.id.breakfast_iv_item_logo);
        }
        return mIvLogo;
    }

    /**
     * Returns the icon whose click the adapter binds to opening the dialer with the delivery phone
     * number.
     */
    public ImageView getIvCall() {
        if (isNeedNew(mIvCall)) {
            mIvCall = (ImageView) itemView.findViewById(R.id.breakfast_iv_item_phone);
        }
        return mIvCall;
    }

    public TextView getTvName() {
        if (isNeedNew(mTvName)) {
            mTvName = (TextView) itemView.findViewById(R.id.breakfast_iv_item_name);
        }
        return mTvName;
    }

    public TextView getTvDescription() {
        if (isNeedNew(mTvDescription)) {
            mTvDescription = (TextView) itemView.findViewById(R.id.breakfast_iv_item_description);
        }
        return mTvDescription;
    }
}
