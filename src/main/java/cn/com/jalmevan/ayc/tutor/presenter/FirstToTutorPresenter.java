/*
 * Loads the current user's mentor info and moves the view to a screen based on whether the request
 * succeeds. getTutorInfo shows the loading view, then builds the request with
 * AycRequestParemUtils.getMentorInfo, which reads Constant.userId. It sends the request through
 * IonNetInterface with a listener tagged with mTag. When the request ends, success shows the
 * success view and jumps to talent; failure shows the error view and jumps back to the
 * first-to-tutor screen.
 */
package cn.com.jalmevan.ayc.tutor.presenter;

import cn.com.jalmevan.ayc.model.user.MentorInfo;
import cn.com.jalmevan.ayc.tutor.iview.IFirstToTutorView;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;

/**
 * 首次进入<导师>module
 */
public class FirstToTutorPresenter {
    private IFirstToTutorView mView;
    private String mTag;

    public FirstToTutorPresenter(IFirstToTutorView viewInterface, String tag) {
        mView = viewInterface;
        mTag = tag;
    }

    public void getTutorInfo() {
        mView.showLodingView();

        RequestParem requestParem = AycRequestParemUtils.getMentorInfo();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<MentorInfo>(mTag, MentorInfo.class) {
            // The parsed MentorInfo is only handed to the superclass and not kept here, so the
            // routing in onEnd depends on the outcome alone, not on the data returned.
            @Override
            public boolean onSuccess(MentorInfo resultBean) throws Exception {
                return super.onSuccess(resultBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (e.isSuccess()) {
                    mView.showSuccessView();
                    mView.jumpToTalent();
                } else {
                    mView.showErrorView();
                    mView.jumpFirstToTutor();
                }
                super.onEnd(e);
            }
        });
    }
}
