/*
 * Loads the blog header for a user through MainDS.getBlogByUid and drives the add screen from the
 * listener callbacks. onStart shows the loading view, onSuccess hands the parsed BlogInfoBean to
 * fillBlogData, and onEnd shows either the success view or the error view with the ResultMessage.
 * The tag given at construction goes to the listener together with the bean class.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.add;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.MainDS;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class UcAycAddPresenter implements UcAycAddContract.IPresenter {
    private UcAycAddContract.IView mView;
    private String mTag;

    public UcAycAddPresenter(UcAycAddContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void getBlogHeader(String uid) {
        MainDS.getBlogByUid(uid, new RequestListner<BlogInfoBean>(mTag, BlogInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The final view state is set here, once the request ends, for both outcomes, so
                // the loading view shown in onStart is always replaced.
                if (e.isSuccess()) {
                    mView.showSuccessView();
                } else {
                    mView.showOtherErrorView(e);
                }
            }

            @Override
            public boolean onSuccess(BlogInfoBean data) throws Exception {
                mView.fillBlogData(data);
                return super.onSuccess(data);
            }
        });
    }
}
