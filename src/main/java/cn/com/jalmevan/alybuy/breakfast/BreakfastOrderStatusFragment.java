/*
 * Shows an order's status list in a vertical RecyclerView. The order bean is stored in the
 * fragment's arguments by getInstance, read back in onCreate, and handed to
 * BreakfastOrderStatusAdapter when initView builds the list. setAdapter swaps in a new adapter for
 * a newer order bean.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.adapter.BreakfastOrderStatusAdapter;
import cn.com.jalmevan.alybuy.breakfast.bean.OrderDetailInfoBean;
import cn.com.jalmevan.base.BaseFragment;

public class BreakfastOrderStatusFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private BreakfastOrderStatusAdapter mAdapter;
    private OrderDetailInfoBean mOrderDetailInfoBean;

    /**
     * Creates the fragment through arguments rather than a constructor parameter, so onCreate can
     * read the bean back under the same "key-other" key.
     */
    public static BreakfastOrderStatusFragment getInstance(OrderDetailInfoBean orderDetailInfoBean) {
        BreakfastOrderStatusFragment fragment = new BreakfastOrderStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-other", orderDetailInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            // If the arguments are missing, mOrderDetailInfoBean stays null and the adapter built
            // in initView receives null.
            mOrderDetailInfoBean = extras.getParcelable("key-other");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.breakfast_fragment_orderstatus;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mRecyclerView = (RecyclerView) findViewById(R.id.breakfast_rv_order_status);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        mAdapter = new BreakfastOrderStatusAdapter(getActivity(),mOrderDetailInfoBean);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * mRecyclerView is only assigned in initView, so call this only after initView has run.
     * Otherwise mRecyclerView is still null when setAdapter is called on it.
     */
    public void setAdapter(OrderDetailInfoBean mOrderDetailInfoBean) {
        mAdapter = new BreakfastOrderStatusAdapter(getActivity(),mOrderDetailInfoBean);
        mRecyclerView.setAdapter(mAdapter);
    }
}
