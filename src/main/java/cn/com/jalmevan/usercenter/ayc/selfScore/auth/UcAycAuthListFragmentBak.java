/*
 * Lists qualification records on UcAycBaseListFragment, which takes its presenter from
 * getPresenter and its row layout and binding from the overrides here. After the base setup, a row
 * tap opens the detail screen in mode 1 with that record, and long presses return false. The
 * toolbar matches UcAycAuthListFragment: back, a title, and an add button that opens the detail
 * screen in mode 0.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.auth;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.usercenter.ayc.UcAycBaseListContract;
import cn.com.jalmevan.usercenter.ayc.UcAycBaseListFragment;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationInfoBean;
import cn.com.jalmevan.utils.JumpUtils;

public class UcAycAuthListFragmentBak extends UcAycBaseListFragment<QualificationInfoBean> {
    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Runs the base setup first, then attaches the tap listener to mAdapter.
        super.initSuccessView(savedInstanceState);
        mAdapter.setOnItemClickListener(new OnItemClickListener<QualificationInfoBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, QualificationInfoBean qualificationInfoBean, int position) {
                JumpUtils.toUcAycAuthDetailActivity(mActivity, 1, qualificationInfoBean);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, QualificationInfoBean qualificationInfoBean, int position) {
                // Long presses take no action here and return false.
                return false;
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.uc_ayc_item_auth;
    }

    @Override
    protected void convertItem(ViewHolder holder, QualificationInfoBean qualificationInfoBean) {
        // Each row shows only the record's name, as in UcAycAuthListFragment.
        holder.setText(R.id.tvName, qualificationInfoBean.getName());
    }

    @Override
    protected UcAycBaseListContract.IPresenter getPresenter() {
        // Each call builds a new presenter with this view and the base fragment's requestTag.
        return new UcAycAuthListPresenter(this, requestTag);
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "资格认证", null);
            topBanner.setRight(null, "添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toUcAycAuthDetailActivity(mActivity, 0, null);
                }
            });
        }
    }
}
