/*
 * Shows the collectable orders of all the shops whose ids come in the "key-other" argument in one
 * list, with the group name from "key-string" as the title. A radio group switches showCooked
 * between all orders (0) and cooked ones only (1), and each switch reloads. A row's checkbox
 * writes into that bean's check flag, and the check-all box sets the flag on every loaded bean.
 * The collect button sends the codes of the checked beans in one request. A successful collect
 * sets the activity result to OK and reloads, and every reload unchecks check-all. The back arrow
 * also sets OK before closing.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.server.bean.ReceiveOrderBean;
import cn.com.jalmevan.server.bean.ReceiveOrderMutiDataList;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.flowviewgroup.FlowSimpleAdapter;
import cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the waiting orders of all the shops of a snatch group at once (ShopListFragment's
 * "receive all"): the shops' orders, by shop, each checked to be collected.
 */
public class CollectOrderListMutiFragment extends BasePullRecyclerViewFragment<ReceiveOrderMutiDataList, ReceiveOrderBean> {
    /**
     * Read once in onCreate and sent together in every list request.
     */
    private ArrayList<String> shopIds;
    private String groupName;
    /**
     * Starts at 0 to match rb_all, which initView checks.
     */
    private int showCooked;
    /**
     * Only follows the user's taps. Ticking single rows does not change it, and onRefresh unchecks
     * it.
     */
    private CheckBox checkAll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shopIds = getArguments().getStringArrayList("key-other");
            groupName = getArguments().getString("key-string");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collect_order_list_fragment;
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        setCenter(groupName);
        findViewById(R.id.top).setVisibility(View.GONE);
        RadioGroup modeRG = (RadioGroup) findViewById(R.id.rg_mode);
        // Checked before the listener is attached, so setting the start mode does not trigger a
        // reload.
        modeRG.check(R.id.rb_all);
        modeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any button other than rb_cooked means all orders.
                showCooked = checkedId == R.id.rb_cooked ? 1 : 0;
                onRefresh();
            }
        });
        checkAll = (CheckBox) findViewById(R.id.checkAll);
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the box's new state to every loaded bean, then redraws so each row's
                // checkbox follows its bean.
                for (ReceiveOrderBean bean : list) {
                    bean.setCheck(checkAll.isChecked());
                }
                notifyDataSetChanged();
            }
        });
        TextView tvClick = (TextView) findViewById(R.id.tvClick);
        tvClick.setText("收取订单");
        tvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
    }

    @Override
    public void initToolBar() {
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
        setLeft(R.drawable.star_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK whenever the page is left by the back arrow, whether or not
                // anything was collected.
                mActivity.setResult(Activity.RESULT_OK);
                finishAll();
            }
        });
    }

    /** Collects the checked orders of all the shops. */
    private void collect() {
        // Codes are gathered in list order from beans whose check flag is set. With none checked,
        // a toast is shown and no request is sent.
        final List<String> codes = new ArrayList<>();
        for (ReceiveOrderBean bean : list) {
            if (bean.isCheck()) {
                codes.add(bean.getCode());
            }
        }
        if (codes.isEmpty()) {
            AlyToast.show("至少选择一单才能提交");
            return;
        }
        // One request carries every selected code, with the other two arguments passed as 0.
        IonNetInterface.get().doRequest(ReqParamUtils.collectOrder(codes, 0, 0), new BaseDialogRequestLisenter<String>(this, String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                // Marks the result OK, then reloads the list, which also unchecks check-all.
                mActivity.setResult(Activity.RESULT_OK);
                onRefresh();
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Shows the message from the result once the base handling of the end is done.
                AlyToast.show(resultMessage.getMessage());
            }
        });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Fresh beans come in unchecked because check is transient, so unchecking the box keeps it
        // in line with the rows.
        checkAll.setChecked(false);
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
                        final ReceiveOrderBean bean = (ReceiveOrderBean) o;
                        setVisible(R.id.tvReceive, false);
                        setVisible(R.id.tvCountTime, false);
                        setText(R.id.tvNum, "#" + bean.getOrderShortNum());
                        setText(R.id.tvYU, bean.getShopName());
                        setText(R.id.tvOrderCode, "订单号：" + bean.getOrderCode());
                        // A null cooked text is shown as an empty string.
                        setText(R.id.tvYichucan, bean.getShopCookedStr() == null ? "" : bean.getShopCookedStr());
                        setText(R.id.tvTime, bean.getDeliveryTime() + "送达");
                        setText(R.id.tvName, bean.getCustomerName());
                        setText(R.id.tvPhone, bean.getCustomerTel());
                        setText(R.id.tvSchool, bean.getCustomerAddress());
                        setText(R.id.tvRemark, bean.getOrderComment());
                        // Holders are reused, so the box is set from the bean on every bind. The
                        // click listener then writes the user's choice back to that bean, which is
                        // what collect reads.
                        final CheckBox checkBox = (CheckBox) getView(R.id.checkbox);
                        checkBox.setChecked(bean.isCheck());
                        checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bean.setCheck(checkBox.isChecked());
                            }
                        });
                        FlowViewGroup flow = (FlowViewGroup) getView(R.id.flow_layout);
                        // Shows the bean's goods names one per item_goods view inside the row's
                        // flow layout.
                        flow.setAdapter(new FlowSimpleAdapter<String>(bean.getGoodsList(), mActivity, R.layout.item_goods) {
                            @Override
                            public void onBindView(ViewGroup parent, View itemView, String data, int pos) {
                                ((TextView) itemView.findViewById(R.id.tv)).setText(data);
                            }
                        });
                    }
                };
            }
        };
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
        // Pull-up loading is off, so the list holds only what one request returns.
        return false;
    }

    @Override
    public RequestParem getRequestParem() {
        return ReqParamUtils.collectOrderListMuti(shopIds, showCooked);
    }

    @Override
    public Class<ReceiveOrderMutiDataList> getDataClass() {
        return ReceiveOrderMutiDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ReceiveOrderBean> getOnItemClickListener() {
        // No row click listener is provided; a row is selected through its own checkbox.
        return null;
    }
}
