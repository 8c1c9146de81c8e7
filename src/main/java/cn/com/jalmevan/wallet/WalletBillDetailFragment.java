/*
 * Shows a pull-to-refresh list of wallet bill records, filtered by a date range and a record type.
 * onCreate computes today and the dates 30, 90 and 180 days back. initRecylerView wires up two
 * drop-down filter panels, their radio groups and a date picker dialog. Every filter change sets
 * startTime, endTime or typeIndex first and then calls onAutoPullDownReal, and getRequestParem
 * reads those three fields to build the request. Custom start and end dates are kept apart in
 * cstStartTime and cstEndTime, so switching back to the custom option restores the last accepted
 * pair.
 */
package cn.com.jalmevan.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.model.wallet.WalletBillDetail;
import cn.com.jalmevan.model.wallet.WalletBillDetailDataList;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WalletBillDetailFragment
        extends OldBasePullRecyclerViewFragment<
        WalletBillAdapter.BillViewHolder, WalletBillDetailDataList, WalletBillDetail> {

    private FrameLayout mDateFilterLayout, mTypeFilterLayout;
    private TextView mDateFilterTV, mTypeFilterTV, mDateDisplayTV, mDateCustomStartTV, mDateCustomEndTV;
    private LinearLayout mDateRootLayout, mTypeRootLayout, mDateCustomLayout;

    private RadioGroup mDateRG, mTypeRG;
    /**
     * 0:近一个月  1:近三个月 2: 近半年 3:自定义时间
     */
    private int dateIndex = 0;
    /**
     * 0: 默认全部 1:收益明细 2:提现
     */
    private int typeIndex = 0;

    /**
     * 日期格式：YYYY-MM-DD
     */
    private String startTime, endTime;
    //今天
    private String today;
    //一个月前
    private String oneMonthAgo;
    //三个月前
    private String threeMonthAgo;
    //半年前
    private String halfYearAgo;

    //自定义时间 开始 - 结束时间  日期格式：YYYY-MM-DD
    private String cstStartTime;
    /**
     * Both custom dates are seeded in onCreate to one month ago and today; setTime replaces them
     * only after a pick, and it accepts a new end date only when check passes.
     */
    private String cstEndTime;

    /**
     * One dialog serves both custom-date fields. The tag passed to setData (0 for start, 1 for
     * end) comes back in onSelected and tells setTime which date to update.
     */
    private DateAndTimeSelectDialog timeSelectDialog;

    @Override
    public void initToolBar() {
        // Without a top banner the toolbar setup is skipped entirely.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "账单明细", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Date date = new Date();
        // All four dates are yyyy-MM-dd strings computed once when the fragment is created, so a
        // page left open past midnight keeps using the earlier day as today.
        today = new SimpleDateFormat("yyyy-MM-dd").format(date);//获取今天的时间
        // The L suffix makes the product a long: 30*24*60*60*1000 is 2,592,000,000 ms, which is
        // above the int maximum of 2,147,483,647 and would overflow without it. The month spans
        // are fixed counts of 30, 90 and 180 days, not calendar months.
        date.setTime(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000);//今天的时间前一个月
        oneMonthAgo = new SimpleDateFormat("yyyy-MM-dd").format(date);
        date.setTime(System.currentTimeMillis() - 90L * 24 * 60 * 60 * 1000);//今天的时间前三个月
        threeMonthAgo = new SimpleDateFormat("yyyy-MM-dd").format(date);
        date.setTime(System.currentTimeMillis() - 180L * 24 * 60 * 60 * 1000);//今天的时间前半年
        halfYearAgo = new SimpleDateFormat("yyyy-MM-dd").format(date);
        // The custom range starts out equal to the one-month option's range.
        cstStartTime = oneMonthAgo;
        cstEndTime = today;
    }


    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);

        // Every one of these views must be found before setDateUI runs at the end of this method,
        // because it writes to the date label, the range display and the custom layout.
        mDateFilterLayout = (FrameLayout) findViewById(R.id.flFilterDate);
        mTypeFilterLayout = (FrameLayout) findViewById(R.id.flFilterType);
        mDateFilterTV = (TextView) findViewById(R.id.tvFilterDate);
        mTypeFilterTV = (TextView) findViewById(R.id.tvFilterType);
        mDateRootLayout = (LinearLayout) findViewById(R.id.layout_date_root);
        mTypeRootLayout = (LinearLayout) findViewById(R.id.layout_type_root);
        mDateRG = (RadioGroup) findViewById(R.id.rg_date);
        mTypeRG = (RadioGroup) findViewById(R.id.rg_type);
        mDateDisplayTV = (TextView) findViewById(R.id.tvDateDisplay);
        mDateCustomStartTV = (TextView) findViewById(R.id.layout_date_custom_start);
        mDateCustomEndTV = (TextView) findViewById(R.id.layout_date_custom_end);
        mDateCustomLayout = (LinearLayout) findViewById(R.id.layout_date_custom);
        // Tapping a filter header toggles its panel through refreshTopUI; 0 selects the date
        // panel, and any other value selects the type panel.
        mDateFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshTopUI(0);
            }
        });
        mTypeFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshTopUI(1);
            }
        });

        mDateRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each option sets dateIndex first, then setDateUI turns it into startTime and
                // endTime, and only then does the reload read those fields. Doing the reload first
                // would request the previous range.
                if (checkedId == R.id.rbDateMonth) {//"近一月"
                    dateIndex = 0;
                    setDateUI();
                    onAutoPullDownReal();
                } else if (checkedId == R.id.rbDateThreeMonth) {//"近三月"
                    dateIndex = 1;
                    setDateUI();
                    onAutoPullDownReal();
                } else if (checkedId == R.id.rbDateHalfYear) {//"近半年"
                    dateIndex = 2;
                    setDateUI();
                    onAutoPullDownReal();
                } else if (checkedId == R.id.rbDateCustom) {//"自定义"
                    dateIndex = 3;
                    setDateUI();
                    onAutoPullDownReal();
                }
            }
        });
        mTypeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // typeIndex 0, 1 or 2 is passed unchanged into the request by getRequestParem; the
                // label text is updated before the reload starts.
                if (checkedId == R.id.rb_type_all) {
                    //全部明细
                    typeIndex = 0;
                    mTypeFilterTV.setText("全部明细");
                    onAutoPullDownReal();
                } else if (checkedId == R.id.rb_type_in) {//收益明细
                    typeIndex = 1;
                    mTypeFilterTV.setText("收益明细");
                    onAutoPullDownReal();
                } else if (checkedId == R.id.rb_type_out) {//"提现"
                    typeIndex = 2;
                    mTypeFilterTV.setText("提现明细");
                    onAutoPullDownReal();
                }
            }
        });
        //点击 开始时间
        mDateCustomStartTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored custom date, which is parsed back to milliseconds
                // with the same format setTime uses when storing it.
                timeSelectDialog.setData("选择开始时间", 0, TimeUtils.dateStrtoLong(cstStartTime, TimeUtils.YEAR_MONTH_FORMAT_TYPE1));
                timeSelectDialog.show();
            }
        });
        //点击 结束时间
        mDateCustomEndTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelectDialog.setData("选择结束时间", 1, TimeUtils.dateStrtoLong(cstEndTime, TimeUtils.YEAR_MONTH_FORMAT_TYPE1));
                timeSelectDialog.show();
            }
        });
        // Called here once so that startTime, endTime and the labels are set for the default
        // dateIndex 0 before the first request is built.
        setDateUI();

        timeSelectDialog = new DateAndTimeSelectDialog(mActivity, false, new DateAndTimeSelectDialog.OnTimeSelectListener() {
            @Override
            public void onCancel(int tag, long time) {

            }

            @Override
            public void onSelected(int tag, long time) {
                // onCancel is empty, so dismissing the picker keeps both custom dates as they
                // were.
                setTime(tag, time);
            }
        });
    }

    /**
     * 设置 自定时间
     */
    private void setTime(int tag, long time) {
        // A start pick is stored and reloads at once, without being compared to the end date. An
        // end pick is first put into endTime so that check can compare it with startTime. If it
        // comes before the start, endTime is rolled back to the last accepted cstEndTime, so the
        // next request still uses the old range.
        if (tag == 0) {
            cstStartTime = TimeUtils.getStrDate(time, TimeUtils.YEAR_MONTH_FORMAT_TYPE1);
            startTime = cstStartTime;
            mDateCustomStartTV.setText(cstStartTime);
            onAutoPullDownReal();
        } else if (tag == 1) {
            //设置结束时间
            endTime = TimeUtils.getStrDate(time, TimeUtils.YEAR_MONTH_FORMAT_TYPE1);
            if (check()) {
                cstEndTime = endTime;
                mDateCustomEndTV.setText(cstEndTime);
                onAutoPullDownReal();
            } else {
                endTime = cstEndTime;
            }
        }
    }

    /**
     * 检查 开始结束时间是否正确
     */
    private boolean check() {
        // Both strings are parsed with the same pattern and compared as millisecond values. Equal
        // dates pass, so a range that starts and ends on the same day is allowed.
        if (TimeUtils.dateStrtoLong(startTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE) > TimeUtils.dateStrtoLong(endTime, TimeUtils.YEAR_MONTH_DAY_SIMPLE)) {
            AlyToast.showWarningToast("开始时间不能大于结束时间哦");
            return false;
        }
        return true;
    }

    private void setDateUI() {
        // Maps dateIndex to a range. Indexes 0, 1 and 2 end today, start 30, 90 or 180 days back,
        // and show the range as text. Index 3 uses the stored custom dates and shows the two
        // pickable fields instead. Any other index changes nothing.
        if (dateIndex == 0) {
            startTime = oneMonthAgo;
            endTime = today;
            mDateDisplayTV.setVisibility(View.VISIBLE);
            mDateFilterTV.setText("最近一月");
            mDateDisplayTV.setText(startTime + "至" + endTime);
            mDateCustomLayout.setVisibility(View.GONE);
        } else if (dateIndex == 1) {
            startTime = threeMonthAgo;
            endTime = today;
            mDateDisplayTV.setVisibility(View.VISIBLE);
            mDateFilterTV.setText("最近三月");
            mDateDisplayTV.setText(startTime + "至" + endTime);
            mDateCustomLayout.setVisibility(View.GONE);
        } else if (dateIndex == 2) {
            startTime = halfYearAgo;
            endTime = today;
            mDateDisplayTV.setVisibility(View.VISIBLE);
            mDateFilterTV.setText("最近半年");
            mDateDisplayTV.setText(startTime + "至" + endTime);
            mDateCustomLayout.setVisibility(View.GONE);
        } else if (dateIndex == 3) {
            startTime = cstStartTime;
            endTime = cstEndTime;
            mDateDisplayTV.setVisibility(View.GONE);
            mDateFilterTV.setText("自定义查询");
            mDateCustomLayout.setVisibility(View.VISIBLE);
            mDateCustomStartTV.setText(cstStartTime);
            mDateCustomEndTV.setText(cstEndTime);
        }
    }

    public void refreshTopUI(int source) {
        if (source == 0) {
            // Opening one panel closes the other and swaps the arrow icons and label colours to
            // mark the active filter; tapping the header of a panel that is already open just
            // hides it.
            if (mDateRootLayout.getVisibility() != View.VISIBLE) {
                NoNullUtils.setTextViewDrawableRight(mActivity, mDateFilterTV, R.drawable.club_icon_up_arrow);
                NoNullUtils.setTextViewDrawableRight(mActivity, mTypeFilterTV, R.drawable.club_icon_down_arrow);
                NoNullUtils.setTextColor(mDateFilterTV, Color.parseColor("#333333"));
                NoNullUtils.setTextColor(mTypeFilterTV, Color.parseColor("#666666"));

                mDateRootLayout.setVisibility(View.VISIBLE);
                mTypeRootLayout.setVisibility(View.GONE);
            } else {
                mDateRootLayout.setVisibility(View.GONE);
            }
        } else {
            if (mTypeRootLayout.getVisibility() != View.VISIBLE) {
                mTypeRootLayout.setVisibility(View.VISIBLE);
                NoNullUtils.setTextViewDrawableRight(mActivity, mTypeFilterTV, R.drawable.club_icon_up_arrow);
                NoNullUtils.setTextViewDrawableRight(mActivity, mDateFilterTV, R.drawable.club_icon_down_arrow);
                mDateRootLayout.setVisibility(View.GONE);
                NoNullUtils.setTextColor(mTypeFilterTV, Color.parseColor("#333333"));
                NoNullUtils.setTextColor(mDateFilterTV, Color.parseColor("#666666"));
            } else {
                mTypeRootLayout.setVisibility(View.GONE);
                NoNullUtils.setTextViewDrawableRight(mActivity, mTypeFilterTV, R.drawable.club_icon_down_arrow);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_bill_detail;
    }


    @Override
    public OldBaseRecyclerViewAdapter<WalletBillAdapter.BillViewHolder, WalletBillDetail> getOldAdapter() {
        // The adapter is built over the list field inherited from the base fragment, which serves
        // as its data.
        return new WalletBillAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Read each time a request is built, so it always reflects the latest range and type that
        // were chosen.
        return WalletParemUtils.getWalletBillDetail(startTime, endTime, typeIndex);
    }

    @Override
    public Class<WalletBillDetailDataList> getDataClass() {
        return WalletBillDetailDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<WalletBillDetail> getOnItemClickListener() {
        // Returning null leaves rows without any click handling.
        return null;
    }

    @Override
    protected String getPageName() {
        return "钱包- 账单明细";
    }


    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

}
