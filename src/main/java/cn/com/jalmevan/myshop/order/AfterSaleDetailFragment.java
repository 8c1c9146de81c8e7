/*
 * Shows one after-sale request and lets the user act on it. onCreate reads the request id from the
 * arguments, and initView builds the presenter and starts the first detail load. The presenter
 * reports back through afterSaleDetailSuccess, which stores the bean, binds it to the layout and
 * sets the top-bar action from showCancel. The cancel and refuse actions go through
 * afterSaleHandle, and each success reloads the detail. So do results returned to this fragment.
 */
package cn.com.jalmevan.myshop.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentAftersaleDetailBinding;
import cn.com.jalmevan.myshop.order.bean.AfterSaleDetailBean;
import cn.com.jalmevan.myshop.order.bean.AuditInfoListBean;
import cn.com.jalmevan.myshop.order.bean.MyOrderGoodsBean;
import cn.com.jalmevan.myshop.order.contract.AfterSaleDetailPresenter;
import cn.com.jalmevan.myshop.order.contract.IAfterSaleDetailContract;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.middle.components.BaseHintDBFragment;

import java.util.List;

/**
 * 售后详情
 */
public class AfterSaleDetailFragment extends BaseHintDBFragment<MyshopFragmentAftersaleDetailBinding> implements IAfterSaleDetailContract.IView {

    /**
     * Action codes sent as the action argument of afterSaleHandle: CANCEL comes from the top-bar
     * dialog and REFUSE from the refuse dialog.
     */
    private static final int CANCEL = 1;

    private static final int POST = 2;

    private static final int REFUSE = 3;

    /**
     * Read from the arguments in onCreate. It stays 0 when no arguments exist, and that value is
     * still sent with every request.
     */
    private long afterSaleId;

    private AfterSaleDetailPresenter afterSaleDetailPresenter;

    /**
     * Latest loaded detail. It is null until the first afterSaleDetailSuccess, so the copy buttons
     * check it before reading.
     */
    private AfterSaleDetailBean mAfterSaleDetailBean;

    private int actionType;

    /**
     * Sku code of the first goods entry in the latest detail, passed on when re-applying. It stays
     * 0 if no goods entry was ever loaded.
     */
    private long skuCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            afterSaleId = getArguments().getLong("afterSaleId");
        }
    }

    @Override
    protected void initTopBar(TopBar topBarInBaseView) {
        super.initTopBar(topBarInBaseView);
        topBarInBaseView.setCenterTextStr("退款进度");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The presenter must exist before any click handler calls it, so it is built here together
        // with the first detail request.
        afterSaleDetailPresenter = new AfterSaleDetailPresenter(this);
        afterSaleDetailPresenter.afterSaleDetail(MyShopCoreConstant.loginToken, afterSaleId);

        binding.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Depends on a completed detail load; a tap before that does nothing.
                if (mAfterSaleDetailBean == null) {
                    return;
                }
                copy(mAfterSaleDetailBean.getOrderId());
            }
        });

        binding.tvCopyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAfterSaleDetailBean == null) {
                    return;
                }
                copy(mAfterSaleDetailBean.getReturnLogisticsAddr());
            }
        });

        binding.tvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //前往物流页面
                JumpUtils.toRefundLogisticsFragment(mActivity, afterSaleId);
            }
        });

        binding.tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退货
                new HintDialog.Builder(mActivity)
                        .setTitleStr("您可以在收到商品时告知快递员拒收商品，这可以加快您的退款进度")
                        .setTitleColor(Color.parseColor("#2f2f2f"))
                        .setLeftClickStr("取消")
                        .setRightClickStr("确定")
                        .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                // The three trailing text arguments are left empty. On success
                                // afterSaleHandleSuccess reloads the detail.
                                afterSaleDetailPresenter.afterSaleHandle(MyShopCoreConstant.loginToken, afterSaleId,
                                        REFUSE, "", "", "");
                            }
                        })
                        .build().show();
            }
        });
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_aftersale_detail;
    }

    @Override
    public void afterSaleDetailSuccess(final AfterSaleDetailBean afterSaleDetailBean) {
        // Kept so that later copy taps read the newest detail.
        mAfterSaleDetailBean = afterSaleDetailBean;
        binding.setAfterSaleDetailBean(afterSaleDetailBean);
        // Only the first audit entry is bound. A null or empty list leaves the earlier binding in
        // place.
        if (afterSaleDetailBean.getAuditInfoList() != null
                && afterSaleDetailBean.getAuditInfoList().size() > 0) {
            binding.setAuditInfoListBean(afterSaleDetailBean.getAuditInfoList().get(0));
        }

        // Only the first goods entry is shown. An empty specification uses INVISIBLE, so the view
        // keeps its space in the layout.
        if (afterSaleDetailBean.getGoodsList() != null && afterSaleDetailBean.getGoodsList().size() > 0) {
            MyOrderGoodsBean goodsBean = afterSaleDetailBean.getGoodsList().get(0);
            skuCode = goodsBean.getSkuCode();
            binding.setGoods(goodsBean);
            ImageLoader.getLoader().loadImage(binding.imgProduct, goodsBean.getGoodsPic());
            binding.tvSpecification.setVisibility(TextUtils.isEmpty(goodsBean.getSpecification()) ? View.INVISIBLE : View.VISIBLE);
        }

        // Any showCancel value other than 0, 1 or 2 leaves the right text as an earlier load set
        // it.
        switch (afterSaleDetailBean.getShowCancel()) {
            case 1:
                // 1 取消申请可点击
                topBar.setRightTextStr("取消申请");
                break;

            case 2:
                // 2 重新申请可点击
                topBar.setRightTextStr("重新申请");
                break;

            case 0:
                topBar.setRightTextStr("");
                break;
        }

        // A new listener replaces the old one on each load and reads showCancel from the bean it
        // captured. Taps therefore follow the latest detail, and a value of 0 makes them do
        // nothing.
        topBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (afterSaleDetailBean.getShowCancel() == 1) {
                    //取消申请可点击，再次点击提示是否取消申请
                    new HintDialog.Builder(mActivity)
                            .setTitleStr("是否确认取消申请退款？")
                            .setTitleColor(Color.parseColor("#2f2f2f"))
                            .setLeftClickStr("取消")
                            .setRightClickStr("确定")
                            .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                                @Override
                                public void onRightClick() {
                                    actionType = CANCEL;
                                    afterSaleDetailPresenter.afterSaleHandle(MyShopCoreConstant.loginToken, afterSaleId,
                                            actionType, "", "", "");
                                }
                            })
                            .build().show();
                } else if (afterSaleDetailBean.getShowCancel() == 2) {
                    //重新申请可点击，点击跳转新的退款界面，去重新申请
                    finishAll();
                    // Re-applying sends the order id and the skuCode saved above. If the goods
                    // list was empty, skuCode is 0.
                    JumpUtils.toApplyForAfterSaleFragment(mActivity, afterSaleDetailBean.getOrderId(), skuCode);
                }
            }
        });

        // The return-address block shows only when refundStatus equals 201. Every other status
        // hides it with GONE.
        binding.addressLayout.setVisibility(afterSaleDetailBean.getRefundStatus() == 201 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void afterSaleHandleSuccess() {
        // Reloading brings the screen up to date with the state the handle call just changed.
        afterSaleDetailPresenter.afterSaleDetail(MyShopCoreConstant.loginToken, afterSaleId);
    }

    /**
     * Puts the text on the system clipboard as plain text with no label. Both copy buttons show
     * the same toast.
     */
    private void copy(String number) {
        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText(null, number);
        cmb.setPrimaryClip(data);
        ToastUtils.showShortToast("已复制单号到剪贴板");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Only request code 203 triggers a reload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 203) {
            afterSaleDetailPresenter.afterSaleDetail(MyShopCoreConstant.loginToken, afterSaleId);
        }
    }
}
