/*
 * Sends a new vote for a channel and reports the outcome to the view. `release` checks the title,
 * builds a `VoteAddBean`, and passes it to `PostsDataSource.publishVote`. On success, the listener
 * builds a `VoteInfoBean` from the returned string and hands it to the view. On failure, `onEnd`
 * passes the error message to the view.
 */
package cn.com.jalmevan.community.vp.release.contact;

import android.text.TextUtils;

import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.model.vote.OptionAddBean;
import cn.com.jalmevan.community.model.vote.VoteAddBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class ReleaseVotePresenter implements IReleaseVoteContract.IPresenter {

    private final IReleaseVoteContract.IView view;

    public ReleaseVotePresenter(IReleaseVoteContract.IView view) {
        this.view = view;
    }


    @Override
    public void release(String channelId, String userId, final String
            title, List<OptionAddBean> optionList) {
        // An empty or null title shows a toast and returns before any request is built, so the
        // view gets neither a success nor a failure callback.
        if (TextUtils.isEmpty(title)) {
            AlyToast.show("标题不能为空哦");
            return;
        }
        VoteAddBean bean = new VoteAddBean();
        // The holder reference is the channel id with a "channel_" prefix; for example, channel 42
        // becomes "channel_42".
        bean.setHolderRefId("channel_" + channelId);
        // The user id is read from Constant.userId.
        bean.setUserId(Constant.userId);
        bean.setTitle(title);
        bean.setOptionList(optionList);
        PostsDataSource.publishVote(
                bean, new RequestListner<String>(view, String.class) {
                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        // The view gets a local summary right away instead of a server copy: the
                        // captured title, the current time in milliseconds, and the returned
                        // string as the vote id.
                        VoteInfoBean bean = new VoteInfoBean();
                        bean.setTitle(title);
                        bean.setDisplayTime(System.currentTimeMillis());
                        bean.setVoteId(s);
                        view.onReleaseVoteSuccess(s, bean);
                        return super.onSuccess(s);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        // Failures reach the view only through this check, after the base
                        // listener's own end handling has run.
                        if (!e.isSuccess()) {
                            view.onReleaseVoteFailure(e.getMessage());
                        }
                    }
                });
    }
}
