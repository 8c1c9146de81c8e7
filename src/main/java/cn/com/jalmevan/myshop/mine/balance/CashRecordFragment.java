/*
 * Shows the user's withdrawal records as a pull-to-refresh, paged list. The paging base class asks
 * getRequestSingle for each page, and CashRecordVm comes from getViewModel.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.mine.bean.CashRecordBean;
import cn.com.jalmevan.myshop.mine.vm.CashRecordVm;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BasePullPageVMFragment;
import cn.zalbetix.base.middle.components.vm.ViewModel;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

import io.reactivex.Single;

/**
 * 提现记录
 */

public class CashRecordFragment extends BasePullPageVMFragment<CashRecordBean> {

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("提现记录");
    }

    @Override
    protected ViewModel getViewModel() {
        return new CashRecordVm();
    }

    /**
     * nt is the page cursor from the base class and is parsed as an int, so a non-numeric value
     * throws NumberFormatException. The request also carries the cached uid, or an empty string,
     * and the fixed values 1 and 20.
     */
    @Override
    protected Single<BaseListBean<CashRecordBean>> getRequestSingle(String nt) {
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        return RetrofitUtils.getJavaWalletService().getWalletToCashRecord("tk=" + MyShopCoreConstant.loginTokenForWallet, userInfoBean == null ? "" : userInfoBean.getUid(),
                1, Integer.parseInt(nt), 20);
    }

    @Override
    protected void initRecyclerView(RecyclerView baseRV) {
        super.initRecyclerView(baseRV);
        // Paints the list background with the light grey given here, behind the record items.
        baseRV.setBackgroundColor(Color.parseColor("#f4f4f4"));
    }
}
