/*
 * Sends add and delete requests for interest entries through InterestDS and reports the results to
 * the view. Each request shows a wait dialog in onStart and dismisses it in onEnd before success
 * is checked, so the dialog closes on either outcome. A failed result is shown as a toast with its
 * message.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.interest;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.interest.InterestAddBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.interest.InterestDS;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.interest.InterestInfoBean;

public class UcAycInterestListPresenter implements UcAycInterestListContract.IPresenter {

    private UcAycInterestListContract.IView mView;
    private String mTag;

    public UcAycInterestListPresenter(UcAycInterestListContract.IView mView, String mTag) {
        this.mView = mView;
        this.mTag = mTag;
    }

    @Override
    public void add(final InterestAddBean addBean) {
        // Adds go to the entry list of Constant.JobBlogId.
        InterestDS.addInterest(Constant.JobBlogId, addBean, new RequestListner<String>(String.class) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("添加中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    // On success, the view first gets the added bean converted to an
                    // InterestInfoBean and is then asked to reload the whole list.
                    mView.addSuccess(InterestInfoBean.convert(addBean));
                    mView.refreshSelf();
                } else {
                    mView.toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        });

    }

    @Override
    public void delete(final int pos, InterestInfoBean bean) {
        // The interest id is sent as a string, built by concatenation.
        InterestDS.deleteInterest(bean.getInterestId() + "", new RequestListner<String>(String.class) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("删除中...");

            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    // Only a successful delete removes the row locally; on failure the list stays
                    // as it was.
                    mView.delSuccess(pos);
                } else {
                    mView.toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        });
    }

}
