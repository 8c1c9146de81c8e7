/*
 * Shows an order's shop name and its goods in a vertical list, and opens a goods detail screen
 * when an item is tapped. The constructor inflates the layout and hands the adapter the goods list
 * field before any order exists. setData then stores the order and refreshes the shop name, the
 * adapter's order id and its list.
 */
package cn.com.jalmevan.myshop.order;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.MyOrderDetailBean;
import cn.com.jalmevan.myshop.order.bean.MyOrderGoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;

import java.util.List;

/**
 * 带修饰性的商品视图
 */
public class CstOrderShopGoodsView extends LinearLayout {
    private Context context;
    private TextView mShopNameTV;//店铺名称
    /**
     * This list shows all goods of the order.
     */
    private RecyclerView mGoodsRV;
    private MyOderGoodsAdapter mGoodsAdapter;
    private MyOrderDetailBean orderDetailBean;
    private List<MyOrderGoodsBean> mGoodsList;

    public CstOrderShopGoodsView(Context context) {
        this(context, null);
    }

    public CstOrderShopGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstOrderShopGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // Attaching the inflated layout to this view makes the returned root this view, so the
        // lookups find its children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.myshop_view_cst_order_shop_goods, CstOrderShopGoodsView.this, true);
        mShopNameTV = rootView.findViewById(R.id.tv_shop_name);
        mGoodsRV = rootView.findViewById(R.id.rv_goods);
        mGoodsRV.setLayoutManager(new LinearLayoutManager(context));
        // mGoodsList has not been assigned yet here, so the adapter starts without the order's
        // goods until setData supplies them.
        mGoodsAdapter = new MyOderGoodsAdapter(context, mGoodsList);
        mGoodsRV.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setList(mGoodsList);
        mGoodsAdapter.setOnItemClickListener(new CommonViewHolder.OnItemClickListener<MyOrderGoodsBean>() {
            @Override
            public void onItemClick(int position, MyOrderGoodsBean goodsBean) {
                // A positive integral type opens the points goods detail screen, and zero or below
                // opens the normal one; both use the item's goods code and need an Activity
                // context.
                if (goodsBean.getIntegralType() > 0) {
                    JumpUtils.toGoodsDetailFragmentForPoint((Activity) context, goodsBean.getGdCode());
                } else {
                    JumpUtils.toGoodsDetailFragment((Activity) context, goodsBean.getGdCode());
                }
            }
        });
        // Does nothing until setData provides an order.
        updateUI();
    }

    public void setData(MyOrderDetailBean orderDetailBean) {
        this.orderDetailBean = orderDetailBean;
        updateUI();
    }

    private void updateUI() {
        // With a null order the old shop name and list stay shown; otherwise the adapter gets both
        // the order id and the order's goods list on every refresh.
        if (orderDetailBean != null) {
            NoNullUtils.setText(mShopNameTV, orderDetailBean.getBrandName());
            mGoodsList = orderDetailBean.getGoodsList();
            mGoodsAdapter.setOrderId(orderDetailBean.getOrderId());
            mGoodsAdapter.setList(mGoodsList);
        }
    }
}
