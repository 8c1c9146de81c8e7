/*
 * Sends add, delete and edit requests for one language entry through LanguageDS and drives the
 * view from each request's lifecycle. All three follow one pattern: onStart shows a wait dialog
 * and onEnd dismisses it. After that, a successful result closes the view and a failed one toasts
 * the result message. Every request carries the tag given at construction.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.Language;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageModifyBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class UcAycLanguageDetailPresenter implements UcAycLanguageDetailContract.IPresenter {
    private UcAycLanguageDetailContract.IView mView;
    /**
     * Request tag passed to every listener, so the requests are tied to the owning fragment's tag.
     */
    private String mTag;

    public UcAycLanguageDetailPresenter(UcAycLanguageDetailContract.IView mView, String mTag) {
        this.mView = mView;
        this.mTag = mTag;
    }


    @Override
    public void add(LanguageAddBean addBean) {
        // Add targets the job blog in Constant.JobBlogId; the new entry has no id yet, so only the
        // bean is sent with it.
        LanguageDS.getUcAycAddLanguage(Constant.JobBlogId, addBean, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("保存中");
            }

            @Override
            public void onEnd(ResultMessage rm) {
                super.onEnd(rm);
                mView.dismissWaitDialog();
                // onEnd handles both outcomes, so the dialog is dismissed before the branch
                // whether or not the request succeeded.
                if (rm.isSuccess()) {
                    mView.closeSelf();
                } else {
                    mView.toast(rm.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String bean) throws Exception {
                // Defers to the base listener; the response body is not read here, and only the
                // success flag is checked in onEnd.
                return super.onSuccess(bean);
            }
        });
    }

    @Override
    public void delete(int language_id) {
        // The int id becomes a string by concatenation, e.g. 42 gives "42".
        LanguageDS.getUcAycDelLanguage(language_id + "", new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("删除中");
            }

            @Override
            public void onEnd(ResultMessage rm) {
                super.onEnd(rm);
                mView.dismissWaitDialog();
                if (rm.isSuccess()) {
                    mView.closeSelf();
                } else {
                    mView.toast(rm.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String bean) throws Exception {
                return super.onSuccess(bean);
            }
        });
    }

    @Override
    public void edit(int language_id, LanguageModifyBean modifyBean) {
        // Edit sends the id as a string, as delete does, together with the modify bean holding the
        // new values.
        LanguageDS.getUcAycEditLanguage(language_id + "", modifyBean, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("保存中");
            }

            @Override
            public void onEnd(ResultMessage rm) {
                super.onEnd(rm);
                mView.dismissWaitDialog();
                if (rm.isSuccess()) {
                    mView.closeSelf();
                } else {
                    mView.toast(rm.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String bean) throws Exception {
                return super.onSuccess(bean);
            }
        });
    }
}
