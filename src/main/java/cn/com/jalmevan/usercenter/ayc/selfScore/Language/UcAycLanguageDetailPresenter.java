/*
 * Sends add, delete and edit requests for a language entry through LanguageDS, each with a
 * RequestListner tagged by the view's tag. The three callbacks follow one pattern: onStart shows a
 * wait dialog, and onEnd always dismisses it, then closes the view on success or toasts the result
 * message on failure. The response body is a String and onSuccess only defers to the base
 * listener, so only the success flag drives the outcome.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.Language;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageAddBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageDS;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageModifyBean;

public class UcAycLanguageDetailPresenter implements UcAycLanguageDetailContract.IPresenter {

    private UcAycLanguageDetailContract.IView mView;
    /**
     * Request tag from the fragment, given to every listener this presenter creates.
     */
    private String mTag;

    public UcAycLanguageDetailPresenter(UcAycLanguageDetailContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void add(LanguageAddBean addBean) {
        // Add is scoped by Constant.JobBlogId rather than by an entry id.
        LanguageDS.getUcAycAddLanguage(Constant.JobBlogId, addBean, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("保存中");
            }

            @Override
            public void onEnd(ResultMessage e) {
                // onEnd runs for success and failure alike, so the dialog is dismissed either way
                // before branching.
                super.onEnd(e);
                mView.dismissWaitDialog();
                if (e.isSuccess()) {
                    mView.closeSelf();
                } else {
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
    public void delete(int language_id) {
        // The int id is sent as its decimal string, so 17 becomes "17".
        LanguageDS.getUcAycDelLanguage(language_id + "", new RequestListner<String>(mTag, String.class) {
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
                } else {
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
    public void edit(int language_id, LanguageModifyBean bean) {
        // Edit sends the id as a string plus the modified fields; its result handling matches add.
        LanguageDS.getUcAycEditLanguage(language_id + "", bean, new RequestListner<String>(mTag, String.class) {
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
                } else {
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
