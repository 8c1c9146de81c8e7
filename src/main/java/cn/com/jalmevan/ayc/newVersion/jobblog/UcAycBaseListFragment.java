/*
 * Base fragment that shows T items in a vertical RecyclerView. initSuccessView builds the list and
 * an adapter whose convert delegates to convertItem, takes the presenter from the subclass, then
 * calls onReloadData. onReloadData asks that presenter for the list of Constant.userId, and the
 * result returns through showResultList. Subclasses supply the item layout, the item binding and
 * the presenter.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;

import java.util.List;

public abstract class UcAycBaseListFragment<T> extends BaseLodingFragment implements UcAycBaseListContract.IView<T> {
    protected UcAycBaseListContract.IPresenter mPresenter;
    protected RecyclerView mRv;
    protected CommonAdapter<T> mAdapter;
    protected List<T> mDatas;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_base_rv_layout;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with mDatas, which is null unless showResultList already ran; later
        // lists arrive through setDatas.
        mAdapter = getAdaper();
        mRv.setAdapter(mAdapter);

        // onReloadData on the next line needs mPresenter set; before this point it does nothing.
        mPresenter = getPresenter();

        onReloadData();
    }

    protected CommonAdapter<T> getAdaper() {
        return new CommonAdapter<T>(mActivity, getItemLayoutId(), mDatas) {

            @Override
            public void convert(final ViewHolder holder, T t) {
                UcAycBaseListFragment.this.convertItem(holder, t);
            }
        };
    }

    @Override
    public void showResultList(List<T> list) {
        mDatas = list;
        // Before the view is built, the list is only kept in mDatas, and getAdaper hands it to the
        // adapter it creates later.
        if (mAdapter != null) mAdapter.setDatas(mDatas);
    }

    @Override
    public void onReloadData() {
        if (mPresenter != null) {
            mPresenter.getList(Constant.userId);
        }
    }

    @Override
    public void closeSelf() {
        mActivity.onBackPressed();

    }

    protected abstract void convertItem(ViewHolder holder, T t);

    protected abstract int getItemLayoutId();

    protected abstract UcAycBaseListContract.IPresenter getPresenter();

}
