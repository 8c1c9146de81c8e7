/*
 * Lists the progress steps of an after-sale service order that was handed in as a serialized
 * detail bean under "key-bean". Each row shows a step's key in the status view and its value in
 * the time view. The layout manager is set when the view is inflated, and the adapter is set only
 * when the bean is present, so a missing bean leaves the list empty.
 */
package cn.com.telsalia.transaction.refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.telsalia.base.BaseBindingFragment;
import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.databinding.FragmentOrderAftermarketProgressBinding;
import cn.com.telsalia.transaction.model.AfterMarketDetailBean;
import cn.com.telsalia.transaction.model.StepTypesBean;

public class OrderAfterMarketProgressFragment extends BaseBindingFragment {

    FragmentOrderAftermarketProgressBinding mBinding;

    private AfterMarketDetailBean mAfterMarketDetailBean;

    private CommonAdapter commonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean is read in onCreate, before either initView runs, so initView can already check
        // it for null.
        mAfterMarketDetailBean = (AfterMarketDetailBean) bundle.getSerializable("key-bean");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("进度详情");
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected View initView(LayoutInflater lif, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater,
                R.layout.fragment_order_aftermarket_progress, container, false);
        // The layout manager is attached while the view is inflated, before any adapter exists.
        mBinding.yjjRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (mAfterMarketDetailBean != null) {

            mBinding.yjjRecyclerView.setAdapter(
                    commonAdapter = new CommonAdapter<StepTypesBean>(mActivity,
                            R.layout.item_aftermarket_progress_child,
                            mAfterMarketDetailBean.getStepTypesReverse()) {
                        @Override
                        public void convert(ViewHolder holder, StepTypesBean o) {
                            // The step's key goes into the status text and its value into the time
                            // text, the same pairing the detail screen uses for its title and
                            // content.
                            holder.setText(R.id.yjj_statusTV, o.getKey());
                            holder.setText(R.id.yjj_timeTV, o.getValue());
                        }
                    }
            );

        }
    }

}
