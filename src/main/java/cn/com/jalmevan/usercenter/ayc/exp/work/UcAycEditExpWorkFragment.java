/*
 * Fills the shared experience editor with work-experience data: it supplies its own presenter, the
 * titles for edit and add modes, the record's id and times, and the work-specific field labels and
 * values. The base fragment holds the current record in mData, which every getter here reads; the
 * time getters fall back to 0 when no record is set.
 */
package cn.com.jalmevan.usercenter.ayc.exp.work;

import cn.com.jalmevan.usercenter.ayc.exp.UcAycBaseEditExpContract;
import cn.com.jalmevan.usercenter.ayc.exp.UcAycBaseEditExpFragment;
import cn.com.jalmevan.usercenter.ayc.model.workExp.WorkExpInfoBean;
import cn.com.jalmevan.usercenter.ayc.utils.UADateUtils;

public class UcAycEditExpWorkFragment extends UcAycBaseEditExpFragment<WorkExpInfoBean> {
    @Override
    protected UcAycBaseEditExpContract.IPresenter getPresenter() {
        return new UcAycEditExpWorkPresenter(this, requestTag);
    }

    @Override
    protected String getEditDelId() {
        // Concatenating with "" turns the numeric id into a string, e.g. 42 becomes "42".
        return mData.getWork_exp_id() + "";
    }

    @Override
    protected String centerTitleEdit() {
        return "编辑工作经历";
    }

    @Override
    protected String centerTitleNormal() {
        return "新增工作经历";
    }

    @Override
    protected long getStartTime() {
        return mData != null ? mData.getStart_time() : 0;
    }

    @Override
    protected long getEndTime() {
        return mData != null ? mData.getEnd_time() : 0;
    }

    @Override
    public void showInfo(Object bean) {
        tvProName.setText("公司名称");
        tvRole.setText("工作岗位");
        tvContent.setText("工作内容");

        // The argument is only checked for null; the field values themselves are read from mData.
        if (bean != null) {
            etProName.setText(mData.getCompany_name());
            etRole.setText(mData.getJob_title());
            mEt.setText(mData.getDesc());
            tvBeginTime.setText(UADateUtils.long2String(mData.getStart_time()));
            tvEndTime.setText(UADateUtils.long2String(mData.getEnd_time()));
        }
    }
}
