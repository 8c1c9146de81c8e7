/*
 * Shows a pull-to-refresh, paged list of orders waiting to be received, filtered by status, shop
 * and pick-up flag. The base fragment builds its request from getRequestParem(), parses it into
 * ReceiveOrderDataList, and fills the shared list that the adapter below draws. Each row's receive
 * button sends a collect request for that single order. On success the order is dropped from the
 * local list, and a refresh is started once the list is empty. Tapping a row opens the
 * collect-order list for the row's shop.
 */
package cn.com.jalmevan.server;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.server.bean.ReceiveOrderBean;
import cn.com.jalmevan.server.bean.ReceiveOrderDataList;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.flowviewgroup.FlowSimpleAdapter;
import cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ToReceiveOrderListFragment extends BasePullRecyclerViewFragment<ReceiveOrderDataList, ReceiveOrderBean> {

    /**
     * These three filters are filled from the arguments in onCreate and sent with every list
     * request.
     */
    protected int status;
    protected long shopId;
    protected int isPickUp;

    /**
     * Pairs with onCreate, which reads the same three keys back; build the fragment through this
     * method so those keys are present.
     */
    public static ToReceiveOrderListFragment getInstance(int status, long shopId, int isPickUp) {
        ToReceiveOrderListFragment fragment = new ToReceiveOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", status);
        bundle.putLong("key-other", shopId);
        bundle.putInt("key-fuck", isPickUp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // Missing keys read as 0.
        status = getArguments().getInt("key-int");
        shopId = getArguments().getLong("key-other");
        isPickUp = getArguments().getInt("key-fuck");

    }

    @Override
    public BaseRecyclerViewAdapter<ReceiveOrderBean> getAdapter() {

        return new BaseRecyclerViewAdapter<ReceiveOrderBean>(mActivity, list) {

            @Override
            protected BaseRecyclerViewHolder<ReceiveOrderBean> getViewHolder(final Context context, ViewGroup parent, int viewType) {
                int layout = R.layout.item_toreceive_order;
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, ToReceiveOrderListFragment.this.mInflater.inflate(layout, parent, false)) {
                    @Override
                    public void bindData(int position, Object item) {
                        // Rows are recycled, so every field below is set on every bind, including
                        // the empty cases. Otherwise text from an earlier order would stay
                        // visible.
                        getItemView().setBackgroundDrawable(null);
                        final ReceiveOrderBean bean = (ReceiveOrderBean) item;
                        setText(R.id.tvShop, bean.getShopName());
                        setText(R.id.tvOrderCode, "订单号：" + bean.getOrderCode());
                        setText(R.id.tvYichucan, NoNullUtils.isEmpty(bean.getShopCookedStr()) ? "" : bean.getShopCookedStr());
                        setText(R.id.tvGroup, bean.getSnatchGroupName());
                        setText(R.id.tvTime, bean.getDeliveryTime() + "送达");
                        setText(R.id.tvName, bean.getCustomerName());
                        setText(R.id.tvPhone, bean.getCustomerTel());
                        // The tvYU marker is shown only when getOrderIsBook() equals 1.
                        setVisible(R.id.tvYU, bean.getOrderIsBook() == 1);

                        NoNullUtils.setIconTextStart((TextView) getView(R.id.tvSchool), bean.getUpstairsDeliveryStr(), bean.getCustomerAddress(), 11, 14);

                        // The refund text is cleared when empty so a recycled row does not keep
                        // another order's refund state.
                        if (!NoNullUtils.isEmpty(bean.getRefundStatusStr())) {
                            setText(R.id.tvRefund, bean.getRefundStatusStr());
                        } else {
                            setText(R.id.tvRefund, "");
                        }

                        FlowViewGroup flow_layout = (FlowViewGroup) getView(R.id.flow_layout);
                        // A new flow adapter is built on each bind, with one item_goods view per
                        // entry of getGoodsList().
                        flow_layout.setAdapter(new FlowSimpleAdapter<String>(bean.getGoodsList(), ToReceiveOrderListFragment.this.mActivity, R.layout.item_goods) {

                            @Override
                            public void onBindView(ViewGroup parent, View convertView, final String data, int pos) {
                                TextView tv = convertView.findViewById(R.id.tv);
                                tv.setText(data);
                            }
                        });

                        // The listener captures this row's bean, so receiving always acts on the
                        // order that was bound.
                        setOnClickListener(R.id.tvReceive, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                receiveOrder(bean);
                            }
                        });

                        setText(R.id.tvRemark, bean.getOrderComment());
                        // The remark block is hidden when the comment is empty, so an empty remark
                        // takes no space.
                        setVisible(R.id.remarkLayout, !TextUtils.isEmpty(bean.getOrderComment()));

                        // The overtime view is toggled both ways on each bind, again because rows
                        // are recycled.
                        if (!NoNullUtils.isEmpty(bean.getOverTime())) {
                            setVisible(R.id.tvOverTime, true);
                            setText(R.id.tvOverTime, bean.getOverTime());
                        } else {
                            setVisible(R.id.tvOverTime, false);
                        }
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                return 0;
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    /**
     * The fourth filter of the list request; it is 0 unless changed before a load.
     */
    protected int showCooked = 0;

    @Override
    public RequestParem getRequestParem() {
        return ReqParamUtils.collectOrderList(status, shopId, isPickUp, showCooked);
    }

    @Override
    public Class<ReceiveOrderDataList> getDataClass() {
        return ReceiveOrderDataList.class;
    }


    @Override
    public OnRecyclerViewItemClickListener<ReceiveOrderBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ReceiveOrderBean>() {
            @Override
            public void onClick(int position, ReceiveOrderBean entity) {
                // The fixed 1 and the pick-up flag are passed together with the tapped row's shop.
                JumpUtils.toCollectOrderListFragment(mActivity, 1, entity.getShopId(), entity.getShopName(), isPickUp);
            }
        };
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        setNoData("这里空空如也~");
    }

    @Override
    public void setNoData(String noData) {
        // Skipped until the recycler view exists, which is why initRecylerView calls it only after
        // super.
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(noData,R.drawable.order_empty);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#8A8A8A"));
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(15f));
        }
    }

    /**
     * 收单
     */
    private void receiveOrder(ReceiveOrderBean bean) {
        List<String> orderCodeList = new ArrayList<>();
        orderCodeList.add(bean.getCode());
        final String code = bean.getCode();
        IonNetInterface.get().doRequest(ReqParamUtils.collectOrder(orderCodeList, bean.getShopId(), isPickUp), new BaseDialogRequestLisenter<String>(this, String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                // The loop does not stop at a match, so if a code appears twice, only the last
                // occurrence is removed.
                if (list != null) {
                    int index = -1;
                    for (int i = 0; i < list.size(); i++) {
                        ReceiveOrderBean orderBean = list.get(i);
                        if (orderBean != null && NoNullUtils.isEqule(orderBean.getCode(),code) ){
                            index = i;
                        }
                    }
                    if (index >= 0 && index < list.size()) {
                        list.remove(index);
                    }
                    adapter.notifyDataSetChanged();
                    // After the last visible order is received, a fresh load is started instead of
                    // leaving an empty page.
                    if (list.isEmpty()) {
                        onRefresh();
                    }
                }
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Runs for both success and failure, so the server message is always shown as a
                // toast.
                AlyToast.show(resultMessage.getMessage());
            }
        });
    }
}
