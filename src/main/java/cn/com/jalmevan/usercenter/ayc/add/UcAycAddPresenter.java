/*
 * Loads the blog header for a user id through MainDS and drives the view's state from the
 * request's callbacks. onStart shows the loading view. onSuccess hands the bean to fillBlogData.
 * onEnd shows the success view or an error view, depending on the result message. The tag is
 * stored but not read by this class.
 */
package cn.com.jalmevan.usercenter.ayc.add;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.model.main.BlogInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.main.MainDS;

public class UcAycAddPresenter implements UcAycAddContract.IPresenter {
    private UcAycAddContract.IView mView;
    private String mTag;

    public UcAycAddPresenter(UcAycAddContract.IView mView, String mTag) {
        this.mView = mView;
        this.mTag = mTag;
    }

    @Override
    public void getBlogHeader(String id) {
        MainDS.getBlogByUid(id, new RequestListner<BlogInfoBean>(BlogInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public boolean onSuccess(BlogInfoBean result) throws Exception {
                // The content is filled here, while the switch of the view's state is left to
                // onEnd.
                mView.fillBlogData(result);
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                if (message.isSuccess()) {
                    mView.showSuccessView();
                } else {
                    mView.showOtherErrorView(message);
                }
            }
        });
    }
}
