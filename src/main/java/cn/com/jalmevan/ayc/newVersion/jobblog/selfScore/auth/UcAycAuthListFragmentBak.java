/*
 * An alternative qualification list built on UcAycBaseListFragment. Its items are supplied through
 * UcAycAuthListPresenter, whose getData returns QualificationInfoBean.faker(). It shows each
 * record's name and opens the detail page in edit mode on tap and in add mode from the toolbar,
 * using the literal type values 1 and 0. It does not override onActivityResult, so this class adds
 * no reload when the detail page returns.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.auth;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.UcAycBaseListContract;
import cn.com.jalmevan.ayc.newVersion.jobblog.UcAycBaseListFragment;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationInfoBean;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.JumpUtils;

/**
 * 资格认证
 */
public class UcAycAuthListFragmentBak extends UcAycBaseListFragment<QualificationInfoBean> {
    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        super.initSuccessView(savedInstanceState);
        // mAdapter is used only after super.initSuccessView has run.
        mAdapter.setOnItemClickListener(new OnItemClickListener<QualificationInfoBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, QualificationInfoBean data, int position) {
                // 1：编辑
                JumpUtils.toUcAycAuthDetailActivity(mActivity, 1, data);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, QualificationInfoBean data, int position) {
                // Returns false, so a long press is left unhandled.
                return false;
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.uc_ayc_item_auth;
    }

    @Override
    protected void convertItem(ViewHolder holder, QualificationInfoBean data) {
        holder.setText(R.id.tvName, data.getName());
    }

    @Override
    protected UcAycBaseListContract.IPresenter getPresenter() {
        // Each call builds a new presenter bound to this view and requestTag.
        return new UcAycAuthListPresenter(this, requestTag);
    }


    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "资格认证", null);
            topBanner.setRight(null, "添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 0：新增
                    JumpUtils.toUcAycAuthDetailActivity(mActivity, 0, null);
                }
            });
        }
    }



}
