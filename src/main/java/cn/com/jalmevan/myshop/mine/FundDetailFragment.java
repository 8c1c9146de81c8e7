/*
 * Shows the logged-in user's withdrawable balance, unsettled profit and settled profit, and sends
 * taps to an income list or a rules page. initView makes this fragment the layout's click handler
 * and then fires one profit request, whose response fills three text views. Tapping the settled or
 * unsettled figure opens IncomeListFragment with the status code that fragment turns into its
 * title and request filter.
 */
package cn.com.jalmevan.myshop.mine;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentFundDetailBinding;
import cn.com.jalmevan.myshop.mine.bean.ProfitBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintDBFragment;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;

public class FundDetailFragment extends BaseHintDBFragment<MyshopFragmentFundDetailBinding> implements View.OnClickListener {

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);

        topBar.setCenterTextStr("资金明细");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_fund_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The layout's click bindings forward to onClick below, so the view ids checked there must
        // match the views the layout binds.
        binding.setOnClick(this);

        loadProfit();
    }

    private void loadProfit() {
        // The request goes through toBindLifecycle so its result is tied to this fragment's
        // lifecycle; when success is false the three text views keep their layout defaults.
        RetrofitUtils.getJavaOrderService()
                .getProfit(MyShopCoreConstant.loginToken)
                .compose(toBindLifecycle()).subscribe(new BaseEndSingleObserver<ProfitBean>() {
            @Override
            public void onEnd(boolean success, ProfitBean profitBean, ResultException e) {
                if (success) {
                    // toPlainString prints the amount without an exponent, so a value such as 1E+2
                    // shows as ¥100.
                    binding.tvToCashValue.setText("¥" + profitBean.getWithdrawBalance().toPlainString());
                    binding.tvUnSettlementValue.setText("¥" + profitBean.getUnsettledProfit().toPlainString());
                    binding.tvSettlementedValue.setText("¥" + profitBean.getSettledProfit().toPlainString());

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 201 opens the settled list and 101 the unsettled list; IncomeListFragment sends this
        // same value as the request status.
        if (id == R.id.tvSettlementedValue) {
            JumpUtils.toIncomeListFragment(mActivity, 201);
        } else if (id == R.id.tvUnSettlementValue) {
            JumpUtils.toIncomeListFragment(mActivity, 101);
        } else if (id == R.id.tv_rules) {
            JumpUtils.toMyWebview(mActivity, "SYJDGZ", "收入结算规则");
        }
    }
}
