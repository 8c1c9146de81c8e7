/*
 * Edit screen for one project-experience entry, built on the shared experience edit fragment. It
 * adds a gain field, supplies the titles, id and dates the base needs, and fills the inputs from
 * mData when an existing entry is shown.
 */
package cn.com.jalmevan.usercenter.ayc.exp.project;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.usercenter.ayc.exp.UcAycBaseEditExpContract;
import cn.com.jalmevan.usercenter.ayc.exp.UcAycBaseEditExpFragment;
import cn.com.jalmevan.usercenter.ayc.model.projectExp.ProjectExpInfoBean;
import cn.com.jalmevan.usercenter.ayc.utils.UADateUtils;

/**
 * 项目经历
 */
public class UcAycEditExpProjFragment extends UcAycBaseEditExpFragment<ProjectExpInfoBean> {

    @Override
    protected UcAycBaseEditExpContract.IPresenter getPresenter() {
        // The presenter gets this view and the requestTag, so its requests are tagged with this
        // screen.
        return new UcAycEditExpProjPresenter(this, requestTag);
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        super.initSuccessView(savedInstanceState);
        // The gain row is shown only on the project screen, after the base view has been set up.
        findViewById(R.id.llGain).setVisibility(View.VISIBLE);
    }

    @Override
    protected String getEditDelId() {
        // mData is read without a null check, so this is valid only when editing an existing
        // entry. String concatenation turns the numeric project id into text.
        return "" + mData.getProject_id();
    }

    @Override
    protected String centerTitleEdit() {
        return "编辑项目经历";
    }

    @Override
    protected String centerTitleNormal() {
        return "新增项目经历";
    }

    @Override
    protected long getStartTime() {
        // When there is no entry, as when adding a new one, this returns 0.
        return mData ==null?0:mData.getStart_time();
    }

    @Override
    protected long getEndTime() {
        return mData ==null?0:mData.getEnd_time();
    }

    @Override
    public void showInfo(Object bean) {
        // Only the argument is checked for null, but every value shown is read from mData.
        if(bean!=null){
            etProName.setText(mData.getProject_name());
            etRole.setText(  mData.getRole());
            mEt.setText(  mData.getDesc());
            tvBeginTime.setText(UADateUtils.long2String( mData.getStart_time()));
            tvEndTime.setText(UADateUtils.long2String( mData.getEnd_time()));
            mEtGain.setText(  mData.getGain());
        }
    }
}
