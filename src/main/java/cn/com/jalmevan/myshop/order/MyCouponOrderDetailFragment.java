/*
 * Shows the detail of one coupon-exchange order, whose orderId is read from the fragment arguments
 * at creation. Each refresh requests the order with the user token and passes the returned bean to
 * setData. setData sets the status label and decides which of the coupon code row, the pay/view
 * button and the exchange-link row are visible. It also binds click handlers that copy text, open
 * pages or start payment. The page reloads on a payment event for the same order, when the pay
 * dialog closes, on cancel or confirm callbacks, and on an OK result for request code 202.
 */
package cn.com.jalmevan.myshop.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.MyCouponOrderBean;
import cn.com.jalmevan.myshop.order.contract.IOrderContract;
import cn.com.jalmevan.myshop.order.contract.OrderPresenter;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.pay.PayFragment;
import cn.zalbetix.base.middle.pay.contract.PayOrderType;
import cn.zalbetix.base.middle.pay.mode.PayCallBackEvent;
import cn.zalbetix.base.middle.utils.invoke.InvokeOutputUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MyCouponOrderDetailFragment extends BasePullFragment implements IOrderContract.IView {
    private TextView mOrderStatusTV;
    private TextView mTopGoodsNameTV;
    private TextView mCouponSecretTV;
    private TextView mCouponCopyTV;
    private ImageView mGoodsImgIV;
    private TextView mGoodsNameTV;
    private TextView mGoodsPriceTV;
    private TextView mGoodsAmountTV;
    private TextView mOrderIdTV;
    private TextView mOrderIdCopyTV;
    private TextView mCreateTimeTV;
    private TextView mPayOrUseTV;
    private TextView mGoodsDescTV;
    private LinearLayout mExchangeLayout;
    private TextView mCouponUrlTV;
    private TextView mCouponUrlCopyTV;

    /**
     * Defaults to an empty string and is used both as the request key and to match incoming
     * payment events.
     */
    private String orderId;
    private OrderPresenter mOrderPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two-argument getString returns "" when the key is absent or maps to null, so orderId
        // is never null from this line.
        orderId = bundle.getString("orderId", "");
        mOrderPresenter = new OrderPresenter(this, mActivity);
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        mActivity.setSystemBar(false, true, Color.parseColor("#ffe015"));
        mOrderStatusTV = findViewById(R.id.tv_order_status);
        mTopGoodsNameTV = findViewById(R.id.tv_top_goods_name);
        mCouponSecretTV = findViewById(R.id.tv_coupon_secret);
        mCouponCopyTV = findViewById(R.id.tv_coupon_code_copy);

        mPayOrUseTV = findViewById(R.id.tv_pay);

        mGoodsImgIV = findViewById(R.id.iv_goods_img);
        mGoodsNameTV = findViewById(R.id.tv_goods_name);
        mGoodsPriceTV = findViewById(R.id.tv_goods_price);
        mGoodsAmountTV = findViewById(R.id.tv_goods_amount);
        mOrderIdTV = findViewById(R.id.tv_order_id);
        mOrderIdCopyTV = findViewById(R.id.tv_copy_order_id);
        mCreateTimeTV = findViewById(R.id.tv_order_create_time);
        mGoodsDescTV = findViewById(R.id.tv_goods_desc);
        mExchangeLayout = findViewById(R.id.layout_exchange);
        mCouponUrlTV = findViewById(R.id.tv_coupon_url);
        mCouponUrlCopyTV = findViewById(R.id.tv_url_copy);


        // Payment results arrive as bus events for any order. Only an event whose order id matches
        // this page's orderId reloads it, so payments of other orders are ignored.
        RxBus.getInstance().subscribe(this, PayCallBackEvent.class, new BaseRxBusSubscriber<PayCallBackEvent>() {
            @Override
            protected void accept(PayCallBackEvent payCallBackEvent) {
                if (payCallBackEvent != null && NoNullUtils.isEqule(orderId, payCallBackEvent.getOrderId())) {
                    refresh();
                }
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
                finishAll();
            }
        });
        topBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toServiceFragment(mActivity);
            }
        });
        topBar.setCenterTextStr("订单详情");
        topBar.setRightTextStr("联系客服");
        topBar.setRightTextColor(getResources().getColor(R.color.gray_4c4c4c));
        topBar.setBackgroundResource(R.drawable.myshop_bg_gradient_ffe015_ffd91e);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_my_coupon_order_detail;
    }

    @Override
    protected void refresh() {
        // Every reload path in this class (bus event, pay dialog dismiss, presenter callbacks,
        // activity result) ends here and fetches the whole order again.
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        // Sends the current token with orderId; the observer is bound to this fragment and hands
        // each received bean to setData.
        RetrofitUtils.getPhpUserBaseService()
                .getMyCouponOrderDetail(InvokeOutputUtils.getJalmevanToken(), orderId)
                .compose(this.<MyCouponOrderBean>toBindLifecycle())
                .subscribe(new BasePullSingleObserver<MyCouponOrderBean>(this) {
                    @Override
                    public void onNext(MyCouponOrderBean orderDetailBean) {
                        setData(orderDetailBean);
                    }
                });
    }

    /**
     * Expects a non-null bean, since it is dereferenced at once. Runs again on every reload,
     * re-binding all click listeners so they capture the newest bean instead of the one from an
     * earlier load.
     */
    private void setData(final MyCouponOrderBean orderDetailBean) {
        // payStatus 0, 1 and 2 map to pending, completed and cancelled labels; any other value
        // blanks the label.
        switch (orderDetailBean.getPayStatus()) {
            case 0:
                mOrderStatusTV.setText("待支付");
                break;
            case 1:
                mOrderStatusTV.setText("已完成");
                break;
            case 2:
                mOrderStatusTV.setText("已取消");
                break;
            default:
                mOrderStatusTV.setText("");
                break;
        }
        mTopGoodsNameTV.setText("兑换商品：" + orderDetailBean.getGoodsName());

        // Completed orders branch on scoreRedeemType. For example, payStatus 1 with type 3 and a
        // non-empty thirdUrl shows the code with its copy button, hides the pay button and shows
        // the link row. Type 1 instead says the coupon is already in the wallet and turns the
        // button into a view action.
        if(orderDetailBean.getPayStatus()==1){
            if(orderDetailBean.getScoreRedeemType()==1){
                mCouponSecretTV.setText("优惠券已发放至您的券包中");
                mPayOrUseTV.setVisibility(View.VISIBLE);
                mCouponCopyTV.setVisibility(View.GONE);
                mPayOrUseTV.setText("去查看");
            }else if(orderDetailBean.getScoreRedeemType()==3){
                mCouponSecretTV.setText("优惠券码：" + orderDetailBean.getThirdCode());
                mCouponCopyTV.setVisibility(View.VISIBLE);
                mPayOrUseTV.setVisibility(View.GONE);
                if (!NoNullUtils.isEmpty(orderDetailBean.getThirdUrl())) {
                    mExchangeLayout.setVisibility(View.VISIBLE);
                    mCouponUrlTV.setText(orderDetailBean.getThirdUrl());
                    mCouponUrlTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is checked again at click time, so an empty value never
                            // opens the web view.
                            if (!NoNullUtils.isEmpty(orderDetailBean.getThirdUrl())) {
                                InvokeOutputUtils.jumpToJalmevanWebview(getActivity(), orderDetailBean.getThirdUrl(), "", false, false);
                            }
                        }
                    });
                    mCouponUrlCopyTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("text", orderDetailBean.getThirdUrl());
                            cm.setPrimaryClip(mClipData);
                            ToastUtils.showShortToast("已复制到您的剪贴板");
                        }
                    });

                } else {
                    // Hidden explicitly because the same views are reused across reloads and may
                    // still show a link from an earlier bean.
                    mExchangeLayout.setVisibility(View.GONE);
                }
            }else{
                // Completed orders of any other redeem type show the label without a code and hide
                // every action view.
                mCouponSecretTV.setText("优惠券码：");
                mCouponCopyTV.setVisibility(View.GONE);
                mExchangeLayout.setVisibility(View.GONE);
                mPayOrUseTV.setVisibility(View.GONE);
            }




        }else if(orderDetailBean.getPayStatus()==2) {
            // Cancelled orders never get a code and offer no action.
            mCouponSecretTV.setText("优惠券码：暂未生成");
            mPayOrUseTV.setVisibility(View.GONE);
            mCouponCopyTV.setVisibility(View.GONE);
            mExchangeLayout.setVisibility(View.GONE);
        }else {
            // Reached for payStatus 0 and for any unknown status; both show the pay button.
            mCouponSecretTV.setText("优惠券码：暂未生成");
            mPayOrUseTV.setVisibility(View.VISIBLE);
            mPayOrUseTV.setText("去支付");
            mCouponCopyTV.setVisibility(View.GONE);
            mExchangeLayout.setVisibility(View.GONE);
        }

        mGoodsNameTV.setText(orderDetailBean.getGoodsName());
        // Price and amount views are filled from the same combined points-and-price string.
        mGoodsPriceTV.setText(orderDetailBean.getIntegralAndSalePrice());
        mGoodsAmountTV.setText(orderDetailBean.getIntegralAndSalePrice());
        ImageLoader.getLoader().loadImage(mGoodsImgIV, orderDetailBean.getGoodsPic());
        NoNullUtils.setText(mOrderIdTV, "订单编号：" + orderDetailBean.getOrderId());
        NoNullUtils.setOnClickListener(mCouponCopyTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the same condition under which the copy button is made visible, so a
                // stale handler cannot copy a code from another state.
                if (orderDetailBean != null && orderDetailBean.getPayStatus()==1 && orderDetailBean.getScoreRedeemType()==3) {
                    ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("text", orderDetailBean.getThirdCode());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShortToast("已复制到您的剪贴板");
                }
            }
        });
        NoNullUtils.setOnClickListener(mPayOrUseTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 opens payment with the extra fee as a plain decimal string (no exponent
                // form) and the redeem type. When the pay dialog is dismissed the order is
                // reloaded to pick up the new status. Status 1 with type 1 opens the coupon list;
                // every other state ignores the click.
                if(orderDetailBean.getPayStatus()==0) {
                    JumpUtils.toPay(mActivity, orderDetailBean.getOrderId(), orderDetailBean.getExtraFee().toPlainString(),
                            900000L, PayOrderType.ORDER_TYPE_POINT, null, orderDetailBean.getScoreRedeemType())
                            .setOnDialogDismissListener(new PayFragment.OnDialogDismissListener() {
                                @Override
                                public void onDismiss() {
                                    refresh();
                                }
                            });
                }

                else if(orderDetailBean.getPayStatus()==1
                    && orderDetailBean.getScoreRedeemType()==1){
                    InvokeOutputUtils.jumpToMyCouponList(getActivity());
                }
            }
        });

        NoNullUtils.setOnClickListener(mOrderIdCopyTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailBean != null) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("text", orderDetailBean.getOrderId());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShortToast("已复制到您的剪贴板");
                }
            }
        });

        // The description is only set when the bean carries one; otherwise the view keeps its
        // previous content.
        NoNullUtils.setText(mCreateTimeTV, "下单时间：" + orderDetailBean.getCreatedAt());
        if (orderDetailBean.getGoodsDetail() != null) {


            // Type 1 descriptions are shown as plain text. Others are parsed as HTML, with images
            // fetched through MyImageGetter and no tag handler.
            if(orderDetailBean.getScoreRedeemType()==1){
                NoNullUtils.setText(mGoodsDescTV, orderDetailBean.getGoodsDetail());
            }else{
                mGoodsDescTV.setText(Html.fromHtml(orderDetailBean.getGoodsDetail(), new MyImageGetter(getContext(), mGoodsDescTV), null));
            }
        }
    }

    @Override
    public void cancelOrderSuccess(String orderId) {
        // A cancelled order is reloaded so the status and buttons reflect the server state.
        refresh();
    }

    @Override
    public void delOrderSuccess(String orderId) {

    }

    @Override
    public void confirmOrderSuccess(String orderId) {
        refresh();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results count; request code 202 reloads the order and any other code is ignored.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode){
            case 202:
                refresh();
                break;
        }
    }


    // Loads the images of the HTML description and redraws the text once each one arrives
    public class MyImageGetter implements Html.ImageGetter {
        private TextView textView;
        private Context context;

        public MyImageGetter(Context context, TextView textView) {
            this.textView = textView;
            this.context = context;
        }

        @Override
        public Drawable getDrawable(final String source) {
            // Returned at once as a placeholder with empty bounds, so the text is laid out before
            // any image exists; the Glide callback fills it in later.
            final URLDrawable urlDrawable = new URLDrawable();
            Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    urlDrawable.bitmap = resource;
                    LogUtils.d("加载的图片，Width：" + resource.getWidth() + "，Height：" + resource.getHeight());
                    // Bounds take the bitmap's pixel size without scaling, e.g. a 750 by 400 image
                    // occupies 750 by 400 pixels whatever the view width.
                    urlDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                    textView.invalidate();
                    // invalidate alone only redraws. Setting the same text again forces a new
                    // layout, so the spans make room for the new bounds, reusing the same
                    // drawables without parsing the HTML again.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }
            });
            return urlDrawable;
        }

        /**
         * Draws the bitmap assigned by the load callback at the top-left with this drawable's
         * paint; while the field is null only the base drawable is drawn.
         */
        public class URLDrawable extends BitmapDrawable {
            public Bitmap bitmap;

            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0f, 0f, getPaint());
                }
            }
        }
    }
}
