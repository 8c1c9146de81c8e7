/*
 * Shows the detail of one customer order: the buyer's avatar, name and badge, a row of goods
 * images, the income breakdown, the order facts and a fixed note. onCreate reads the order id from
 * the arguments, and initView binds every view and sets up the horizontal goods list and the share
 * button. Each refresh() calls requestOrderDetail, which fetches the order with the login token
 * and that id and hands the result to setData. setData writes into the views and the adapter
 * created in initView, so it can only run after initView.
 */
package cn.com.jalmevan.myshop.vip;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.vip.bean.MemberGoodsBean;
import cn.com.jalmevan.myshop.vip.bean.MemberOrderDetailBean;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.constant.TimeUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;

public class MemberOrderDetailFragment extends BasePullFragment {
    private TextView mTvShare;
    private ImageView mUserAvatarIV;
    private TextView mUserNameTV;
    private TextView mVipTV;
    private TextView mBindTimeTV;
    private RecyclerView mGoodsRV;
    private CommonAdapter mGoodsAdapter;
    private TextView mGoodsCountTV;
    private TextView mGoodsAmountTV;
    private TextView mIncomeCommissionTV;
    private TextView mIncomeDifferenceTV;
    private TextView mIncomeRufundTV;
    private TextView mIncomeStatusTV;
    private TextView mIncomeAmountTV;
    private TextView mOrderStatusTV;
    private TextView mOrderFromTV;
    private TextView mOrderIdTV;
    private TextView mOrderCreateTimeTV;
    private TextView mOrderReceivedTimeTV;
    private TextView mNoteTV;
    private String orderId;
    private MemberOrderDetailBean orderDetailBean;

    public MemberOrderDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing "orderId" key gives an empty string, and that empty id is then sent unchanged
        // in every detail request.
        orderId = bundle.getString("orderId","");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The two boolean flags are passed straight to the activity, along with the fixed color
        // #ffe015.
        mActivity.setSystemBar(false,true, Color.parseColor("#ffe015"));


        mUserAvatarIV = findViewById(R.id.iv_user_avatar);
        mUserNameTV = findViewById(R.id.tv_user_name);
        mVipTV = findViewById(R.id.tv_vip);
        mBindTimeTV = findViewById(R.id.tv_bind_time);
        mGoodsRV = findViewById(R.id.rv_goods);
        mGoodsCountTV = findViewById(R.id.tv_goods_count);
        mGoodsAmountTV = findViewById(R.id.tv_goods_amount);
        mIncomeCommissionTV = findViewById(R.id.tv_income_commission_amount);
        mIncomeDifferenceTV = findViewById(R.id.tv_income_difference_amount);
        mIncomeRufundTV = findViewById(R.id.tv_income_refund_amount);
        mIncomeStatusTV = findViewById(R.id.tv_income_status);
        mIncomeAmountTV = findViewById(R.id.tv_income_amount);
        mOrderStatusTV = findViewById(R.id.tv_order_status);
        mOrderFromTV = findViewById(R.id.tv_order_from);
        mOrderIdTV = findViewById(R.id.tv_order_id);
        mOrderCreateTimeTV = findViewById(R.id.tv_order_create_time);
        mOrderReceivedTimeTV = findViewById(R.id.tv_order_received_time);
        mNoteTV = findViewById(R.id.tv_note);
        mTvShare = findViewById(R.id.tv_share);

        // A horizontal LinearLayoutManager puts the goods images in one scrolling row. The adapter
        // starts with a null list and only gets data when setData calls setList.
        mGoodsRV.setLayoutManager(new LinearLayoutManager(mActivity,RecyclerView.HORIZONTAL,false));
        mGoodsRV.setAdapter(mGoodsAdapter = new CommonAdapter<MemberGoodsBean>(mActivity,null) {
            @Override
            public int getLayoutIdByType(int itemType) {
                return R.layout.myshop_item_order_goods_img;
            }

            @Override
            public void bindData(CommonViewHolder holder, int postion, MemberGoodsBean goodsBean) {
                // Each item shows only the product picture, loaded from the bean's pic value into
                // the item's image view.
                ImageView goodsIV = (ImageView) holder.getView(R.id.iv_goods_img);
                ImageLoader.getLoader().loadImage(goodsIV,goodsBean.getPic());
            }
        });

        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only appears when setData has made it visible, which happens for
                // users whose identity is not 2.
                JumpUtils.toInviteVipFragment(mActivity);
            }
        });
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setLeftImage(R.drawable.common_app_icon_back);
        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back calls finishAll() rather than closing only this fragment.
                finishAll();
            }
        });

        topBar.setCenterTextStr("客户订单详情");
        topBar.setRightTextStr("收益说明");
        topBar.setRightTextColor(getResources().getColor(R.color.gray_4c4c4c));
        topBar.setBackgroundResource(R.drawable.myshop_bg_gradient_ffe015_ffd91e);
        topBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand text opens the in-app web page keyed by "SYJDGZ", with the given
                // title.
                JumpUtils.toMyWebview(mActivity,"SYJDGZ","收入结算规则");
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_member_order_detail;
    }

    @Override
    protected void refresh() {
        // Every refresh re-requests the whole order detail. Nothing is merged, because setData
        // overwrites each view.
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        // The request is composed with toBindLifecycle(). The observer receives this fragment, and
        // its onNext only forwards the bean to setData.
        RetrofitUtils.getJavaOrderService().getMemberOrderDetail(MyShopCoreConstant.loginToken,orderId)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<MemberOrderDetailBean>(MemberOrderDetailFragment.this){
                    @Override
                    public void onNext(MemberOrderDetailBean orderDetailBean) {
                        setData(orderDetailBean);
                    }
                });
    }

    private void setData(MemberOrderDetailBean orderDetailBean) {
        // The latest bean is kept in the field. Every view below is then overwritten, so a second
        // refresh replaces all values shown.
        this.orderDetailBean = orderDetailBean;
        ImageLoader.getLoader().loadImage(mUserAvatarIV,orderDetailBean.getUserIcon());
        NoNullUtils.setText(mUserNameTV,orderDetailBean.getUserName());

        // Exactly one of the two views shows: identity 2 shows the badge and hides the share
        // button, and any other value does the reverse.
        if (orderDetailBean.getUserIdentity() == 2){
            NoNullUtils.setVisible(mVipTV,true);
            NoNullUtils.setVisible(mTvShare,false);
        }else{
            NoNullUtils.setVisible(mVipTV,false);
            NoNullUtils.setVisible(mTvShare,true);
        }

        // The bind time, a millisecond value, is formatted by TimeUtils.millis2String and placed
        // after the fixed label.
        NoNullUtils.setText(mBindTimeTV,"绑定时间：" + TimeUtils.millis2String(orderDetailBean.getBindTime()));

        // setList replaces the adapter's contents, so stale thumbnails from an earlier refresh
        // don't stay.
        mGoodsAdapter.setList(orderDetailBean.getGoodsList());
        // The count is joined directly to the suffix; for example, goodsNum 3 shows "3件商品".
        mGoodsCountTV.setText(orderDetailBean.getGoodsNum() + "件商品");
        mGoodsAmountTV.setText("¥" + orderDetailBean.getGoodsAmount().toPlainString());

        mIncomeCommissionTV.setText("¥" + orderDetailBean.getCommissionAmount().toPlainString());
        mIncomeDifferenceTV.setText("¥" + orderDetailBean.getDifferenceAmount().toPlainString());
        // The refund is shown as a deduction with a "-¥" prefix. It and the expected amount are
        // joined by plain string concatenation, not toPlainString.
        mIncomeRufundTV.setText("-¥" + orderDetailBean.getRefundAmount());
        mIncomeStatusTV.setText(orderDetailBean.getSettleStatusStr());
        mIncomeAmountTV.setText("¥" + orderDetailBean.getExpectAmount());

        mOrderStatusTV.setText(orderDetailBean.getOrderStatusStr());
        mOrderFromTV.setText(orderDetailBean.getOrderSource());
        mOrderIdTV.setText(orderDetailBean.getOrderId());
        mOrderCreateTimeTV.setText("订单创建时间：" + TimeUtils.millis2String(orderDetailBean.getCreateTime()));
        // A finish time of 0 or less leaves only the label with nothing after it. A positive value
        // is formatted like the other timestamps.
        mOrderReceivedTimeTV.setText("确认收货时间：" + (orderDetailBean.getFinishTime() > 0 ? TimeUtils.millis2String(orderDetailBean.getFinishTime()) : ""));

        // The note is fixed text and is the same for every order.
        mNoteTV.setText("1.只要用户下单付款成功这里可以看到实时对应数据，如订单正常结算则预估收入将在结算时正常打入您的账户，如用户购买后发起退货并成功，收益将不会结算。\n" +
                "2.用户签收后，7天内未发生退货退款，订单可结算，结算收益打入您的收益账户。");
    }


}
