/*
 * Sends add and delete requests for the interest list through InterestDS and reports each result
 * back to the view. Each request shows a wait dialog in onStart and dismisses it in onEnd. It then
 * either tells the view of the success or toasts the server message. A successful add calls
 * addSuccess and then refreshSelf. A successful delete hands back the position given when the
 * delete began.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.interest;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest.InterestAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest.InterestDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest.InterestInfoBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class UcAycInterestListPresenter implements UcAycInterestListContract.IPresenter {
    /**
     * Receives every dialog, toast and result callback from both requests.
     */
    private UcAycInterestListContract.IView mView;
    private String mTag;


    public UcAycInterestListPresenter(UcAycInterestListContract.IView view, String tag) {
        mView = view;
        this.mTag = tag;
    }

    @Override
    public void add(final InterestAddBean input) {
        // The new interest is added under the current Constant.JobBlogId.
        InterestDS.addInterest(Constant.JobBlogId, input, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("添加中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The dialog is dismissed before the branch, so it closes on success and on
                // failure alike.
                mView.dismissWaitDialog();
                if (e.isSuccess()) {
                    // addSuccess gets a bean converted from the input, since the reply is only a
                    // String. refreshSelf follows, so the list is reloaded after the view is told.
                    mView.addSuccess(InterestInfoBean.convert(input));
                    mView.refreshSelf();
                } else {
                    mView.toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                return super.onSuccess(o);
            }
        });

    }

    @Override
    public void delete(final int pos, InterestInfoBean infoBean) {
        // The numeric id is turned into a String by concatenation. pos is final so the callback
        // can pass it back.
        InterestDS.deleteInterest(infoBean.getInterestId() + "", new RequestListner<String>( String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("删除中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();
                if (e.isSuccess()) {
                    // Hands back the position captured when delete was called, for the view to
                    // remove locally.
                    mView.delSuccess(pos);
                } else {
                    mView.toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                return super.onSuccess(o);
            }
        });
    }
}
