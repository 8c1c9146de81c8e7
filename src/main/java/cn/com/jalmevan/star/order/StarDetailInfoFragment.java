/*
 * Shows the details of one order from an OrderDetailInfoBean handed over through fragment
 * arguments. getInstance packs the bean and a code into a Bundle, and onCreate reads them back
 * into mBean and syscode. initView looks up every view and then calls infoDetail, which reads
 * mBean, so the fragment has to be created through getInstance for the bean to be present.
 * infoDetail fills the header fields, picks the delivery-type and payment labels, and builds the
 * formatted date in the shared field date. It then attaches a two-level adapter whose rows read
 * that field.
 */
package cn.com.jalmevan.star.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.OrderDetailInfoBean;
import cn.com.jalmevan.alybuy.breakfast.utils.DateUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class StarDetailInfoFragment extends BaseFragment {


    private TextView tvOrder;
    private TextView tvTime;
    private TextView tvSendType;
    private TextView tvPayWay;
    private TextView tvAmount;
    private TextView tvFreeAmount;
    private TextView tvPayAmount;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private ListViewForScrollView orderGoodsList;
    private OrderDetailInfoBean mBean;
    private ImageView img;
    private int syscode;
    private TextView tvService;
    private TextView tvServiceValue;
    private TextView tvFreeName;
    private TextView tvSendTime;
    private TextView tvActName;
    private TextView tvActValue;

    /**
     * The keys "key-other" and "key-int" must match the ones read in onCreate, or the bean and
     * code come back as null and 0.
     */
    public static StarDetailInfoFragment getInstance(OrderDetailInfoBean bean, int syscode) {
        StarDetailInfoFragment starDetailInfoFragment = new StarDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-other", bean);
        bundle.putInt("key-int", syscode);
        starDetailInfoFragment.setArguments(bundle);
        return starDetailInfoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults (null bean, code 0), and infoDetail
        // calls methods on mBean straight away.
        if (null != bundle) {
            mBean = bundle.getParcelable("key-other");
            syscode = bundle.getInt("key-int");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.star_order_detailinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        orderGoodsList = findViewById(R.id.supply_list);
        tvOrder = findViewById(R.id.tvOrder);
        tvTime = findViewById(R.id.tvTime);
        tvSendType = findViewById(R.id.tvSendType);
        tvPayWay = findViewById(R.id.tvPayWay);
        tvAmount = findViewById(R.id.tv_order_cost_value);
        tvFreeAmount = findViewById(R.id.tv_order_coupon_value);
        tvPayAmount = findViewById(R.id.tv_order_send_value);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        tvAddress = findViewById(R.id.tvAddress);
        img = findViewById(R.id.img);
        tvService = findViewById(R.id.tv_order_lose_service);
        tvServiceValue = findViewById(R.id.tv_order_lose_service_value);
        tvFreeName = findViewById(R.id.tv_order_coupon_name);
        tvSendTime = findViewById(R.id.tvSendTime);
        tvActName = findViewById(R.id.tv_order_act_name);
        tvActValue = findViewById(R.id.tv_order_act_value);

        infoDetail();

    }

    /**
     * Written by infoDetail before the supplier adapter is set, and read by each supplier row, so
     * every row shows the same date prefix.
     */
    String date;

    private void infoDetail() {
        tvOrder.setText(mBean.getOrderId());// 订单号
        List<OrderDetailInfoBean.StatusListEntity> statusList = mBean.getStatusList();
        // The order time is taken from the last entry of the status list; with an empty list the
        // index is -1 and get throws.
        String time = statusList.get(statusList.size() - 1).getDatetime();// 下单时间
        tvTime.setText(time);

        // Builds the delivery window from optional start and end texts: start "11:30" and end
        // "12:00" give "11:30-12:00", a missing start gives "-12:00", a missing end gives "11:30",
        // and both missing give an empty text.
        String times = "";
        if (!TextUtils.isEmpty(mBean.getDeliveryStartTime())) {
            times = times + mBean.getDeliveryStartTime();
        }

        if (!TextUtils.isEmpty(mBean.getDeliveryEndTime())) {
            times = times + "-" + mBean.getDeliveryEndTime();
        }

        tvSendTime.setText(times);

        // Type 1 shows consignee, dorm address, coupon and service fee; type 2 shows the pickup
        // contact and hides the coupon row but leaves the service rows untouched; any other type
        // leaves all these views as inflated.
        if (mBean.getDeliveryType() == 1) {
            tvSendType.setText("送餐到寝");// 配送方式
            img.setImageResource(R.drawable.west_order_icon_address_receive);
            tvName.setText(mBean.getConsignee());//姓名
            tvPhone.setText(mBean.getConsigneeTel());//电话
            // The four parts are joined with no separator, and Java string concatenation turns a
            // null part into the text "null".
            tvAddress.setText(mBean.getSchoolName() + mBean.getBuildingName() + mBean.getFloorName() + mBean.getAddress());//地址

            // The coupon row shows only when the text is non-empty and parses to a non-zero
            // number, so "0.00" hides it; text that is not a number makes parseDouble throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(mBean.getCouponAmt()) && Double.parseDouble(mBean.getCouponAmt()) != 0) {
                tvFreeAmount.setText("-¥" + mBean.getCouponAmt());//优惠额度
                tvFreeAmount.setVisibility(View.VISIBLE);
                tvFreeName.setVisibility(View.VISIBLE);
            } else {
                tvFreeAmount.setVisibility(View.GONE);
                tvFreeName.setVisibility(View.GONE);
            }

            // The opposite test of the coupon check: an empty fee or one that parses to zero hides
            // both service views, and any other number shows it prefixed with "¥".
            if (TextUtils.isEmpty(mBean.getServiceFee()) || Double.parseDouble(mBean.getServiceFee()) == 0) {
                tvService.setVisibility(View.GONE);
                tvServiceValue.setVisibility(View.GONE);
            } else {
                tvServiceValue.setText("¥" + mBean.getServiceFee());
                tvService.setVisibility(View.VISIBLE);
                tvServiceValue.setVisibility(View.VISIBLE);
            }


        } else if (mBean.getDeliveryType() == 2) {
            tvSendType.setText("门店自提");// 配送方式
            img.setImageResource(R.drawable.west_order_icon_address_get);
            tvName.setText(mBean.getPickUpContactmanName());//姓名
            tvPhone.setText(mBean.getPickUpContactmanTel());//电话
            tvAddress.setText(mBean.getPickUpAddress());//地址
            tvFreeAmount.setVisibility(View.GONE);
            tvFreeName.setVisibility(View.GONE);
        }

        // Codes 5, 3, 15 and 16 map to the labels set below; any other code leaves the text from
        // the layout.
        if (mBean.getPayway() == 5) {
            tvPayWay.setText("支付宝支付");// 支付方式
        } else if (mBean.getPayway() == 3) {
            tvPayWay.setText("微信支付");// 支付方式
        } else if (mBean.getPayway() == 15) {
            tvPayWay.setText("FutureCard支付");// 支付方式
        } else if (mBean.getPayway() == 16) {
            tvPayWay.setText("浦发信用卡支付");// 支付方式
        }


        // Order type 1 or 2 picks a meal label with two leading spaces; other types add nothing
        // after the date.
        String mealType = "";
        if (mBean.getOrderType() == 1) {
            mealType = "  午餐";
        } else if (mBean.getOrderType() == 2) {
            mealType = "  晚餐";
        }

        date = mBean.getDeliveryDate();
        if (null != date) {
            // Takes characters 4–5 and 6–7 joined by "-", then "/", the weekday from DateUtils,
            // three spaces and the meal label. A string shorter than 8 characters throws
            // StringIndexOutOfBoundsException, and a null date stays null, so the rows show
            // "null".
            date = date.substring(4, 6) + "-" + date.substring(6, 8) + "/" + DateUtils.getWeekOfDate(date) + "   " + mealType;
        }

        tvAmount.setText("¥" + mBean.getAmount());//小计
        tvPayAmount.setText("¥" + mBean.getRealPay());//实付

        // Keeps the nested list from taking focus when it is filled inside the scrolling page.
        orderGoodsList.setFocusable(false);
        // Outer adapter: one row per suborder, each with its own inner adapter over that
        // suborder's goods.
        orderGoodsList.setAdapter(new CommonAdapter<OrderDetailInfoBean.SeparatedSuborderBeanListEntity>(getActivity(), mBean.getSeparatedSuborderBeanList(), R.layout.star_supply_list) {
            @Override
            public void convert(ViewHolder holder, OrderDetailInfoBean.SeparatedSuborderBeanListEntity supply, int position) {
                String supplyName = "";
                if (!TextUtils.isEmpty(supply.getSupplierName())) {
                    // A supplier name is appended after the date behind a "." separator; an empty
                    // name leaves the date alone.
                    supplyName = "." + supply.getSupplierName();
                }
                holder.setText(R.id.tvRemark, supply.getComment());
                holder.setText(R.id.tvDate, date + supplyName);//日期   供应商

                ListViewForScrollView orderGoods = holder.getView(R.id.order_goods_list);
                orderGoods.setAdapter(new CommonAdapter<OrderDetailInfoBean.SeparatedSuborderBeanListEntity.OrderDetailGoodsBeanListEntity>(getActivity(), supply.getOrderDetailGoodsBeanList(), R.layout.breakfast_item_orderdetail_good) {
                    @Override
                    public void convert(ViewHolder holder, OrderDetailInfoBean.SeparatedSuborderBeanListEntity.OrderDetailGoodsBeanListEntity item, int position) {
                        holder.setText(R.id.tv_goods_name, item.getName());
                        holder.setText(R.id.tv_goods_price, "¥" + item.getPrice());
                        holder.setText(R.id.tv_order_count, "X " + item.getNumber());
                        LoadImgUtils.loadImage((SimpleDraweeView) holder.getView(R.id.img_order), item.getPicAddr());

                        // The activity tag and purchase marker in the shared item layout are
                        // hidden for every goods row in this screen.
                        holder.setVisible(R.id.tvActTag, false);

                        holder.setVisible(R.id.tvPurchasd, false);
                    }
                });

            }
        });

    }


}
