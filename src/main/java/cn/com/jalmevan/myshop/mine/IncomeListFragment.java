/*
 * Paged, pull-to-refresh list of the user's profit records, filtered by the status integer passed
 * in the fragment arguments. onCreate stores status, and the title and every page request then
 * read it. The base class calls getRequestSingle with a cursor string nt for each page and renders
 * items through IncomeVm.
 */
package cn.com.jalmevan.myshop.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.SettleProfitBean;
import cn.com.jalmevan.myshop.mine.vm.IncomeVm;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BasePullPageVMFragment;
import cn.zalbetix.base.middle.components.vm.ViewModel;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

import io.reactivex.Single;

public class IncomeListFragment extends BasePullPageVMFragment<SettleProfitBean> {

    /**
     * 101 selects unsettled income and 201 settled income; with no arguments it stays 0, no title
     * is set and 0 is sent as the status.
     */
    private int status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        if (101 == status) {
            topBar.setCenterTextStr("未结算收入");
        } else if (201 == status) {
            topBar.setCenterTextStr("已结算收入");
        }
    }

    @Override
    protected void initRecyclerView(RecyclerView baseRV) {
        super.initRecyclerView(baseRV);
        baseRV.setBackgroundResource(R.color.gray_f5f5f5);
    }

    @Override
    protected ViewModel getViewModel() {
        return new IncomeVm();
    }

    @Override
    protected Single<BaseListBean<SettleProfitBean>> getRequestSingle(String nt) {
        // Each page request carries the login token, the status filter and the cursor nt supplied
        // by the base class.
        return RetrofitUtils.getJavaOrderService()
                .profitList(MyShopCoreConstant.loginToken, status, nt);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Replaces the hint view's empty state with this module's standard no-data layout.
        hintView.setNoDataViewById(R.layout.myshop_view_normal_no_data);
    }
}
