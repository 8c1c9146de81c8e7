/*
 * Shows the refund progress of one takeout order. onCreate reads the order id from the arguments.
 * initSuccessView binds the views and calls loadStatus, which fetches the refund detail and then
 * sets which action views are visible, the amount, the goods list and the message timeline.
 * Tapping an action opens a confirmation dialog whose confirm calls cancelRefund, acceptRefund or
 * getAppeal. Accept and appeal reload the status on success, while cancel closes the screen with
 * RESULT_OK. complainId is shared state: it stays null until a load succeeds, and all three action
 * requests read it.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutGoodsbean;
import cn.com.jalmevan.takeout.main.bean.TakeoutRefundDetailBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the four action views wired in initSuccessView; onClick tells
 * them apart by view id.
 */
public class TakeoutRefundStatusFragment extends BaseLodingFragment implements View.OnClickListener {


    private TextView tvCancelRefund;
    private TextView tvShopName;
    private TextView tvOrderId;
    private TextView tvAmount;
    private TextView tvDesc;
    private ListViewForScrollView listview;
    private LinearLayout receiveAndComplainLayout;
    private LinearLayout refundComplainLayout;
    private TextView tvCancelRefundComplain;
    private LinearLayout receiveLayout;
    /**
     * Overwritten from getComplaintId on each successful load and passed to the cancel, accept and
     * appeal requests, so those requests use the id from the latest response.
     */
    private String complainId;
    private RecyclerView goodsRV;
    private TextView moreGoodsTV;
    /**
     * Toggled by moreGoodsTV and read by setGoodsData; when false and there is more than one goods
     * entry, only the first entry is shown.
     */
    private boolean isExpland=false;
    private CommonAdapter<TakeoutGoodsbean>goodsAdapter;
    /**
     * Holds every goods entry from the latest response; the adapter gets either this list or a
     * one-item list built from it.
     */
    private List<TakeoutGoodsbean>goodsList=new ArrayList<>();

    @Override
    public void initToolBar() {
        // The back icon closes through finishAll, the same call the re-apply button uses after
        // jumping to the refund form.
        setCenter("退款进度");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
    }

    /**
     * Order id read from the "key-id" argument; it stays null when no arguments are set and feeds
     * both the detail request and the re-apply jump.
     */
    private String mOrderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional, so they are checked before reading to avoid a null dereference.
        if (getArguments() != null) {
            mOrderId = getArguments().getString("key-id");
        }

    }

    /**
     * Reload hook from the base fragment; it simply repeats the detail request.
     */
    @Override
    public void onReloadData() {
        loadStatus();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.takeout_refund_detail_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        tvCancelRefund = findViewById(R.id.tvCancelRefund);
        tvShopName = findViewById(R.id.tvShopName);
        tvOrderId = findViewById(R.id.tvOrderId);
        tvAmount = findViewById(R.id.tvAmount);
        tvDesc = findViewById(R.id.tvDesc);
        listview = findViewById(R.id.listview);
        receiveAndComplainLayout = findViewById(R.id.receiveAndComplainLayout);
        refundComplainLayout = findViewById(R.id.refundComplainLayout);
        tvCancelRefundComplain = findViewById(R.id.tvCancelRefundComplain);
        receiveLayout = findViewById(R.id.receiveLayout);
        moreGoodsTV=findViewById(R.id.moreGoodsTV);
        goodsRV=findViewById(R.id.rvGoods);
        // A RecyclerView draws nothing without a layout manager, so one is set before the adapter
        // is attached below.
        goodsRV.setLayoutManager(new LinearLayoutManager(mActivity));

        receiveLayout.setOnClickListener(this);
        tvCancelRefund.setOnClickListener(this);
        tvCancelRefundComplain.setOnClickListener(this);
        refundComplainLayout.setOnClickListener(this);
        moreGoodsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With exactly one entry there is nothing to expand, so the toggle is ignored; for
                // any other size the flag flips and setGoodsData redraws.
                if(goodsList.size()==1)
                    return;
                isExpland=!isExpland;
                setGoodsData();
            }
        });

        // Starts with an empty list; setGoodsData supplies the rows after each load.
        goodsAdapter = new CommonAdapter<TakeoutGoodsbean>(mActivity,new ArrayList<TakeoutGoodsbean>(),R.layout.item_refund_goods_detail) {
            @Override
            public void convert(ViewHolder holder, final TakeoutGoodsbean goodsListEntity) {
                LoadImgUtils.loadImage((ImageView)holder.getView(R.id.iv_goods),goodsListEntity.getPicAddr());
                holder.setText(R.id.tvGoodsName,goodsListEntity.getTitle());
                // The attribute line is hidden when the goods has no attribute text, so an empty
                // row does not take up space.
                if(!NoNullUtils.isEmpty(goodsListEntity.getAttribute())){
                    holder.setVisible(R.id.tvGoodsTitle,true);
                    holder.setText(R.id.tvGoodsTitle,goodsListEntity.getAttribute());

                }else{
                    holder.setVisible(R.id.tvGoodsTitle,false);
                }
                // stripTrailingZeros plus toPlainString trims decimals without scientific
                // notation: 12.50 becomes "¥12.5" and 10.00 becomes "¥10" rather than "¥1E+1".
                holder.setText(R.id.tvGoodsPrice,"¥"+goodsListEntity.getRealAmount().stripTrailingZeros().toPlainString());
                holder.setText(R.id.tvGoodsNum,"*"+goodsListEntity.getNumber());
                RecyclerView rvAttributeGoods = holder.getView(R.id.rv_attribute_goods);
                // The nested list gets a fresh layout manager and, when attribute goods exist, a
                // fresh InnerGoodsAdapter on every bind, because recycled holders may carry
                // another entry's nested list.
                rvAttributeGoods.setLayoutManager(new LinearLayoutManager(mActivity));
                if(!NoNullUtils.isEmptyOrNull(goodsListEntity.getAttributeGoodsList())){
                    final InnerGoodsAdapter commonAdapter = new InnerGoodsAdapter(mActivity,goodsListEntity.getAttributeGoodsList(),R.layout.item_refund_detail_attribute_goods);
                    rvAttributeGoods.setAdapter(commonAdapter);
                    rvAttributeGoods.setVisibility(View.VISIBLE);
                    commonAdapter.setDatas(goodsListEntity.getAttributeGoodsList());
                }else{
                    rvAttributeGoods.setVisibility(View.GONE);
                }
            }
        };

        goodsRV.setAdapter(goodsAdapter);

        // Requested only after every view is bound, because onSuccess writes straight into these
        // fields.
        loadStatus();
    }

    /**
     * Three cases. An empty list is passed through and the toggle is hidden. A single entry is
     * shown and the toggle is hidden. Longer lists show the toggle: expanded shows everything with
     * "收起" and an up arrow, collapsed shows only the first entry with "更多" and a down arrow. For
     * example, three entries collapsed give the adapter one row.
     */
    public void setGoodsData(){
        if(!goodsList.isEmpty()){
            if(goodsList.size()==1){
                goodsAdapter.setDatas(goodsList);
                moreGoodsTV.setVisibility(View.GONE);
            }else{
                moreGoodsTV.setVisibility(View.VISIBLE);
                if(isExpland){
                    goodsAdapter.setDatas(goodsList);
                    moreGoodsTV.setText("收起");
                    NoNullUtils.setTextViewDrawableRight(mActivity,moreGoodsTV,R.drawable.icon_arrow_up_gray);
                }else{
                    // A separate one-item list holds the first entry, so goodsList itself keeps
                    // all entries for a later expand.
                    List<TakeoutGoodsbean>tempList=new ArrayList<>();
                    tempList.add(goodsList.get(0));
                    goodsAdapter.setDatas(tempList);
                    moreGoodsTV.setText("更多");
                    NoNullUtils.setTextViewDrawableRight(mActivity,moreGoodsTV,R.drawable.icon_arrow_down_gray);
                }
            }
        }else{
            goodsAdapter.setDatas(goodsList);
            moreGoodsTV.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the detail request from mOrderId. The success callback drives every visibility rule
     * on the screen, and the end callback reveals the layout.
     */
    private void loadStatus() {
        RequestParem takeOutRefundDetail = TakeoutRequestParamUtils.getTakeOutRefundDetail(mOrderId);
        IonNetInterface.get().doRequest(takeOutRefundDetail, new RequestListner<TakeoutRefundDetailBean>(TakeoutRefundDetailBean.class) {
            @Override
            public boolean onSuccess(TakeoutRefundDetailBean takeoutDetailBean) throws Exception {
                // Sets the appeal views. 0 hides the container and both appeal controls, 1 shows
                // the container and the appeal entry, and 2 shows the container and the
                // cancel-appeal button. Any other value leaves them as they were.
                switch (takeoutDetailBean.getShowAppealStaus()) {
                    case 0:
                        receiveAndComplainLayout.setVisibility(View.GONE);
                        refundComplainLayout.setVisibility(View.GONE);
                        tvCancelRefundComplain.setVisibility(View.GONE);
                        break;
                    case 1:
                        receiveAndComplainLayout.setVisibility(View.VISIBLE);
                        refundComplainLayout.setVisibility(View.VISIBLE);
                        tvCancelRefundComplain.setVisibility(View.GONE);
                        break;
                    case 2:
                        receiveAndComplainLayout.setVisibility(View.VISIBLE);
                        refundComplainLayout.setVisibility(View.GONE);
                        tvCancelRefundComplain.setVisibility(View.VISIBLE);
                        break;

                }

                // Runs after the switch on purpose: these checks can only show
                // receiveAndComplainLayout, never hide it. So a container hidden by status 0
                // reappears when showAccept is 1 or cancelling is allowed.
                if (takeoutDetailBean.getShowAccept() == 1) {
                    receiveAndComplainLayout.setVisibility(View.VISIBLE);
                    receiveLayout.setVisibility(View.VISIBLE);
                } else {
                    receiveLayout.setVisibility(View.GONE);
                }
                // The cancel-refund button follows isCanCancel, and it also forces the shared
                // container visible so the button is not trapped inside a hidden parent.
                if (takeoutDetailBean.isCanCancel()) {
                    receiveAndComplainLayout.setVisibility(View.VISIBLE);
                    tvCancelRefund.setVisibility(View.VISIBLE);
                } else {
                    tvCancelRefund.setVisibility(View.GONE);
                }
                // Saved for the follow-up action requests, which send this id rather than the
                // order id.
                complainId = takeoutDetailBean.getComplaintId();
                tvOrderId.setText(takeoutDetailBean.getOrderId());
                tvShopName.setText(takeoutDetailBean.getShopName());
                tvDesc.setText(takeoutDetailBean.getRefundDesc());
                // isShowResult chooses between the amount actually refunded and the amount
                // requested; either value is concatenated after the currency sign as it arrives.
                if (takeoutDetailBean.isShowResult()) {
                    tvAmount.setText("¥" + takeoutDetailBean.getRealrefundAmount());
                } else {
                    tvAmount.setText("¥" + takeoutDetailBean.getRefundAmount());
                }
                // Clearing first keeps repeated loads from stacking duplicates; a null goods list
                // from the server leaves the list empty.
                goodsList.clear();
                if (null != takeoutDetailBean.getGoodsList()) {
                    goodsList.addAll(takeoutDetailBean.getGoodsList());
                }
                setGoodsData();
                // A new timeline adapter is built on every load from the message list in this
                // response.
                listview.setAdapter(new cn.com.jalmevan.base.adapter.listview.CommonAdapter<TakeoutRefundDetailBean.MessageListEntity>(mActivity, takeoutDetailBean.getMessageList(), R.layout.takeout_item_complain_status) {
                    @Override
                    public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, final TakeoutRefundDetailBean.MessageListEntity messagebean, int postion) {
                        holder.getConvertView().setBackgroundColor(Color.WHITE);
                        // Connector lines join the timeline dots. The first row hides its upper
                        // line and the last row hides its lower line, so with three messages row 0
                        // has no upper line and row 2 has no lower line. A single message shows
                        // neither.
                        holder.getView(R.id.line_up).setVisibility(postion == 0 ? View.INVISIBLE : View.VISIBLE);
                        holder.setText(R.id.tvTitle, messagebean.getTitle());
                        holder.setVisible(R.id.tvMessage, !NoNullUtils.isEmpty(messagebean.getMessage()));
                        holder.setText(R.id.tvMessage, messagebean.getMessage());
                        // A selected value of 1 marks the highlighted step with red text and a red
                        // marker; every other value uses gray.
                        if (messagebean.getSelected() == 1) {
                            holder.setTextColor(R.id.tvTitle, Color.parseColor("#F2596C"));
                            holder.setImageResource(R.id.iv_item_state, R.drawable.rectangle_red);
                        } else {
                            holder.setTextColor(R.id.tvTitle, Color.parseColor("#333333"));
                            holder.setImageResource(R.id.iv_item_state, R.drawable.status_gray);
                        }
                        if (!TextUtils.isEmpty(messagebean.getRefundGoodsStr())) {
                            holder.setText(R.id.tvGoods, messagebean.getRefundGoodsStr());
                            holder.setVisible(R.id.tvGoods, true);
                        } else {
                            holder.setVisible(R.id.tvGoods, false);
                        }
                        if (!TextUtils.isEmpty(messagebean.getHandleDate())) {
                            holder.setText(R.id.tvDate, messagebean.getHandleDate());
                            holder.setVisible(R.id.tvDate, true);
                        } else {
                            holder.setVisible(R.id.tvDate, false);
                        }
                        holder.getView(R.id.line_down).setVisibility(postion == mDatas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                        // The call link appears only when a call name is given, and a tap hands
                        // the given telephone number to RunTimePermissionUtils.onCall.
                        if (!NoNullUtils.isEmpty(messagebean.getCallName())) {
                            holder.setVisible(R.id.tv_call_text, true);
                            holder.setText(R.id.tv_call_text, messagebean.getCallName());
                            holder.setOnClickListener(R.id.tv_call_text, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RunTimePermissionUtils.onCall(mActivity, messagebean.getCallTel());
                                }
                            });
                        } else {
                            holder.setVisible(R.id.tv_call_text, false);
                        }
                        // The re-apply button opens the online refund form for the same order and
                        // then closes this screen.
                        if (messagebean.getIsShowRefundBtn() == 1) {
                            holder.setVisible(R.id.tvReApply, true);
                            holder.setOnClickListener(R.id.tvReApply, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TakeoutJumpUtils.toTakeoutOnlineRefundFragment(mActivity, mOrderId);
                                    finishAll();
                                }
                            });
                        } else {
                            holder.setVisible(R.id.tvReApply, false);

                        }
                    }
                });
                return super.onSuccess(takeoutDetailBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                showSuccessView();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the cancel request with complainId. A wait dialog covers the call from onStart until
     * onEnd. On success the button is hidden and the screen closes with RESULT_OK, which tells the
     * caller the refund was withdrawn.
     */
    private void cancelRefund() {
        RequestParem cancelComplain = TakeoutRequestParamUtils.getCancelComplain(complainId);
        IonNetInterface.get().doRequest(cancelComplain, new RequestListner<String>(String.class) {

            @Override
            public void onStart() {
                showWaitDialog("加载中");
                super.onStart();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("取消退款成功");
                tvCancelRefund.setVisibility(View.GONE);
                finishAllWithResult(Activity.RESULT_OK);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });

    }

    /**
     * Accepts the merchant's handling for complainId. On success the detail is reloaded, so the
     * visibility rules in loadStatus redraw the screen from the new server state.
     */
    private void acceptRefund() {
        RequestParem acceptRefund = TakeoutRequestParamUtils.getAcceptRefund(complainId);
        IonNetInterface.get().doRequest(acceptRefund, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                showWaitDialog("加载中");
                super.onStart();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                loadStatus();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * Used with status 1 and the typed reason to submit an appeal, and with status 2 and an empty
     * string to withdraw one. Both paths reload the detail on success.
     */
    private void getAppeal(int appealStatus, String appealContent) {
        RequestParem appeal = TakeoutRequestParamUtils.getAppeal(complainId, appealStatus, appealContent);
        IonNetInterface.get().doRequest(appeal, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                showWaitDialog("加载中");
                super.onStart();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                loadStatus();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * Each action goes through a confirmation step first; the network request is sent only from
     * the confirm callback.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvCancelRefund) {
            // Confirming "撤销" calls cancelRefund; the negative button does nothing, so the refund
            // is untouched.
            DialogUtil.showAppHintDialog(false,Color.parseColor("#007AFF"),Color.parseColor("#979797"),mActivity, "撤销", "先不撤销","确认撤销本次退款申请吗？","", new DialogUtil.OnDialogCallBackListener() {
                @Override
                public void clickSure(Object data) {
                    cancelRefund();
                }

                @Override
                public void cancel() {

                }
            });
        } else if (id == R.id.receiveLayout) {
            // Confirming here accepts the merchant's handling result through acceptRefund.
            DialogUtil.showAppHintDialog(false,Color.parseColor("#007AFF"),Color.parseColor("#979797"),mActivity, "确认", "取消","点击确认后，我们将按照商家处理结果处理您的退款申请。","", new DialogUtil.OnDialogCallBackListener() {
                @Override
                public void clickSure(Object data) {
                    acceptRefund();
                }

                @Override
                public void cancel() {

                }
            });
        } else if (id == R.id.tvCancelRefundComplain) {
            // Confirming withdraws the appeal by sending appeal status 2 with no text.
            DialogUtil.showAppHintDialog(false,Color.parseColor("#007AFF"),Color.parseColor("#979797"),mActivity, "确认", "取消","撤销申诉将默认您同意商家处理意见，不可再次进行申诉。","", new DialogUtil.OnDialogCallBackListener() {
                @Override
                public void clickSure(Object data) {
                    getAppeal(2, "");
                }

                @Override
                public void cancel() {

                }
            });

        } else if (id == R.id.refundComplainLayout) {
            // A custom dialog collects the appeal reason. Empty text is rejected with a toast and
            // the dialog stays open, but whitespace alone passes TextUtils.isEmpty. The dialog
            // closes as soon as the request is sent, not when it completes.
            final MyDialog myDialog = new MyDialog(mActivity);
            View inflate = mInflater.inflate(R.layout.refund_complain, null);
            final EditText etContent = (EditText) inflate.findViewById(R.id.etContent);
            inflate.findViewById(R.id.cst_dialog_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        AlyToast.show("请填写申诉理由~");
                        return;
                    }
                    getAppeal(1, etContent.getText().toString());
                    myDialog.dismiss();
                }
            });
            inflate.findViewById(R.id.cst_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });
            myDialog.showCenter(inflate);
        }
    }


    /**
     * Binds the attribute sub-goods inside each goods row: name, optional attribute, trimmed price
     * and count, like the outer adapter but with no image and no further nesting.
     */
    public static class InnerGoodsAdapter extends CommonAdapter<TakeoutGoodsbean> {

        public InnerGoodsAdapter(Context context, List<TakeoutGoodsbean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final TakeoutGoodsbean goodsListEntity) {
            holder.setText(R.id.tvGoodsName,goodsListEntity.getTitle());
            if(!NoNullUtils.isEmpty(goodsListEntity.getAttribute())){
                holder.setVisible(R.id.tvGoodsTitle,true);
                holder.setText(R.id.tvGoodsTitle,goodsListEntity.getAttribute());

            }else{
                holder.setVisible(R.id.tvGoodsTitle,false);
            }
            // Uses the same price trimming as the outer rows, so 8.00 shows as "¥8".
            holder.setText(R.id.tvGoodsPrice,"¥"+goodsListEntity.getRealAmount().stripTrailingZeros().toPlainString());
            holder.setText(R.id.tvGoodsNum,"*"+goodsListEntity.getNumber());
        }
    }
}
