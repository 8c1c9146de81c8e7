/*
 * Shows the status history of an order in a vertical RecyclerView through
 * BreakfastOrderStatusAdapter. getInstance puts the bean in the arguments, onCreate reads it back,
 * and initView builds the list from it. setAdapter swaps in a new bean after the view exists.
 */
package cn.com.jalmevan.star.order;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.adapter.BreakfastOrderStatusAdapter;
import cn.com.jalmevan.alybuy.breakfast.bean.OrderDetailInfoBean;
import cn.com.jalmevan.base.BaseFragment;

public class StartStatusFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private BreakfastOrderStatusAdapter mAdapter;
    private OrderDetailInfoBean mOrderDetailInfoBean;

    public static StartStatusFragment getInstance(OrderDetailInfoBean orderDetailInfoBean) {
        StartStatusFragment statusFragment = new StartStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-other", orderDetailInfoBean);
        statusFragment.setArguments(bundle);
        return statusFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Without arguments the bean stays null and is passed to the adapter as is.
            mOrderDetailInfoBean = bundle.getParcelable("key-other");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.breakfast_fragment_orderstatus;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.breakfast_rv_order_status);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new BreakfastOrderStatusAdapter(getActivity(),mOrderDetailInfoBean);
        mRecyclerView.setAdapter(mAdapter);
    }



    /**
     * Needs initView to have run, since mRecyclerView is assigned there. It does not update
     * mOrderDetailInfoBean, so a later initView would rebuild the list from the original bean.
     */
    public void setAdapter(OrderDetailInfoBean orderDetailInfoBean){
        mAdapter = new BreakfastOrderStatusAdapter(getActivity(),orderDetailInfoBean);
        mRecyclerView.setAdapter(mAdapter);
    }

}
