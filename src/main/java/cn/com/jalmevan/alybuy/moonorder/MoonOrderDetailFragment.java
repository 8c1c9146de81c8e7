/*
 * Shows one order's details from a MoonOrderDetail passed in through fragment arguments.
 * getInstance stores the order as a Parcelable, onCreate reads it back, and initView binds its
 * fields to the layout's text views, a pay-way image and two scroll-friendly lists. The goods list
 * and the cost list each get a CommonAdapter whose convert fills one row per item. initView reads
 * moonOrderDetail directly, so the fragment must be built through getInstance, or given the same
 * argument key, before its view is created.
 */
package cn.com.jalmevan.alybuy.moonorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.model.user.CostList;
import cn.com.jalmevan.model.user.GoodsList;
import cn.com.jalmevan.model.user.MoonOrderDetail;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

public class MoonOrderDetailFragment extends BaseFragment {
    /**
     * The order being shown. It is set only in onCreate from the "key-other" argument and is read
     * throughout initView, which expects it to be present.
     */
    private MoonOrderDetail moonOrderDetail;
    private TextView mOrderUserTv, mOrderPhoneTv, mOrderAddressTv;
    private TextView mOrderIdTv, mOrderCreateTimeTv, mOrderSendWayTv, mOrderPayWayTv;
    private ImageView mPrderPayWayImg;
    private TextView mOrderRemarkTv;
    private ListViewForScrollView mGoodsListView;
    private TextView mTvCost, mTvPay, mTvOrderTime;
    private RelativeLayout mRLBottom;
    private ListViewForScrollView mCostListView;
    private LinearLayout mLlOrderTime;

    /**
     * Packs the order into the new fragment's arguments under "key-other", the same key onCreate
     * reads, so the framework keeps it when it recreates the fragment.
     */
    public static MoonOrderDetailFragment getInstance(MoonOrderDetail infoBean) {
        MoonOrderDetailFragment instance = new MoonOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-other", infoBean);
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, moonOrderDetail is never assigned, yet initView depends on it, so
        // arguments must be set before this fragment is attached.
        Bundle bundle = getArguments();
        if (bundle != null) {
            moonOrderDetail = bundle.getParcelable("key-other");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.breakfast_fragment_orderdetailitem;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mOrderUserTv = (TextView) findViewById(R.id.tv_order_user);
        mOrderPhoneTv = (TextView) findViewById(R.id.tv_order_phone);
        mOrderAddressTv = (TextView) findViewById(R.id.tv_order_address);

        mOrderIdTv = (TextView) findViewById(R.id.tv_order_id);
        mOrderCreateTimeTv = (TextView) findViewById(R.id.tv_order_create_time);
        mOrderSendWayTv = (TextView) findViewById(R.id.tv_order_send_way);
        mOrderPayWayTv = (TextView) findViewById(R.id.tv_order_pay_way);
        mPrderPayWayImg = (ImageView) findViewById(R.id.img_pay_way);

        mOrderRemarkTv = (TextView) findViewById(R.id.tv_order_remark);
        mGoodsListView = (ListViewForScrollView) findViewById(R.id.order_goods_list);

        mTvCost = (TextView) findViewById(R.id.tv_order_cost_value);
        mTvPay = (TextView) findViewById(R.id.tv_order_pay_value);
        mLlOrderTime = (LinearLayout) findViewById(R.id.ll_order_time);
        // The delivery-time row appears only for statuses 2 and 3, and then only when getSendTime
        // is non-empty. For example, status 2 with an empty send time hides the row, and any other
        // status hides it whatever the send time.
        if (moonOrderDetail.getOrderStatus() == 2 || moonOrderDetail.getOrderStatus() == 3) {
            mLlOrderTime.setVisibility(StringUtil.isEmpty(moonOrderDetail.getSendTime()) ? View.GONE : View.VISIBLE);
        } else {
            mLlOrderTime.setVisibility(View.GONE);
        }
        mTvOrderTime = (TextView) findViewById(R.id.tv_order_time);

        mRLBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        // On this screen the bottom bar is always hidden and the itemized cost list is always
        // shown.
        mRLBottom.setVisibility(View.GONE);
        mCostListView = (ListViewForScrollView) findViewById(R.id.order_cost_list);
        mCostListView.setVisibility(View.VISIBLE);

        mOrderUserTv.setText(moonOrderDetail.getAddressee());
        mOrderPhoneTv.setText(moonOrderDetail.getMp());
        // The address is the plain concatenation of school name, building name and address, with
        // no separator between the parts.
        mOrderAddressTv.setText(moonOrderDetail.getSchoolName() + moonOrderDetail.getBuildName() + moonOrderDetail.getAddress());

        mOrderIdTv.setText(moonOrderDetail.getOrderId());
        mOrderCreateTimeTv.setText(TimeUtils.getTime(moonOrderDetail.getCreateTime()));
        // The delivery method is fixed text and is not read from the order.
        mOrderSendWayTv.setText("极速8分钟到手");

        // This is filled even when the status check above has hidden the row, and
        // TimeUtils.getTime converts the raw send time for display.
        mTvOrderTime.setText(TimeUtils.getTime(moonOrderDetail.getSendTime()));
        mOrderPayWayTv.setText(moonOrderDetail.getPayWay());
        LoadImgUtils.loadImage(mPrderPayWayImg, moonOrderDetail.getPayWayUrl());
        mOrderRemarkTv.setText(moonOrderDetail.getRemark());

        // Each goods row shows the name, price and quantity as the model gives them, and loads the
        // product image into the row's SimpleDraweeView.
        mGoodsListView.setAdapter(new CommonAdapter<GoodsList>(getActivity(), moonOrderDetail.getGoodsList(), R.layout.breakfast_item_orderdetail_good) {

            @Override
            public void convert(ViewHolder holder, GoodsList orderGoodsBean, int position) {
                holder.setText(R.id.tv_goods_name, orderGoodsBean.getGoodsName());
                holder.setText(R.id.tv_goods_price, orderGoodsBean.getPrice());
                holder.setText(R.id.tv_order_count, orderGoodsBean.getBuyNum());

                LoadImgUtils.loadImage((SimpleDraweeView) holder.getView(R.id.img_order), orderGoodsBean.getImagePath());

            }
        });

        mCostListView.setAdapter(new CommonAdapter<CostList>(getActivity(), moonOrderDetail.getCostList(), R.layout.item_moon_cost) {

            @Override
            public void convert(ViewHolder holder, CostList costList, int position) {
                holder.setText(R.id.tv_order_cost_name, costList.getCostName());
                // Only the cost entry whose name equals "实付款" gets the red amount colour, and
                // every other entry is drawn in dark gray. Both branches set a colour, so a row is
                // always coloured for its own entry.
                if (StringUtil.isEquals("实付款", costList.getCostName())) {
                    holder.setTextColor(R.id.tv_order_cost_value, getActivity().getResources().getColor(R.color.red_ff4a57));
                } else {
                    holder.setTextColor(R.id.tv_order_cost_value, getActivity().getResources().getColor(R.color.gray_333333));
                }
                // The amount string is shown as-is after a "¥" prefix; for example, an amount of
                // 12.50 reads ¥12.50.
                holder.setText(R.id.tv_order_cost_value, "¥" + costList.getCostAmount());
            }
        });
    }
}
