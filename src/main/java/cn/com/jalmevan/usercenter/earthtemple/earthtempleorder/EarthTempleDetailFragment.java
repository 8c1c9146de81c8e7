/*
 * Shows one order's details and lets the user start delivery for it or open its cancellation.
 * onCreate reads the order id and list position from the arguments, creates an EarthTempleHelper
 * and registers with EventBus. initSuccessView binds the views and asks the helper for the detail,
 * which comes back through setDetail to fill the text fields, pick buttons by order status and
 * fill the goods and cost lists. The OK button asks the helper to start delivery, and its success
 * lands in toSend, which ends the screen with RESULT_OK. The cancel button opens
 * EarthTempleCancelFragment, and a code-104 UserCenterNumEvent hides the buttons and marks the
 * status.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.eventbus.UserCenterNumEvent;
import cn.com.jalmevan.model.user.EarthTempleDetailBean;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts both as the EarthTempleView that EarthTempleHelper calls back and as the click listener for
 * the two bottom buttons.
 */
public class EarthTempleDetailFragment extends BaseLodingFragment implements EarthTempleView, View.OnClickListener {
    private ImageView mImgPhone;
    private TextView mOrderUserTv;
    private TextView mOrderPhoneTv;
    private LinearLayout mLlOrderTime;
    private TextView mOrderAddressTv;
    private ListViewForScrollView mGoodsListView;
    private TextView mOrderIdTv;
    private TextView mOrderCreateTimeTv;
    private TextView mTvOrderTime;
    private TextView mOrderSendWayTv;
    private TextView mOrderPayWayTv;
    private ImageView mPrderPayWayImg;
    private TextView mOrderRemarkTv;
    private LinearLayout mRLBottom;
    private Button mBtnOk;
    private Button mBtnCancel;
    private ListViewForScrollView mCostListView;
    /**
     * Order id from the arguments; it is sent with the detail request and the send request, and
     * passed to the cancel screen.
     */
    private String mOrderId;
    private TextView mTvFloor;
    private TextView mTvStatus;
    private EarthTempleHelper<EarthTempleDetailFragment> mEarthTempleHelper;
    /**
     * List position from the arguments; it only passes through requestToSend to toSend, which does
     * not use it in this class.
     */
    private int mPosition;

    /**
     * The order id is stored under "key-string" and the position under "key-int"; onCreate reads
     * the same keys, so both sides must change together.
     */
    public static EarthTempleDetailFragment getInstance(int position, String orderId) {
        EarthTempleDetailFragment fragment = new EarthTempleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", orderId);
        bundle.putInt("key-int", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mOrderId stays null and mPosition stays 0, and requestOrderDetail is
        // then called with null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrderId = bundle.getString("key-string");
            mPosition = bundle.getInt("key-int");
        }
        mEarthTempleHelper = new EarthTempleHelper<>(this);

        // This registration is paired with unregister in onDestroy; EventBus rejects a second
        // register of the same object and needs the @Subscribe method cancelEvent to be present.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "订单详情", null);
            topBanner.setRight(null, "", null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.order_detail_fragment;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        mImgPhone = findViewById(R.id.img_phone);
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
        mLlOrderTime = findViewById(R.id.ll_order_time);
        mTvOrderTime = findViewById(R.id.tv_order_time);
        mRLBottom = findViewById(R.id.rl_bottom);
        mCostListView = findViewById(R.id.order_cost_list);
        mTvFloor = findViewById(R.id.tv_order_floor);
        mTvStatus = findViewById(R.id.tv_status);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnOk.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        // The detail is requested as soon as the views are bound, and onReloadData sends the same
        // request again.
        mEarthTempleHelper.requestOrderDetail(mOrderId);
    }

    @Override
    public void onReloadData() {
        mEarthTempleHelper.requestOrderDetail(mOrderId);
    }

    @Override
    public void toSend(int position) {
        // RESULT_OK is what the list fragment's onActivityResult checks before it removes the row
        // it opened; the position argument is not used here.
        getActivity().setResult(Activity.RESULT_OK);
        finishFragment();
    }

    @Override
    public void setDetail(final EarthTempleDetailBean earthBean) {


        // The listener captures this bean, so each newly loaded detail replaces the number that is
        // dialled. ACTION_DIAL only opens the dialer with the number filled in and does not place
        // the call.
        mImgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = earthBean.getMp();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri uri = Uri.parse("tel:" + phone);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        mOrderUserTv.setText(earthBean.getAddressee());
        // The view named for the phone shows the school name.
        mOrderPhoneTv.setText(earthBean.getSchoolName());
        // A null floor name adds nothing: building "B3" with no floor shows "B3", and with floor
        // "2F" it shows "B32F".
        mTvFloor.setText(earthBean.getBuildName() + (earthBean.getFloorName() == null ? "" : earthBean.getFloorName()));
        mOrderAddressTv.setText(earthBean.getAddress());
        mTvStatus.setText(earthBean.getOrderStatusText());
        mOrderIdTv.setText(earthBean.getOrderId());
        mOrderSendWayTv.setText("极速8分钟到手");
        mOrderPayWayTv.setText(earthBean.getPayWay());
        LoadImgUtils.loadImage(mPrderPayWayImg, earthBean.getPayWayUrl());
        mOrderCreateTimeTv.setText(TimeUtils.getTime(earthBean.getCreateTime()));
        mOrderRemarkTv.setText(earthBean.getRemark());
        mTvStatus.setTextColor(getResources().getColor(R.color.red_ff4a57));
        // Both buttons are hidden before the switch so that each status case shows only what it
        // needs, even when the detail is loaded again.
        mBtnOk.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
        //判断是否已经接单
        switch (earthBean.getOrderStatus()) {
            // Status 1 hides the time row and shows OK; cancel is shown only when the payment way
            // equals "货到付款".
            case 1:
                mLlOrderTime.setVisibility(View.GONE);
                mBtnOk.setVisibility(View.VISIBLE);
                if (StringUtil.isEquals(earthBean.getPayWay(), "货到付款"))
                    mBtnCancel.setVisibility(View.VISIBLE);
                break;
            // Status 2 shows the send time; "货到付款" gets the cancel button, and any other payment
            // way hides the whole bottom bar.
            case 2:
                mLlOrderTime.setVisibility(View.VISIBLE);
                mTvOrderTime.setText(TimeUtils.getTime(earthBean.getSendTime()));
                //戴付款展示底部布局
                if (StringUtil.isEquals(earthBean.getPayWay(), "货到付款")) {
                    mBtnCancel.setVisibility(View.VISIBLE);
                } else {
                    mRLBottom.setVisibility(View.GONE);
                }
                break;
            // Status 3 is the only case that turns the status text gray instead of red; it also
            // hides the bottom bar.
            case 3:
                mTvStatus.setTextColor(getResources().getColor(R.color.gray_333333));
                mLlOrderTime.setVisibility(View.VISIBLE);
                mTvOrderTime.setText(TimeUtils.getTime(earthBean.getSendTime()));
                mRLBottom.setVisibility(View.GONE);
                break;
            // Status 10 offers only cancel, whatever the payment way.
            case 10:
                mLlOrderTime.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.VISIBLE);
                break;
            // Any other status hides the bottom bar. Nothing in this class makes mRLBottom visible
            // again, so once hidden it stays hidden on a later reload.
            default:
                mRLBottom.setVisibility(View.GONE);
                break;
        }

        //商品列表
        mGoodsListView.setAdapter(new CommonAdapter<EarthTempleDetailBean.GoodsListEntity>(getActivity(), earthBean.getGoodsList(), R.layout.breakfast_item_orderdetail_good) {
            // Each goods row shows the name, the price prefixed with "¥" and the quantity as "X
            // n". The image view is cast to SimpleDraweeView, so the row layout must hold one at
            // img_order.
            @Override
            public void convert(ViewHolder holder, EarthTempleDetailBean.GoodsListEntity orderGoodsBean, int position) {
                holder.setText(R.id.tv_goods_name, orderGoodsBean.getGoodsName());
                holder.setText(R.id.tv_goods_price, "¥" + orderGoodsBean.getPrice());
                holder.setText(R.id.tv_order_count, "X " + orderGoodsBean.getBuyNum());
                LoadImgUtils.loadImage((SimpleDraweeView) holder.getView(R.id.img_order), orderGoodsBean.getImagePath());
            }
        });

        //费用列表
        mCostListView.setAdapter(new CommonAdapter<EarthTempleDetailBean.CostListEntity>(getActivity(), earthBean.getCostList(), R.layout.item_moon_cost) {
            @Override
            public void convert(ViewHolder holder, EarthTempleDetailBean.CostListEntity costList, int position) {
                holder.setText(R.id.tv_order_cost_name, costList.getCostName());
                // Only the row named "实付款" is red. The gray branch is set as well so that a row
                // view reused by the ListView does not keep an earlier red.
                if (StringUtil.isEquals("实付款", costList.getCostName())) {
                    holder.setTextColor(R.id.tv_order_cost_value, getActivity().getResources().getColor(R.color.red_ff4a57));
                } else {
                    holder.setTextColor(R.id.tv_order_cost_value, getActivity().getResources().getColor(R.color.gray_333333));
                }
                holder.setText(R.id.tv_order_cost_value, "¥" + costList.getCostAmount());
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // On success the helper calls toSend, which closes this screen.
                mEarthTempleHelper.requestToSend(mPosition, mOrderId);
                break;
            case R.id.btn_cancel:
                // Cancellation happens in the next fragment; this screen learns of it only through
                // cancelEvent.
                turnNextFragment(EarthTempleCancelFragment.getInstance(mOrderId));
                break;
        }
    }


    @Subscribe
    public void cancelEvent(UserCenterNumEvent event) {
        // Code 104 hides both buttons and sets the status to "已取消" on screen, without reloading
        // the detail.
        if (event.getMsg() == 104) {
            mRLBottom.setVisibility(View.GONE);
            mTvStatus.setText("已取消");
        }
    }

    @Override
    protected String getPageName() {
        return "土地庙-订单详情";
    }

}
