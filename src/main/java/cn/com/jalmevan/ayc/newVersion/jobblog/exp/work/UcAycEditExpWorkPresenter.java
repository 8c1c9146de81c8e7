/*
 * Sends add, edit and delete requests for one work-experience record and drives the view through
 * each request. In every callback set, onStart shows a wait dialog, and onEnd dismisses it and
 * then either closes the view on success or toasts the result message. All three requests carry
 * mTag, which the fragment passes in. The gain argument of add and edit is not put into the
 * request beans.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp.work;

import cn.com.jalmevan.ayc.newVersion.jobblog.exp.UcAycBaseEditExpContract;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp.WorkExpAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp.WorkExpDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp.WorkExpModifyBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class UcAycEditExpWorkPresenter implements UcAycBaseEditExpContract.IPresenter {

	/**
	 * The view callbacks every request's listener reports to.
	 */
	private UcAycBaseEditExpContract.IView mView;
	/**
	 * Request tag given by the fragment and handed to each RequestListner.
	 */
	private String mTag;

	public UcAycEditExpWorkPresenter(UcAycBaseEditExpContract.IView view, String tag) {
		mView = view;
		mTag = tag;
	}

	/**
	 * A new record is attached to the global Constant.JobBlogId; edit and delete instead address
	 * an existing record by editDelId.
	 */
	@Override
	public void add(String companyName, String jobTitle, String desc,
					String gain, long startTime, long endTime) {
		// 新增
		WorkExpDS.addWorkExp(Constant.JobBlogId, new WorkExpAddBean(companyName,
						jobTitle, desc, startTime, endTime),
				new RequestListner<String>(mTag, String.class){
					@Override
					public void onStart() {
						super.onStart();
						mView.showWaitDialog("保存中");
					}

					@Override
					public void onEnd(ResultMessage e) {
						super.onEnd(e);
						mView.dismissWaitDialog();
						// Success closes the screen; on failure the screen stays open and the
						// server's message is shown as a toast.
						if (e.isSuccess()) {
							mView.closeSelf();
						}else {
							mView.toast(e.getMessage());
						}
					}

					// Only defers to the parent; the returned string is not used here, since onEnd
					// decides the outcome.
					@Override
					public boolean onSuccess(String s) throws Exception {
						return super.onSuccess(s);
					}
				});
	}

	/**
	 * Same callback flow as add, but the modify bean is sent for the record named by editDelId.
	 */
	@Override
	public void edit(String editDelId, String companyName, String jobTitle,
					 String desc, String gain, long startTime, long endTime) {
		// 编辑
		WorkExpDS.getUcAycEditWorkExp(
				editDelId,
				new WorkExpModifyBean(companyName, jobTitle, desc, startTime, endTime),
				new RequestListner<String>(mTag, String.class){
					@Override
					public void onStart() {
						super.onStart();
						mView.showWaitDialog("保存中");
					}

					@Override
					public void onEnd(ResultMessage e) {
						super.onEnd(e);
						mView.dismissWaitDialog();
						if (e.isSuccess()) {
							mView.closeSelf();
						}else {
							mView.toast(e.getMessage());
						}
					}

					@Override
					public boolean onSuccess(String s) throws Exception {
						return super.onSuccess(s);
					}
				});
	}

	@Override
	public void del(String editDelId) {
		// Delete sends only the record id and shows a different wait text.
		WorkExpDS.getUcAycDelWorkExp(editDelId,
				new RequestListner<String>(mTag, String.class){
					@Override
					public void onStart() {
						super.onStart();
						mView.showWaitDialog("删除中");
					}

					@Override
					public void onEnd(ResultMessage e) {
						super.onEnd(e);
						mView.dismissWaitDialog();
						if (e.isSuccess()) {
							mView.closeSelf();
						}else {
							mView.toast(e.getMessage());
						}
					}

					@Override
					public boolean onSuccess(String s) throws Exception {
						return super.onSuccess(s);
					}
				});
	}
}
