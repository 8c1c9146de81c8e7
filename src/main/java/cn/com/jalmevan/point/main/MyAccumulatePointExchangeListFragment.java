/*
 * Lists the user's redeemed point orders with pull-to-refresh and load-more, and opens an order's
 * detail page on tap. The overridden hooks give the base pull fragment its request from
 * PointRequestParamUtils, the class the response is parsed into, a vertical linear layout manager,
 * an adapter over the inherited list field, and the click listener. isPullDown and isPullUp switch
 * both refresh and paging on. Each row shows image, name, exchange time and a points-and-price
 * line, and a tap routes by type to the physical or coupon order detail.
 */
package cn.com.jalmevan.point.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.point.model.AccumulatePointOrderBean;
import cn.com.jalmevan.point.model.AccumulatePointOrderListData;
import cn.com.jalmevan.point.utils.PointRequestParamUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.zalbetix.base.common.activity.FRouter;

//积分已兑换福利列表
public class MyAccumulatePointExchangeListFragment extends BasePullRecyclerViewFragment<AccumulatePointOrderListData, AccumulatePointOrderBean> {

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        setCenter("已兑福利");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Set after super.initView so the base setup runs first; this gray backdrop shows behind
        // the rows that bindData makes transparent.
        swipeRefreshLayout.setBackgroundResource(R.color.app_main_gray);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return PointRequestParamUtils.getAccumulatePointExchangeList();
    }

    @Override
    public Class<AccumulatePointOrderListData> getDataClass() {
        // Names the type the list response is parsed into; its items are AccumulatePointOrderBean
        // rows.
        return AccumulatePointOrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<AccumulatePointOrderBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<AccumulatePointOrderBean>() {
            @Override
            public void onClick(int position, AccumulatePointOrderBean bean) {
                // Rows without an orderId are ignored, since both detail routes need it as their
                // only parameter.
                if (NoNullUtils.isEmpty(bean.getOrderId())) {
                    return;
                }
                //实物
                if (bean.getType() == 2) {
                    // Type 2 (physical goods) opens the order detail route; every other type,
                    // including 1 for virtual goods, opens the coupon order detail route. Both
                    // open in the same hosting activity, named by its class string.
                    FRouter.getInstance()
                            .build("/myshop/myOrderDetail")
                            .withString("orderId", bean.getOrderId())
                            .navigation(mActivity, "cn.zalbetix.base.common.activity.CommonActivity");
                } else {
                    //虚拟
                    FRouter.getInstance()
                            .build("/myshop/myCouponOrderDetail")
                            .withString("orderId", bean.getOrderId())
                            .navigation(mActivity, "cn.zalbetix.base.common.activity.CommonActivity");
                }
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter<AccumulatePointOrderBean> getAdapter() {
        // The adapter wraps the inherited list field, so rows show whatever items the base
        // fragment has put in that list.
        return new BaseRecyclerViewAdapter<AccumulatePointOrderBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                // One row layout serves all items, so every position reports view type 0.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<AccumulatePointOrderBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new ViewHolder(context, mInflater.inflate(R.layout.point_item_order_list, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        // Transparent rows let the gray swipe-layout background from initView show
                        // through.
                        getConvertView().setBackgroundResource(R.color.transparent);
                        AccumulatePointOrderBean bean = (AccumulatePointOrderBean) o;
                        // Only the first row shows the top divider; the else branch resets it
                        // because holders are reused, and a former first row can be rebound at
                        // another position.
                        if (position == 0) {
                            setVisible(R.id.view_top_divider, true);
                        } else {
                            setVisible(R.id.view_top_divider, false);
                        }
                        //商品图片
                        LoadImgUtils.loadImageWithThumb((ImageView) getView(R.id.iv_goods), bean.getGoodsPic());
                        setText(R.id.tv_title, bean.getGoodsName());
                        setText(R.id.tvCreateTime, "兑换时间：" + bean.getCreatedAt());
                        // Shown exactly as the bean returns it, with no label, unlike the exchange
                        // time line above.
                        setText(R.id.tv_score, bean.getIntegralAndPayAmount());
                    }
                };
            }
        };
    }

    @Override
    public boolean isPullDown() {
        // Together with isPullUp returning true, this enables both pull-down refresh and pull-up
        // loading of further pages.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
