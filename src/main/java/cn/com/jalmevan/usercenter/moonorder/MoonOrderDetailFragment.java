/*
 * Renders a MoonOrderDetail passed in as a Parcelable argument. It shows the recipient, phone,
 * joined address, order id, creation time, pay way with icon, remark, a goods list and a cost
 * breakdown. All values are copied into views once in initView; nothing is fetched here. The
 * send-time row shows only for statuses 2 and 3 with a non-empty send time. The bottom area is
 * always hidden and the cost list always shown.
 */
package cn.com.jalmevan.usercenter.moonorder;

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
    private MoonOrderDetail moonOrderDetail;
    private TextView mOrderUserTv;
    private TextView mOrderPhoneTv;
    private TextView mOrderAddressTv;
    private TextView mOrderIdTv;
    private TextView mOrderCreateTimeTv;
    private TextView mOrderSendWayTv;
    private TextView mOrderPayWayTv;
    private ImageView mPrderPayWayImg;
    private TextView mOrderRemarkTv;
    private ListViewForScrollView mGoodsListView;
    private TextView mTvCost;
    private TextView mTvPay;
    private TextView mTvOrderTime;
    private LinearLayout mLlOrderTime;
    private RelativeLayout mRLBottom;
    private ListViewForScrollView mCostListView;

    /**
     * Stores the detail under key-other, the key onCreate reads, so it travels with the fragment's
     * arguments.
     */
    public static MoonOrderDetailFragment getInstance(MoonOrderDetail infoBean) {
        MoonOrderDetailFragment detailItemFragment = new MoonOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-other", infoBean);
        detailItemFragment.setArguments(bundle);
        return detailItemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // initView needs moonOrderDetail to be non-null, so create instances through
            // getInstance.
            moonOrderDetail = bundle.getParcelable("key-other");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.breakfast_fragment_orderdetailitem;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mOrderUserTv = findViewById(R.id.tv_order_user);
        mOrderPhoneTv = findViewById(R.id.tv_order_phone);
        mOrderAddressTv = findViewById(R.id.tv_order_address);
        mOrderIdTv = findViewById(R.id.tv_order_id);
        mOrderCreateTimeTv = findViewById(R.id.tv_order_create_time);
        mOrderSendWayTv = findViewById(R.id.tv_order_send_way);
        mOrderPayWayTv = findViewById(R.id.tv_order_pay_way);
        mPrderPayWayImg = findViewById(R.id.img_pay_way);
        mOrderRemarkTv = findViewById(R.id.tv_order_remark);
        mGoodsListView = findViewById(R.id.order_goods_list);

        mTvCost = findViewById(R.id.tv_order_cost_value);
        mTvPay = findViewById(R.id.tv_order_pay_value);
        mLlOrderTime = findViewById(R.id.ll_order_time);

        // Time row rule: visible only for status 2 or 3, and only when getSendTime is non-empty.
        // For example, status 2 with an empty send time hides the row, and status 1 hides it
        // whatever the time.
        if (moonOrderDetail.getOrderStatus() == 2 || moonOrderDetail.getOrderStatus() == 3) {
            mLlOrderTime.setVisibility(StringUtil.isEmpty(moonOrderDetail.getSendTime()) ? View.GONE : View.VISIBLE);
        } else {
            mLlOrderTime.setVisibility(View.GONE);
        }

        mTvOrderTime = findViewById(R.id.tv_order_time);

        mRLBottom = findViewById(R.id.rl_bottom);
        // The bottom area is always hidden and the cost list always shown on this page.
        mRLBottom.setVisibility(View.GONE);

        mCostListView = findViewById(R.id.order_cost_list);
        mCostListView.setVisibility(View.VISIBLE);

        mOrderUserTv.setText(moonOrderDetail.getAddressee());
        mOrderPhoneTv.setText(moonOrderDetail.getMp());
        // The parts are joined with no separator; Java string concatenation turns a null part into
        // the text "null".
        mOrderAddressTv.setText(moonOrderDetail.getSchoolName() + moonOrderDetail.getBuildName() + moonOrderDetail.getAddress());
        mOrderIdTv.setText(moonOrderDetail.getOrderId());
        mOrderCreateTimeTv.setText(TimeUtils.getTime(moonOrderDetail.getCreateTime()));
        // The delivery text is a fixed string, not read from the detail.
        mOrderSendWayTv.setText("极速8分钟到手");
        // Set regardless of whether the time row is visible.
        mTvOrderTime.setText(TimeUtils.getTime(moonOrderDetail.getSendTime()));
        mOrderPayWayTv.setText(moonOrderDetail.getPayWay());
        LoadImgUtils.loadImage(mPrderPayWayImg, moonOrderDetail.getPayWayUrl());
        mOrderRemarkTv.setText(moonOrderDetail.getRemark());


        // Each goods row shows the name, price as given, buy count and image.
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
                // Only the cost row named 实付款 gets the red value colour; every other row is gray.
                // The colour is set on every convert, so a reused row view never keeps red from an
                // earlier row.
                if (StringUtil.isEquals("实付款", costList.getCostName())) {
                    holder.setTextColor(R.id.tv_order_cost_value, getActivity().getResources().getColor(R.color.red_ff4a57));
                } else {
                    holder.setTextColor(R.id.tv_order_cost_value, getActivity().getResources().getColor(R.color.gray_333333));
                }
                // Prefixes the raw amount with ¥, so for example 12.50 shows as ¥12.50.
                holder.setText(R.id.tv_order_cost_value, "¥" + costList.getCostAmount());
            }
        });
    }
}
