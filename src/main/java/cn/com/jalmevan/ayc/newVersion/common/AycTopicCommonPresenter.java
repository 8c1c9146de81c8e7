/*
 * Loads topic banner items for one role and hands them to the view. getMainTopic builds a request
 * listener bound to the presenter's tag, then passes it to the TopicDS call that matches the role
 * constant. When the request succeeds, the listener forwards the list to showTopic. When the
 * request ends, a toast reports the failure unless the result succeeded or carried error code
 * -10005.
 */
package cn.com.jalmevan.ayc.newVersion.common;

import cn.com.jalmevan.ayc.newVersion.model.common.TopicDS;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class AycTopicCommonPresenter implements AycTopicCommonContract.IPresenter, IBeanTypes {

    private AycTopicCommonContract.IView mView;
    private String mTag;

    public AycTopicCommonPresenter(AycTopicCommonContract.IView mView, String mTag) {
        this.mView = mView;
        this.mTag = mTag;
    }

    //获取广告图信息
    @Override
    public void getMainTopic(int roleType) {
        RequestListner l = new RequestListner<HomeNavigation>(mTag, HomeNavigation.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Error code -10005 is handled like success here, so no failure toast appears for
                // it.
                if (resultMessage.isSuccess() || resultMessage.getErrorCode() == -10005) {

                } else {
                    AlyToast.show("首页专题信息获取失败：" + resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<HomeNavigation> list) throws Exception {
                // The view is updated before the base handler runs, so it gets the list even if
                // the base class returns false.
                mView.showTopic(list);

                return super.onSuccess(list);
            }
        };

        // Any role other than AYC_TOPIC_STU or AYC_TOPIC_COM sends no request, so showTopic is
        // never called.
        switch (roleType) {
            case AYC_TOPIC_STU:
                TopicDS.getNewAycStuMainTopic(l);
                break;
            case AYC_TOPIC_COM:
                TopicDS.getNewAycComMainTopic(l);
                break;
            default:
                break;
        }
    }
}
