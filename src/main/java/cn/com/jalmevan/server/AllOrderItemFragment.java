/*
 * Supplies a base pull-to-refresh list fragment with its request, reply class, layout manager,
 * adapter and row click. The request is rebuilt from the current status and sortType whenever the
 * base asks for it, so a change to either only shows after a reload. Both pull down and pull up
 * are on. Rows are read-only cards, and a tap hands the row's bean to the detail screen.
 */
package cn.com.jalmevan.server;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.server.bean.StarGrabOrderDataList;
import cn.com.jalmevan.server.bean.StarGraborderBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * The courier's delivery orders in one status (OrderStatus, "key-int"; 2 is being delivered),
 * sorted by the sort type the host sets; a row opens the order's delivery detail.
 */
public class AllOrderItemFragment extends BasePullRecyclerViewFragment<StarGrabOrderDataList, StarGraborderBean> {

    /**
     * Read in onCreate from the "key-int" argument as well as set in getInstance, so a fragment
     * recreated from its arguments keeps its status.
     */
    private int status;
    /**
     * Starts at 1 and is not stored in the arguments, so a recreated fragment is back at 1 until
     * setSortType is called again.
     */
    private int sortType = 1;

    /**
     * Sets no "key-string" argument, so fragments made here keep the title the base set.
     */
    public static AllOrderItemFragment getInstance(int status) {
        AllOrderItemFragment fragment = new AllOrderItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", status);
        fragment.setArguments(bundle);
        fragment.status = status;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("key-int");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // An absent or empty "key-string" leaves the current title alone.
        String name = getArguments() == null ? null : getArguments().getString("key-string");
        if (!TextUtils.isEmpty(name)) {
            setCenter(name);
        }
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

    @Override
    public RequestParem getRequestParem() {
        // Built fresh on each request, so it carries whatever status and sortType hold at that
        // moment.
        return ReqParamUtils.getStatusOrderList(status, sortType);
    }

    @Override
    public Class<StarGrabOrderDataList> getDataClass() {
        return StarGrabOrderDataList.class;
    }

    @Override
    public BaseRecyclerViewAdapter<StarGraborderBean> getAdapter() {
        return new BaseRecyclerViewAdapter<StarGraborderBean>(mActivity, list) {
            @Override
            protected int getViewType(int pos) {
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
                // Every row uses item_star_graborder with its grab, receive and refuse buttons
                // hidden, so a row only shows the order and opens it on tap.
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.item_star_graborder, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        StarGraborderBean bean = (StarGraborderBean) o;
                        setText(R.id.tvShortOrderId, "#" + bean.getOrderShortNum());
                        setText(R.id.tvOrderFrom, bean.getStatusStr());
                        // Date and time are joined with one space after the delivery prefix, e.g.
                        // date D and time T give the prefix followed by "D T".
                        setText(R.id.tvArriveTime, "送达：" + bean.getDeliveryDate() + " " + bean.getDeliveryTime());
                        setText(R.id.tvShopName, bean.getShopName());
                        setText(R.id.tvStart, bean.getPickUpPlace());
                        setText(R.id.tvEnd, bean.getCustomerAddress());
                        setVisible(R.id.tvGrab, false);
                        setVisible(R.id.tvReceive, false);
                        setVisible(R.id.tvRefuse, false);
                    }
                };
            }
        };
    }

    @Override
    public OnRecyclerViewItemClickListener<StarGraborderBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<StarGraborderBean>() {
            @Override
            public void onClick(int position, StarGraborderBean data) {
                JumpUtils.toStarAllOrderDetailActivity(mActivity, data);
            }
        };
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Sets the empty-list text and icon, with the text in grey.
        rcyLoadView.setNoDataMsg("这里空空如也~", R.drawable.order_empty);
        rcyLoadView.getNoData().setTextColor(Color.parseColor("#8A8A8A"));
    }

    @Override
    protected void onRefresh() {
        // Only forwards to the base reload; setSortType calls it to apply a new sort.
        super.onRefresh();
    }

    /**
     * A new sort reloads the list once it is shown; before that the next load uses it.
     */
    public void setSortType(int type) {
        // Picking the sort already in use does nothing, and isAdded keeps a fragment that is not
        // attached to an activity from reloading.
        if (sortType != type) {
            sortType = type;
            if (isAdded()) {
                onRefresh();
            }
        }
    }
}
