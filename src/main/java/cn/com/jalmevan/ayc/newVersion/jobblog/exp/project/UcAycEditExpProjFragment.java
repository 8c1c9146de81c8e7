/*
 * Specialises the shared experience-editing screen for project entries. It supplies a project
 * presenter, reveals the gain field and maps ProjectExpInfoBean fields into the form. It also
 * provides the id, times and titles that the base fragment asks for.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp.project;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.exp.UcAycBaseEditExpContract;
import cn.com.jalmevan.ayc.newVersion.jobblog.exp.UcAycBaseEditExpFragment;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp.ProjectExpInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UADateUtils;

/**
 * 编辑项目经历
 */
public class UcAycEditExpProjFragment extends UcAycBaseEditExpFragment<ProjectExpInfoBean> {
    @Override
    protected UcAycBaseEditExpContract.IPresenter getPresenter() {
        // The presenter gets this fragment as its view and the fragment's requestTag, so its
        // dialogs and results come back here.
        return new UcAycEditExpProjPresenter(this, requestTag);
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        super.initSuccessView(savedInstanceState);
        // The gain row is made visible only after the base setup has run.
        findViewById(R.id.llGain).setVisibility(View.VISIBLE);
    }

    @Override
    protected String getEditDelId() {
        // Turns the project id into text, e.g. id 42 becomes "42".
        return mData.getProject_id() + "";
    }

    @Override
    protected long getStartTime() {
        // Falls back to 0 when no record is loaded, and getEndTime does the same.
        return mData != null ? mData.getStart_time() : 0;
    }

    @Override
    protected long getEndTime() {
        return mData != null ? mData.getEnd_time() : 0;
    }

    @Override
    public void showInfo(Object bean) {
        if (bean != null) {
            etProName.setText(mData.getProject_name());
            etRole.setText(mData.getRole());
            mEt.setText(mData.getDesc());
            tvBeginTime.setText(UADateUtils.long2String(mData.getStart_time()));
            tvEndTime.setText(UADateUtils.long2String(mData.getEnd_time()));
            mEtGain.setText(mData.getGain());
        }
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
    protected String getPageName() {
        return "俺有才-我的简历-编辑项目经历";
    }
}
