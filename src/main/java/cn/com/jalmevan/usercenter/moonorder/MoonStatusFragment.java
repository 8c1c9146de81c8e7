/*
 * Shows one order-status record in a vertical list. The static factory packs the record into the
 * fragment arguments, onCreate reads it back, and initView builds the list view and its adapter
 * from it. setAdapter later swaps in an adapter for another record; it uses mRecyclerView, so it
 * needs initView to have run first.
 */
package cn.com.jalmevan.usercenter.moonorder;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.MoonOrderStatusBean;

public class MoonStatusFragment extends BaseFragment {
    private MoonOrderStatusBean moonOrderStatusBean;
    private RecyclerView mRecyclerView;
    private MoonStatusAdapter mAdapter;


    public static MoonStatusFragment getInstance(MoonOrderStatusBean infoBean) {
        MoonStatusFragment fragment = new MoonStatusFragment();
        Bundle bundle = new Bundle();
        // The same "key-other" key is read in onCreate; if the two keys differ, the record comes
        // back null.
        bundle.putParcelable("key-other", infoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the record stays null and is passed to the adapter as null.
        if (bundle != null) {
            moonOrderStatusBean = bundle.getParcelable("key-other");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.breakfast_fragment_orderstatus;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) findViewById(R.id.breakfast_rv_order_status);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new MoonStatusAdapter(getActivity(), moonOrderStatusBean);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setAdapter(MoonOrderStatusBean moonOrderStatusBean) {
        // Replaces the adapter wholesale with one built from the given record; the record field
        // from the arguments is left unchanged.
        mAdapter = new MoonStatusAdapter(getActivity(), moonOrderStatusBean);
        mRecyclerView.setAdapter(mAdapter);
    }
}
