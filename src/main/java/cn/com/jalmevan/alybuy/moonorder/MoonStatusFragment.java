/*
 * Fragment hosting the status timeline. getInstance stores the status bean in the arguments,
 * onCreate reads it back, and initView builds a vertical list backed by a MoonStatusAdapter over
 * that bean. setAdapter swaps in an adapter for a new bean and relies on initView having run
 * first, because it uses mRecyclerView.
 */
package cn.com.jalmevan.alybuy.moonorder;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.MoonOrderStatusBean;

public class MoonStatusFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private MoonStatusAdapter mAdapter;
    private MoonOrderStatusBean moonOrderStatusBean;


    public static MoonStatusFragment getInstance(MoonOrderStatusBean infoBean) {
        MoonStatusFragment fragment = new MoonStatusFragment();
        Bundle bundle = new Bundle();
        // The same key is read in onCreate, so both places must stay in step.
        bundle.putParcelable("key-other", infoBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the bean stays null, and the adapter constructor dereferences it
            // in initView, so creation should go through getInstance.
            moonOrderStatusBean = args.getParcelable("key-other");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.breakfast_fragment_orderstatus;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) findViewById(R.id.breakfast_rv_order_status);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false));
        mAdapter = new MoonStatusAdapter(getActivity(), moonOrderStatusBean);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setAdapter(MoonOrderStatusBean moonOrderStatusBean) {
        // A fresh adapter replaces the old one instead of updating its list in place.
        mAdapter = new MoonStatusAdapter(getActivity(), moonOrderStatusBean);
        mRecyclerView.setAdapter(mAdapter);
    }

}
