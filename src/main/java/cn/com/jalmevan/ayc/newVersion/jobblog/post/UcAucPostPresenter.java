/*
 * Deletes a post through PostsDataSource and reports to the view: a wait dialog while the request
 * runs, a toast with the server message on failure, and deleteSuccess with the row position on
 * success. Each override also calls the listener's base method.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.post;

import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class UcAucPostPresenter implements UcAycPostContract.IPresenter {
    private UcAycPostContract.IView mView;
    private String mTag;

    public UcAucPostPresenter(UcAycPostContract.IView iView, String tag) {
        this.mView = iView;
        this.mTag = tag;
    }

    @Override
    public void deletePost(final int pos, String postId) {
        PostsDataSource.deletePost(postId, new RequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage responseBean) {
                mView.dismissWaitDialog();
                if (!responseBean.isSuccess()) {
                    mView.toast(responseBean.getMessage());
                }
                super.onEnd(responseBean);
            }

            @Override
            public void onStart() {
                mView.showWaitDialog("正在删除...");

                super.onStart();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                mView.deleteSuccess(pos);
                return super.onSuccess(s);
            }
        });
    }
}
