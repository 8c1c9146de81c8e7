/*
 * Loads one after-sale service order by the id passed in, and shows its status trail, latest
 * progress step, item, return-shipping details and apply info. onCreate stores the id, and
 * initSuccessView builds the status grid and click handlers and then starts the first load. The
 * request shows a loading view; when it succeeds, setData fills the screen and stores the detail
 * in mAfterMarketDetailBean, which the progress, express and cancel handlers then read. Cancelling
 * goes through a confirm dialog, then a cancel request, then a fresh load and a sticky
 * status-change event. statusList is shared by setData, which fills it, and the grid adapter,
 * which uses its size to find the last cell.
 */
package cn.com.telsalia.transaction.refund;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.commony.utils.DialogUtil;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseBindingLoadingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.databinding.FragmentOrderAftermarketDetailBinding;
import cn.com.telsalia.transaction.model.AfsResultTypesBean;
import cn.com.telsalia.transaction.model.AfterMarketDetailBean;
import cn.com.telsalia.transaction.model.StepTypesBean;
import cn.com.telsalia.transaction.other.OrderDetailStatusChangeEvent;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.utils.BarUtils;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 售后单详情
 */
public class OrderAfterMarketDetailFragment extends BaseBindingLoadingRxFragment<FragmentOrderAftermarketDetailBinding> {

    private String serviceId;

    private CommonAdapter<AfsResultTypesBean> statusAdapter;

    private List<AfsResultTypesBean> statusList = new ArrayList<>();

    private AfterMarketDetailBean mAfterMarketDetailBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#0875f9"));

        if (getArguments() != null) {
            // The id is read only when arguments exist. Without them serviceId stays null and is
            // sent to both requests as null.
            serviceId = bundle.getString("key-string");
        }
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_order_aftermarket_detail;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        setLeft(R.drawable.yjj_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        // The toolbar background uses the same blue that onCreate gives the status bar, so the two
        // look like one bar.
        topBanner.setBackColor(Color.parseColor("#0875f9"));
        topBanner.getCentreText().setTextColor(Color.WHITE);
        setCenter("服务单详情");
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        // The status trail is a grid of five cells per row. A sixth status starts a new row.
        mBinding.yjjRvStatus.setLayoutManager(new GridLayoutManager(mActivity, 5));
        // The adapter starts with no data and gets statusList from setData once the detail has
        // loaded.
        mBinding.yjjRvStatus.setAdapter(statusAdapter = new CommonAdapter<AfsResultTypesBean>(
                mActivity, R.layout.item_order_refund_status, null) {
            @Override
            public void convert(ViewHolder holder, AfsResultTypesBean o) {

                holder.getConvertView().setBackgroundResource(R.color.transparent);

                // The first and last cells hide their outer connector lines, so the trail has no
                // open ends. With 3 statuses, cell 0 has no left line, cell 2 has no right line,
                // and cell 1 keeps both.
                if (holder.getAdapterPosition() == 0) {
                    holder.setVisible(R.id.yjj_left_line, false);
                } else {
                    holder.setVisible(R.id.yjj_left_line, true);
                }

                if (statusList != null && holder.getAdapterPosition() == statusList.size() - 1) {
                    holder.setVisible(R.id.yjj_right_line, false);
                } else {
                    holder.setVisible(R.id.yjj_right_line, true);
                }

                holder.setText(R.id.yjj_tv_name, o.getValue());

                // Every listed status is drawn with the checked icon, whatever its position.
                holder.setImageResource(R.id.yjj_iv_img, R.drawable.checkbox_blue_white_checked);
            }
        });

        mBinding.yjjLayoutProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAfterMarketDetailBean != null) {
                    // The progress screen gets the whole loaded detail, and a tap does nothing
                    // before a detail has loaded.
                    JumpTransactionUtils.toOrderAfterMarketProgressFragment(mActivity, mAfterMarketDetailBean);
                }
            }
        });

        mBinding.yjjTvToExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric service id becomes its decimal text through string concatenation, so
                // 123 is passed as "123".
                JumpTransactionUtils.toOrderRefundInputExpressFragment(mActivity, mAfterMarketDetailBean.getAfsServiceId() + "");
            }
        });

        mBinding.yjjTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same conditions setData uses to show the cancel button (id above 0
                // and status 0), checked again at tap time against the latest loaded detail.
                if (mAfterMarketDetailBean != null && mAfterMarketDetailBean.getAfsServiceId() > 0
                        && mAfterMarketDetailBean.getStatus() == 0) {

                    DialogUtil.showAppHintDialog(mActivity, "确定", "返回", "确定撤销售后申请吗？",
                            null, new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object o) {
                                    getCancelApply();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }

            }
        });

        // The first load runs last, after statusAdapter exists, because setData calls
        // statusAdapter.setDatas.
        onReloadData();
    }

    private void setData(AfterMarketDetailBean o) {
        // The field is overwritten even with null, and a null detail turns off the progress tap
        // and the cancel action.
        mAfterMarketDetailBean = o;

        if (o != null) {

            // Clearing first means a reload, such as the one after cancelling, replaces the trail
            // instead of adding to it.
            statusList.clear();

            if (o.getAfsResultTypes() != null) {

                statusList.addAll(o.getAfsResultTypes());
            }

            statusAdapter.setDatas(statusList);

            // The heading shows the value of the last status, taken as the current one. A null
            // last entry or an empty value leaves the heading unchanged.
            if (!NoNullUtils.isEmptyOrNull(statusList) && statusList.get(statusList.size() - 1) != null) {
                String value = statusList.get(statusList.size() - 1).getValue();

                if (!NoNullUtils.isEmpty(value)) {
                    mBinding.yjjTvStatusHead.setText(value);
                }
            }

            if (!NoNullUtils.isEmptyOrNull(o.getStepTypes())) {

                // The progress card shows only the last step: its key as the title and its value
                // as the content.
                StepTypesBean stepTypesBean = o.getStepTypes().get(o.getStepTypes().size() - 1);

                if (stepTypesBean != null) {
                    mBinding.yjjProgressTitle.setText(stepTypesBean.getKey());
                    mBinding.yjjProgressContent.setText(stepTypesBean.getValue());
                }

            }

            LoadImgUtils.loadImageWithThumb(mBinding.yjjIvGoodsImg, o.getImgUrl());
            mBinding.yjjTvGoodsName.setText(o.getSkuName());
            // Joins the sale price and the requested quantity into one line, with the price after
            // a ¥ sign and four spaces before the quantity label.
            mBinding.yjjTvPriceAndCount.setText("单价：¥" + o.getSalePrice() + "    申请数量：" + o.getQuantity());

            // The return-shipping section appears only when the detail carries a logistics
            // address, and it is hidden otherwise.
            if (o.getApiLogisticsAddress() != null) {
                mBinding.yjjLayoutSend.setVisibility(View.VISIBLE);

                mBinding.yjjTvSendPerson.setText(o.getApiLogisticsAddress().getContactsName());
                mBinding.yjjTvSendTel.setText(o.getApiLogisticsAddress().getContactsMobile());
                mBinding.yjjTvSendAddress.setText(o.getApiLogisticsAddress().getAddress());

                if (!NoNullUtils.isEmpty(o.getReviewComments())) {
                    mBinding.yjjTvSendHint.setVisibility(View.VISIBLE);
                    mBinding.yjjTvSendHint.setText(o.getReviewComments());
                } else {
                    mBinding.yjjTvSendHint.setVisibility(View.GONE);
                }

                // Without a waybill code, the button for entering express details appears only
                // while the status is 0, and the company line is hidden. Once a code exists, the
                // company and code are shown instead.
                if (NoNullUtils.isEmpty(o.getWaybillCode())) {

                    if (o.getStatus() == 0) {
                        mBinding.yjjTvToExpress.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.yjjTvToExpress.setVisibility(View.GONE);
                    }

                    mBinding.yjjTvExpressCompany.setVisibility(View.GONE);

                } else {
                    mBinding.yjjTvToExpress.setVisibility(View.GONE);
                    mBinding.yjjTvExpressCompany.setVisibility(View.VISIBLE);
                    mBinding.yjjTvExpressCompany.setText("回寄单号：" + o.getLogisticsCompany() + "  " + o.getWaybillCode());
                }
            } else {
                mBinding.yjjLayoutSend.setVisibility(View.GONE);
            }

            // Type 10 is labelled as a return, and every other type as an exchange.
            mBinding.yjjTvApplyType.setText(o.getAfsType() == 10 ? "退货" : "换货");
            mBinding.yjjTvApplyTime.setText(o.getAfsApplyTime());

            if (o.getAfsServiceId() > 0 && o.getStatus() == 0) {
                mBinding.yjjTvCancel.setVisibility(View.VISIBLE);
            } else {
                mBinding.yjjTvCancel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReloadData() {
        getRefundDetail();
    }

    private void getRefundDetail() {
        // The request runs on the io scheduler, and its callbacks are delivered on the Android
        // main thread. The bindToLifecycle transformer is applied before subscribing.
        RequestUtils
                .getAfterMarketApplyDetail(serviceId).
                compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseNetSingleObserver<AfterMarketDetailBean>() {
                    @Override
                    public void onErr(ResultException e) {
                        AlyToast.show(e.toResultMsg().getMessage());
                        // A failure shows both a toast and an error view built from the same
                        // result message.
                        showOtherErrorView(e.toResultMsg());
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLodingView();
                    }

                    @Override
                    public void onSuccess(AfterMarketDetailBean o) {
                        // The success view is shown before setData, so the bound views are filled
                        // in on the visible layout.
                        showSuccessView();
                        setData(o);
                    }
                });
    }

    private void getCancelApply() {
        // The cancel request uses the id passed in as an argument, not the id inside the loaded
        // detail.
        RequestUtils
                .getAfterMarketCancelApply(serviceId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<String>() {
                    @Override
                    public void onErr(ResultException e) {
                        AlyToast.show(e.toResultMsg().getMessage());
                        // On error the wait dialog is closed and the current detail stays on
                        // screen without a reload.
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showWaitDialog("提交中...");
                    }

                    @Override
                    public void onSuccess(String o) {
                        dismissWaitDialog();
                        AlyToast.show("取消成功");
                        // Reloading brings in the new status, and setData then hides the cancel
                        // and express buttons when the status is no longer 0.
                        getRefundDetail();
                        // A sticky post keeps the event held in EventBus, so a subscriber that
                        // registers later, such as an order detail screen being returned to, still
                        // receives it.
                        EventBus.getDefault().postSticky(new OrderDetailStatusChangeEvent());
                    }
                });
    }
}
