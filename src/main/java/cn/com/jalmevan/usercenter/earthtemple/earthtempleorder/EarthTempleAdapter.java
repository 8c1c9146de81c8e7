/*
 * Binds delivery-order rows from EarthTempleBean items: getViewHolder inflates
 * item_earthtemple_order and setItem fills it. setItem first styles the row by gender, then resets
 * the money-back block and income text sizes, and then switches on order status to set the time,
 * the action label and the click behaviour. Only rows with status 1 install a tap listener, and it
 * forwards the bound position to the SendListener given through setSendListener. ViewHolder looks
 * up each child view by id on demand and keeps it in a field, so setItem can call the getters
 * freely.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleorder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.user.EarthTempleBean;
import cn.com.jalmevan.utils.TimeUtils;

import java.util.List;

public class EarthTempleAdapter extends OldBaseRecyclerViewAdapter<EarthTempleAdapter.ViewHolder, EarthTempleBean> {

    /**
     * Null until setSendListener is called; while it is null, taps on status-1 rows are dropped.
     */
    private EarthTempleAdapter.SendListener sendListener;

    public EarthTempleAdapter(Context context, List<EarthTempleBean> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_earthtemple_order, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, final int position, EarthTempleBean data) {
        // A null holder or bean leaves the row exactly as it was last bound.
        if (holder != null && data != null) {
            holder.getmTvOrderName().setText(data.getAddressee());
            holder.getmTvOrderAddress().setText(data.getAddress());
            // Gender 1 gets the yellow background, man icon and dark text; 0 gets the red
            // background, woman icon and white text; any other value keeps the recycled row's
            // icon, background and colours.
            if (data.getGender() == 1) {
                holder.getImgUserIcon().setImageResource(R.drawable.icon_order_man);
                holder.getmLlLayout().setBackgroundResource(R.drawable.shape_yellow_circle_selector);
                holder.getmTvOrder().setTextColor(context.getResources().getColor(R.color.gray_333333));
                holder.getmTvOrderIncome().setTextColor(context.getResources().getColor(R.color.gray_333333));
                holder.getmTvOrderComplete().setTextColor(context.getResources().getColor(R.color.gray_333333));
                holder.getmTvBack().setTextColor(context.getResources().getColor(R.color.gray_333333));
                holder.getTvActivity().setTextColor(context.getResources().getColor(R.color.gray_333333));
            } else if (data.getGender() == 0) {
                holder.getmLlLayout().setBackgroundResource(R.drawable.shape_red_circle_selector);
                holder.getImgUserIcon().setImageResource(R.drawable.icon_order_woman);
                holder.getmTvOrder().setTextColor(context.getResources().getColor(R.color.white));
                holder.getmTvOrderIncome().setTextColor(context.getResources().getColor(R.color.white));
                holder.getmTvOrderComplete().setTextColor(context.getResources().getColor(R.color.white));
                holder.getmTvBack().setTextColor(context.getResources().getColor(R.color.white));
                holder.getTvActivity().setTextColor(context.getResources().getColor(R.color.white));
            }

            // Reset before the switch so that a recycled row which last showed a back amount does
            // not keep the visible block or the 8sp sizes; case 3 may set them again.
            holder.getmLlMoneyBack().setVisibility(View.GONE);
            holder.getmTvOrderComplete().setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.getmTvOrderIncome().setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            // Statuses other than 0, 1, 2, 3 and 10 leave the recycled row's other status fields as
            // they were.
            switch (data.getOrderStatus()) {
                // 已取消
                case 0:
                    // Cancelled, pending and unpaid rows show createTime formatted by TimeUtils,
                    // while statuses 2 and 3 show consumeTime as it arrives.
                    holder.getmTvOrderTime().setText(TimeUtils.getTime(data.getCreateTime()));
                    holder.getmTvOrder().setVisibility(View.VISIBLE);
                    holder.getmTvOrder().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    holder.getmTvOrder().setText("已取消");
                    holder.getmLlLayout().setClickable(false);

                    break;
                // 待配送
                case 1:

                    holder.getmTvOrderTime().setText(TimeUtils.getTime(data.getCreateTime()));
                    holder.getmTvOrder().setVisibility(View.VISIBLE);
                    holder.getmTvOrder().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    holder.getmTvOrder().setText("去配送");
                    // setOnClickListener also makes ll_layout clickable again after another status
                    // turned it off; the listener reports the position passed to this bind and
                    // reads sendListener at tap time.
                    holder.getmLlLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (sendListener != null) {
                                sendListener.toSend(position);
                            }
                        }
                    });

                    break;

                case 2:
                    holder.getmTvOrderTime().setText(data.getConsumeTime());
                    holder.getmTvOrder().setVisibility(View.VISIBLE);
                    holder.getmTvOrder().setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    holder.getmTvOrder().setText("查看订单");
                    // The other statuses turn clickability off but keep any listener that an
                    // earlier status-1 bind attached.
                    holder.getmLlLayout().setClickable(false);

                    break;
                // 配送完成
                case 3:

                    holder.getmTvOrderTime().setText(data.getConsumeTime());
                    // The action label is hidden only here; the money-back row's visibility and the
                    // income text sizes are reset before the switch.
                    holder.getmTvOrder().setVisibility(View.GONE);
                    // The income text is set only for status 3, so other statuses keep whatever
                    // income text the recycled row had.
                    holder.getmTvOrderIncome().setText("¥" + data.getSuccessAmount());
                    // An empty back amount, or one that parses to zero, hides the block: for
                    // example "0.00" hides it, while "5.5" shows "¥5.5" and shrinks both income
                    // texts to 8sp. A non-numeric string makes Float.valueOf throw
                    // NumberFormatException.
                    if (TextUtils.isEmpty(data.getBackAmount()) || Float.valueOf(data.getBackAmount()) == 0f) {
                        holder.getmLlMoneyBack().setVisibility(View.GONE);
                        holder.getmTvOrderComplete().setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        holder.getmTvOrderIncome().setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

                    } else {
                        holder.getmLlMoneyBack().setVisibility(View.VISIBLE);
                        holder.getmTvBack().setText("¥" + data.getBackAmount());
                        holder.getmTvOrderIncome().setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                        holder.getmTvOrderComplete().setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    }
                    holder.getmLlLayout().setClickable(false);

                    break;

                case 10:
                    holder.getmTvOrderTime().setText(TimeUtils.getTime(data.getCreateTime()));
                    holder.getmTvOrder().setVisibility(View.VISIBLE);
                    holder.getmTvOrder().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    holder.getmTvOrder().setText("待支付");
                    holder.getmLlLayout().setClickable(false);


                    break;

            }

        }
    }


    /**
     * Replaces any earlier listener; rows that are already bound read the field when tapped, so
     * they use the new one without being rebound.
     */
    public void setSendListener(EarthTempleAdapter.SendListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * Each getter calls findViewById only when isNeedNew returns true for its cached field;
     * otherwise it returns the stored reference.
     */
    static class ViewHolder extends OldBaseRecyclerViewHolder<EarthTempleBean> {
        private ImageView imgUserIcon;
        private TextView mTvOrderName;
        private TextView mTvOrderAddress;
        private TextView mTvOrderTime;
        private TextView mTvOrder;
        private LinearLayout mLlMoneyBack;
        private TextView mTvBack;
        private TextView mTvOrderIncome;
        private TextView mTvOrderComplete;
        private LinearLayout mLlLayout;
        private TextView tvActivity;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTvActivity() {
            if (isNeedNew(tvActivity)) {
                tvActivity = (TextView) itemView.findViewById(R.id.tv_activity);
            }
            return tvActivity;
        }

        public ImageView getImgUserIcon() {
            if (isNeedNew(imgUserIcon)) {
                imgUserIcon = (ImageView) itemView.findViewById(R.id.img_user_icon);
            }
            return imgUserIcon;
        }

        public TextView getmTvOrderName() {
            if (isNeedNew(mTvOrderName)) {
                mTvOrderName = (TextView) itemView.findViewById(R.id.tv_order_user_name);
            }
            return mTvOrderName;
        }

        public TextView getmTvOrderAddress() {
            if (isNeedNew(mTvOrderAddress)) {
                mTvOrderAddress = (TextView) itemView.findViewById(R.id.tv_order_address);
            }
            return mTvOrderAddress;
        }

        public TextView getmTvOrderTime() {
            if (isNeedNew(mTvOrderTime)) {
                mTvOrderTime = (TextView) itemView.findViewById(R.id.tv_order_time);
            }
            return mTvOrderTime;
        }

        public TextView getmTvOrder() {
            if (isNeedNew(mTvOrder)) {
                mTvOrder = (TextView) itemView.findViewById(R.id.tv_order);
            }
            return mTvOrder;
        }

        /**
         * Unlike the getters above, this one and the three below use the holder's own findViewById
         * instead of itemView.findViewById.
         */
        public LinearLayout getmLlMoneyBack() {
            if (isNeedNew(mLlMoneyBack)) {
                mLlMoneyBack = (LinearLayout) findViewById(R.id.ll_activity_back);
            }
            return mLlMoneyBack;
        }

        public TextView getmTvBack() {
            if (isNeedNew(mTvBack)) {
                mTvBack = (TextView) findViewById(R.id.tv_activity_back);
            }
            return mTvBack;
        }

        public TextView getmTvOrderIncome() {
            if (isNeedNew(mTvOrderIncome)) {
                mTvOrderIncome = (TextView) findViewById(R.id.tv_order_income);
            }
            return mTvOrderIncome;
        }

        public TextView getmTvOrderComplete() {
            if (isNeedNew(mTvOrderComplete)) {
                mTvOrderComplete = (TextView) findViewById(R.id.tv_order_complete);
            }
            return mTvOrderComplete;
        }

        public LinearLayout getmLlLayout() {
            if (isNeedNew(mLlLayout)) {
                mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
            }
            return mLlLayout;
        }


    }

    /**
     * Receives the adapter position of a status-1 row when that row's layout is tapped.
     */
    public interface SendListener {
        void toSend(int position);
    }
}
