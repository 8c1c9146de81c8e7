/*
 * Shows an order's status history as a vertical timeline in a RecyclerView. setStatus, called by
 * BaseOrderDetailsFragment after its status request succeeds, copies the status nodes into
 * nodeList, which the adapter shares, and refreshes the adapter. Each row joins its neighbours
 * with an upper and a lower line, marks the first node as selected, and shows either plain content
 * or a courier block with name, description, avatar and a dial button. The ViewHolder looks up
 * each child view on first use and keeps it.
 */
package cn.com.jalmevan.usercenter.marketorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BaseOrderStatusFragment<T extends IOrderStatus> extends BaseFragment {

    private RecyclerView recyclerView;

    private OrderStatusAdapter adapter;

    private T status;

    /**
     * Shared with the adapter and refilled in place, so notifyDataSetChanged is enough to show new
     * nodes.
     */
    private List<IOrderStatusNode> nodeList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.base_order_status_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.rv_order_status);
        recyclerView.setLayoutManager(new LinearLayoutManager
                (getActivity(), LinearLayoutManager.VERTICAL, false));

        // The adapter is built over the still-empty nodeList before any status arrives.
        adapter = new OrderStatusAdapter(getActivity(), nodeList);
        recyclerView.setAdapter(adapter);
    }

    public void setStatus(T status) {
        this.status = status;

        // A null status or a null node list keeps the previous nodes on screen, although the
        // status field is still replaced.
        if (status != null && status.getStatusNotes() != null){
            nodeList.clear();
            nodeList.addAll(status.getStatusNotes());
        }

        // The adapter is null when setStatus runs before initView; the nodes then wait in nodeList
        // until the adapter is built over it.
        if(adapter != null) adapter.notifyDataSetChanged();
    }

    class OrderStatusAdapter extends OldBaseRecyclerViewAdapter<OrderStatusAdapter.ViewHolder,IOrderStatusNode>{

        public OrderStatusAdapter(Context context, List<IOrderStatusNode> list) {
            super(context, list);
        }

        @Override
        protected OrderStatusAdapter.ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
            // Each row inflates item_orderstatus with the parent for layout parameters but without
            // attaching it; RecyclerView attaches it later.
            return new OrderStatusAdapter.ViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_orderstatus, parent, false)
                    );
        }

        @Override
        protected void setItem(OrderStatusAdapter.ViewHolder holder, final int position, IOrderStatusNode t) {

            if(holder != null){
                final IOrderStatusNode bean = list.get(position);
                // 上下线
                holder.getLineUp().setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                // With three nodes, row 0 shows only its lower line, row 1 shows both lines and
                // row 2 shows only its upper line; a single node shows neither line.
                holder.getLineDown().setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                // 状态图
                holder.getIvState().setSelected(position == 0);
                // 时间
                holder.getTvDate().setText(bean.getTime());
                // 标题
                holder.getTvTitle().setText(bean.getTitle());
                // 接单者状态
                if(bean.needShowCourier()){
                    // Courier rows show the courier block and hide the plain content, and the else
                    // branch does the reverse, so a recycled row always ends up with exactly one
                    // of the two visible.
                    holder.getRLHousemaster().setVisibility(View.VISIBLE);
                    holder.getTvContent().setVisibility(View.GONE);
                    // 描述
                    holder.getTvDescription().setText(bean.getIntro());
                    // 名字
                    holder.getTvName().setText(bean.getName());
                    // 头像
                    LoadImgUtils.loadImageByType(holder.getIvLogo(),bean.getAvatar(), 1);
                    // 电话 -- 点击拨打咨询
                    holder.getIvCall().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //用intent启动拨打电话
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            getActivity().startActivity(intent);
                        }
                    });
                }else {
                    holder.getRLHousemaster().setVisibility(View.GONE);
                    holder.getTvContent().setVisibility(View.VISIBLE);
                    // 内容
                    holder.getTvContent().setText(bean.getContent());
                }

            }
        }

        /**
         * Each getter looks up its child view once through isNeedNew and keeps it for later binds;
         * the row background is set to gray_efefef when the holder is created.
         */
        class ViewHolder extends OldBaseRecyclerViewHolder<T> {

            private TextView mTvDate, mTvTitle, mTvContent ,mTvName ,mTvDescription;

            private ImageView mIvState,mIvCall;

            private View mLineUp, mLineDown;

            private SimpleDraweeView mIvLogo;

            private RelativeLayout mRLHousemaster;

            public ViewHolder(View itemView) {
                super(itemView);
                if(itemView != null){
                    itemView.setBackgroundColor(context.getResources().getColor(R.color.gray_efefef));
                }
            }


            public TextView getTvDate() {
                if (isNeedNew(mTvDate)) {
                    mTvDate = (TextView) itemView.findViewById(R.id.tv_item_date);
                }
                return mTvDate;
            }

            public TextView getTvTitle() {
                if (isNeedNew(mTvTitle)) {
                    mTvTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
                }
                return mTvTitle;
            }

            public TextView getTvContent() {
                if (isNeedNew(mTvContent)) {
                    mTvContent = (TextView) itemView.findViewById(R.id.tv_item_content);
                }
                return mTvContent;
            }

            public View getLineUp() {
                if (isNeedNew(mLineUp)) {
                    mLineUp = itemView.findViewById(R.id.order_line_up);
                }
                return mLineUp;
            }

            public View getLineDown() {
                if (isNeedNew(mLineDown)) {
                    mLineDown = itemView.findViewById(R.id.order_line_down);
                }
                return mLineDown;
            }

            public ImageView getIvState() {
                if (isNeedNew(mIvState)) {
                    mIvState = (ImageView) itemView.findViewById(R.id.iv_item_state);
                }
                return mIvState;
            }

            public RelativeLayout getRLHousemaster() {
                if (isNeedNew(mRLHousemaster)) {
                    mRLHousemaster = (RelativeLayout) itemView.findViewById(R.id.rl_housemaster);
                }
                return mRLHousemaster;
            }

            public SimpleDraweeView getIvLogo() {
                if (isNeedNew(mIvLogo)) {
                    mIvLogo = (SimpleDraweeView) itemView.findViewById(R.id.iv_item_logo);
                }
                return mIvLogo;
            }

            public ImageView getIvCall() {
                if (isNeedNew(mIvCall)) {
                    mIvCall = (ImageView) itemView.findViewById(R.id.iv_item_phone);
                }
                return mIvCall;
            }

            public TextView getTvName() {
                if (isNeedNew(mTvName)) {
                    mTvName = (TextView) itemView.findViewById(R.id.iv_item_name);
                }
                return mTvName;
            }

            public TextView getTvDescription() {
                if (isNeedNew(mTvDescription)) {
                    mTvDescription = (TextView) itemView.findViewById(R.id.iv_item_description);
                }
                return mTvDescription;
            }

        }
    }

}
