/*
 * Invite-VIP screen: a pull-to-refresh paged list of the user's invited members, with a header
 * summary above it. initRecyclerView builds one adapter from three view models in order: header
 * InviteVipTopVm, list InviteVipVm and loading footer. Rows do not go through the base item layout
 * and bindItemData. Instead notifyDataSetChanged pushes the base class's dataList into the list
 * view model, and onRefreshComplete hands each refresh response to the header view model.
 */
package cn.com.jalmevan.myshop.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.mine.bean.SubordinateBean;
import cn.com.jalmevan.myshop.mine.vm.InviteVipTopVm;
import cn.com.jalmevan.myshop.mine.vm.InviteVipVm;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.vip.bean.BaseInviteListBean;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullListFragment;
import cn.zalbetix.base.middle.components.vm.LoadingFooterViewModel;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.components.vm.ViewModel;
import cn.zalbetix.base.middle.net.ResultException;

import io.reactivex.Single;

/**
 * 邀请好友开通会员
 */

public class InviteVipFragment extends BasePullListFragment<BaseInviteListBean<SubordinateBean>, SubordinateBean> {


    /**
     * Created at field initialisation so it already exists when initRecyclerView passes it to the
     * adapter as the first section.
     */
    InviteVipTopVm InviteVipTopVm = new InviteVipTopVm();
    private ViewModel viewModel;
    private LoadingFooterViewModel loadingFooterViewModel;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("邀请好友开通会员");
        topBar.setRightTextStr("邀请规则");
        // The right-hand "邀请规则" text opens the invite rules dialog through the fragment manager.
        topBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteRulesDialogFrament.newInstance().show(mFragmentManager, "InviteRulesDialogFrament");
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return 0;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void bindItemData(CommonViewHolder<SubordinateBean> holder, int position, SubordinateBean subordinateBean) {

    }

    protected RecyclerViewAdapter createAdapter(ViewModel viewModel, LoadingFooterViewModel loadingFooterViewModel) {
        return new RecyclerViewAdapter(InviteVipTopVm, viewModel, loadingFooterViewModel);
    }

    /**
     * The null check covers calls made before initRecyclerView has created the list view model;
     * afterwards each call replaces its data with the current dataList.
     */
    @Override
    protected void notifyDataSetChanged() {
        if (viewModel != null) {
            viewModel.setDataList(dataList);
        }
    }

    /**
     * Does not call super: the base list setup is replaced by the three-section adapter, and the
     * footer view model wraps the base class's getFooter view.
     */
    @Override
    protected void initRecyclerView(RecyclerView baseRV) {
        baseRV.setLayoutManager(getLayoutManager());
        loadingFooterViewModel = new LoadingFooterViewModel(getFooter());
        viewModel = new InviteVipVm();
        baseRV.setAdapter(createAdapter(viewModel, loadingFooterViewModel));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected boolean showSuccessWithNoData() {
        // Tells the base class to treat a response with no rows as success rather than as the
        // empty state.
        return true;
    }

    @Override
    protected Single<BaseInviteListBean<SubordinateBean>> getRequestSingle(String nt) {
        // Uses the token secret, unlike the login token sent to the order service, together with
        // the cursor nt and the value 10.
        return RetrofitUtils.getPhpMerchantService().myAward(MyShopCoreConstant.loginTokenSecret, nt, 10);
    }

    @Override
    protected void loadSuccess(BaseInviteListBean<SubordinateBean> subordinateBeanBaseInviteListBean) {
        super.loadSuccess(subordinateBeanBaseInviteListBean);
    }

    @Override
    protected void loadEmpty() {
        super.loadEmpty();
    }

    @Override
    protected void onRefreshComplete(BaseInviteListBean<SubordinateBean> subordinateBeanBaseInviteListBean, ResultException e) {
        // After the base handling, the header view model receives the whole refresh response, even
        // when e is set.
        super.onRefreshComplete(subordinateBeanBaseInviteListBean, e);
        InviteVipTopVm.setData(subordinateBeanBaseInviteListBean);
    }
}
