/*
 * Base list screen that inflates a layout holding one RecyclerView and wires in a CommonAdapter
 * whose item binding is handed to convertItem. It then asks the subclass for a presenter and
 * starts the first load. onReloadData passes Constant.userId to the presenter's getList. The
 * presenter later calls showResultList, which stores the list and pushes it into the adapter.
 */
package cn.com.jalmevan.usercenter.ayc;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;

import java.util.List;

/**
 * 基类，需要重写getItemLayoutId和convertItem
 * 需要更复杂的类，比如multiview，则手动实现基类UcAycBaseListContract.IView
 */
public abstract class UcAycBaseListFragment<T> extends BaseLodingFragment implements UcAycBaseListContract.IView<T> {
    protected RecyclerView mRv;
    protected CommonAdapter<T> mAdapter;
    protected List<T> mDatas;
    protected UcAycBaseListContract.IPresenter mPresenter;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_base_rv_layout;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mRv = findViewById(R.id.rv);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // mDatas is normally still null here, so the adapter starts without data and is filled
        // later through setDatas.
        mRv.setAdapter(mAdapter = getAdaper());
        // The presenter must be set before onReloadData runs, because that method does nothing
        // while mPresenter is null.
        mPresenter = getPresenter();
        onReloadData();
    }

    protected CommonAdapter<T> getAdaper() {
        return new CommonAdapter<T>(mActivity, getItemLayoutId(), mDatas) {
            @Override
            public void convert(ViewHolder holder, T bean) {
                convertItem(holder, bean);
            }
        };
    }

    protected abstract void convertItem(ViewHolder holder, T bean);

    protected abstract int getItemLayoutId();

    protected abstract UcAycBaseListContract.IPresenter getPresenter();

    @Override
    public void showResultList(List<T> list) {
        mDatas = list;
        // Before initSuccessView the adapter does not exist yet, so the list is only kept in
        // mDatas and reaches the adapter when it is built.
        if (mAdapter != null) {
            mAdapter.setDatas(list);
        }
    }

    @Override
    public void onReloadData() {
        if (null != mPresenter) {
            mPresenter.getList(Constant.userId);
        }
    }

    @Override
    public void closeSelf() {
        mActivity.onBackPressed();
    }
}
