/*
 * Presenter for vote items: it sends a vote or delete request through VoteDataSource and reports
 * the outcome to the view it was built with. Casting a vote needs a logged-in user. After a vote
 * succeeds, the presenter fetches that vote again and hands the fresh data to the view with the
 * same list position, so only that row is redrawn. Deleting tells the view only on success.
 */
package cn.com.jalmevan.community.vp.vote;

import cn.com.jalmevan.community.model.vote.VoteDataSource;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.model.vote.VotePointBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class VotePresenter implements IVoteConstract.IPresenter {

    private final IVoteConstract.IView view;

    public VotePresenter(IVoteConstract.IView view) {
        this.view = view;
    }

    @Override
    public void vote(final String voteId,final VotePointBean votePointBean,final int position) {
        // Without a login no request is sent; the user is taken to the login screen and has to tap
        // again after signing in.
        if(!Constant.isLogin){
            JumpUtils.toLoginActivity(view.getBaseActivity());
            return;
        }
        VoteDataSource.vote(voteId, votePointBean, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                view.showWaitDialog("投票中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The wait dialog shown in onStart is closed here whether the request succeeded or
                // not, and only failures show the server message.
                view.dismissWaitDialog();
                if(!e.isSuccess()){
                    AlyToast.show(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String voteInfoBean) throws Exception {
                view.toast("投票成功！");
                // Reloads the vote just cast so the view gets the updated counts; position travels
                // along so view.refresh knows which row to replace.
                getVoteItem(voteId,position);
                return super.onSuccess(voteInfoBean);
            }
        });

    }



    @Override
    public void getVoteItem(String voteId, final int postion) {
        VoteDataSource.getVoteItem(voteId, new RequestListner<VoteInfoBean>(VoteInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(VoteInfoBean voteInfoBean) throws Exception {
                // The position given by the caller comes back unchanged, so the view can match
                // this reply to its row.
                view.refresh(voteInfoBean,postion);
                return super.onSuccess(voteInfoBean);
            }
        });

    }

    @Override
    public void deleteVote(String voteId) {
        VoteDataSource.getDeleteVote(voteId, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                // No wait dialog or error message here; the view hears only about a successful
                // delete.
                view.deleteSuccess();
                return super.onSuccess(s);
            }
        });
    }
}
