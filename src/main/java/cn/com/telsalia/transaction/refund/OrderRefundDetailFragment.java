/*
 * Shows refund progress for one order as a row of step markers and a vertical timeline of reached
 * steps, which can be collapsed to the newest one. getRefundDetail loads the detail on entry and
 * on reload. setData then rebuilds three lists from the cancel status list, resizes the step grid,
 * fills the order, phone, payment type and amount fields, and calls staMoreBtn. staMoreBtn uses
 * canExpand and nowExpandStatus to decide which list the timeline adapter shows and how the toggle
 * looks. The toggle's click handler flips nowExpandStatus and calls staMoreBtn again, so both
 * pieces of state must be set before the first call.
 */
package cn.com.telsalia.transaction.refund;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.pay.PayType;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseBindingLoadingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.databinding.FragmentOrderRefundDetailBinding;
import cn.com.telsalia.transaction.model.CancelStatusBean;
import cn.com.telsalia.transaction.model.RefundDetailBean;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.utils.BarUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderRefundDetailFragment extends BaseBindingLoadingRxFragment<FragmentOrderRefundDetailBinding> {

    private String orderId;
    private CommonAdapter statusAdapter, progressAdapter;

    /**
     * Every step as sent by the server, in server order, bound to the step row.
     */
    private List<CancelStatusBean> statusList = new ArrayList<>();
    /**
     * Only steps with status 1, newest first; shown when the timeline is expanded or cannot
     * expand.
     */
    private List<CancelStatusBean> progressList = new ArrayList<>();
    /**
     * Holds at most the first entry of progressList and is shown while the timeline is collapsed.
     */
    private List<CancelStatusBean> progressListLite = new ArrayList<>();
    /**
     * True when more than one step has been reached; controls whether the toggle is shown and
     * whether clicks on it do anything.
     */
    private boolean canExpand = false;
    /**
     * 0 means collapsed and 1 expanded; setData resets it to 0 on every load.
     */
    private int nowExpandStatus = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour matches the toolbar background set in initToolBar.
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#0875f9"));
        // Without arguments orderId stays null and the detail request is sent with null.
        if (getArguments() != null) {
            orderId = bundle.getString("key-string");
        }
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_order_refund_detail;
    }

    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        setLeft(R.drawable.yjj_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setBackColor(Color.parseColor("#0875f9"));
        topBanner.getCentreText().setTextColor(Color.WHITE);
        setCenter("退款进度");
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        // Starts at five columns; setData may widen it once the step count is known.
        mBinding.yjjRvStatus.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mBinding.yjjRvStatus.setAdapter(statusAdapter = new CommonAdapter<CancelStatusBean>(mActivity,
                R.layout.item_order_refund_status, null) {

            @Override
            public void convert(ViewHolder holder, CancelStatusBean bean) {

                holder.getConvertView().setBackgroundResource(R.color.transparent);
                // The first marker hides its left connector and the last hides its right one, so
                // the line only joins neighbouring steps.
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
                holder.setText(R.id.yjj_tv_name, bean.getName());
                // Reached steps (status 1) get the checked box, and every other status gets the
                // plain one.
                int resId = bean.getStatus() == 1 ? R.drawable.checkbox_blue_white_checked : R.drawable.check_box_blue_default;
                holder.setImageResource(R.id.yjj_iv_img, resId);
            }
        });

        mBinding.yjjRvProgress.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mBinding.yjjRvProgress.setAdapter(progressAdapter = new CommonAdapter<CancelStatusBean>(mActivity,
                R.layout.yjj_item_order_refund_progress, new ArrayList()) {
            @Override
            public void convert(ViewHolder holder, CancelStatusBean bean) {
                holder.getConvertView().setBackgroundResource(R.color.transparent);
                // The last timeline row hides its downward connector so the line ends at the
                // oldest reached step.
                if (statusList != null && holder.getAdapterPosition() == progressList.size() - 1) {
                    holder.setInVisible(R.id.yjj_down_line);
                } else {
                    holder.setVisible(R.id.yjj_down_line, true);
                }
                holder.setText(R.id.yjj_tv_title, bean.getDescription());
                // Only the top row, which is the newest reached step, gets the checked circle.
                int resId = holder.getAdapterPosition() == 0 ? R.drawable.check_box_blue_circle_checked :
                        R.drawable.check_box_blue_circle_default;
                holder.setImageResource(R.id.yjj_iv_img, resId);
            }
        });


        mBinding.yjjIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored when there is nothing more to show.
                if (canExpand) {
                    nowExpandStatus = nowExpandStatus == 1 ? 0 : 1;
                    staMoreBtn();
                }
            }
        });

        // The load starts only after both adapters exist, because setData writes into them.
        onReloadData();
    }

    private void staMoreBtn() {
        if (canExpand) {
            mBinding.yjjIvMore.setVisibility(View.VISIBLE);
            // The short list is set first and replaced below only when expanded, so the collapsed
            // state shows just the newest step.
            progressAdapter.setDatas(progressListLite);
            if (nowExpandStatus == 0) {
                mBinding.yjjIvMore.setText("查看完整进度");
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.yjjIvMore, R.drawable.shape_arrow_to_bottom_gray);
            } else {
                progressAdapter.setDatas(progressList);
                mBinding.yjjIvMore.setText("收起");
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.yjjIvMore, R.drawable.shape_arrow_to_top_gray);
            }
        } else {
            // With zero or one reached step the full list is shown and the toggle is removed.
            progressAdapter.setDatas(progressList);
            mBinding.yjjIvMore.setVisibility(View.GONE);
        }
    }


    private void setData(RefundDetailBean refundDetailBean) {
        if (refundDetailBean != null) {
            // The lists are cleared first so a reload replaces earlier steps instead of adding to
            // them.
            statusList.clear();
            progressList.clear();
            progressListLite.clear();
            if (!NoNullUtils.isEmptyOrNull(refundDetailBean.getCancelStatusList())) {
                statusList.addAll(refundDetailBean.getCancelStatusList());

                // reached steps, latest first
                for (int i = refundDetailBean.getCancelStatusList().size() - 1; i >= 0; i--) {
                    // Reading from the end reverses server order: for steps A, B, C, D with
                    // statuses 1, 1, 0, 0, the timeline becomes B, A and the short list holds only
                    // B.
                    CancelStatusBean bean = refundDetailBean.getCancelStatusList().get(i);
                    if (bean.getStatus() == 1) {
                        progressList.add(bean);
                    }
                }
                if (!NoNullUtils.isEmptyOrNull(progressList)) {
                    progressListLite.add(progressList.get(0));
                }
            }

            // Up to five steps share five equal columns; more steps get one column each so they
            // still fit in a single row, so seven steps give seven columns.
            if (statusList.size() > 5) {
                mBinding.yjjRvStatus.setLayoutManager(new GridLayoutManager(mActivity, statusList.size()));
            } else {
                mBinding.yjjRvStatus.setLayoutManager(new GridLayoutManager(mActivity, 5));
            }
            statusAdapter.setDatas(statusList);

            // In the example above two steps were reached, so canExpand becomes true and the
            // toggle first appears collapsed.
            if (progressList.size() > 1) {
                canExpand = true;
            } else {
                canExpand = false;
            }
            nowExpandStatus = 0;
            staMoreBtn();

            mBinding.yjjTvTel.setText(refundDetailBean.getMobileSecret());
            mBinding.yjjTvOrderId.setText(refundDetailBean.getOrderId());
            // Only PayType.TYPE_WEIXIN gets the first label; every other payWay value gets the
            // second label.
            mBinding.yjjTvPayType.setText(refundDetailBean.getPayWay() == PayType.TYPE_WEIXIN ? "微信支付" : "支付宝支付");
            // The amount is shown after a currency sign and followed by a fixed arrival-time note.
            mBinding.yjjTvPayAmount.setText("￥" + refundDetailBean.getPayAmount() + "（1-3个工作日到账）");
        }
    }


    @Override
    public void onReloadData() {
        getRefundDetail();
    }

    private void getRefundDetail() {
        RequestUtils.getOrderRefundDetail(orderId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<RefundDetailBean>() {
                    @Override
                    public void onErr(ResultException e) {
                        AlyToast.show(e.toResultMsg().getMessage());
                        showOtherErrorView(e.toResultMsg());
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLodingView();
                    }

                    @Override
                    public void onSuccess(RefundDetailBean s) {
                        showSuccessView();
                        // A null detail leaves the views unchanged, even though the success view
                        // is already showing.
                        setData(s);
                    }
                });
    }
}
