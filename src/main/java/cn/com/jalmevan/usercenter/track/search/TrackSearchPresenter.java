/*
 * Runs two searches for one keyword, one for posts and one for activities, and merges them into a
 * single result for the view. Each request's success handler wraps at most the first hit in a
 * UserFeedBean. The post goes to the front of a shared list and the activity to the back, so the
 * post comes first whichever answer arrives first. Each request's end callback is counted in
 * onLoadOver, which reports once both have ended and then resets the counters and the list.
 */
package cn.com.jalmevan.usercenter.track.search;

import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanList;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.track.search.activity.ActivityInfoBeanData;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹搜索
 */
public class TrackSearchPresenter implements ITrackSeacchContract.IPresenter {

    /**
     * Number of requests per search; onLoadOver waits for this many ends.
     */
    private final int LOAD_COUNT = 2;
    private ITrackSeacchContract.IView view;
    /**
     * count holds ended requests and errCount holds failed ones for the search in progress; both
     * go back to 0 after reporting.
     */
    private int count, errCount;
    /**
     * Collects wrapped hits from both callbacks until onLoadOver hands a copy to the view.
     */
    private List<UserFeedBean> list;

    public TrackSearchPresenter(ITrackSeacchContract.IView view) {
        this.view = view;
        this.list = new ArrayList<>();

    }

    @Override
    public void onSearch(String userId, String keyword) {
        // The two requests start one after the other without waiting, so onLoadOver is where they
        // are joined.
        searchTopic(userId, keyword);

        searchActivity(userId, keyword);
    }

    @Override
    public void searchTopic(String userId, String keyword) {
        UserCenterDs.searchSinglePost(userId, keyword, new RequestListner<PostInfoBeanList>(PostInfoBeanList.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // A failed request still counts toward LOAD_COUNT, so a failure does not stall the
                // wait for the other request.
                if (!e.isSuccess()) {
                    errCount++;
                }
                onLoadOver();
            }

            @Override
            public boolean onSuccess(PostInfoBeanList data) throws Exception {
                if (null != data) {
                    List<PostInfoBean> dataList = data.getList();
                    if (null != dataList && !dataList.isEmpty()) {
                        // Only the first post of the response is used.
                        PostInfoBean postInfoBean = dataList.get(0);
                        if (null != postInfoBean) {
                            UserFeedBean userFeedBean = new UserFeedBean();
                            userFeedBean.setPost(postInfoBean);
                            userFeedBean.setFeedType(101);
                            userFeedBean.setActionType(0);
                            userFeedBean.setDisplayTime(postInfoBean.getDisplayTime());
                            // Index 0 places the post ahead of an activity that may already be in
                            // the list.
                            list.add(0, userFeedBean);
                        }
                    }
                }
                return super.onSuccess(data);
            }
        });
    }

    @Override
    public void searchActivity(String userId, String keyword) {
        UserCenterDs.searchSingleActivity(userId, keyword, new RequestListner<ActivityInfoBeanData>(ActivityInfoBeanData.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    errCount++;
                }
                onLoadOver();
            }

            @Override
            public boolean onSuccess(ActivityInfoBeanData data) throws Exception {
                if (null != data) {
                    List<ActivityInfoBean> dataList = data.getList();
                    if (null != dataList && !dataList.isEmpty()) {
                        // Only the first activity is used, and its publish time serves as the
                        // display time.
                        ActivityInfoBean infoBean = dataList.get(0);
                        if (null != infoBean) {
                            UserFeedBean userFeedBean = new UserFeedBean();
                            userFeedBean.setActivity(infoBean);
                            userFeedBean.setFeedType(301);
                            userFeedBean.setActionType(0);
                            userFeedBean.setDisplayTime(infoBean.getPublishTime());
                            // Appended, so it follows the post when both are found.
                            list.add(userFeedBean);
                        }
                    }
                }
                return super.onSuccess(data);
            }
        });
    }

    // 话题和活动两个请求都结束后再统一回调
    private void onLoadOver() {
        // Pre-increment: the first end makes count 1 and returns, and the second makes it 2 and
        // reports.
        if (LOAD_COUNT == ++count) {
            if (null != view) {
                // Only a double failure shows the error. For example, one failure and one success
                // shows the successful hit, and two successes with no hits pass an empty list.
                if (LOAD_COUNT == errCount) {
                    view.showException();
                } else {
                    List<UserFeedBean> userFeedBeans = new ArrayList<>();
                    // The view gets a copy because list is cleared right after this call.
                    userFeedBeans.addAll(list);
                    view.show(userFeedBeans);
                }
                errCount = 0;
                count = 0;
                list.clear();
            }

        }
    }
}
