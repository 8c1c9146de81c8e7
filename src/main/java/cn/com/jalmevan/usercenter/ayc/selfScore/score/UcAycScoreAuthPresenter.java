/*
 * Saves the score form for Constant.JobBlogId through SelfScroeDS. A wait dialog is shown while
 * the request runs; on success the screen closes, and on failure the message is shown as a toast.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.score;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.SelfScroeDS;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.score.ScoreAddBean;

public class UcAycScoreAuthPresenter implements UcAycScoreAuthContract.IPresenter {
    private UcAycScoreAuthContract.IView mView;
    private String mTag;

    public UcAycScoreAuthPresenter(UcAycScoreAuthContract.IView mView, String mTag) {
        this.mView = mView;
        this.mTag = mTag;
    }

    @Override
    public void save(String school, String score,int rank) {
        // score must already be numeric text, since Double.parseDouble throws
        // NumberFormatException before any request is sent.
        SelfScroeDS.editScore(Constant.JobBlogId, new ScoreAddBean(school, Double.parseDouble(score), rank), new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("保存中...");
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The dialog is dismissed before the result is checked, so it closes on both
                // success and failure.
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    mView.closeSelf();
                } else {
                    mView.toast(resultMessage.getMessage());
                }
            }
        });
    }

}
