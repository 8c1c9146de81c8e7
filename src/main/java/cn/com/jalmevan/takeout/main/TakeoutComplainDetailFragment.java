/*
 * Shows the progress of one complaint. onCreate reads the complaint id from the fragment
 * arguments, and once the view is built a refresh fetches the detail, which fills the text views,
 * the image strip and a status timeline. The same detail response stores the merchant and school
 * ids that the phone icon later sends to fetch a hotline number; once fetched, that number is kept
 * so later taps dial it directly. The feedback button does one of two things: when the detail says
 * the complaint can be cancelled it cancels it, and otherwise it opens the feedback screen. A
 * successful cancel, or a RESULT_OK for request code 5007, hides the button.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutComplainDetailBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class TakeoutComplainDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Read from the "key-id" argument. It stays null when the fragment has no arguments, and it is
     * passed as it is to the detail, cancel and feedback requests.
     */
    private String complainId;
    private TextView tvAmountShow;
    private TextView tvOrderId;
    private TextView tvAmount;
    private TextView tvResponsible;
    private TextView tvComplainDetail;
    private TextView tvComplainReason;
    private TextView tvFeedback;
    private ListViewForScrollView listview;
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    private TextView tvShopName;
    private LinearLayout imgLayout;
    private ImageView imgPhone;

    /**
     * Both ids are null until loadDetail succeeds at least once; until then the hotline request is
     * built with null values.
     */
    private String commercialId;
    private String schoolId;
    /**
     * An empty string means no number has been fetched yet. getPhone sets it only to a non-empty
     * reply that is not the text "null".
     */
    private String phone = "";


    @Override
    public void initToolBar() {
        setCenter("投诉进度");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle the id is left null and no exception is raised here.
        if (getArguments() != null) {
            complainId = getArguments().getString("key-id");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_complaindetail_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgPhone = findViewById(R.id.imgPhone);
        tvAmountShow = findViewById(R.id.tvAmountShow);
        tvOrderId = findViewById(R.id.tvOrderId);
        tvAmount = findViewById(R.id.tvAmount);
        tvResponsible = findViewById(R.id.tvResponsible);
        listview = findViewById(R.id.listview);
        tvComplainDetail = findViewById(R.id.tvComplainDetail);
        tvComplainReason = findViewById(R.id.tvComplainReason);
        tvFeedback = findViewById(R.id.tvFeedback);
        tvShopName = findViewById(R.id.tvShopName);
        imgLayout = findViewById(R.id.imgLayout);
        cstSwipeRefreshLayout =  findViewById(R.id.pull_resylerview_srf);
        cstSwipeRefreshLayout.setOnRefreshListener(this);
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);

        // The first tap (or any tap after a failed lookup) fetches the number, and getPhone dials
        // it on success; later taps dial the cached number without a request.
        imgPhone.setOnClickListener((v)->{
            if(TextUtils.isEmpty(phone)){
                getPhone();
            }else{
                RunTimePermissionUtils.onCall(mActivity, phone);
            }
        });
        // Posting defers the first load until the refresh layout has been attached and laid out,
        // so the setRefreshing(true) call in autoRefresh shows the spinner.
        cstSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });


    }

    //获取投诉电话
    private void getPhone() {
        // Uses the ids cached by the latest successful loadDetail.
        RequestParem requestParem = TakeoutRequestParamUtils.getComplainPhone(commercialId, schoolId);
        IonNetInterface.get()
                .doRequest(requestParem, new RequestListner<String>(String.class) {
                    @Override
                    public void onStart() {
                        showWaitDialog("加载中");
                        super.onStart();
                    }

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        // The server may send the literal text "null" as well as an empty body;
                        // both count as no number, so phone stays empty and the next tap asks
                        // again.
                        if (!TextUtils.isEmpty(s) && !TextUtils.equals(s, "null")) {
                            phone = s;
                            RunTimePermissionUtils.onCall(mActivity, s);
                        } else {
                            AlyToast.show("电话投诉系统维护中");
                        }
                        return super.onSuccess(s);
                    }

                    @Override
                    public void onEnd(ResultMessage result) {
                        super.onEnd(result);
                        // Closes the wait dialog opened in onStart; the failure toast comes after
                        // it.
                        dismissWaitDialog();
                        if (!result.isSuccess()) {
                            AlyToast.show(result.getMessage());
                        }
                    }
                });


    }

    /**
     * SwipeRefreshLayout does not call its listener when refreshing is set from code, so the
     * spinner is turned on here and onRefresh is called by hand.
     */
    private void autoRefresh() {
        cstSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void loadDetail() {
        RequestParem requestParem = TakeoutRequestParamUtils.getComplainDetail(complainId);

        IonNetInterface.get()
                .doRequest(requestParem, new RequestListner<TakeoutComplainDetailBean>(TakeoutComplainDetailBean.class) {

                    @Override
                    public boolean onSuccess(TakeoutComplainDetailBean detailBean) throws Exception {
                        // Cached for getPhone, which needs them to look up the hotline number.
                        commercialId = detailBean.getCommercialId();
                        schoolId = detailBean.getSchoolId();

                        //取消投诉
                        if (detailBean.isCanCancel()) {
                            // In this branch only the text and click action change; the view's
                            // visibility is left as it already was.
                            tvFeedback.setText("取消投诉");
                            tvFeedback.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the confirm button starts cancelComplain; the other
                                    // button just closes the dialog.
                                    DialogUtil.showAppHintDialog(false, Color.parseColor("#007AFF"), Color.parseColor("#979797"),
                                            mActivity, "是的", "没有", "取消后将无法再申请\n" +
                                                    "已经得到满意答复？", "", new DialogUtil.OnDialogCallBackListener() {
                                                @Override
                                                public void clickSure(Object object) {
                                                    cancelComplain();
                                                }

                                                @Override
                                                public void cancel() {

                                                }
                                            });
                                }
                            });

                        } else {
                            tvFeedback.setText("投诉反馈");
                            //投诉反馈
                            if (detailBean.getResultFeedBack() == 0 && isShowFeedback(detailBean.getMessageList())) {
                                tvFeedback.setVisibility(View.VISIBLE);
                                tvFeedback.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TakeoutJumpUtils.toTakeoutComplainResultFragment(mActivity, complainId);
                                    }
                                });
                            }else{
                                tvFeedback.setVisibility(View.GONE);
                            }
                        }

                        // Clearing first keeps a refresh from adding a second copy of each image.
                        // After that, one item view is added for each URL in the list.
                        imgLayout.removeAllViews();
                        for (int i = 0; i < detailBean.getUrls().size(); i++) {
                            // Inflating with a null parent drops the root layout params from the
                            // XML, so WRAP_CONTENT params are set on the next line before the view
                            // is added.
                            View inflate = mInflater.inflate(R.layout.takeout_item_image, null);
                            inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            ImageView imageView = inflate.findViewById(R.id.image);
                            LoadImgUtils.loadImageWithThumb(imageView, detailBean.getUrls().get(i));
                            imgLayout.addView(inflate);
                        }

                        tvShopName.setText(detailBean.getSupplierShortName());
                        tvOrderId.setText(detailBean.getOrderId());
                        //责任方
                        switch (detailBean.getResponsibleCode()) {
                            // A code other than these three leaves the text as it was, from the
                            // layout or an earlier refresh.
                            case 1000:
                                tvResponsible.setText("商家");
                                break;
                            case 2000:
                                tvResponsible.setText("西游侠");
                                break;
                            case 3000:
                                tvResponsible.setText("平台");
                                break;
                        }
                        tvComplainDetail.setText(detailBean.getCompainComment());
                        tvComplainReason.setText(detailBean.getComplainReason());
                        // Type 1 shows the order amount and type 2 shows the refund amount; any
                        // other type leaves both the label and the value unchanged.
                        if (detailBean.getAfterSaleType() == 1) {
                            tvAmountShow.setText("订单金额");
                            tvAmount.setText(detailBean.getRealAmount());
                        } else if (detailBean.getAfterSaleType() == 2) {
                            tvAmountShow.setText("退款金额");
                            tvAmount.setText(detailBean.getRefundAmount());
                        }

                        // A new adapter is set on each successful load, so the timeline always
                        // shows exactly the latest message list.
                        listview.setAdapter(new CommonAdapter<TakeoutComplainDetailBean.MessageListEntity>(mActivity
                                , detailBean.getMessageList(), R.layout.takeout_item_complain_status) {
                            @Override
                            public void convert(ViewHolder holder, TakeoutComplainDetailBean.MessageListEntity messagebean, int position) {
                                holder.getConvertView().setBackgroundColor(Color.WHITE);
                                View lineUp = holder.getView(R.id.line_up);
                                // The connector above the first row and the one below the last row
                                // are hidden, so lines only join neighbouring entries. With 3
                                // entries, row 0 hides its upper line, row 2 hides its lower line
                                // and row 1 shows both; a single entry hides both.
                                lineUp.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                                holder.setText(R.id.tvTitle, messagebean.getTitle());
                                holder.setText(R.id.tvMessage, messagebean.getMessage());
                                // A selected entry gets the red title and red marker; every other
                                // entry gets the default colours, which also resets a reused row
                                // view.
                                if (messagebean.getSelected() == 1) {
                                    holder.setTextColor(R.id.tvTitle, Color.parseColor("#F2596C"));
                                    holder.setImageResource(R.id.iv_item_state, R.drawable.rectangle_red);
                                } else {
                                    holder.setTextColor(R.id.tvTitle, Color.parseColor("#4A4A4A"));
                                    holder.setImageResource(R.id.iv_item_state, R.drawable.rectangle_default);
                                }
                                holder.setText(R.id.tvDate, messagebean.getHandleDate());
                                View lineDown = holder.getView(R.id.line_down);
                                lineDown.setVisibility(position == mDatas.size() - 1 ? View.INVISIBLE : View.VISIBLE);

                            }
                        });

                        return super.onSuccess(detailBean);
                    }

                    @Override
                    public void onEnd(ResultMessage result) {
                        super.onEnd(result);
                        // This runs whether the request succeeded or not: the content view is
                        // shown, the spinner stops and pulling is enabled again, and a failure
                        // only adds a toast.
                        showSuccessView();
                        cstSwipeRefreshLayout.setRefreshing(false);
                        cstSwipeRefreshLayout.setEnabled(true);
                        if (!result.isSuccess()) {
                            AlyToast.show(result.getMessage());
                        }
                    }
                });

    }

    /**
     * Returns true at the first entry whose status is 2 and whose selected flag is 1; an empty
     * list returns false.
     */
    private boolean isShowFeedback(List<TakeoutComplainDetailBean.MessageListEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getComplaintStatus() == 2 && list.get(i).getSelected() == 1) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result from the opened screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        //反馈
        if (requestCode == 5007) {
            // Hides the button without reloading the detail.
            tvFeedback.setVisibility(View.GONE);
        }


    }

    /**
     * Sends the cancel request for the current complaint id. On success it shows a toast and hides
     * the feedback button, but it does not reload the detail, so the timeline keeps its old values
     * until the next refresh.
     */
    private void cancelComplain() {
        RequestParem requestParem = TakeoutRequestParamUtils.getCancelComplain(complainId);
        IonNetInterface.get()
                .doRequest(requestParem, new RequestListner<String>(String.class) {
                    @Override
                    public void onStart() {
                        showWaitDialog("加载中");
                        super.onStart();
                    }

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        AlyToast.show("取消投诉成功");
                        tvFeedback.setVisibility(View.GONE);
                        return super.onSuccess(s);
                    }

                    @Override
                    public void onEnd(ResultMessage result) {
                        super.onEnd(result);
                        dismissWaitDialog();
                        if (!result.isSuccess()) {
                            AlyToast.show(result.getMessage());
                        }
                    }
                });

    }


    /**
     * Both a user swipe and autoRefresh reach the network through this method.
     */
    @Override
    public void onRefresh() {
        loadDetail();
    }
}
