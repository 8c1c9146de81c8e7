/*
 * Shows one points-mall exchange order. The order id reaches the fragment through its arguments
 * under "key-string", placed there by get and read in onCreate. Once the success layout exists,
 * initSuccessView finds the views, registers click handlers and requests the order. On success,
 * the response is stored in mExchangeDetail, and bindData fills the views while getStatus sets the
 * status label, its color and which sections show. Taps can dial a number, open logistics, or
 * confirm receipt through ExchangeHelper; after a confirmation, confirmOk returns RESULT_OK and
 * finishes.
 */
package cn.com.jalmevan.usercenter.pointmall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.pointmall.ExchangeDetail;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.pointmall.helper.ExchangeHelper;
import cn.com.jalmevan.usercenter.pointmall.viewinterface.ExchangeView;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.view.OrderDetailView;

public class ExchangeDetailFragment extends BaseLodingFragment implements View.OnClickListener, ExchangeView {


    private OrderDetailView mOrderDetailView;//收货地址信息
    private LinearLayout mLlPhone;//商家电话
    private LinearLayout mLlButton;//查看物流信息、确定收货
    private LinearLayout mLlInfo;//商品信息
    private TextView mTvCall;//拨打电话
    private TextView mTvName;//收货人
    private TextView mTvPhone;//收货人电话
    private TextView mTvAddress;//收货地址
    private TextView mTvStatus;//订单状态
    private TextView mTvOk;//确定收货
    private TextView mTvLook;//查看物流信息
    private TextView mTvOrder;//订单Id
    private TextView mTvSendTime;//预计送达时间
    private TextView mTvRemark;//备注
    private TextView mTvProductPoints;//商品积分
    private TextView mTvAllPoints;//总计积分

    private String mOrderId;//订单ID
    private ExchangeDetail mExchangeDetail;//订单详情
    /**
     * Because it is static, every instance shares it and it outlives this fragment. Only the
     * toolbar back button sets it to true, and nothing in this class resets it.
     */
    public static boolean isOrder;//点返回时置为true

    /**
     * Stores the id under the same "key-string" key that onCreate reads back.
     */
    public static ExchangeDetailFragment get(String orderId) {
        ExchangeDetailFragment fragment = new ExchangeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the fragment finishes, so it is already true once the
                // screen closes.
                isOrder=true;
                finishFragment();
            }
        });
        setCenter("蟠桃订单详情");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be present, as they are when the fragment is created through get.
        mOrderId = getArguments().getString("key-string");
        // The helper receives this fragment as its ExchangeView so that confirmOk can be called on
        // it.
        mExchangeHelper = new ExchangeHelper<>(this);
    }


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_exchange_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mTvName = (TextView) findViewById(R.id.tvName);
        mTvPhone = (TextView) findViewById(R.id.tvPhone);
        mTvAddress = (TextView) findViewById(R.id.tvAddress);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mLlPhone = (LinearLayout) findViewById(R.id.layout_phone);
        mLlButton = (LinearLayout) findViewById(R.id.ll_button);
        mLlInfo = (LinearLayout) findViewById(R.id.layout_info);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        mTvLook = (TextView) findViewById(R.id.tv_look);
        mTvOrder = (TextView) findViewById(R.id.tv_order_id);
        mTvSendTime = (TextView) findViewById(R.id.tv_send_time);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mTvProductPoints = (TextView) findViewById(R.id.tv_product_points);
        mTvAllPoints = (TextView) findViewById(R.id.tv_all_points);

        mOrderDetailView = (OrderDetailView) findViewById(R.id.orderDetailView);
        mTvCall = (TextView) findViewById(R.id.tv_phone);
        mTvCall.setOnClickListener(this);
        mTvLook.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        // The request starts only after every view has been found, because bindData writes into
        // them as soon as the response arrives.
        requestOrder();
    }


    private void bindData(ExchangeDetail data) {
        mTvName.setText(data.getAddressee());
        mTvPhone.setText(data.getTel());
        mTvAddress.setText(data.getAddress());
        getStatus(data.getOrderStatus());
        mTvOrder.setText(data.getOrderId());
        mTvSendTime.setText(data.getSendTime());
        mTvRemark.setText(data.getRemark());
        // Appends "分", so 300 points shows as "300分".
        mTvProductPoints.setText(data.getGoodsPoints() + "分");
        mTvAllPoints.setText(data.getPointsTotal() + "分");
        mOrderDetailView.setData(data);
    }

    /**
     * 5待发货，7配送中，8兑换完成
     */
    private void getStatus(int orderStatus) {
        // Statuses 5 and 7 use red text and status 8 uses gray. INVISIBLE hides the phone row but
        // keeps its space, unlike GONE. Case 5 hides the whole button row and leaves the two
        // buttons untouched. Any other code changes nothing.
        switch (orderStatus) {
            case 5:
                mTvStatus.setText("待发货");
                mTvStatus.setTextColor(getResources().getColor(R.color.red_ff4a57));
                mLlPhone.setVisibility(View.INVISIBLE);
                mLlButton.setVisibility(View.GONE);
                mLlInfo.setVisibility(View.GONE);
                break;
            case 7:
                mTvStatus.setText("配送中");
                mTvStatus.setTextColor(getResources().getColor(R.color.red_ff4a57));
                mLlPhone.setVisibility(View.VISIBLE);
                mLlButton.setVisibility(View.VISIBLE);
                mLlInfo.setVisibility(View.VISIBLE);
                mTvOk.setVisibility(View.VISIBLE);
                mTvLook.setVisibility(View.VISIBLE);
                break;
            case 8:
                mTvStatus.setText("兑换完成");
                mTvStatus.setTextColor(getResources().getColor(R.color.gray_333333));
                mLlPhone.setVisibility(View.INVISIBLE);
                mLlButton.setVisibility(View.VISIBLE);
                mLlInfo.setVisibility(View.VISIBLE);
                mTvOk.setVisibility(View.GONE);
                mTvLook.setVisibility(View.VISIBLE);
                break;
        }

    }

    //网络请求订单详情信息
    private void requestOrder() {
        RequestParem requstParem = RequestParemUtils.getOrder(mOrderId);
        // The response is stored in mExchangeDetail before binding, and the logistics and confirm
        // handlers read the order id from that stored value.
        mNetInterface.doRequest(requstParem, new BaseFragment.LodingRequestListner<ExchangeDetail>(ExchangeDetail.class) {

            @Override
            public boolean onSuccess(ExchangeDetail dataEntity) throws Exception {
                mExchangeDetail = dataEntity;
                bindData(mExchangeDetail);
                return super.onSuccess(dataEntity);
            }
        });
    }

    @Override
    public void onReloadData() {
        // Reloading repeats the same request for the same mOrderId.
        requestOrder();
    }

    private ExchangeHelper<ExchangeDetailFragment> mExchangeHelper;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_phone) {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Dials the number shown in mTvCall, the merchant phone row's number.
            intent.setData(Uri.parse("tel:" + mTvCall.getText().toString()));
            startActivity(intent);
        } else if (id == R.id.tv_look) {
            JumpUtils.toLogisticsActivity(getActivity(), mExchangeDetail.getOrderId(),mExchangeDetail.getTitleImagePath());
        } else if (id == R.id.tv_ok) {
            // Confirms receipt through the helper. The fragment acts only when confirmOk is called
            // back.
            mExchangeHelper.requestConfirmOrder(mExchangeDetail.getOrderId());
        }
    }

    @Override
    public void confirmOk() {
        // Sets RESULT_OK on the host activity before finishAll, so the screen that launched it can
        // detect the confirmation.
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }
}
