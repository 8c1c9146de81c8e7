/*
 * Shows a pull-to-refresh list of wallet transactions. The base fragment sends the request from
 * getRequestParem and parses it as WalletBillListData. getAdapter binds each WalletBillBean row
 * and shows a date header only where the trade date changes. Tapping a row opens the detail
 * fragment with that bill's transNo. resultYear and resultMonth start at the current month and are
 * changed only by the month picker in showTime.
 */
package cn.com.jalmevan.srcbwallet.main;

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
import cn.com.jalmevan.ayc.utils.DateUtil;
import cn.com.jalmevan.ayc.view.MonPickerDialog;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletJumpUtils;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletRequestParamUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.Calendar;

public class SRCBWalletBillListFragment extends BasePullRecyclerViewFragment<WalletBillListData, WalletBillBean> {

    /**
     * Selected year and 1-based month; for example, a Calendar.MONTH of 0 in January is stored as
     * 1.
     */
    private int resultYear;
    private int resultMonth;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        resultYear = calendar.get(Calendar.YEAR);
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
        // The one-argument override runs first and applies its text colour and drawable padding.
        // The two-argument call then replaces the empty message and image with the ones shown.
        super.initRecylerView(recyclerView);
        setNoData("");
        setNoData("还没有交易记录", R.drawable.anlaiyepay_img_no_record);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return SRCBWalletRequestParamUtils.getSRCBWalletBillList();
    }

    @Override
    public Class<WalletBillListData> getDataClass() {
        return WalletBillListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<WalletBillBean> getOnItemClickListener() {
        // A null item is ignored; otherwise the bill's transNo is passed to the jump helper that
        // opens the detail screen.
        return new OnRecyclerViewItemClickListener<WalletBillBean>() {
            @Override
            public void onClick(int position, WalletBillBean billBean) {
                if (billBean != null) {
                    SRCBWalletJumpUtils.toSRCBWalletBillDetailFragment(mActivity, billBean.getTransNo());
                }
            }
        };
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
    public BaseRecyclerViewAdapter<WalletBillBean> getAdapter() {
        // Every row uses view type 0 and one item layout, backed by the fragment's list field.
        return new BaseRecyclerViewAdapter<WalletBillBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<WalletBillBean> getViewHolder(Context mContext, ViewGroup parent, int viewType) {
                return new ViewHolder(mContext, SRCBWalletBillListFragment.this.mInflater.inflate(R.layout.anlaiyewallet_item_bill_list, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        //加载头部日期标识
                        WalletBillBean bean = (WalletBillBean) o;
                        if (bean != null) {
                            // Header rule: the first row always shows its date, and later rows
                            // show it only when it differs from the previous row's date. For dates
                            // A, A, B the headers show on rows 0 and 2 and are hidden on row 1.
                            if (position == 0) {
                                setVisible(R.id.layout_date_top, true);
                                setText(R.id.tv_date_top, bean.getTradeDate());
                            } else if (list != null && position < list.size()) {
                                WalletBillBean billBean = list.get(position - 1);
                                //如果这个item和上面头部显示的日期一样，就隐藏这个item的日期
                                if (NoNullUtils.isEqule(bean.getTradeDate(), billBean.getTradeDate())) {
                                    setVisible(R.id.layout_date_top, false);
                                    //如果这个item和上面头部显示的日期不一样,就显示这个item自身的日期
                                } else {
                                    setVisible(R.id.layout_date_top, true);
                                    setText(R.id.tv_date_top, bean.getTradeDate());
                                }
                            } else {
                                // Positions outside the list, or any position when there is no
                                // list, get no header.
                                setVisible(R.id.layout_date_top, false);
                            }
                        } else {
                            setVisible(R.id.layout_date_top, false);
                        }
                        setText(R.id.tv_merchant_name, bean.getTradeDesc());
                        setText(R.id.tv_amount, bean.getTxnAmtStr());
                        // A colour string from the bill is parsed with Color.parseColor. When it
                        // is empty, the amount falls back to the dark grey #4c4c4c.
                        if (!NoNullUtils.isEmpty(bean.getTxnAmtColor())) {
                            setTextColor(R.id.tv_amount, Color.parseColor(bean.getTxnAmtColor()));
                        } else {
                            setTextColor(R.id.tv_amount, Color.parseColor("#4c4c4c"));
                        }
                        setText(R.id.tvCreateTime, bean.getTradeDateStr());
                        setText(R.id.tvStatus, bean.getStatusStr());
                        //加载类型图标
                        LoadImgUtils.loadImage((ImageView) getView(R.id.iv_merchant_logo), bean.getTradeTypePic());
                    }
                };
            }
        };
    }


    @Override
    public void setNoData(String tips) {
        // Does nothing until recyclerView is set. Otherwise it sets the message with a fixed
        // image, a #4a4a4a text colour and 20dp of padding between image and text, converted to
        // pixels.
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(tips, R.drawable.app_pic_no_comment);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#4a4a4a"));
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(20));
        }
    }

    /**
     * Opens a month picker preset to the stored year and month. Choosing a date stores the year
     * and the 1-based month and shows them in a toast; for example, picking March 2021 toasts
     * "20213".
     */
    private void showTime() {
        MonPickerDialog dialog = new MonPickerDialog(getActivity(), 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                resultYear = year;
                resultMonth = monthOfYear + 1;
                AlyToast.show(resultYear + "" + resultMonth);
            }
        }, resultYear, resultMonth, 0);

        DatePicker dp = dialog.getDatePicker();
        // The convertTime result is multiplied by 1000 into the milliseconds that DatePicker
        // expects. The latest date that can be picked is the current time.
        dp.setMinDate(DateUtil.convertTime(2020,0)*1000L);
        dp.setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

}
