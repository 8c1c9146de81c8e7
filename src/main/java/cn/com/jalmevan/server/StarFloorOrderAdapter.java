/*
 * Renders a list of floors, each with a checkbox, an expand arrow and a nested list of that
 * floor's orders. Expansion lives in the adapter's identity set expandedFloors rather than in the
 * holders, so recycled holders restore it on each bind, and a toggle rebinds the whole list. Check
 * state is read from each bean but never written here: a checkbox tap only reports the wanted
 * state and position through OnCheckChangeListener, and the owner must update the bean and
 * refresh. Tapping an order opens its detail screen, which needs the adapter's context to be an
 * Activity.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.server.bean.OrderByBuildData.OrderByBuildBean;
import cn.com.jalmevan.server.bean.StarGraborderBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class StarFloorOrderAdapter extends BaseRecyclerViewAdapter<OrderByBuildBean> {


    /**
     * Optional; with none set, checkbox taps do nothing.
     */
    OnCheckChangeListener onCheckChangeListener;
    /**
     * Compared by reference, so two equal-looking beans expand independently, and swapping in new
     * bean objects collapses every floor.
     */
    private final Set<OrderByBuildBean> expandedFloors = Collections.newSetFromMap(new IdentityHashMap<OrderByBuildBean, Boolean>());
    public StarFloorOrderAdapter(Context context, List<OrderByBuildBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getViewType(int i) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<OrderByBuildBean> getViewHolder(Context context, ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the layout_width and layout_height on the XML root are not
        // applied.
        View v = LayoutInflater.from(context).inflate(R.layout.item_floor_order, null);
        return new ViewHolder(v);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public class ViewHolder extends BaseRecyclerViewHolder<OrderByBuildBean>{
        private TextView floorNameTV;
        private ImageView selecedIV;
        private ImageView expandIV;
        private RecyclerView orderRV;
        private CommonAdapter<StarGraborderBean> orderAdapter;
        /**
         * Expansion state of the currently bound floor, restored from the adapter on each bind.
         */
        private boolean isExpand = false;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getFloorNameTV() {
            if (isNeedNew(floorNameTV)) {
                floorNameTV = (TextView) findViewById(R.id.tv_floor_name);
            }
            return floorNameTV;
        }

        public ImageView getSelecedIV() {
            if (isNeedNew(selecedIV)) {
                selecedIV = (ImageView) findViewById(R.id.iv_checked);
            }
            return selecedIV;
        }

        public ImageView getExpandIV() {
            if (isNeedNew(expandIV)) {
                expandIV = (ImageView) findViewById(R.id.iv_expand);
            }
            return expandIV;
        }

        public RecyclerView getOrderRV() {
            if (isNeedNew(orderRV)) {
                // The layout manager is set once, when the view is first looked up, not on every
                // bind.
                orderRV = (RecyclerView) findViewById(R.id.rv_order);
                orderRV.setLayoutManager(new LinearLayoutManager(StarFloorOrderAdapter.this.context));
            }
            return orderRV;
        }

        /**
         * Returns the adapter built by the latest expanded bind; it is null before any, and a
         * collapsed bind leaves the previous one in place.
         */
        public CommonAdapter<StarGraborderBean> getOrderAdapter() {
            return orderAdapter;
        }

        @Override
        protected void bindData(int position, OrderByBuildBean orderByBuildBean) {
            getFloorNameTV().setText(orderByBuildBean.getFloorName());
            // Re-reading the set here keeps expansion correct when a holder is reused for another
            // floor.
            isExpand = expandedFloors.contains(orderByBuildBean);
            if (isExpand){
                // An expanded floor with no orders only hides the nested list; e.g. a floor in
                // expandedFloors with an empty list shows no order rows.
                if (!NoNullUtils.isEmptyOrNull(orderByBuildBean.getOrderList())){
                    getExpandIV().setImageResource(R.drawable.takeout_icon_arrow_up);
                    (orderAdapter = new CommonAdapter<StarGraborderBean>(StarFloorOrderAdapter.this.context, R.layout.item_order_for_floor, orderByBuildBean.getOrderList()) {
                        @Override
                        public void convert(cn.com.jalmevan.base.adapter.recyclerview.ViewHolder holder, StarGraborderBean o) {
                            // Only the first order row shows the top divider.
                            holder.setVisible(R.id.top_divider, holder.getAdapterPosition() == 0);
                            holder.setText(R.id.tvShortOrderId, "#" + o.getOrderShortNum());
                            holder.setText(R.id.tvArriveTime, "送达：" + o.getDeliveryDate() + " " + o.getDeliveryTime());
                            holder.setText(R.id.tvOrderId, "订单号：" + o.getOrderCode());
                            TextView textView = (TextView) holder.getView(R.id.tvDesc);
                            NoNullUtils.setIconTextStart(textView, o.getUpstairsDeliveryStr(), o.getCustomerAddress(), 8, 13);
                        }
                    }).setOnItemClickListener(new OnItemClickListener<StarGraborderBean>() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, StarGraborderBean o, int position) {
                            // The cast holds only if the adapter was created with an Activity
                            // context.
                            JumpUtils.toStarAllOrderDetailActivity((Activity) StarFloorOrderAdapter.this.context, o);
                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, StarGraborderBean o, int position) {
                            return false;
                        }
                    });
                    getOrderRV().setAdapter(orderAdapter);
                    getOrderRV().setVisibility(View.VISIBLE);
                }else {
                    getOrderRV().setVisibility(View.GONE);
                }
            }else {
                getExpandIV().setImageResource(R.drawable.takeout_icon_arrow_down);
                getOrderRV().setVisibility(View.GONE);
            }
            getExpandIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles from the value set at the last bind and mirrors it into
                    // expandedFloors, the only state that survives the rebind below.
                    isExpand = !isExpand;
                    if (isExpand) {
                        expandedFloors.add(orderByBuildBean);
                    } else {
                        expandedFloors.remove(orderByBuildBean);
                    }
                    // Rebinds the whole list to reflect the toggled state of this one floor.
                    notifyDataSetChanged();
                }
            });
            if (orderByBuildBean.isCheck()){
                getSelecedIV().setImageResource(R.drawable.checkbox_blue_selected);
            }else {
                getSelecedIV().setImageResource(R.drawable.checkbox_blue_default);
            }
            getSelecedIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCheckChangeListener != null){
                        // The bean is left unchanged: an unchecked floor at position 2 reports
                        // (true, 2), and the checkbox image flips only after the owner updates
                        // isCheck and rebinds.
                        onCheckChangeListener.onCheckedChange(!orderByBuildBean.isCheck(), position);
                    }
                }
            });
        }
    }

    public interface OnCheckChangeListener{
        void onCheckedChange(boolean isCheck, int position);
    }
}
