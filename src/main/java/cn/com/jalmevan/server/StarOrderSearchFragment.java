/*
 * Lets the user pick a start and end date and shows order counts and money totals for that range.
 * Each date field opens a picker through getTime; confirming writes the picked date into the
 * tapped field and, once both fields hold text, checks their order with TimeUtils.compareDate2
 * before calling requestOrderCount. That request fills six text views from one OrderCountBean,
 * with a wait dialog open while it runs. The shared date field holds the most recently confirmed
 * date.
 */
package cn.com.jalmevan.server;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.OrderCountBean;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.Calendar;

public class StarOrderSearchFragment extends BaseFragment {

    private TextView tvCount;
    private TextView tvPrice;
    private TextView tvSendPrice;
    private TextView tvTotalPrice;
    private TextView tvIncome;
    private TextView tvServiceNum;
    private TextView tvStartTime;
    private TextView tvEndTime;


    /**
     * Last date confirmed in either picker; getTime returns this field as it is when the dialog
     * opens, before the user picks.
     */
    String date = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity may be null here, so the system bar is styled only when it is set.
        if (mActivity != null) {
            mActivity.setSystemBar(false, true, Color.parseColor("#4F94EF"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.starorder_search_fragment;
    }

    @Override
    public void initToolBar() {
        topBanner.setCentreTextColor(Color.WHITE);
        setCenter("查询");
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
        setLeft(R.drawable.star_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StarOrderSearchFragment.this.finishAll();

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        removeDivider();

        tvCount = (TextView) findViewById(R.id.tvCount);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvSendPrice = (TextView) findViewById(R.id.tvSendPrice);
        tvTotalPrice = (TextView) findViewById(R.id.tvTotalPrice);
        tvIncome = (TextView) findViewById(R.id.tvIncome);
        tvServiceNum = (TextView) findViewById(R.id.tvServiceNum);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTime(tvStartTime);
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTime(tvEndTime);
            }
        });
    }

    private String getTime(final TextView tv) {

        Calendar calendar = Calendar.getInstance();

        // The picker starts on today's date and gets no date-set listener; the date is read in the
        // positive button handler instead.
        final DatePickerDialog datePicker = new DatePickerDialog(mActivity, null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setCancelable(true);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setButton(DialogInterface.BUTTON_POSITIVE,
                "确认", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,int which)
                    {
                        DatePicker datePickerTemp = datePicker.getDatePicker();
                        int date_year = datePickerTemp.getYear();
                        // DatePicker months count from 0, so 1 is added; parts are not
                        // zero-padded, so month index 3, day 5 gives year-4-5.
                        int date_month = datePickerTemp.getMonth() + 1;
                        int date_day = datePickerTemp.getDayOfMonth();
                        date = date_year+"-"+date_month+"-"+date_day;
                        tv.setText(date);
                        String startDate = tvStartTime.getText().toString();
                        String endDate = tvEndTime.getText().toString();
                        // Nothing is requested until both fields have text, so the first pick of a
                        // pair only fills its field.
                        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                            // When compareDate2 returns true the range is requested; otherwise a
                            // toast says the start date cannot be after the end date.
                            if (TimeUtils.compareDate2(startDate, endDate)) {
                                requestOrderCount(startDate, endDate);
                            } else {
                                AlyToast.show("开始日期不能大于结束日期~");
                            }


                        }
                    }
                });

        // Cancel does nothing, so the field keeps its earlier text.
        datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        datePicker.show();

        return date;
    }

    private void requestOrderCount(final String startDate, String endDate) {
        RequestParem requestParem = ReqParamUtils.getSearchOrderCount(startDate, endDate);
        // Goes through NetInterfaceFactory rather than IonNetInterface and tags the request with
        // this fragment's tag.
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<OrderCountBean>(getTag(), OrderCountBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(OrderCountBean data) throws Exception {
                // Each value feeds two views: service count with 单 in tvCount and tvServiceNum,
                // total price bare in tvPrice and with 元 in tvTotalPrice, income bare in
                // tvSendPrice and with 元 in tvIncome.
                tvCount.setText(data.getServiceNum() + "单");
                tvPrice.setText(data.getOrderTotalPrice());
                tvSendPrice.setText(data.getIncome());
                tvTotalPrice.setText(data.getOrderTotalPrice()+"元");
                tvIncome.setText(data.getIncome()+"元");
                tvServiceNum.setText(data.getServiceNum()+"单");
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // showSuccessView runs on failure too, so the page always leaves its loading
                // state; an error only adds a toast.
                showSuccessView();
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

}
