/*
 * Shows a pull-to-refresh, paged list of wheat-ear records under a header view model that displays
 * the user's account. Each page request fetches the records for the given page number and also
 * reloads the account, and an explicit refresh reloads the account as well, so the header and the
 * stored account bean follow the list. The last account bean received is handed back to the
 * calling screen when the left top-bar button closes it.
 */
package cn.com.jalmevan.myshop.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.mine.bean.MyWheatEarsBean;
import cn.com.jalmevan.myshop.mine.bean.WheatEarsBean;
import cn.com.jalmevan.myshop.mine.vm.MyWheatEarsTopVm;
import cn.com.jalmevan.myshop.mine.vm.MyWheatEarsVm;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BasePullPageVMFragment;
import cn.zalbetix.base.middle.components.vm.LoadingFooterViewModel;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.components.vm.ViewModel;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class MyWheatEarsFragment extends BasePullPageVMFragment<WheatEarsBean> {

    private MyWheatEarsTopVm myWheatEarsTopVm = new MyWheatEarsTopVm();
    private MyWheatEarsBean myWheatEarsBean;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("我的麦穗").setRightTextStr("帮助说明").setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right top-bar button opens the in-app web page for the code "JFSM", titled
                // with the help label.
                JumpUtils.toMyWebview(mActivity,"JFSM","帮助说明");

            }
        }).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // If no account load has succeeded yet, myWheatEarsBean is still null and the
                // extra carries null.
                intent.putExtra("myWheatEarsBean", myWheatEarsBean);
                finishAllWithResult(Activity.RESULT_OK, intent);
            }
        });
    }

    @Override
    protected ViewModel getViewModel() {
        return new MyWheatEarsVm();
    }

    @Override
    protected RecyclerViewAdapter createAdapter(ViewModel firstVm, LoadingFooterViewModel loadingFooterViewModel) {
        // The header model is placed before the list model, and the loading footer model passed in
        // is not added to this adapter.
        return new RecyclerViewAdapter(myWheatEarsTopVm, firstVm);
    }

    @Override
    protected void onRefreshComplete(BaseListBean<WheatEarsBean> data, ResultException e) {
        super.onRefreshComplete(data, e);
    }

    @Override
    protected Single<BaseListBean<WheatEarsBean>> getRequestSingle(String pageNo) {
        BaseListBean<WheatEarsBean> wheatEarsBeanBaseListBean = new BaseListBean<>();
        List<WheatEarsBean> datas = new ArrayList<>();
        for (int i= 0;i<10;i++){
            datas.add(new WheatEarsBean());
        }
        wheatEarsBeanBaseListBean.setList(datas);
        wheatEarsBeanBaseListBean.setTotal(1);
        wheatEarsBeanBaseListBean.setPageSize(1);
        wheatEarsBeanBaseListBean.setPageNo(1);

        loadAccount();
        // Both requests use the same login token; the account call runs on its own and does not
        // delay or affect the returned records Single.
        return RetrofitUtils.getJavaOrderService().records(MyShopCoreConstant.loginToken, pageNo);
    }

    @Override
    public void refresh() {
        super.refresh();
        loadAccount();
    }

    private void loadAccount() {
        // The request is bound to the fragment lifecycle; on failure nothing is assigned, so the
        // header and the returned bean keep the previous account data.
        RetrofitUtils.getJavaOrderService().account(MyShopCoreConstant.loginToken).compose(toBindLifecycle()).subscribe(new BaseEndSingleObserver<MyWheatEarsBean>() {
            @Override
            public void onEnd(boolean success, MyWheatEarsBean o, ResultException exception) {
                if (success) {
                    myWheatEarsBean = o;
                    myWheatEarsTopVm.setData(o);
                }
            }
        });
    }

    @Override
    protected boolean showSuccessWithNoData() {
        return true;
    }


}
