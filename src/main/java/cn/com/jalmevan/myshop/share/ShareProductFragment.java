/*
 * Shows what a user can earn on one product passed in the arguments, lets the user add that
 * product to their shop, and offers sharing from a bottom popup. The product bean is read once in
 * onCreate and is the shared state for every handler. bindData derives the displayed figures from
 * the bean's isInMyshop flag and runs again after a successful add. A successful add updates the
 * bean, redraws the view and posts a GoodsOperationEvent on RxBus so list screens can mark the
 * product as added. Going back returns the possibly updated bean to the caller as the result.
 */
package cn.com.jalmevan.myshop.share;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.product.bean.GoodsDetailBean;
import cn.com.jalmevan.myshop.shop.mode.GoodsOperationEvent;
import cn.com.jalmevan.myshop.utils.ShareUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.NumAnim;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.CstPup;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

public class ShareProductFragment extends BaseHintFragment {
    private TextView tvAdd;
    private TextView tvPrice;
    private TextView tvCommissionIncome;
    private TextView tvDistributionIncome;
    private TextView tvIncomeInfo;

    private GoodsDetailBean goodsDetailBean;
    /**
     * Total shown in the animated price view: the commission alone when the product is not in the
     * shop, or commission plus sell income when it is.
     */
    private float earnAmount = 0f;
    private CstPup sharePop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null without arguments, yet initView and every click handler dereference it,
            // so callers are expected to supply the "goodsDetailBean" parcelable.
            goodsDetailBean = getArguments().<GoodsDetailBean>getParcelable("goodsDetailBean");
        }
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        hideTopBar();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_share_product;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mActivity.setSystemBar(false, true, Color.parseColor("#FFE015"));
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addShop();
            }
        });
        tvIncomeInfo = (TextView) findViewById(R.id.tvIncomeInfo);
        tvCommissionIncome = (TextView) findViewById(R.id.tvCommissionIncome);
        tvDistributionIncome = (TextView) findViewById(R.id.tvDistributionIncome);

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragmentBackPressed();
            }
        });

        findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup and its three button listeners are built on the first tap and reused
                // afterwards, so the listeners are attached only once.
                if (sharePop == null) {
                    View view = mInflater.inflate(R.layout.myshop_pop_share, null);
                    sharePop = new CstPup(view);
                    view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePop.dismiss();
                            EventCountUtils.onEvent("aly_goods_share_cancel_click", goodsDetailBean.getGdCode() + "");
                        }
                    });
                    view.findViewById(R.id.tvCode).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePop.dismiss();
                            // Opens the share activity route and passes the same bean under the
                            // same key that this fragment reads in onCreate.
                            FRouter.getInstance().build("/myshop/ShareProductActivity").withParcelable("goodsDetailBean", goodsDetailBean)
                                    .navigation(mActivity);
                            EventCountUtils.onEvent("aly_goods_share_qrcode_click", goodsDetailBean.getGdCode() + "");

                        }
                    });
                    view.findViewById(R.id.shareTV).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The server report is subscribed asynchronously, so ShareUtils gets
                            // the code, name, first thumbnail and plain-string price at once,
                            // without waiting for the report to finish.
                            shareProduct();
                            ShareUtils.shareGoods(mActivity, ShareProductFragment.this,
                                    goodsDetailBean.getGdCode(), goodsDetailBean.getName(), goodsDetailBean.getThumbnailList().get(0),
                                    goodsDetailBean.getWheatPrice().toPlainString());
                            EventCountUtils.onEvent("aly_goods_share_wechat_click", goodsDetailBean.getGdCode() + "");

                        }
                    });
                }
                sharePop.showFromBottom();
                EventCountUtils.onEvent("aly_goods_share_now_click", goodsDetailBean.getGdCode() + "");
            }
        });
        bindData();
    }

    private void shareProduct() {
        // Records the share on the server. Both callbacks are empty, so neither success nor
        // failure changes the screen.
        RetrofitUtils.getJavaOrderService().shareProduct(
                MyShopCoreConstant.loginToken, 1, String.valueOf(goodsDetailBean.getGdCode()))
                .compose(toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<Object>() {
                    @Override
                    public void onSuccess(Object listResultBean) {
                    }

                    @Override
                    public void onException(ResultException resultException) {
                    }

                });
    }

    /**
     * Every income figure is derived from the bean, so this can run again after isInMyshop
     * changes. Example: commission 2.50 and sell income 1.20 show a total of 3.7 when the product
     * is in the shop; otherwise the total is 2.5 and the add button offers 1.20 more.
     */
    private void bindData() {
        tvCommissionIncome.setText(goodsDetailBean.getCommissionIncome().toPlainString());
        if (goodsDetailBean.getIsInMyshop() == 1) {
            //已加入店铺
            tvAdd.setVisibility(View.GONE);
            tvIncomeInfo.setText("该商品已加入店铺，您将获的经销收益");
            tvDistributionIncome.setText(goodsDetailBean.getSellIncome().toPlainString());
            earnAmount = goodsDetailBean.getCommissionIncome().add(goodsDetailBean.getSellIncome()).floatValue();
        } else {
            //没有加入店铺
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setText("一键添加 多赚" + goodsDetailBean.getSellIncome().toPlainString() + "元");
            tvIncomeInfo.setText("商品当前未加入店铺，加入店铺即可获得经销收益");
            tvDistributionIncome.setText("0");
            earnAmount = goodsDetailBean.getCommissionIncome().floatValue();
        }
        NumAnim.startAnim(tvPrice, earnAmount);
    }

    private void addShop() {
        // Adds the product to the shop id taken from the cached user info. onStart shows the wait
        // dialog and onEnd always dismisses it; the error message is shown only on failure.
        RetrofitUtils.getJavaOrderService().addOrRemoveGoods(
                MyShopCoreConstant.loginToken, 1, String.valueOf(goodsDetailBean.getGdCode()), UserInfoUtils.getUserInfoBean().getShopId())
                .compose(toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<Object>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(Object listResultBean) {
                        // The bean is marked as in the shop before rebinding, so bindData takes
                        // the in-shop branch, hides the add button and adds the sell income to the
                        // total.
                        goodsDetailBean.setIsInMyshop(1);
                        bindData();
                        ToastUtils.showShortToast("成功加入店铺");
                        // Operation type 1 is the value that AllGoodsAddFragment's subscriber
                        // treats as added; it matches rows by comparing the goods code as a
                        // string.
                        RxBus.getInstance().post(new GoodsOperationEvent(1, String.valueOf(goodsDetailBean.getGdCode())));
                        super.onSuccess(listResultBean);
                    }

                    @Override
                    public void onEnd(boolean success, Object loginBean, ResultException e) {
                        dismissWaitDialog();
                        if (!success) {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public boolean onFragmentBackPressed() {
        // Returns the bean, including any isInMyshop change made here, to the launching screen
        // before the normal back handling runs.
        Bundle bundle = new Bundle();
        bundle.putParcelable("goodsDetailBean", goodsDetailBean);
        finishAllWithResult(bundle);
        return super.onFragmentBackPressed();
    }

}
