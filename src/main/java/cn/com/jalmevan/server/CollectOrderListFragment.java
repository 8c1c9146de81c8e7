/*
 * Lists orders for the courier to collect and submits the selected ones, either to a pickup point
 * (when shopId is 0) or as collected at the shop. onCreate picks the cooked-only filter from
 * shopId and a saved setting. initView wires the mode and status radio groups, the select-all box
 * and the submit button, and both radio groups end by calling onRefresh with the updated
 * showCooked or status. The inherited list holds the rows, their isCheck flags and the basis for
 * submission. Row checkboxes and checkAll write those flags, and a successful submit removes the
 * sent beans from list, calling onRefresh once it is empty.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.server.bean.ReceiveOrderBean;
import cn.com.jalmevan.server.bean.ReceiveOrderDataList;
import cn.com.jalmevan.server.widget.CountTimeView;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.flowviewgroup.FlowSimpleAdapter;
import cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class CollectOrderListFragment extends ToReceiveOrderListFragment {
    private String shopName;
    private TextView tvClick;
    private RadioGroup modeRG;
    private RadioGroup radiogroup;
    private CheckBox checkAll;
    private RelativeLayout top;
    private LinearLayout llBottom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the shop name shown as the page title in shop mode; the arguments bundle must
        // carry it under "key-string".
        shopName = getArguments().getString("key-string");
        if (mActivity != null) {
            mActivity.setSystemBar(false, true, Color.parseColor("#4F94EF"));
        }
        boolean westManShouCanMode = AppSettingUtils.getWestManShouCanMode();
        // showCooked is 1 only when a shop is set and the saved mode is on; for example, shopId 0
        // always gives 0, whatever the setting says.
        showCooked = (shopId == 0 || !westManShouCanMode) ? 0 : 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collect_order_list_fragment;
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        tvClick = (TextView) findViewById(R.id.tvClick);
        top = (RelativeLayout) findViewById(R.id.top);
        modeRG = (RadioGroup) findViewById(R.id.rg_mode);
        // shopId 0 selects pickup-point mode: the custom top layout is shown, the mode switch is
        // hidden, and the button submits through collectPlaceOrder.
        if (shopId == 0) {
            //放到领餐点
            removeDivider();
            removeTopbanner();
            top.setVisibility(View.VISIBLE);
            modeRG.setVisibility(View.GONE);
            tvClick.setText("放到领餐点");
        } else {
            //到店收餐
            setCenter(shopName);
            top.setVisibility(View.GONE);
            tvClick.setText("收取订单");
            modeRG.setVisibility(View.VISIBLE);
            // Checking the radio before the listener is attached keeps this initial selection from
            // writing the setting back or triggering a refresh.
            modeRG.check(showCooked == 1 ? R.id.rb_cooked : R.id.rb_all);
            modeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedID) {
                    // Each switch stores the choice in AppSettingUtils, so the next onCreate
                    // restores it, then reloads with the new showCooked.
                    if (checkedID == R.id.rb_cooked) {
                        showCooked = 1;
                        AppSettingUtils.setWestManShouCanMode(true);
                    } else {
                        showCooked = 0;
                        AppSettingUtils.setWestManShouCanMode(false);
                    }
                    onRefresh();

                }
            });
        }
        tvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch runs when nothing is selected.
                if (!isAnyChecked()) {
                    DialogUtil.showAppHintDialog(mActivity, "确定", "",
                            "至少选择一单才能提交", "", new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void clickSure(Object object) {

                                }
                            });
                    return;
                }

                // Sends the code of every checked bean, in list order.
                final List<String> transportCodeList = new ArrayList<>();
                for (ReceiveOrderBean bean : list) {
                    if (bean.isCheck()) {
                        transportCodeList.add(bean.getCode());
                    }
                }
                // shopId decides the endpoint: 0 sends only the codes, while any other shop also
                // sends shopId and isPickUp.
                RequestParem param = shopId == 0 ? ReqParamUtils.collectPlaceOrder(transportCodeList) :
                        ReqParamUtils.collectOrder(transportCodeList, shopId, isPickUp);
                IonNetInterface.get().doRequest(param, new BaseDialogRequestLisenter<String>(CollectOrderListFragment.this, String.class) {
                    @Override
                    public boolean onSuccess(String result) throws Exception {
                        // For each sent code, removes the first bean with that code. Example: list
                        // A,B,C with A and C sent removes A (leaving B,C), then finds C at index
                        // 1, leaving B.
                        if (transportCodeList != null && list != null) {
                            for (int j = 0; j < transportCodeList.size(); j++) {
                                String transportCode = transportCodeList.get(j);
                                int index = -1;
                                for (int i = 0; i < list.size(); i++) {
                                    ReceiveOrderBean bean = list.get(i);
                                    if (bean != null && NoNullUtils.isEqule(bean.getCode(), transportCode)) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index >= 0 && index < list.size()) {
                                    list.remove(index);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Once every row has been collected, onRefresh runs so the page does
                            // not sit empty.
                            if (list.isEmpty()) {
                                onRefresh();
                            }
                        }
                        return super.onSuccess(result);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // Shows the result's message as a toast when the request ends.
                        AlyToast.show(resultMessage.getMessage());
                    }
                });
            }
        });

        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        checkAll = (CheckBox) findViewById(R.id.checkAll);
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the select-all box's new state to every row, then rebinds so the row
                // checkboxes match.
                for (final ReceiveOrderBean bean : list) {
                    bean.setCheck(checkAll.isChecked());
                }
                notifyDataSetChanged();
            }
        });
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result, unlike the toolbar back button.
                finishAll();
            }
        });

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_no_set sets status 7 and shows the bottom submit bar; rb_set sets status 8
                // and hides it. Other ids leave both unchanged but still refresh.
                if (checkedId == R.id.rb_no_set) {
                    llBottom.setVisibility(View.VISIBLE);
                    status = 7;
                } else if (checkedId == R.id.rb_set) {
                    llBottom.setVisibility(View.GONE);
                    status = 8;
                }
                onRefresh();
            }
        });

    }

    @Override
    public BaseRecyclerViewAdapter<ReceiveOrderBean> getAdapter() {
        return new BaseRecyclerViewAdapter<ReceiveOrderBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<ReceiveOrderBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new ViewHolder(context, mInflater.inflate(R.layout.item_other_order, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        // Clears the row background before binding the fields.
                        getItemView().setBackgroundDrawable(null);
                        final ReceiveOrderBean bean = (ReceiveOrderBean) o;
                        setText(R.id.tvRemark, bean.getOrderComment());
                        setVisible(R.id.remarkLayout, !TextUtils.isEmpty(bean.getOrderComment()));
                        setVisible(R.id.tvYU, bean.getOrderIsBook() == 1);
                        // Status 7 or 1 shows the row checkbox and 8 hides it; other statuses
                        // leave whatever visibility the recycled view already had.
                        if (status == 7 || status == 1) {
                            setVisible(R.id.checkbox, true);
                        } else if (status == 8) {
                            setVisible(R.id.checkbox, false);
                        }
                        // The single-order receive button appears only in status 1.
                        if (status == 7 || status == 8) {
                            setVisible(R.id.view, false);
                            setVisible(R.id.tvReceive, false);
                        } else if (status == 1) {
                            setVisible(R.id.view, true);
                            setVisible(R.id.tvReceive, true);
                        }
                        if (!NoNullUtils.isEmpty(bean.getRefundStatusStr())) {
                            setText(R.id.tvRefund, bean.getRefundStatusStr());
                        } else {
                            setText(R.id.tvRefund, "");
                        }
                        final CheckBox checkBox = (CheckBox) getView(R.id.checkbox);
                        checkBox.setChecked(bean.isCheck());
                        // The listener is replaced on every bind so a recycled view always updates
                        // the bean it currently shows.
                        checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bean.setCheck(checkBox.isChecked());
                                // Keeps checkAll in step: it becomes checked when the last
                                // unchecked row is ticked and unchecked as soon as any row is
                                // cleared.
                                checkAll.setChecked(isCheckAll());
                                notifyDataSetChanged();
                            }
                        });
                        setText(R.id.tvNum, "#" + bean.getOrderShortNum());
                        final CountTimeView timeView = (CountTimeView) getView(R.id.tvCountTime);
                        // Status 1 shows the fixed delivery time; every other status shows the
                        // countdown view instead.
                        if (status == 1) {
                            setVisible(R.id.tvTime, true);
                            setVisible(R.id.tvCountTime, false);
                        } else {
                            setVisible(R.id.tvTime, false);
                            setVisible(R.id.tvCountTime, true);
                        }
                        // The countdown receives the elapsed time, and its flag is true only in
                        // status 7.
                        timeView.setTime(bean.getElapsedTime(), status == 7);
                        setText(R.id.tvTime, bean.getDeliveryTime() + "送达");
                        setText(R.id.tvOrderCode, "订单号：" + bean.getOrderCode());
                        setText(R.id.tvYichucan, !NoNullUtils.isEmpty(bean.getShopCookedStr()) ? bean.getShopCookedStr() : "");
                        setText(R.id.tvName, bean.getCustomerName());
                        setText(R.id.tvPhone, bean.getCustomerTel());
                        TextView tvSchool = (TextView) getView(R.id.tvSchool);
                        NoNullUtils.setIconTextStart(tvSchool, bean.getUpstairsDeliveryStr(), bean.getCustomerAddress(), 11, 14);


                        FlowViewGroup flow_layout = (FlowViewGroup) getView(R.id.flow_layout);
                        // Each bind gives the flow group a new adapter over this bean's goods
                        // strings, one item_goods view per string.
                        flow_layout.setAdapter(new FlowSimpleAdapter<String>(bean.getGoodsList(), mActivity, R.layout.item_goods) {
                            @Override
                            public void onBindView(ViewGroup parent, View itemView, final String data, int pos) {
                                TextView tv = (TextView) itemView.findViewById(R.id.tv);
                                tv.setText(data);
                            }
                        });
                        setOnClickListener(R.id.tvReceive, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                receiveOrder(bean);
                            }
                        });
                    }
                };
            }
        };
    }

    /**
     * Returns true for an empty list, because no bean is found unchecked.
     */
    private boolean isCheckAll() {
        boolean isAllCheck = true;
        for (final ReceiveOrderBean bean : list) {
            if (!bean.isCheck()) {
                isAllCheck = false;
                break;
            }
        }
        return isAllCheck;
    }

    /**
     * Returns true if any order is checked and false when none are (or the list is empty).
     */
    private boolean isAnyChecked() {
        boolean isCheck = false;
        for (final ReceiveOrderBean bean : list) {
            if (bean.isCheck()) {
                isCheck = true;
                break;
            }
        }
        return isCheck;
    }

    @Override
    public void initToolBar() {
        // needToolBar() is false, so the page has no top bar to style
        if (topBanner == null) return;
        // Gives the banner white title text on the same blue that onCreate uses for the system
        // bar.
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
        removeDivider();
        setLeft(R.drawable.star_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK to the host activity before closing all screens.
                mActivity.setResult(Activity.RESULT_OK);
                finishAll();
            }
        });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Every reload clears the select-all box, because the new rows start from their own
        // isCheck values.
        checkAll.setChecked(false);
    }

    @Override
    protected void onSuccess(ReceiveOrderDataList listDataBean) {
        super.onSuccess(listDataBean);
        // The bottom bar shows only when the response has rows and the unsettled tab (rb_no_set)
        // is selected; an empty or null list always hides it.
        if (listDataBean.getList() != null && listDataBean.getList().size() != 0) {
            if (radiogroup.getCheckedRadioButtonId() == R.id.rb_no_set) {
                llBottom.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    private void receiveOrder(final ReceiveOrderBean bean) {
        // The code is captured here because the inner callback declares its own bean variable,
        // which hides this parameter.
        final String code = bean.getCode();
        List<String> transportCodeList = new ArrayList<>();
        transportCodeList.add(bean.getCode());
        // A single-order receive always uses the shop endpoint, even when shopId is 0.
        RequestParem param = ReqParamUtils.collectOrder(transportCodeList, shopId, isPickUp);
        IonNetInterface.get().doRequest(param, new BaseDialogRequestLisenter<String>(CollectOrderListFragment.this, String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                int index = -1;
                if (list != null) {
                    // There is no break, so the last bean whose code matches is the one removed.
                    for (int i = 0; i < list.size(); i++) {
                        ReceiveOrderBean bean = list.get(i);
                        if (bean != null && NoNullUtils.isEqule(bean.getCode(), code)) {
                            index = i;
                        }
                    }
                    if (index >= 0 && index < list.size()) {
                        list.remove(index);
                    }
                    adapter.notifyDataSetChanged();
                    if (list.isEmpty()) {
                        onRefresh();
                    }
                }
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                AlyToast.show(resultMessage.getMessage());
            }
        });
    }


    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    public OnRecyclerViewItemClickListener<ReceiveOrderBean> getOnItemClickListener() {

        // Rows have no item click action; interaction goes through the checkboxes and the receive
        // button.
        return null;
    }

}
