/*
 * Lists order income records for one status code as a paged, pull-to-refresh tab. newInstance
 * stores the status in the arguments, and onCreate reads it back. getRequestSingle sends the
 * status, the user's uid, the login token and the page number for each page. Rows come from
 * OrderIncomeListAdapter, supplied by getAdapter.
 */
package cn.com.jalmevan.myshop.vip;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.vip.bean.OrderIncomeBean;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullPageFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

import io.reactivex.Single;

public class OrderIncomeChildFragment extends BasePullPageFragment<OrderIncomeBean> {
    private int orderStatus;
    @Override
    protected int getItemLayoutId(int itemType) {
        return 0;
    }

    /**
     * The status is stored in the arguments bundle rather than a field, so it comes back in
     * onCreate.
     */
    public static OrderIncomeChildFragment newInstance(int orderStatus){

        OrderIncomeChildFragment fragment = new OrderIncomeChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus",orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to 0 when absent, the same code OrderIncomeFragment gives its first tab.
        orderStatus = bundle.getInt("orderStatus",0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        TextView tv = hintView.setNoDataViewById(R.layout.myshop_view_normal_no_data)
                              .findViewById(R.id.tv_no_data_hint);
    }

    @Override
    protected void initRecyclerView(RecyclerView baseRV) {
        super.initRecyclerView(baseRV);
        // Sets a gray background on the list behind the items.
        baseRV.setBackgroundResource(R.color.gray_f5f5f5);
    }

    @Override
    protected void bindItemData(CommonViewHolder<OrderIncomeBean> holder, int position, OrderIncomeBean bean) {

    }

    @Override
    protected CommonAdapter<OrderIncomeBean> getAdapter() {
        return new OrderIncomeListAdapter(mActivity);
    }

    @Override
    protected Single<BaseListBean<OrderIncomeBean>> getRequestSingle(String nt) {
        // When no user info is stored, the uid is sent as an empty string instead of failing.
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();

        // nt goes through Integer.parseInt, so it must be a decimal integer string; anything else
        // throws NumberFormatException before a request is made.
        return  RetrofitUtils.getJavaOrderService().getMyOrderIncomeList(orderStatus,userInfoBean == null ? "" : userInfoBean.getUid(),MyShopCoreConstant.loginToken,Integer.parseInt(nt));
    }
}
