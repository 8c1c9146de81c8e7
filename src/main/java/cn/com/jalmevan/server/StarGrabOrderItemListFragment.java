/*
 * Lists orders in one of two modes set by status: 1 shows a group's grab orders by groupId, 2
 * shows orders designated to the collector. The pull-to-refresh base class loads pages through
 * getRequestParem and getDataClass, stores rows in list and shows them with the adapter from
 * getAdapter. Each row offers either a grab button (status 1) or accept and refuse buttons (status
 * 2); a successful action removes that row locally and refreshes once the list is empty. An
 * optional ColloctListener lets the host react to an offline grab attempt and refresh its
 * collector info after each status 1 refresh.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.StarGrabOrderDataList;
import cn.com.jalmevan.server.bean.StarGraborderBean;
import cn.com.jalmevan.server.widget.CountTimeView;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

public class StarGrabOrderItemListFragment extends BasePullRecyclerViewFragment<StarGrabOrderDataList, StarGraborderBean> {


    /**
     * Group whose grab orders are requested when status is not 2; getInstance passes 0 is not
     * special here, only status decides the request.
     */
    private int groupId;

    /**
     * Mode switch: 2 selects designated orders with accept/refuse buttons, any other value selects
     * grab orders; status 1 also enables auto-load and the host's collector-info update.
     */
    private int status;

    /**
     * Only used for the toolbar title in initView.
     */
    private String groupName;

    /**
     * Values are stored both in the arguments and in the fields; onCreate reads them back from the
     * arguments, so they also survive the fragment being recreated from its saved arguments.
     */
    public static StarGrabOrderItemListFragment getInstance(int groupId, int status) {
        StarGrabOrderItemListFragment itemListFragment = new StarGrabOrderItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", status);
        bundle.putInt("key-id", groupId);
        itemListFragment.setArguments(bundle);

        itemListFragment.status = status;
        itemListFragment.groupId = groupId;
        return itemListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colors the status bar to match the blue toolbar set in initToolBar.
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#4f94ef"));

        if (getArguments() != null) {
            groupId = getArguments().getInt("key-id");
            status = getArguments().getInt("key-int");
            // getInstance does not put this key; without it getString returns null and initView
            // leaves the title unset.
            groupName = getArguments().getString("key-string");
        }

    }

    /**
     * 自定义的topbar
     */
    @Override
    public void initToolBar() {
        // Back finishes with RESULT_OK; StarGrabOrderFragment reloads its groups in
        // onActivityResult when a result comes back.
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
        setLeft(R.drawable.star_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAllWithResult(Activity.RESULT_OK);
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // "zh" with status 2 marks the designated-order list and gets a fixed title; any other
        // non-empty name is shown as is, and an empty or null name leaves the title unchanged.
        if(TextUtils.equals("zh",groupName)&&status==2){
            setCenter("指派单列表");

        }else if(!TextUtils.isEmpty(groupName)&&!TextUtils.equals("zh",groupName)){
            setCenter(groupName);

        }

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected boolean isAutoLoad() {
        // Only group lists (status 1) ask the base class to load automatically.
        return status == 1;
    }


    @Override
    public RequestParem getRequestParem() {
        // Status 2 uses the designated-order request, which takes no group id; every other status
        // requests the grab orders of groupId.
        if (status == 2) {
            return ReqParamUtils.getStarDesignateOrderList();
        } else {
            return ReqParamUtils.getStarGrabOrderList(groupId);

        }
    }

    @Override
    public Class<StarGrabOrderDataList> getDataClass() {
        return StarGrabOrderDataList.class;
    }



    @Override
    public BaseRecyclerViewAdapter<StarGraborderBean> getAdapter() {
        // All rows use a single view type and layout; the adapter reads from the shared list field
        // that the action callbacks below also modify.
        return new BaseRecyclerViewAdapter<StarGraborderBean>(mActivity, list) {

            @Override
            protected int getViewType(int pos) {
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder getViewHolder(final Context context, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.item_star_graborder, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {

                        // Clears the row background, which is set again on every bind because
                        // views are recycled.
                        getItemView().setBackgroundDrawable(null);
                        final StarGraborderBean bean = (StarGraborderBean) o;

                        //计时器
                        CountTimeView tvTimes = (CountTimeView) getView(R.id.tvTimes);
                        // The counter starts from the elapsed time the server reports for the
                        // order.
                        tvTimes.setTime(bean.getElapsedTime(), 0);

                        //送达时间
                        setText(R.id.tvArriveTime, "送达：" + bean.getDeliveryDate() + " " + bean.getDeliveryTime());

                        //订单号
                        setText(R.id.tvShortOrderId, "#" + bean.getOrderShortNum());

                        setText(R.id.tvOrderFrom, bean.getSysName());

                        //预约
                        setVisible(R.id.tvBook, bean.getOrderIsBook() == 1);

                        //转单
                        setVisible(R.id.imgZhuan, bean.getStatus() == 6);

                        //店铺名称
                        setText(R.id.tvShopName, bean.getShopName());

                        //地址
                        setText(R.id.tvStart, bean.getPickUpPlace());

                        //送达地址
                        NoNullUtils.setIconTextStart((TextView) getView(R.id.tvEnd), bean.getUpstairsDeliveryStr(), bean.getCustomerAddress(), 12, 17);
                        //内容
                        String goods = "";
                        // Builds "title  （¥price x count）" per item, joined by " ，" except after
                        // the last; e.g. items A at 5 x2 and B at 3 x1 give "A  （¥5x2） ，B
                        // （¥3x1）", while a null or empty goods list leaves just the label.
                        if (bean.getOrderGoods() != null) {
                            for (int i = 0; i < bean.getOrderGoods().size(); i++) {
                                StarGraborderBean.OrderGoodsEntity entity = bean.getOrderGoods().get(i);
                                goods = goods + entity.getTitle() + "  （¥" + entity.getSalePrice() + "x" + entity.getNumber() + "）";
                                if (i < bean.getOrderGoods().size() - 1) {
                                    goods = goods + " ，";
                                }

                            }

                        }
                        setText(R.id.tvGoods, "内容：" + goods);

                        //更多
                        //单号
                        setText(R.id.tvOrderId, "单号：" + bean.getOrderCode());

                        //来源
                        setText(R.id.tvFrom, "来源：" + bean.getSysName() + "-" + bean.getShopName());

                        //备注
                        setText(R.id.tvRemark, "备注：" + bean.getOrderComment());

                        //标识
                        setText(R.id.tvLabel, "标识：" + bean.getOrderShortNum());

                        //下单时间
                        setText(R.id.tvCreateTime, "下单：" + TimeUtils.getStrDate(Long.valueOf(bean.getOrderCreateTime()), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND));

                        // The refund label is shown only when the server sends a non-empty refund
                        // status text and hidden otherwise, so a recycled row never keeps an old
                        // label.
                        if (!NoNullUtils.isEmpty(bean.getRefundStatusStr())) {
                            setText(R.id.tv_refund_status, bean.getRefundStatusStr());
                            setVisible(R.id.tv_refund_status, true);
                        } else {
                            setVisible(R.id.tv_refund_status, false);
                        }

                        //展开/收起更多
                        final LinearLayout llMore = ((LinearLayout) getView(R.id.llMore));
                        final LinearLayout moreLayout = ((LinearLayout) getView(R.id.moreLayout));
                        final ImageView imgArrow = ((ImageView) getView(R.id.imgArrow));

                        // The expanded flag is stored on the bean, not the view, and each tap
                        // flips it and updates the section, its label and the arrow together.
                        llMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bean.setShowMore(!bean.isShowMore());
                                if (bean.isShowMore()) {
                                    moreLayout.setVisibility(View.VISIBLE);
                                    setText(R.id.tvMore, "收起");
                                    imgArrow.setImageResource(R.drawable.icon_red_arrow_up);
                                } else {
                                    moreLayout.setVisibility(View.GONE);
                                    setText(R.id.tvMore, "查看更多");
                                    imgArrow.setImageResource(R.drawable.icon_red_arrow_down);
                                }
                            }
                        });

                        //超时预警
                        if (bean.getOverTime() == 1) {
                            // overTime 1 shows the already-overdue cover and hides the warning
                            // text.
                            setVisible(R.id.iv_has_over_time, true);
                            setImageResource(R.id.iv_has_over_time, R.drawable.app_cover_over_time);
                            setVisible(R.id.tv_will_over_time, false);
                        } else if (bean.getOverTime() == 2) {
                            // overTime 2 shows the due-soon cover together with the warning text.
                            setVisible(R.id.iv_has_over_time, true);
                            setImageResource(R.id.iv_has_over_time, R.drawable.app_cover_will_over_time);
                            setVisible(R.id.tv_will_over_time, true);
                        } else {
                            // Any other overTime value hides both the cover and the warning text.
                            setVisible(R.id.iv_has_over_time, false);
                            setVisible(R.id.tv_will_over_time, false);
                        }

                        // Status 2 rows show only accept and refuse; every other status shows only
                        // the grab button.
                        if (status == 2) {
                            setVisible(R.id.tvRefuse,  true);
                            setVisible(R.id.tvReceive,  true);
                            setVisible(R.id.tvGrab,  false);
                        } else {
                            setVisible(R.id.tvRefuse,  false);
                            setVisible(R.id.tvReceive , false);
                            setVisible(R.id.tvGrab , true);
                        }

                        //抢单状态 0可抢
                        if (bean.getOrderGrabbingStatus() == 0) {
                            // Only grab status 0 gets the blue button; any other value is grayed,
                            // and the click handler below ignores it too.
                            StarGrabOrderItemListFragment.this.setBackground(getView(R.id.tvGrab),  R.drawable.button_bg_blue_4f94ef);
                        } else {
                            StarGrabOrderItemListFragment.this.setBackground(getView(R.id.tvGrab), R.drawable.button_bg_gray_d1d1d1);
                        }

                        //抢
                        setOnClickListener(R.id.tvGrab, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Grabbing is allowed when the collector is online (status 1) or
                                // when no listener is set; otherwise the host is told through
                                // isOffline and no request is made.
                                if (Constant.westmanOnlineStatus == 1 || colloctListener == null) {
                                    if (bean.getOrderGrabbingStatus() == 0) {
                                        loadSnatc(bean);
                                    }
                                } else {
                                    colloctListener.isOffline();
                                }
                            }
                        });

                        //接受
                        setOnClickListener(R.id.tvReceive, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadAcccept(bean);
                            }
                        });

                        //拒绝
                        setOnClickListener(R.id.tvRefuse, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadRefuse(bean);
                            }
                        });

                    }
                };
            }
        };
    }



    private void loadSnatc(final StarGraborderBean bean) {
        // Grabs by the order's code; on success the row is dropped from list without reloading,
        // and a reload is triggered only once the list becomes empty.
        RequestParem requestParem= ReqParamUtils.getSnatch(bean.getCode());
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        AlyToast.show("抢入成功~");
                        list.remove(bean);
                        notifyDataSetChanged();
                        if(NoNullUtils.isEmptyOrNull(list)) {
                            onRefresh();
                        }
                        return super.onSuccess(s);
                    }

            @Override
            public void onEnd(final ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                showSuccessView();
                if(!resultMessage.isSuccess()){
                    // Error code -100 shows a dialog saying grabbing is not possible in this time
                    // slot and orders must be entered at the sorting station; both callbacks are
                    // empty, so it only informs.
                    if(resultMessage.getErrorCode() == -100){
                        DialogUtil.showAppHintDialog(Color.parseColor("#007AFF"), mActivity,
                                 "确定", "", "该时段为收单模式运营时间无法\n抢单，请到分拣台进行录单操作", "",
                                new DialogUtil.OnDialogCallBackListener() {
                                    @Override
                                    public void clickSure(Object resultMessage) {
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });

                    }else {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }


            }
        });
    }


    private void loadAcccept(final StarGraborderBean bean) {
        // Accepts the designated order using its code, current status and delivery id, with the
        // same remove-then-refresh-when-empty handling as a grab.
        RequestParem requestParem = ReqParamUtils.getAccept(bean.getCode(), bean.getStatus(), bean.getDeliveryId());
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        AlyToast.show("成功接受指派单~");

                        list.remove(bean);
                        notifyDataSetChanged();
                        if(NoNullUtils.isEmptyOrNull(list)) {
                            onRefresh();
                        }
                        return super.onSuccess(s);
                    }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                showSuccessView();
                if(!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }
    private void loadRefuse(final StarGraborderBean bean) {
        // Refuses the designated order with the same parameters and list handling as accept;
        // failures in either only show the server message.
        RequestParem requestParem = ReqParamUtils.getRefuse(bean.getCode(), bean.getStatus(), bean.getDeliveryId());
        IonNetInterface.get().doRequest( requestParem, new RequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        AlyToast.show("成功拒绝指派单~");
                        list.remove(bean);
                        notifyDataSetChanged();
                        if(NoNullUtils.isEmptyOrNull(list)) {
                            onRefresh();
                        }
                        return super.onSuccess(s);
                    }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                showSuccessView();
                if(!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // After the base refresh, a status 1 list asks the host to update collector info, so the
        // mode and online state used by the grab check stay current.
        if (colloctListener != null && status == 1) {
            colloctListener.updateCollectInfo();
        }
    }

    /**
     * Implemented by the host screen: isOffline is called when a grab is tapped while not online,
     * updateCollectInfo after each status 1 refresh.
     */
    public interface ColloctListener {
        void isOffline();

        void updateCollectInfo();
    }

    private ColloctListener colloctListener;

    /**
     * Without a listener grabs are never blocked for being offline and no collector-info update is
     * requested.
     */
    public void setColloctListener(ColloctListener colloctListener) {
        this.colloctListener = colloctListener;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Runs after the base setup so the recycler view exists, letting setNoData apply the
        // custom empty-state text.
        setNoData("这里空空如也~");
    }


    @Override
    public void setNoData(String text) {
        // Skipped until the recycler view exists; rcyLoadView is used on the assumption that it is
        // ready whenever recyclerView is.
        if (recyclerView != null) {

            rcyLoadView.setNoDataMsg(text, R.drawable.order_empty);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#8A8A8A"));
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(15));
        }
    }

    @Override
    public OnRecyclerViewItemClickListener<StarGraborderBean> getOnItemClickListener() {
        // Returns null, so no whole-row click listener is supplied; all row actions go through the
        // buttons bound in the adapter.
        return null;
    }
}
