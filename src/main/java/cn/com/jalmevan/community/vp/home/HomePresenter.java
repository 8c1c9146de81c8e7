/*
 * Drives the home screen. loadData picks the logged-in or logged-out layout, starts the loaders
 * for that state, and always loads the vote list last. Each loader passes a BaseTagRequestLisenter
 * bound to the view to a data source. Its onSuccess sends the lists to the view, and where onEnd
 * is overridden it uses the result's success flag to choose the filled or empty layout for that
 * section. Vote actions go to a VotePresenter, and channel-follow and support actions go to helper
 * presenters. All three helpers are built once in the constructor with the same view.
 */
package cn.com.jalmevan.community.vp.home;

import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.model.merge.FeedDataSource;
import cn.com.jalmevan.community.model.merge.NewFeedBean;
import cn.com.jalmevan.community.model.merge.UserFeedCountBean;
import cn.com.jalmevan.community.model.vote.VoteDataSource;
import cn.com.jalmevan.community.model.vote.VotePointBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoListBean;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.community.util.WaitUtil;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.community.vp.vote.IVoteConstract;
import cn.com.jalmevan.community.vp.vote.VotePresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter implements HomeContract.IPresenter {
    private final HomeContract.IView view;
    /**
     * The vote and getVoteItem calls below are forwarded unchanged to this presenter.
     */
    private final IVoteConstract.IPresenter votePresenter;
    private final IFollowContract.IPresenter chanelFollowPresenter;
    private final ISupportConstract.IPresenter supportPresenter;

    /**
     * Every helper gets the same view, so callbacks from all presenters land on one screen object.
     */
    public HomePresenter(HomeContract.IView view) {
        this.view = view;
        this.votePresenter = new VotePresenter(view);
        chanelFollowPresenter = new ChannelFollowPresenter(view);
        supportPresenter = new SupportPresenter(view);
    }

    @Override
    public void loadData() {
        //登录后：
        //关注频道 关注用户 同校园活动
        //未登录：
        //推荐频道 同城活动

        if (Constant.isLogin) {
            view.showLoginLayout();
            loadFollowUser();
            loadFollowChannel();
            loadSchoolActivity();
        } else {
            view.showNoLoginLayout();
            loadTjChannel();
            loadNearActivity();
        }

        loadVoteList();
    }

    @Override
    public IFollowContract.IPresenter getChanelFollowPresenter() {
        return chanelFollowPresenter;
    }

    @Override
    public ISupportConstract.IPresenter getSupportPresenter() {
        return supportPresenter;
    }

    @Override
    public void loadFollowUser() {
        // A null or empty user list throws NoDataException, which ends onSuccess before the view
        // receives any total or list.
        FeedDataSource.getNewFeed(new BaseTagRequestLisenter<NewFeedBean>(view, NewFeedBean.class) {
            @Override
            public boolean onSuccess(NewFeedBean obj) throws Exception {
                int totalCt = obj.getTotalCt();
                List<UserFeedCountBean> userFeedCts = obj.getUserFeedCts();
                if (userFeedCts == null || userFeedCts.size() == 0) {
                    throw new NoDataException();
                }

                // The integer total is passed as text, so a count of 12 arrives as "12".
                view.loadUserTotal("" + totalCt);
                view.loadFollowUserList(userFeedCts);

                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    view.showEmptyUserLayout();
                } else {
                    view.showUserLayout();
                }
            }
        });


    }

    /**
     * Keeps at most the first three channels. Five channels give items 0, 1 and 2, and two
     * channels are passed through unchanged. There is no onEnd override here, so this loader
     * switches no layout.
     */
    private void loadTjChannel() {
        ChannelInfoDataSource.getAllTjChannelThree(new BaseTagRequestLisenter<ChannelInfoBean>(view, ChannelInfoBean.class) {
            @Override
            public boolean onSuccess(List<ChannelInfoBean> obj) throws Exception {
                List<ChannelInfoBean> list = new ArrayList<>();
                if (obj.size() > 3) {
                    list.add(obj.get(0));
                    list.add(obj.get(1));
                    list.add(obj.get(2));
                } else {
                    list.addAll(obj);
                }
                view.loadXqChannelList(list);
                // The base onSuccess gets the full list, not the trimmed copy.
                return super.onSuccess(obj);
            }
        });

    }

    @Override
    public void loadFollowChannel() {
        // An empty or missing channel list throws NoDataException before loadFollowChannelList
        // runs. onEnd then picks the channel layout from the result's success flag.
        ChannelInfoDataSource.getFollowChannelListThree(new BaseTagRequestLisenter<ChannelInfoListBean>(view, ChannelInfoListBean.class) {
            @Override
            public boolean onSuccess(ChannelInfoListBean obj) throws Exception {
                int total = obj.getTotal();
                List<ChannelInfoBean> list1 = obj.getList();
                if (list1 == null || list1.size() == 0) {
                    throw new NoDataException();
                }

                view.loadFollowChannelList(list1);

                return super.onSuccess(obj);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    view.showEmptyChannelLayout();
                } else {
                    view.showChannelLayout();
                }
            }
        });

    }

    private void loadNearActivity() {

    }

    private void loadSchoolActivity() {

    }

    @Override
    public void deleteVote(String id) {

    }

    private void loadVoteList() {
        VoteDataSource.getBbsHotVoteListWithPost(new BaseTagRequestLisenter<PostInfoBean>(view, PostInfoBean.class) {
            // obj is final so the anonymous Runnable can capture it. The list reaches the view
            // through WaitUtil.startWork rather than directly, and onSuccess returns without
            // waiting on that Runnable.
            @Override
            public boolean onSuccess(final List<PostInfoBean> obj) throws Exception {
                WaitUtil.startWork(view, new Runnable() {
                    @Override
                    public void run() {
                        view.loadVoteList(obj);
                    }
                });
                return super.onSuccess(obj);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                // Runs after the base onEnd and sets the vote section's layout for logged-in and
                // logged-out users alike.
                if (resultMessage.isSuccess()) {
                    view.showVoteLayout();
                } else {
                    view.showEmptyVoteLayout();
                }
            }
        });


    }


    @Override
    public void vote(String s, VotePointBean votePointBean, int i) {
        votePresenter.vote(s, votePointBean, i);
    }

    @Override
    public void getVoteItem(String s, int i) {
        votePresenter.getVoteItem(s, i);
    }


}
