/*
 * Renders the order's node list as a timeline of rows in a RecyclerView. The constructor takes the
 * node list out of the status bean once, and getItemCount and every bind read that same list. Each
 * bind draws connector lines, highlights the top entry, and shows either plain content text or a
 * person card. The card has an avatar that opens a user page by uid and a button that opens the
 * phone dialer with the node's number.
 */
package cn.com.jalmevan.alybuy.moonorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.user.MoonOrderStatusBean;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class MoonStatusAdapter extends RecyclerView.Adapter<OrderStatusViewHolder> {
    private List<MoonOrderStatusBean.OrderNode> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public MoonStatusAdapter(Context context, MoonOrderStatusBean moonOrderStatusBean) {
        mContext = context;
        // The bean itself must be non-null or this line throws; a null node list is allowed and
        // simply yields zero rows.
        mDatas = moonOrderStatusBean.getOrderNode();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public OrderStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderStatusViewHolder(mInflater.inflate(R.layout.breakfast_item_orderstatus, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderStatusViewHolder holder, int position) {
        final MoonOrderStatusBean.OrderNode bean = mDatas.get(position);

        // With three nodes, row 0 hides the upper line, row 2 hides the lower line and row 1 shows
        // both; a single node hides both lines.
        holder.getLineUp().setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.getLineDown().setVisibility(position == (mDatas.size() - 1) ? View.INVISIBLE : View.VISIBLE);
        // Only position 0 gets the selected state, so the first node in the list is the
        // highlighted one.
        holder.getIvState().setSelected(position == 0);
        holder.getTvDate().setText(bean.getTime());
        holder.getTvTitle().setText(bean.getTitle());
        // A node with no nodeData, or with an empty name, falls back to the content text. Both
        // branches set both visibilities because a recycled holder may still show the other
        // layout.
        if (bean.getNodeData() == null || StringUtil.isEmpty(bean.getNodeData().getName())) {
            holder.getRLHousemaster().setVisibility(View.GONE);
            holder.getTvContent().setVisibility(View.VISIBLE);
            holder.getTvContent().setText(bean.getContent());
        } else {
            holder.getRLHousemaster().setVisibility(View.VISIBLE);
            holder.getTvContent().setVisibility(View.GONE);
            holder.getTvDescription().setText(bean.getNodeData().getEnounce());
            holder.getTvName().setText(bean.getNodeData().getName());
            LoadImgUtils.loadAvatar(holder.getIvLogo(), bean.getNodeData().getAvatar(), bean.getNodeData().getUid());
            holder.getIvLogo().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty uid shows a warning toast and stops before navigation.
                    if (TextUtils.isEmpty(bean.getNodeData().getUid())) {
                        AlyToast.showWarningToast("无法获取筋斗云信息");
                        return;
                    }
                    // The cast requires mContext to be an Activity.
                    JumpUtils.toOtherUserCenterActivity111((Activity) mContext, bean.getNodeData().getUid());

                }
            });
            holder.getIvCall().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean
                            .getNodeData().getPhone()));
                    // FLAG_ACTIVITY_NEW_TASK lets the dial intent start from a context that is not
                    // an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null node list reports zero rows, so onBindViewHolder never runs against it.
        return mDatas != null ? mDatas.size() : 0;
    }
}
