/*
 * Fills the shared experience editor with work-experience data. The base fragment holds mData and
 * the views; this subclass supplies the presenter, the record id used for edit and delete, the
 * start and end times, the field labels and the add and edit titles.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp.work;

import cn.com.jalmevan.ayc.newVersion.jobblog.exp.UcAycBaseEditExpContract;
import cn.com.jalmevan.ayc.newVersion.jobblog.exp.UcAycBaseEditExpFragment;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp.WorkExpInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UADateUtils;

/**
 * 编辑工作经验
 */
public class UcAycEditExpWorkFragment extends UcAycBaseEditExpFragment<WorkExpInfoBean> {

	@Override
	protected UcAycBaseEditExpContract.IPresenter getPresenter() {
		// A new presenter is built on each call, bound to this view and to requestTag so that its
		// network requests carry the fragment's tag.
		return new UcAycEditExpWorkPresenter(this, requestTag);
	}

	@Override
	protected String getEditDelId() {
		// Appending an empty string turns the numeric id into the string the presenter's edit and
		// delete calls expect.
		return mData.getWork_exp_id() + "";
	}

	@Override
	protected long getStartTime() {
		// Falls back to 0 when there is no record in mData; getEndTime does the same.
		return mData != null ?  mData.getStart_time() : 0;
	}

	@Override
	protected long getEndTime() {
		return mData != null ?  mData.getEnd_time() : 0;
	}

	@Override
	public void showInfo(Object bean) {
		tvProName.setText("公司名称");
		tvRole.setText("工作岗位");
		tvContent.setText("工作内容");
		// The labels are set even with no bean, so an empty form still shows the work-experience
		// captions.
		if (bean != null) {
				etProName.setText(mData.getCompany_name());
				etRole.setText(mData.getJob_title());
				mEt.setText(mData.getDesc());
				tvBeginTime.setText(UADateUtils.long2String(mData.getStart_time()));
				tvEndTime.setText(UADateUtils.long2String(mData.getEnd_time()));
		}
	}

	@Override
	protected String centerTitleEdit() {
		return "编辑工作经历";
	}

	@Override
	protected String centerTitleNormal() {
		return "新增工作经历";
	}

}
