/*
 * Statistics panel for one delivery, showing the order-count fee, the hourly fee and the total for
 * a date range chosen by type. Type 0 covers yesterday, 1 the seven days up to yesterday, and 2
 * the thirty days up to yesterday. Any other type starts both dates at today, and type 3 also
 * shows start and end pickers backed by a dialog. Each range change calls onReloadData, which
 * requests the statistics for startDate, endDate and deliveryId and writes them into the binding.
 * The two fee sections open the bill list with the same range.
 */
package cn.com.jalmevan.saas;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.FragmentShopDeliveryFeeStatisticsChildBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.saas.model.ShopDeliveryFeeBean;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.wallet.DateAndTimeSelectDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopDeliveryFeeStatisticsChildFragment extends BaseBindingLoadingFragment<FragmentShopDeliveryFeeStatisticsChildBinding> {
    private int type;
    private long deliveryId;
    FragmentShopDeliveryFeeStatisticsChildBinding mBinding;
    private ShopDeliveryFeeBean mShopDeliveryFeeBean;

    /**
     * Stores type and deliveryId as fragment arguments so they survive the fragment being
     * recreated; onCreate reads them back.
     */
    public static ShopDeliveryFeeStatisticsChildFragment getInstance(int type, long deliveryId) {
        ShopDeliveryFeeStatisticsChildFragment childFragment = new ShopDeliveryFeeStatisticsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        bundle.putLong("key-long", deliveryId);
        childFragment.setArguments(bundle);
        return childFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing keys fall back to 0, so a bundle without a type behaves as yesterday mode;
        // getArguments must not be null here.
        type = bundle.getInt("key-int", 0);
        deliveryId = bundle.getLong("key-long", 0);
        Date date = new Date();
        // Each date is formatted as yyyy-MM-dd after subtracting a millisecond offset from now;
        // for example 7 * 24 * 3600 * 1000 = 604800000 still fits in an int.
        today = new SimpleDateFormat("yyyy-MM-dd").format(date);
        date.setTime(System.currentTimeMillis() - 24 * 3600 * 1000);
        yesterdayDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        date.setTime(System.currentTimeMillis() - 7 * 24 * 3600 * 1000);
        sevenDaysAgoDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        // 30L forces long arithmetic, because 30 * 24 * 3600 * 1000 = 2592000000 is greater than
        // Integer.MAX_VALUE (2147483647) and would overflow as an int.
        date.setTime(System.currentTimeMillis() - 30L * 24 * 3600 * 1000);
        thirtyDaysAgoDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout frameLayout) {
        // The binding is inflated without attaching it to the frame and is kept in mBinding, which
        // every later view update goes through.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_delivery_fee_statistics_child, frameLayout, false);
        return mBinding.getRoot();
    }

    private DateAndTimeSelectDialog timeSelectDialog;
    /**
     * startDate and endDate hold the active range shared by the request, the date pickers and the
     * bill list jumps; the other dates are computed once in onCreate.
     */
    private String yesterdayDate, sevenDaysAgoDate, thirtyDaysAgoDate, today, startDate, endDate;

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Sets the initial range: types 0 to 2 end at yesterday, while any other type starts both
        // dates at today and writes them into the picker fields.
        switch (type) {
            case 0:
                mBinding.tvDateDisplay.setText(yesterdayDate);
                startDate = endDate = yesterdayDate;
                break;
            case 1:
                mBinding.tvDateDisplay.setText(sevenDaysAgoDate + "至" + yesterdayDate);
                startDate = sevenDaysAgoDate;
                endDate = yesterdayDate;
                break;
            case 2:
                mBinding.tvDateDisplay.setText(thirtyDaysAgoDate + "至" + yesterdayDate);
                startDate = thirtyDaysAgoDate;
                endDate = yesterdayDate;
                break;
            default:
                endDate = startDate = today;
                mBinding.tvStartDate.setText(startDate);
                mBinding.tvEndDate.setText(endDate);
                break;
        }
        // Only type 3 shows the start and end pickers; every other type shows the fixed range text
        // instead.
        if (type == 3) {
            mBinding.layoutStartAndEndDate.setVisibility(View.VISIBLE);
            mBinding.tvDateDisplay.setVisibility(View.GONE);
        } else {
            mBinding.layoutStartAndEndDate.setVisibility(View.GONE);
            mBinding.tvDateDisplay.setVisibility(View.VISIBLE);
        }
        // One dialog serves both pickers; the tag set before showing it (0 for start, 1 for end)
        // tells setTime which date to change.
        timeSelectDialog = new DateAndTimeSelectDialog(mActivity, false, new DateAndTimeSelectDialog.OnTimeSelectListener() {
            @Override
            public void onSelected(int tag, long time) {
                setTime(tag, time);
            }

            @Override
            public void onCancel(int tag, long time) {
            }
        });
        mBinding.tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current start date is parsed back into a time so the dialog opens on it.
                timeSelectDialog.setData("选择开始时间", 0, TimeUtils.dateStrtoLong(startDate, TimeUtils.YEAR_MONTH_FORMAT_TYPE1));
                timeSelectDialog.show();
            }
        });
        mBinding.tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelectDialog.setData("选择结束时间", 1, TimeUtils.dateStrtoLong(endDate, TimeUtils.YEAR_MONTH_FORMAT_TYPE1));
                timeSelectDialog.show();
            }
        });

        mBinding.layoutOrderFeeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Calculation type 0 opens the per-order bill list for the current range, while the time
        // section below passes 1 for the hourly list.
        mBinding.layoutOrderFeeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaasJumpUtils.toShopDeliveryFeeBillListFragment(mActivity, deliveryId, 0, startDate, endDate);
            }
        });

        mBinding.layoutTimeFeeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaasJumpUtils.toShopDeliveryFeeBillListFragment(mActivity, deliveryId, 1, startDate, endDate);
            }
        });
        // Only for type 3 is the first request started here.
        if (type == 3) {
            onReloadData();
        }
    }

    /**
     * Formats the picked time and applies it. A new start date is applied and reloaded directly. A
     * new end date is kept only if check passes; otherwise the previous end date is restored and
     * nothing reloads.
     */
    private void setTime(int tag, long time) {
        if (tag == 0) {
            //开始时间
            startDate = TimeUtils.getStrDate(time, TimeUtils.YEAR_MONTH_FORMAT_TYPE1);
            mBinding.tvStartDate.setText(startDate);
            onReloadData();
        } else if (tag == 1) {
            //结束时间
            String oldEndDate = endDate;
            endDate = TimeUtils.getStrDate(time, TimeUtils.YEAR_MONTH_FORMAT_TYPE1);
            if (check()) {
                mBinding.tvEndDate.setText(endDate);
                onReloadData();
            } else {
                endDate = oldEndDate;
            }
        }
    }

    private boolean check() {
        // Both dates are compared as times, and equal dates pass, so a start and end on the same
        // day is a valid range.
        if (TimeUtils.dateStrtoLong(startDate, TimeUtils.YEAR_MONTH_DAY_SIMPLE) <= TimeUtils.dateStrtoLong(endDate, TimeUtils.YEAR_MONTH_DAY_SIMPLE)) {
            return true;
        } else {
            AlyToast.showWarningToast("开始时间不能大于结束时间哦");
            return false;
        }
    }

    @Override
    public void onReloadData() {
        // Shows the success layout first, then requests; the results are written into the existing
        // binding.
        showSuccessView();
        requestFeeInfo();
    }

    private void requestFeeInfo() {
        RequestParem requestParem = ReqParamUtils.getShopDeliveryFeeStatistics(startDate, endDate, deliveryId);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<ShopDeliveryFeeBean>(ShopDeliveryFeeBean.class) {
            @Override
            public boolean onSuccess(ShopDeliveryFeeBean shopDeliveryFeeBean) throws Exception {
                // The data is written before the base onSuccess runs, and that method's return
                // value is passed on unchanged.
                setData(shopDeliveryFeeBean);
                return super.onSuccess(shopDeliveryFeeBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure, a toast shows the result message after the base handling finishes.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    private void setData(ShopDeliveryFeeBean shopDeliveryFeeBean) {
        mShopDeliveryFeeBean = shopDeliveryFeeBean;
        // A null body leaves the previous figures on screen.
        if (shopDeliveryFeeBean != null) {
            mBinding.tvOrderCount.setText(mShopDeliveryFeeBean.getDeliveryCount() + "单");
            mBinding.tvOrderAmount.setText("￥" + mShopDeliveryFeeBean.getTotalDeliveryNumFee() + "元");
            mBinding.tvTimeDuration.setText(mShopDeliveryFeeBean.getTotalWorkingHours() + "小时");
            mBinding.tvTimeAmount.setText("￥" + mShopDeliveryFeeBean.getTotalHourFee() + "元");
            SpannableString spannableString = new SpannableString("￥" + shopDeliveryFeeBean.getTotalDeliveryFee());
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
            // Only the first character, the ￥ sign, is shrunk to half size, so the amount itself
            // stands out.
            spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.tvTotalAmount.setText(spannableString);
        }
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected boolean firstShowLoding() {
        // No loading view is shown on first display.
        return false;
    }
}
