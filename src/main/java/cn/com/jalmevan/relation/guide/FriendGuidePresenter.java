/*
 * Loads the guide hint text for the first guide page through GuideBeanDS, tagged with the page's
 * request tag. On start the view shows loading; on success the message is displayed and the whole
 * result is also handed to GuideBeanDS.setHint. On completion the view switches to its success
 * view, or to its error view plus a toast of the server message.
 */
package cn.com.jalmevan.relation.guide;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.guide.GuideBeanDS;
import cn.com.jalmevan.relation.model.guide.GuideHintResultBean;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FriendGuidePresenter implements IFriendGuideCommonContract.IPresenter {

    private IFriendGuideCommonContract.IView mView;
    private String mTag;

    public FriendGuidePresenter(IFriendGuideCommonContract.IView view, String tag) {
        this.mView = view;
        this.mTag = tag;
    }

    @Override
    public void getGuideHint() {
        GuideBeanDS.getGuideHintString(new RequestListner<GuideHintResultBean>(mTag, GuideHintResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else {
                    mView.showOtherErrorView(resultMessage);
                    AlyToast.show(resultMessage.getMessage());

                }
            }

            @Override
            public boolean onSuccess(GuideHintResultBean data) throws Exception {
                mView.showGuideHint(data.getMessage());
                // Keeps the result in GuideBeanDS after showing it, before delegating to the base
                // listener.
                GuideBeanDS.setHint(data);
                return super.onSuccess(data);
            }
        });
    }

}
