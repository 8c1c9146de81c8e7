/*
 * Renders an order's status history as a vertical timeline, using the node list taken from a
 * MoonOrderStatusBean at construction. Each row shows a time and title, then either plain content
 * text or, when the node carries a named contact, a block with name, description, avatar and a
 * call button that opens the dialer. The holder looks its views up lazily through getters. The
 * bind step sets every toggled view explicitly, so recycled rows carry no stale state.
 */
package cn.com.jalmevan.usercenter.moonorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.user.MoonOrderStatusBean;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.List;

public class MoonStatusAdapter extends RecyclerView.Adapter<MoonStatusAdapter.OrderStatusViewHolder> {
    private List<MoonOrderStatusBean.OrderNode> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public MoonStatusAdapter(Context context, MoonOrderStatusBean moonOrderStatusBean) {
        mContext = context;
        // The node list is read once here; the bean must be non-null, but a null node list simply
        // gives zero items.
        mDatas = moonOrderStatusBean.getOrderNode();
        mInflater = LayoutInflater.from(context);


    }

    @Override
    public OrderStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout; viewType is ignored because all nodes render the same way.
        return new OrderStatusViewHolder(mInflater.inflate(R.layout.breakfast_item_orderstatus
                , parent, false));
    }

    @Override
    public void onBindViewHolder(OrderStatusViewHolder holder, int position) {
        final MoonOrderStatusBean.OrderNode bean = mDatas.get(position);
        // Connector lines hide at the ends and only the first node is highlighted. With three
        // nodes, row 0 hides its upper line and is selected, and row 2 hides its lower line; a
        // single node hides both lines.
        holder.getLineUp().setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.getLineDown().setVisibility(position == mDatas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.getIvState().setSelected(position == 0);

        holder.getTvDate().setText(bean.getTime());
        holder.getTvTitle().setText(bean.getTitle());

        // A null node payload or an empty name means there is no contact, so plain content is
        // shown. Both branches set both visibilities because holders are reused across rows.
        if (bean.getNodeData() == null || StringUtil.isEmpty(bean.getNodeData().getName())) {
            holder.getRLHousemaster().setVisibility(View.GONE);
            holder.getTvContent().setVisibility(View.VISIBLE);
            holder.getTvContent().setText(bean.getContent());
        } else {
            holder.getRLHousemaster().setVisibility(View.VISIBLE);
            holder.getTvContent().setVisibility(View.GONE);

            holder.getTvDescription().setText(bean.getNodeData().getEnounce());
            holder.getTvName().setText(bean.getNodeData().getName());

            LoadImgUtils.loadImage(holder.getIvLogo(), bean.getNodeData().getAvatar());

            holder.getIvCall().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call. FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is not
                    // an Activity.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getNodeData().getPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Null-safe count, so a bean without nodes shows an empty list.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Caches each child view on first request. Every getter follows the same pattern and looks the
     * view up again only when isNeedNew says the cached reference needs it.
     */
    public static class OrderStatusViewHolder extends OldBaseRecyclerViewHolder<MoonOrderStatusBean> {
        private TextView mTvDate;
        private TextView mTvTitle;
        private CircleImageView mIvLogo;
        private TextView mTvName;
        private TextView mTvDescription;
        private ImageView mIvCall;
        private TextView mTvContent;
        private View mLineUp;
        private View mLineDown;
        private ImageView mIvState;
        private RelativeLayout mRLHousemaster;

        public OrderStatusViewHolder(View itemView) {
            super(itemView);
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
                mRLHousemaster = (RelativeLayout) itemView.findViewById(R.id.breakfast_rl_housemaster);
            }
            return mRLHousemaster;
        }


        public CircleImageView getIvLogo() {
            if (isNeedNew(mIvLogo)) {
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


}
