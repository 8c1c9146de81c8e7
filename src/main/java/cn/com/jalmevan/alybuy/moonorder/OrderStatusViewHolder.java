/*
 * Item holder for a timeline row that looks up each child view lazily and caches it in a field.
 * Every getter follows one pattern: when isNeedNew reports that the cached field needs a value,
 * the view is found on itemView and stored. Later calls return the stored reference. The adapter
 * does all binding through these getters, so a view is resolved only when a bind first touches it.
 */
package cn.com.jalmevan.alybuy.moonorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.user.MoonOrderStatusBean;
import cn.com.jalmevan.widget.CircleImageView;

class OrderStatusViewHolder extends OldBaseRecyclerViewHolder<MoonOrderStatusBean> {

    /**
     * Each cached view is null until its getter first runs.
     */
    private TextView mTvDate, mTvTitle, mTvContent, mTvDescription, mTvName;
    private ImageView mIvState, mIvCall;
    private CircleImageView mIvLogo;
    private View mLineUp, mLineDown;
    private RelativeLayout mRLHousemaster;

    public OrderStatusViewHolder(View itemView) {
        super(itemView);
    }

    public TextView getTvDate() {
        // The lookup runs only when isNeedNew asks for it; otherwise the cached TextView is
        // returned without another findViewById.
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

    public View getLineUp() {
        if (isNeedNew(mLineUp)) {
            mLineUp = itemView.findViewById(R.id.breakfast_order_line_up);
        }
        return mLineUp;
    }

    public View getLineDown() {
        if (isNeedNew(mLineDown)) {
            mLineDown = itemView.findViewById(R.id.breakfast_order_line_down);
        }
        return mLineDown;
    }

    public ImageView getIvState() {
        if (isNeedNew(mIvState)) {
            mIvState = (ImageView) itemView.findViewById(R.id.breakfast_iv_item_state);
        }
        return mIvState;
    }

    public RelativeLayout getRLHousemaster() {
        if (isNeedNew(mRLHousemaster)) {
            // This is the person-card container that the adapter shows in place of the content
            // text.
            mRLHousemaster = (RelativeLayout) itemView.findViewById(R.id.breakfast_rl_housemaster);
        }
        return mRLHousemaster;
    }


    public CircleImageView getIvLogo() {
        if (isNeedNew(mIvLogo)) {
            // The cast requires the view under this id to be a CircleImageView, otherwise a
            // ClassCastException is thrown on first access.
            mIvLogo = (CircleImageView) itemView.findViewById(R.id.breakfast_iv_item_logo);
        }
        return mIvLogo;
    }


    public ImageView getIvCall() {
        if (isNeedNew(mIvCall)) {
            mIvCall = (ImageView) itemView.findViewById(R.id.breakfast_iv_item_phone);
        }
        return mIvCall;
    }


    public TextView getTvName() {
        if (isNeedNew(mTvName)) {
            // The cast requires the view under this id to be a TextView.
            mTvName = (TextView) itemView.findViewById(R.id.breakfast_iv_item_name);
        }
        return mTvName;
    }


    public TextView getTvDescription() {
        if (isNeedNew(mTvDescription)) {
            // The cast requires this view to be a TextView as well; the adapter fills it from the
            // node's enounce field.
            mTvDescription = (TextView) itemView.findViewById(R.id.breakfast_iv_item_description);
        }
        return mTvDescription;
    }
}
