/*
 * Shows delivery order counts for one day at a time, starting with today. initToolBar sets the
 * blue header with back and search actions. getSuccessLayoutByView creates the data binding, and
 * initSuccessView requests today's counts and wires the previous and next buttons. Those buttons
 * move the day offset count, where 0 is today and negative values are earlier days, and re-request
 * with the same date as start and end. Each response is bound into mBinding.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.databinding.StarordercountFragmentBinding;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.OrderCountBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StarOrderCountFragment extends BaseLodingFragment {

    /**
     * Created in getSuccessLayoutByView; initSuccessView and the request callbacks depend on it
     * existing by then.
     */
    StarordercountFragmentBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            // Skipped when the fragment is not yet attached to an activity.
            mActivity.setSystemBar(false, true, Color.parseColor("#4F94EF"));
        }
    }

    @Override
    public void initToolBar() {
        removeDivider();
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setRightTextColor(Color.WHITE);
        setCenter("送单统计");
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
        setLeft(R.drawable.star_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setRight("查询", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toStarOrderSearchActivity(mActivity);
            }
        });
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout scuccessRootView) {
        mBinding = StarordercountFragmentBinding.inflate(mInflater);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        requestOrderCount(getToday(), getToday());
        mBinding.tvPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving today changes the next button's color; the next handler switches it back
                // when it returns to offset 0.
                if (count == 0) {
                    mBinding.tvNext.setTextColor(getResources().getColor(R.color.gray_4A4A4A));
                }
                count--;
                // The offset is passed to TimeUtils.getFrontBackDate for both start and end, so
                // exactly one day is requested, and the same date is shown in tvDate.
                requestOrderCount(TimeUtils.getFrontBackDate(getToday(), count), TimeUtils.getFrontBackDate(getToday(), count));
                mBinding.tvDate.setText(TimeUtils.getFrontBackDate(getToday(), count));
            }
        });
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offsets of zero or above return at once, so the view never moves past today.
                if (count >= 0) {
                    return;
                }
                if (count == -1) {
                    mBinding.tvNext.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                }
                count++;
                requestOrderCount(TimeUtils.getFrontBackDate(getToday(), count), TimeUtils.getFrontBackDate(getToday(), count));
                mBinding.tvDate.setText(TimeUtils.getFrontBackDate(getToday(), count));
            }
        });
    }

    /**
     * Day offset relative to today; it only decreases below zero through the previous button.
     */
    int count = 0;

    private void requestOrderCount(final String startDate, String endDate) {
        RequestParem reqParam = ReqParamUtils.getSearchOrderCount(startDate, endDate);
        NetInterfaceFactory.getNetInterface().doRequest(reqParam, new RequestListner<OrderCountBean>(getTag(),OrderCountBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                // A wait dialog is shown on start and dismissed in onEnd whatever the outcome.
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(OrderCountBean o) throws Exception {
                mBinding.setData(o);
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                showSuccessView();
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Formats the current time in the default time zone as a four-digit year, two-digit month and
     * two-digit day joined by hyphens.
     */
    public String getToday() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return mSimpleDateFormat.format(date);
    }

    @Override
    protected int getSuccessLayoutId() {
        // No layout id is needed because the view comes from the binding in
        // getSuccessLayoutByView.
        return 0;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    @Override
    public void onReloadData() {
        // Reloading always requests today's counts.
        requestOrderCount(getToday(), getToday());
    }

}
