/*
 * Saves a grade record for the current Constant.JobBlogId through SelfScroeDS.editScore, with the
 * request tagged by mTag. A wait dialog covers the request. On success the presenter closes the
 * screen; on failure it toasts the server message.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.score;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.SelfScroeDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.score.ScoreAddBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class UcAycScoreAuthPresenter implements UcAycScoreAuthContract.IPresenter {
    private String mTag;
    private UcAycScoreAuthContract.IView mView;

    public UcAycScoreAuthPresenter(UcAycScoreAuthContract.IView view, String tag) {
        mView = view;
        this.mTag = tag;
    }

    @Override
    public void save(String mSchool, String mScore, int mRank) {
        // mScore is parsed with Double.parseDouble before the request is built. For example, "3.5"
        // becomes 3.5, while a non-numeric string throws here and no request is sent.
        SelfScroeDS.editScore(Constant.JobBlogId, new ScoreAddBean(mSchool, Double.parseDouble(mScore), mRank), new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("保存中...");
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The dialog is dismissed before the branch, so it closes whatever the outcome.
                mView.dismissWaitDialog();
                if (e.isSuccess()) {
                    // On success the view closes itself and no data goes back to the form.
                    mView.closeSelf();
                } else {
                    mView.toast(e.getMessage());
                }
            }
        });
    }

}
