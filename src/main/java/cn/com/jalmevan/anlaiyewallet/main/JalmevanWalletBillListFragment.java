/*
 * Shows the wallet's transaction history as a pull-down and pull-up list built on a shared base
 * fragment, which gets its layout manager, request, data class, adapter and click handling from
 * the overrides here. Rows are grouped by trade date: a date header appears above a row only when
 * it is the first row or its date differs from the row above. Tapping a row opens the detail
 * screen for its transaction number. The current year and month are stored in onCreate for a month
 * picker.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.model.WalletBillBean;
import cn.com.jalmevan.anlaiyewallet.model.WalletBillListData;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletJumpUtils;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.ayc.utils.DateUtil;
import cn.com.jalmevan.ayc.view.MonPickerDialog;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.Calendar;

/**
 * 安莱也钱包交易记录fragment
 */

public class JalmevanWalletBillListFragment extends BasePullRecyclerViewFragment<WalletBillListData, WalletBillBean> {

    /**
     * Calendar year and 1-based month, both set to the current date in onCreate.
     */
    private int resultYear;
    private int resultMonth;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        resultYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. In March it returns 2, and
        // resultMonth becomes 3.
        resultMonth = calendar.get(Calendar.MONTH) + 1;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("交易记录");
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // The empty-text call goes through the setNoData(String) override below, which styles the
        // no-data label with its colour and drawable padding; the next call sets the message and
        // picture that are shown.
        setNoData("");
        setNoData("还没有交易记录", R.drawable.anlaiyepay_img_no_record);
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
    public RequestParem getRequestParem() {
        return JalmevanWalletRequestParamUtils.getJalmevanWalletBillList();
    }

    @Override
    public Class<WalletBillListData> getDataClass() {
        return WalletBillListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<WalletBillBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<WalletBillBean>() {
            @Override
            public void onClick(int position, WalletBillBean data) {
                if (data != null) {
                    // Rows without data are ignored; otherwise the detail screen opens with the
                    // row's transaction number.
                    JalmevanWalletJumpUtils.toJalmevanWalletBillDetailFragment(mActivity, data.getTransNo());
                }
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter<WalletBillBean> getAdapter() {

        BaseRecyclerViewAdapter<WalletBillBean> adapter = new BaseRecyclerViewAdapter<WalletBillBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                // Every row uses the same layout, so one view type is enough.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<WalletBillBean> getViewHolder(final Context context, ViewGroup parent, int viewType) {

                return new ViewHolder(context, mInflater.inflate(R.layout.anlaiyewallet_item_bill_list, parent, false)) {
                    @Override
                    public void bindData(final int position, Object data) {
                        WalletBillBean bean = (WalletBillBean) data;
                        if (bean != null) {
                            // Header rule, e.g. for dates [A, A, B]: row 0 shows A because it is
                            // first, row 1 hides its header because it matches row 0, and row 2
                            // shows B. Each branch sets visibility explicitly because recycled
                            // holders keep the previous row's state.
                            if (position == 0) {
                                setVisible(R.id.layout_date_top, true);
                                setText(R.id.tv_date_top, bean.getTradeDate());
                            } else if (list != null && position < list.size()) {
                                WalletBillBean preBean = list.get(position - 1);
                                if (!NoNullUtils.isEqule(bean.getTradeDate(), preBean.getTradeDate())) {
                                    setVisible(R.id.layout_date_top, true);
                                    setText(R.id.tv_date_top, bean.getTradeDate());
                                } else
                                    setVisible(R.id.layout_date_top, false);
                            } else
                                setVisible(R.id.layout_date_top, false);
                        } else
                            setVisible(R.id.layout_date_top, false);

                        setText(R.id.tv_merchant_name, bean.getTradeDesc());
                        setText(R.id.tv_amount, bean.getTxnAmtStr());

                        //金额颜色
                        if (!NoNullUtils.isEmpty(bean.getTxnAmtColor())) {
                            setTextColor(R.id.tv_amount, Color.parseColor(bean.getTxnAmtColor()));
                        } else
                            setTextColor(R.id.tv_amount, Color.parseColor("#4c4c4c"));

                        setText(R.id.tvCreateTime, bean.getTradeDateStr());
                        setText(R.id.tvStatus, bean.getOrderStatusStr());
                        LoadImgUtils.loadImage(((ImageView) getView(R.id.iv_merchant_logo)), bean.getTradeTypePic());
                    }
                };
            }
        };

        return adapter;
    }

    @Override
    public void setNoData(String text) {
        // Does nothing until the recycler view exists. Otherwise it sets the message with a fixed
        // picture, a grey text colour and 20dp of padding between text and picture, converted to
        // pixels.
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(text, R.drawable.app_pic_no_comment);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#4a4a4a"));
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(20f));
        }
    }

    private void showTime() {
        MonPickerDialog mpd = new MonPickerDialog(getActivity(),
                3,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        resultYear = year;
                        resultMonth = monthOfYear + 1;
                        AlyToast.show(resultYear + "" + resultMonth);
                    }
                },
                resultYear,
                resultMonth,
                0);
        DatePicker datePicker = mpd.getDatePicker();
        datePicker.setMinDate(DateUtil.convertTime(2020, 0) * 1000L);
        datePicker.setMaxDate(System.currentTimeMillis());
        mpd.show();
    }
}
