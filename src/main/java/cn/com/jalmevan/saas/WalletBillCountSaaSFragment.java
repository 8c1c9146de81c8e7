/*
 * Shows the deliveryman's income for today, the week, the month and the year, and offers a detail
 * button that opens the fee statistics screen. A reload fires two independent requests: one fills
 * the four income fields, and the other caches the deliveryman info whose delivery id the detail
 * button needs. Only the income request ends the pull-to-refresh, so that state does not wait for
 * the info request.
 */
package cn.com.jalmevan.saas;

import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.saas.model.BillCountBean;
import cn.com.jalmevan.server.bean.DeliverInfoBean;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class WalletBillCountSaaSFragment extends BasePullAnyViewFragment {
    private TextView tvTodayIncome;
    private TextView tvweekIncome;
    private TextView tvMonthIncome;
    private TextView tvYearIncome;
    /**
     * Null until loadInfo succeeds; the detail button checks it before use.
     */
    private DeliverInfoBean mDeliverInfoBean;

    @Override
    protected int getLayoutById() {
        return R.layout.wallet_fragment_bill_count_saas;
    }


    @Override
    protected void initView() {
        tvTodayIncome = (TextView) findViewById(R.id.tv_today_income);
        tvweekIncome = (TextView) findViewById(R.id.tv_week_income);
        tvMonthIncome = (TextView) findViewById(R.id.tv_month_income);
        tvYearIncome = (TextView) findViewById(R.id.tv_year_income);
        // The income fields must be found here before any income response arrives, since the
        // success callback writes straight into them.
        scrollView.setBackgroundColor(getResources().getColor(R.color.app_main_gray));
    }


    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "送单收益", null);

            topBanner.setRight(null, "明细", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing bean or a delivery id of 0 counts as not yet loaded. The user gets
                    // a toast and both requests are sent again, so a later tap can succeed.
                    if (mDeliverInfoBean == null || mDeliverInfoBean.getDeliveryId() == 0) {
                        AlyToast.show("获取配送员信息失败");
                        WalletBillCountSaaSFragment.this.onReloadData();
                        return;
                    }
                    // Only the delivery id is passed on, and the statistics screen fetches its own
                    // deliveryman info again.
                    SaasJumpUtils.toShopDeliveryFeeStatisticsMainFragment(WalletBillCountSaaSFragment.this.getActivity(),mDeliverInfoBean.getDeliveryId());
                }
            });
        }
    }

    @Override
    public void onReloadData() {
        // The two requests run side by side, with no order between them.
        requestBillCount();
        loadInfo();
    }

    //请求金额信息
    private void requestBillCount() {
        request(ReqParamUtils.getSaasDeliveryIncome(), new TagRequestListner<BillCountBean>(BillCountBean.class) {
            @Override
            public boolean onSuccess(BillCountBean walletBillCount) throws Exception {
                // The values go into the fields exactly as the bean returns them, with no
                // formatting here.
                tvTodayIncome.setText(walletBillCount.getTodayIncome());
                tvweekIncome.setText(walletBillCount.getWeekIncome());
                tvMonthIncome.setText(walletBillCount.getMonthIncome());
                tvYearIncome.setText(walletBillCount.getYearIncome());
                return super.onSuccess(walletBillCount);
            }


            @Override
            public void onEnd(ResultMessage str) {
                super.onEnd(str);
                // This runs on every end, success or failure, so pull loading is finished either
                // way.
                onLoadFinish();
            }
        });
    }

    private void loadInfo() {
        RequestParem deliverymanInfo = ReqParamUtils.getDeliverymanInfo();
        // This uses a plain RequestListner rather than the tag listener, so this request never
        // calls onLoadFinish.
        IonNetInterface.get().doRequest(deliverymanInfo, new RequestListner<DeliverInfoBean>(DeliverInfoBean.class) {
            @Override
            public boolean onSuccess(final DeliverInfoBean deliverInfoBean) throws Exception {
                mDeliverInfoBean = deliverInfoBean;
                return super.onSuccess(deliverInfoBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // A failed load only shows the message; mDeliverInfoBean keeps its earlier value.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "钱包-saas账单统计";
    }
}
