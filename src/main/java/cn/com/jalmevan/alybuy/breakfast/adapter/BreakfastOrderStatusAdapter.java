/*
 * Renders an order's status timeline from an OrderDetailInfoBean. Each status entry becomes a row
 * with connector lines, a marker, a two-line timestamp and a title. A row with status 1 shows a
 * delivery person card built from bean fields copied at construction; tapping it opens that
 * person's user page and the call icon opens the dialer. Other rows show the entry's description
 * only when it is non-empty.
 */
package cn.com.jalmevan.alybuy.breakfast.adapter;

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
import cn.com.jalmevan.alybuy.breakfast.bean.OrderDetailInfoBean;
import cn.com.jalmevan.alybuy.breakfast.utils.DateUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.text.SimpleDateFormat;
import java.util.List;

public class BreakfastOrderStatusAdapter extends RecyclerView.Adapter<OrderStatusViewHolder> {
    private List<OrderDetailInfoBean.StatusListEntity> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * These delivery fields are read once in the constructor, so later changes to the bean's
     * fields are not seen by the rows.
     */
    private String deliveryman;
    private String deliverymanTel;
    private String deliverymanPic;
    private String deliverymanWord;
    private String deliveryManId;
    private OrderDetailInfoBean orderDetailInfoBean;

    /**
     * The bean must not be null; a null status list just gives zero rows.
     */
    public BreakfastOrderStatusAdapter(Context context, OrderDetailInfoBean orderDetailInfoBean) {
        mContext = context;
        mDatas = orderDetailInfoBean.getStatusList();
        deliveryman = orderDetailInfoBean.getDeliveryman();
        deliverymanTel = orderDetailInfoBean.getDeliverymanTel();
        deliverymanPic = orderDetailInfoBean.getDeliverymanPic();
        deliverymanWord = orderDetailInfoBean.getDeliverymanWord();
        deliveryManId = orderDetailInfoBean.getDeliveryManId();
        mInflater = LayoutInflater.from(context);
        this.orderDetailInfoBean = orderDetailInfoBean;
    }

    @Override
    public OrderStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderStatusViewHolder(mInflater.inflate(R.layout.breakfast_item_orderstatus, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderStatusViewHolder holder, int position) {

        OrderDetailInfoBean.StatusListEntity item = mDatas.get(position);
        // With three entries, row 0 hides its upper line, row 2 hides its lower line, and row 1
        // shows both. A single entry hides both lines.
        holder.getLineUp().setVisibility(0 == position ? View.INVISIBLE : View.VISIBLE);
        holder.getLineDown().setVisibility(mDatas.size() - 1 == position ? View.INVISIBLE : View.VISIBLE);
        holder.getIvState().setSelected(0 == position);
        // Formats the parsed datetime as month and day on one line and hour:minute on the next.
        holder.getTvDate().setText(new SimpleDateFormat("MMdd\nHH:mm").format(DateUtils.allGapString2Date(item.getDatetime())));
        holder.getTvTitle().setText(item.getTitle());

        // Status 1 swaps the plain description for the delivery person card.
        if (1 == item.getStatus()) {
            holder.getRLHousemaster().setVisibility(View.VISIBLE);
            holder.getTvContent().setVisibility(View.GONE);
            holder.getTvDescription().setText(deliverymanWord);
            holder.getTvName().setText(deliveryman);
            LoadImgUtils.loadAvatar(holder.getIvLogo(), deliverymanPic, deliveryManId);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(deliveryManId)) {
                        AlyToast.showWarningToast("不能获取早餐童子信息");
                    } else {
                        // The cast needs the adapter to have been built with an Activity context.
                        JumpUtils.toOtherUserCenterActivity111((Activity) mContext, deliveryManId);
                    }
                }
            });

            // The null check comes before the comparison so the unboxing cannot throw. This runs
            // after setOnClickListener because setting a click listener makes the view clickable
            // again.
            if ((orderDetailInfoBean.getDeliveryType() != null) && (orderDetailInfoBean.getDeliveryType() == 2)) {
                holder.getItemView().setClickable(false);
            } else {
                holder.getItemView().setClickable(true);
            }

            holder.getIvCall().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. NEW_TASK lets the start succeed from a non-activity context.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + deliverymanTel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.getRLHousemaster().setVisibility(View.GONE);
            // An empty or null description hides the content view, so no blank gap is left in the
            // row.
            holder.getTvContent().setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
            holder.getTvContent().setText(item.getDescription());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

}
