/*
 * Turns add, edit and delete actions on an education-experience record into EduExpDS requests and
 * reports each outcome to the view. Each method builds a RequestListner tagged with mTag. Its
 * onStart shows a wait dialog, and its onEnd dismisses that dialog, then either closes the view on
 * success or toasts the returned message on failure. The view and tag are fixed at construction
 * and shared by all three requests.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp.edu;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpModifyBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class UcAycEditExpEduPresenter implements UcAycEditExpEduContract.IPresenter{

    /**
     * Receives every dialog, close and toast call for the presenter's whole lifetime.
     */
    private UcAycEditExpEduContract.IView mView;
    /**
     * Passed unchanged into every RequestListner this presenter creates.
     */
    private String mTag;

    public UcAycEditExpEduPresenter(UcAycEditExpEduContract.IView view, String tag) {
        this.mView = view;
        this.mTag = tag;
    }


    @Override
    public void add(EduExpAddBean eduExpAddBean) {
        // New records are filed under the global Constant.JobBlogId, while edit and delete address
        // a record by its own id instead.
        EduExpDS.getUcAycAddEduExp(Constant.JobBlogId,eduExpAddBean, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("保存中");
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();
                if (e.isSuccess()){
                    mView.closeSelf();
                }else {
                    mView.toast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void edit(String id, EduExpModifyBean eduExpModifyBean) {
        EduExpDS.getUcAycEditEduExp(id,eduExpModifyBean, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("保存中");
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();
                if (e.isSuccess()){
                    mView.closeSelf();
                }else {
                    mView.toast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void del(String id) {
        // Deletion uses the same close-on-success flow and differs only in its progress text.
        EduExpDS.getUcAycDelEduExp(id, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("删除中");
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();
                if (e.isSuccess()){
                    mView.closeSelf();
                }else {
                    mView.toast(e.getMessage());
                }
            }
        });
    }
}
