/*
 * Shows the full detail of one breakfast order from a bean passed in as a fragment argument.
 * getInstance parcels the bean into the argument bundle, onCreate reads it back into mBean, and
 * initView then fills every view from that bean, so it relies on onCreate having run first. Fee
 * rows are shown or hidden by value, the pay code picks a label and icon, and the goods list is
 * filled through an inline adapter.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.OrderDetailInfoBean;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

public class BreakfastOrderDetailItemFragment extends BaseFragment {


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
    private TextView mTvCoupon;
    private TextView mTvPay;
    private OrderDetailInfoBean mBean;
    private TextView mOrderDeliveryWayTv;
    private TextView mTvSend;
    private TextView mTvSendValue;
    private TextView mTvOrderPackage;
    private TextView mTvOrderPackageValue;

    /**
     * Stores the bean under the same key string that onCreate reads; the two must match or mBean
     * stays null.
     */
    public static BreakfastOrderDetailItemFragment getInstance(OrderDetailInfoBean bean) {

        BreakfastOrderDetailItemFragment fragment = new BreakfastOrderDetailItemFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("key-other", bean);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Reading from arguments rather than a field means the bean comes back on each
            // creation, including when the system recreates the fragment.
            mBean = arguments.getParcelable("key-other");
        }
    }

    @Override
    protected String getPageName() {
        return "早餐-订单详情";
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
        mTvCoupon = (TextView) findViewById(R.id.tv_order_coupon_value);
        mTvPay = (TextView) findViewById(R.id.tv_order_pay_value);
        mOrderDeliveryWayTv = (TextView) findViewById(R.id.tv_order_delivery_way);
        mTvSend = (TextView) findViewById(R.id.tv_order_send);
        mTvSendValue = (TextView) findViewById(R.id.tv_order_send_value);
        mTvOrderPackage = (TextView) findViewById(R.id.tv_order_package);
        mTvOrderPackageValue = (TextView) findViewById(R.id.tv_order_package_value);


        // Fee rows are hidden when the fee is missing or zero
        if (TextUtils.isEmpty(mBean.getDeliveryFeeReal())||Double.parseDouble(mBean.getDeliveryFeeReal())==0){
            mTvSendValue.setVisibility(View.GONE);
            mTvSend.setVisibility(View.GONE);
        }else {
            // Both branches set visibility explicitly, so the row state follows the current bean
            // rather than whatever the layout started with.
            mTvSendValue.setVisibility(View.VISIBLE);
            mTvSend.setVisibility(View.VISIBLE);
            mTvSendValue.setText("¥"+mBean.getDeliveryFeeReal());
        }

        // Same rule as the delivery fee: "0.00" parses to 0 and hides both label and value, while
        // "1.5" shows "¥1.5", printed as the string was received rather than reformatted from the
        // parsed number.
        if (TextUtils.isEmpty(mBean.getPackingFee())||Double.parseDouble(mBean.getPackingFee())==0){
            mTvOrderPackageValue.setVisibility(View.GONE);
            mTvOrderPackage.setVisibility(View.GONE);
        }else {
            mTvOrderPackageValue.setVisibility(View.VISIBLE);
            mTvOrderPackage.setVisibility(View.VISIBLE);
            mTvOrderPackageValue.setText("¥"+mBean.getPackingFee());
        }

        mOrderDeliveryWayTv.setText(mBean.getNotifyWayName());
        mOrderUserTv.setText(mBean.getConsignee());
        mOrderPhoneTv.setText(mBean.getConsigneeTel());
        // The four parts are joined with no separator, so any spacing has to come from the fields'
        // own text.
        mOrderAddressTv.setText(mBean.getSchoolName()+mBean.getBuildingName()+mBean.getFloorName() +mBean.getAddress());
        mOrderIdTv.setText(mBean.getOrderId());
        // The creation time shown is the datetime of the last entry in the status list.
        mOrderCreateTimeTv.setText(mBean.getStatusList().get(mBean.getStatusList().size()-1).getDatetime());

        // Date and time are joined with a single space.
        mOrderSendWayTv.setText(mBean.getDeliveryDate()+" "+mBean.getDeliveryTime());

        // Each of the four recognised pay codes sets both the label and the icon together; any
        // other code leaves both views as the layout defined them.
        if (mBean.getPayway()==5){
            mOrderPayWayTv.setText("支付宝支付");
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_alipay);
        }else if (mBean.getPayway()==3){
            mOrderPayWayTv.setText("微信支付");
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_weixin);
        }else if (mBean.getPayway()==15){
            mOrderPayWayTv.setText("FutureCard支付");
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_weilai);
        }else if (mBean.getPayway()==16){
            mOrderPayWayTv.setText("浦发信用卡支付");
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_pufa);
        }
        mOrderRemarkTv.setText(mBean.getComment());
        // The three totals are printed as received with a yen sign; none of them is recomputed
        // here from the goods or the fees.
        mTvCost.setText("¥"+mBean.getAmount());
        // The coupon amount gets a leading minus so it reads as a deduction, for example "5" shows
        // as "-¥5".
        mTvCoupon.setText("-¥"+mBean.getCouponAmt());
        mTvPay.setText("¥"+mBean.getRealPay());

        // The adapter binds one row per goods entry from the bean's goods list, reusing the item
        // layout for each row.
        mGoodsListView.setAdapter(new CommonAdapter<OrderDetailInfoBean.GoodsEntity>(getActivity(),mBean.getGoods(),R.layout.breakfast_item_orderdetail_good) {
            @Override
            public void convert(ViewHolder holder, OrderDetailInfoBean.GoodsEntity orderGoodsBean, int position) {
                holder.setText(R.id.tv_goods_name,orderGoodsBean.getName());
                // Price gets a yen prefix and quantity an "X " prefix, so a count of 2 reads "X
                // 2".
                holder.setText(R.id.tv_goods_price,"¥"+orderGoodsBean.getPrice());
                holder.setText(R.id.tv_order_count,"X "+orderGoodsBean.getNumber());
                // The image view is cast to SimpleDraweeView, so the item layout must declare
                // img_order with that type.
                LoadImgUtils.loadImage((SimpleDraweeView) holder.getView(R.id.img_order),orderGoodsBean.getPicAddr());
                // The activity tag is visible only for gift goods; setting it on every row keeps
                // reused rows from showing a stale tag.
                holder.setVisible(R.id.tvActTag,orderGoodsBean.isGiftGoods());
            }
        });
    }

}
